/*
 * Asks the server about an old APK URL, guarding the call the same way as the detail requests. It
 * checks network availability, then sends an "appdetail" action whose Param carries the URL. A
 * returned body gets dataStatus 0, and its servertime updates Api.serverTime when positive.
 * Non-cancellation errors are printed and swallowed. The caller gets a reflectively built empty
 * ApiResponseModel when offline or after a failure.
 */
package com.lorvirel.appstore.repository

import com.lorvirel.appstore.base.BaseRepository
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.request.Param
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlin.coroutines.cancellation.CancellationException

class DownRepository : BaseRepository() {
    @Suppress("UNCHECKED_CAST")
    suspend fun getValidityApkAsync(url: String?): ApiResponseModel<String?> {
        var result: ApiResponseModel<String?>? = null
        try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                val body = Api.service.getValidityApkUrlAsync(
                    Api.buildActionType("appdetail", Param().apply { oldApkUrl = url })
                )
                result = body
                if (body is ApiResponseModel<*>) {
                    body.dataStatus = 0
                    if (body.servertime > 0) Api.serverTime = body.servertime
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
        } finally {
            // Fall back to an empty response when offline or the request failed
            if (result == null) {
                val declaredConstructor = ApiResponseModel::class.java.getDeclaredConstructor()
                declaredConstructor.isAccessible = true
                result = declaredConstructor.newInstance() as ApiResponseModel<String?>
            }
        }
        // The finally block guarantees a value here unless the reflective construction itself
        // throws.
        return result!!
    }
}
