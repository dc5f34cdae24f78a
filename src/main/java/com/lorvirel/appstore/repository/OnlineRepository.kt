/*
 * Requests the online app list with the "getonline" action and no parameters, but only while the
 * network is available. A non-null response is marked with dataStatus 0 and may update the shared
 * Api.serverTime. Errors other than cancellation are printed, and the method then falls back to a
 * reflectively constructed model.
 */
package com.lorvirel.appstore.repository

import com.lorvirel.appstore.architecture.db.entity.OnlineApp
import com.lorvirel.appstore.base.BaseRepository
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlin.coroutines.cancellation.CancellationException

class OnlineRepository : BaseRepository() {

    @Suppress("UNCHECKED_CAST")
    suspend fun getOnline(): ApiResponseModel<List<OnlineApp>> {
        var result: ApiResponseModel<List<OnlineApp>>? = null
        try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                val type = Api.buildActionType("getonline")
                result = Api.service.getOnlineApp(type)
                if (result != null) {
                    result.dataStatus = 0
                    // A servertime of 0 or less leaves the previously stored Api.serverTime
                    // unchanged.
                    if (result.servertime > 0) {
                        Api.serverTime = result.servertime
                    }
                }
            }
        } catch (t: Throwable) {
            // Cancellation is rethrown so that the calling coroutine stops, and every other error
            // is only logged.
            if (t is CancellationException) throw t
            t.printStackTrace()
        }
        // Offline or failed requests yield an empty model instead of null
        return result ?: ApiResponseModel::class.java.getDeclaredConstructor()
            .apply { isAccessible = true }
            .newInstance() as ApiResponseModel<List<OnlineApp>>
    }
}
