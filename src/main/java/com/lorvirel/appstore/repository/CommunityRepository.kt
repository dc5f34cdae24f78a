/*
 * Fetches one page of community video data from the remote service and returns a response model
 * even when offline or on error. The request is made only when the network is reported available.
 * A response gets dataStatus 0, and if its servertime is positive it updates the shared
 * Api.serverTime.
 */
package com.lorvirel.appstore.repository

import com.lorvirel.appstore.base.BaseRepository
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.video.CommunityVideoModel
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlin.coroutines.cancellation.CancellationException

internal class CommunityRepository : BaseRepository() {
    suspend fun getData(page: Int): ApiResponseModel<CommunityVideoModel> {
        var result: ApiResponseModel<CommunityVideoModel>? = null
        try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                Api.service.getCommunityData(page, Api.buildActionType("layout"))
                    .apply {
                        dataStatus = 0
                        if (servertime > 0) {
                            Api.serverTime = servertime
                        }
                        result = this
                    }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the calling coroutine stops; any other error is printed,
            // and the empty fallback model is returned.
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
        // Without a response, fall back to an empty model built through its no-arg constructor
        return result ?: ApiResponseModel::class.java.getDeclaredConstructor()
            .apply { isAccessible = true }
            .newInstance() as ApiResponseModel<CommunityVideoModel>
    }
}
