/*
 * Loads one page of a ranking list when the network is available, sending rankId, start and rows
 * as request parameters. A non-null response is marked with dataStatus 0, and a positive server
 * time updates the shared Api.serverTime. Failures other than cancellation are printed, and a
 * reflectively created model is returned instead.
 */
package com.lorvirel.appstore.repository

import com.lorvirel.appstore.base.BaseRepository
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.RankModel
import com.lorvirel.appstore.json.request.Param
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlin.coroutines.cancellation.CancellationException

class RankRepository : BaseRepository() {

    /**
     * The defaults request 18 entries starting at offset 0. Because rows is nullable, it is copied
     * into the Param as given, even when it is null.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getRankData(
        rankId: Int,
        start: Int = 0,
        rows: Int? = 18
    ): ApiResponseModel<List<RankModel>> {
        var result: ApiResponseModel<List<RankModel>>? = null
        try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                val param = Param()
                param.rankId = rankId
                param.rows = rows
                param.start = start
                val type = Api.buildActionType("rank", param)
                result = Api.service.getRankAsync(type)
                if (result != null) {
                    result.dataStatus = 0
                    if (result.servertime > 0) {
                        Api.serverTime = result.servertime
                    }
                }
            }
        } catch (t: Throwable) {
            // Rethrowing lets the calling coroutine stop on cancellation, and any other error is
            // only logged.
            if (t is CancellationException) throw t
            t.printStackTrace()
        }
        // Offline or failed requests yield an empty model instead of null
        return result ?: ApiResponseModel::class.java.getDeclaredConstructor()
            .apply { isAccessible = true }
            .newInstance() as ApiResponseModel<List<RankModel>>
    }
}
