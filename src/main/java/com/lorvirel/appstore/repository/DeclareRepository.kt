/*
 * Wraps two remote calls: fetching the declaration content from GlobalConfig.DECLARE_URL and
 * reporting the declaration. The fetch has no network check or error handling, so its failures
 * reach the caller. The report is skipped when offline and prints errors other than cancellation.
 * It stamps a response with dataStatus 0 and copies a positive servertime into Api.serverTime;
 * otherwise it returns an empty model.
 */
package com.lorvirel.appstore.repository

import com.lorvirel.appstore.base.BaseRepository
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.DeclareModel
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlin.coroutines.cancellation.CancellationException

class DeclareRepository : BaseRepository()  {

    suspend fun getDeclare():DeclareModel{
        return Api.service.getDeclareContent(GlobalConfig.DECLARE_URL)
    }

    suspend fun reportDeclare():ApiResponseModel<out Any>{
        var result: ApiResponseModel<out Any>? = null
        try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                Api.service.reportDeclare(Api.buildActionType("declare"))
                    .apply {
                        dataStatus = 0
                        // 同步一下时间
                        if (servertime > 0) {
                            Api.serverTime = servertime
                        }
                        result = this
                    }
            }
        } catch (e: Throwable) {
            // Cancellation must propagate so the calling coroutine stops instead of receiving the
            // fallback.
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
        // Without a response, fall back to an empty model built through its no-arg constructor
        return result ?: ApiResponseModel::class.java.getDeclaredConstructor()
            .apply { isAccessible = true }
            .newInstance() as ApiResponseModel<out Any>
    }
}
