/*
 * Makes the controller-parameter request that ControllerViewModel's requestFromApi relies on. The
 * request is sent only while the network is available. A received response gets dataStatus 0, and
 * a positive server time is copied to Api.serverTime. When offline or on any non-cancellation
 * error, an empty response model is returned instead of null.
 */
package com.lorvirel.appstore.utils.controller

import com.lorvirel.appstore.base.PlaceholderBase
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.ControllerModel
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlin.coroutines.cancellation.CancellationException

class ControllerRepository: PlaceholderBase() {

    /**
     * The cast is unchecked because a reflective instance carries no generic type.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getControllerData(): ApiResponseModel<ControllerModel> {

        var apiResponseModel: ApiResponseModel<ControllerModel>? = null

        try {

            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {

                val url = AppConfig.apiBaseUrl + "api/appstore/v1/param"

                val actionType = Api.buildActionType("param")

                apiResponseModel = Api.service.getControllerAsync(url, actionType)
                apiResponseModel.dataStatus = 0

                val serverTime = apiResponseModel.servertime

                // A server time of zero or less is ignored, so Api.serverTime keeps its earlier
                // value.
                if (serverTime > 0) {
                    Api.serverTime = serverTime
                }
            }

        } catch (throwable: Throwable) {
            // Cancellation is rethrown so that the calling coroutine really stops. Other errors
            // are printed and fall through to the empty model.
            if (throwable is CancellationException) throw throwable
            throwable.printStackTrace()
        }

        // Without a response, an empty model is built through its declared no-arg constructor
        return apiResponseModel ?: ApiResponseModel::class.java.getDeclaredConstructor().let {
            // setAccessible lets a non-public constructor be invoked.
            it.isAccessible = true
            it.newInstance() as ApiResponseModel<ControllerModel>
        }
    }
}
