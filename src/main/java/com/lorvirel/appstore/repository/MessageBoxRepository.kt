/*
 * Fetches the message box list from the remote service when the network is available. A non-null
 * response gets dataStatus set to 0, and a positive servertime is copied into the shared
 * Api.serverTime. Errors other than cancellation are printed, and a reflectively built model is
 * returned in place of null.
 */
package com.lorvirel.appstore.repository

import com.lorvirel.appstore.architecture.db.entity.MessageInfo
import com.lorvirel.appstore.base.BaseRepository
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.request.Param
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlin.coroutines.cancellation.CancellationException

class MessageBoxRepository : BaseRepository() {

    @Suppress("UNCHECKED_CAST")
    suspend fun getMessageBoxData(): ApiResponseModel<ArrayList<MessageInfo>> {
        var result: ApiResponseModel<ArrayList<MessageInfo>>? = null
        try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                val param = Param()
                param.rows = 30
                // The request is fixed to 30 rows from offset 0, and callers have no way to ask
                // for a later page.
                param.start = 0
                val type = Api.buildActionType("param", param)
                result = Api.service.getMessageBoxData(type)
                if (result != null) {
                    result.dataStatus = 0
                    if (result.servertime > 0) {
                        Api.serverTime = result.servertime
                    }
                }
            }
        } catch (t: Throwable) {
            // Rethrown so that coroutine cancellation still propagates and is not swallowed as an
            // ordinary failure.
            if (t is CancellationException) throw t
            t.printStackTrace()
        }
        // Offline or failed requests yield an empty model instead of null
        return result ?: ApiResponseModel::class.java.getDeclaredConstructor()
            .apply { isAccessible = true }
            .newInstance() as ApiResponseModel<ArrayList<MessageInfo>>
    }
}
