/*
 * Loads the layout content page at the given path and returns a response model even when offline
 * or when the request fails. A response gets dataStatus 0, and a positive servertime from it
 * overwrites the shared Api.serverTime, as the community fetch does.
 */
package com.lorvirel.appstore.repository

import com.lorvirel.appstore.base.BaseRepository
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.contentPage.PageModel
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlin.coroutines.cancellation.CancellationException

internal class ContentRepository : BaseRepository() {
    suspend fun getData(path: String): ApiResponseModel<PageModel> {
        var result: ApiResponseModel<PageModel>? = null
        try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                Api.service.getHomeContentAsync(path, Api.buildActionType("layout"))
                    .apply {
                        dataStatus = 0
                        // 同步一下时间
                        if (servertime > 0) {
                            // A zero or negative servertime leaves the previous Api.serverTime
                            // untouched.
                            Api.serverTime = servertime
                        }
                        result = this
                    }
            }
        } catch (e: Throwable) {
            // Only cancellation escapes; after any other failure, or with no network, result stays
            // null and the fallback below is used.
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
        // Without a response, fall back to an empty model built through its no-arg constructor
        return result ?: ApiResponseModel::class.java.getDeclaredConstructor()
            .apply { isAccessible = true }
            .newInstance() as ApiResponseModel<PageModel>
    }
}
