/*
 * Binds and unbinds this device with the IoT service. Each call posts to a URL from AppConfig,
 * with an action that Api.buildIotActionType builds from an operation name and a user token.
 * Fetched responses are marked, and a positive server time is copied into Api.serverTime. Offline
 * or failing calls yield an empty ApiResponseModel, while cancellation is rethrown.
 */
package com.lorvirel.appstore.repository

import com.lorvirel.appstore.base.BaseRepository
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlin.coroutines.cancellation.CancellationException

class IotRepository : BaseRepository() {
    suspend fun bindIOTDevice(): ApiResponseModel<String> {
        // Without a logged-in user this is an empty string, and binding still goes ahead with it.
        // The lookup sits outside the try, so an exception here is not turned into an empty
        // response.
        val tvToken = LoginManager.instance.getUserInfo()?.userToken.orEmpty()
        return try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                val url = AppConfig.deviceRegisterUrl
                val action = Api.buildIotActionType("bind", tvToken)
                Api.service.bindIOTDevice(url, action)
                    .apply {
                        dataStatus = 0
                        if (servertime > 0L) {
                            Api.serverTime = servertime
                        }
                    }
            } else {
                ApiResponseModel()
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            ApiResponseModel()
        }
    }

    /**
     * Unlike bindIOTDevice, this takes the token from the caller rather than from LoginManager, so
     * the caller decides which token is unbound.
     */
    suspend fun unbindIOTDevice(tvToken: String): ApiResponseModel<String> {
        return try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                val url = AppConfig.deviceDeleteUrl
                val action = Api.buildIotActionType("unbind", tvToken)
                Api.service.unbindIOTDevice(url, action)
                    .apply {
                        dataStatus = 0
                        if (servertime > 0L) {
                            Api.serverTime = servertime
                        }
                    }
            } else {
                ApiResponseModel()
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            ApiResponseModel()
        }
    }
}
