/*
 * Holds the signed-in user and routes login actions to a LoginProvider that is chosen once.
 * Building the singleton runs initialize, which creates the provider and registers onLoginResult
 * as its result callback. Every result is then toasted, posted as a LoginEvent and passed to any
 * ILoginCall. requestUserInfo fetches the user record, setUser stores it, and hasUser and
 * getUserInfo read only that stored value.
 */
package com.lorvirel.appstore.login

import com.google.gson.reflect.TypeToken
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.request.ActionType
import com.lorvirel.appstore.login.model.response.ResponseUser
import com.lorvirel.appstore.report.ReportManager
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.CreditManager
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.common.network.encode.RsaCrypto
import com.lorvirel.common.utils.JsonUtils

class LoginManager {
    private var user: ResponseUser? = null
    private var loginCallBack: ILoginCall? = null

    // create a lazy provider
    private val provider: LoginProvider by lazy {
        if (isStubEnabled()) StubLoginProvider() else LoginOwnerImpl()
    }

    init {
        initialize()
    }

    private fun initialize() {
        provider.loginWithType()
        provider.handleLoginResult { result, code, resultCode ->
            onLoginResult(result, code, resultCode)
        }
    }

    fun isLoggedIn(): Boolean = provider.isLoggedIn()

    fun refresh() = provider.refresh()

    fun clear() = provider.clear()
    fun getUser(): ResponseUser? = user
    fun getUserId(): Long? = getUserInfo()?.userId
    fun getUserInfo(): ResponseUser? = user

    fun hasUser(): Boolean {
        return user != null
    }

    fun loginDefault() {
        login(-1)
    }

    fun login(type: Int) {
        provider.login(type)
    }

    fun cancelLogin() {
        provider.cancelLogin()
    }

    fun logout() {
        provider.logout()
    }

    fun logoutDelete() {
        provider.logoutDelete()
    }

    /**
     * For each result, a non-empty message is toasted first, then the event is posted on the bus,
     * then the callback is notified. Both success codes refresh the report user id, but only
     * LOGIN_SUCCESS goes on to post first-login and launch-time credits.
     */
    fun onLoginResult(result: String?, code: Int, resultCode: Int) {
        if (!result.isNullOrEmpty()) {
            result.toast()
        }
        EventBus.getInstance().with(LoginEvent::class.java).value = LoginEvent(result, code, resultCode)
        loginCallBack?.onResult(result, code, resultCode)
        if (code == LoginEvent.LOGIN_SUCCESS || code == LoginEvent.LOGOUT_SUCCESS) {
            ReportManager.instance.refreshUserId()
            if (code == LoginEvent.LOGOUT_SUCCESS) {
                return
            }
            CreditManager.getInstance().postFirstLogin()
            CreditManager.getInstance().postLaunchTime()
        }
    }

    /**
     * 登录,请求用户信息
     */
    suspend fun requestUserInfo(token: String?, type: ActionType?): ResponseUser? {
        // Release builds return the plain response data. Debug builds call loginEnc with 1,
        // RSA-decrypt the returned string and parse it as ResponseUser, returning null on an empty
        // result or when decryption yields null.
        if (!AppConfig.isDebugBuild) {
            return Api.service.login(token, type).data
        }

        val result = Api.service.loginEnc(1, token, type).data
        if (result.isNullOrEmpty()) {
            return null
        }

        val json = if (AppConfig.isDebugBuild) {
            RsaCrypto.decrypt(
                result.toByteArray(),
                true
            )
        } else {
            result
        }
        val userType = ResponseUserType().type
        return if (json != null) JsonUtils.parseJsonType<ResponseUser>(json, userType) else null
    }

    fun setUser(user: ResponseUser?) {
        this.user = user
    }

    fun setLoginCallBack(loginCallBack: ILoginCall?) {
        this.loginCallBack = loginCallBack
    }

    /**
     * The subclass captures ResponseUser? as a generic type for JsonUtils.parseJsonType.
     */
    private class ResponseUserType : TypeToken<ResponseUser?>()
    private fun isStubEnabled(): Boolean = false

    companion object {
        /**
         * Synchronized lazy init builds a single LoginManager even when several threads read
         * instance at once.
         */
        val instance: LoginManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LoginManager()
        }
    }
}
