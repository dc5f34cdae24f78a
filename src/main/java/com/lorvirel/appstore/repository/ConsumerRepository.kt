package com.lorvirel.appstore.repository

import com.lorvirel.appstore.base.BaseRepository
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.request.Param
import com.lorvirel.appstore.login.model.response.ResponseUser
import com.lorvirel.appstore.utils.AppConfig
import okhttp3.ResponseBody
import java.net.URL
import kotlin.coroutines.cancellation.CancellationException

/**
 * The signed-in user's account on the user server: account checks, phone binding QR codes, member
 * level, and the authorisations given to other apps (OAuth2 codes, the apps' agreements, their
 * sign-in reports).
 */
class ConsumerRepository : BaseRepository() {

    private val base: String
        get() = AppConfig.mossBaseUrl

    /** Whether the account of [token] is still valid. */
    suspend fun checkUserAccount(token: String) = apiRequest {
        Api.service.checkUserAccount(base + "api/v1/user/check/account", Api.buildIotActionType("check", token))
    }

    /** Whether the sign-in of [token] has timed out. */
    suspend fun checkUserAccountTimeout(token: String) = apiRequest {
        Api.service.checkUserAccountTimeout(base + "api/v1/user/check/timeout", Api.buildIotActionType("check", token))
    }

    /** The user behind a sign-in polling address; an empty user when none came back. */
    suspend fun loginWithToken(url: String): ResponseUser {
        return apiRequest { Api.service.login(url, Api.buildMossActionType("arrange")) }.data ?: ResponseUser()
    }

    /** The phone binding state for [appPn], with the QR code to bind one when there is none. */
    suspend fun bindPhone(appPn: String, loginMode: String, grantType: Int?) = apiRequest {
        Api.service.checkPhoneQC(base + "api/v1/user/phone/check", Api.buildMossActionType("bind", Param().apply {
            this.appPn = appPn
            this.loginMode = loginMode
            this.grantType = grantType
        }))
    }

    suspend fun getCreditPhone() = apiRequest {
        Api.service.getPhone(base + "api/v1/user/phone", Api.buildMossActionType("phone"))
    }

    /** The QR image for setting the credit phone number; null when it can't be had. */
    suspend fun setCreditPhoneQC(): ResponseBody? = phoneQrCode(0)

    /** The QR image for changing the credit phone number. */
    suspend fun updatePhoneQC(): ResponseBody? = phoneQrCode(1)

    private suspend fun phoneQrCode(type: Int): ResponseBody? = try {
        Api.service.getPhoneQC(base + "api/v1/user/phone/qrcode", Api.buildMossActionType("qrcode", Param().apply {
            this.type = type
        }))
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        e.printStackTrace()
        null
    }

    suspend fun getUserLevel(userToken: String) = apiRequest {
        Api.service.getUserLevel(base + "api/v1/user/level", Api.buildIotActionType("level", userToken))
    }

    /** The apps the user authorised, [cpage] rows in; [appPn] narrows it to one app. */
    suspend fun getAuthList(
        type: Int,
        cpage: Int?,
        appPn: String? = null,
        loginMode: String? = null,
        grantType: Int? = null
    ) = apiRequest {
        Api.service.getAuthList(base + "api/v1/oauth2/authList", Api.buildMossActionType("list", Param().apply {
            this.type = type
            this.start = cpage
            this.rows = 20
            this.appPn = appPn
            this.loginMode = loginMode
            this.grantType = grantType
        }))
    }

    suspend fun cancelAuth(pkgName: String, appName: String) = apiRequest {
        Api.service.cancelAuth(base + "api/v1/oauth2/cancel", Api.buildMossActionType("cancel", Param().apply {
            this.appPn = pkgName
            this.appName = appName
        }))
    }

    /** Hands the signed-in user to [appPn], the app that asked for the sign-in. */
    suspend fun pushUserInfo(appPn: String, appName: String, loginMode: String, grantType: Int?) = apiRequest {
        Api.service.pushUserInfo(base + "api/v1/oauth2/pushUserInfo", Api.buildMossActionType("push", Param().apply {
            this.appPn = appPn
            this.appName = appName
            this.loginMode = loginMode
            this.grantType = grantType
        }))
    }

    /** An OAuth2 code for the signed-in user. */
    suspend fun getOAuth2Code() = apiRequest {
        Api.service.getOAuth2Code(base + "api/v1/oauth2/code", Api.buildOAuth2ActionType("code"))
    }

    /** The agreements [pkgName] asks the user to accept. */
    suspend fun getAgreement(pkgName: String) = apiRequest {
        Api.service.getAgreement(base + "api/v1/oauth2/agreement", Api.buildMossActionType("agreement", Param().apply {
            this.appPn = pkgName
        }))
    }

    /** The text of an agreement page; null when it can't be read. */
    fun readAgreementText(url: String): String? = try {
        URL(url).readText()
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }

    /** Records what the user did ([operate]) in the sign-in of [appPn]. */
    suspend fun reportThirdAppAction(operate: Int, appPn: String) = apiRequest {
        Api.service.reportThirdAppAction(base + "api/v1/oauth2/report", Api.buildMossActionType("report", Param().apply {
            this.type = operate
            this.appPn = appPn
        }))
    }
}
