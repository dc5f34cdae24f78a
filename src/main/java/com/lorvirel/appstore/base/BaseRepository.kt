package com.lorvirel.appstore.base

import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlin.coroutines.cancellation.CancellationException

/**
 * Base of the store's repositories.
 */
abstract class BaseRepository {

    /**
     * Runs [block] only while a network is up. An answer that came back gets dataStatus 0 and
     * passes its server time on to [Api.serverTime]; no network or a failure gives an empty answer.
     */
    protected suspend inline fun <T> apiRequest(block: () -> ApiResponseModel<T>): ApiResponseModel<T> {
        try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                return block().apply {
                    dataStatus = 0
                    if (servertime > 0) {
                        Api.serverTime = servertime
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return ApiResponseModel()
    }
}
