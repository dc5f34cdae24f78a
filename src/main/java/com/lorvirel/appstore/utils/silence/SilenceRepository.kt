/*
 * Fetches the silence task list and diff patch data from Api.service as suspend calls, only when
 * the network is reported available. Both methods build an action type, call the service, set
 * dataStatus to 0 and copy a positive servertime into the shared Api.serverTime. Failures other
 * than cancellation are printed and swallowed. A missing result is replaced by an empty
 * ApiResponseModel made by reflection, so null is never returned.
 */
package com.lorvirel.appstore.utils.silence

import com.lorvirel.appstore.base.BaseRepository
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.request.Param
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlin.coroutines.cancellation.CancellationException

/**
 * silence repository
 */
class SilenceRepository : BaseRepository() {

    /**
     * Get silence list async
     *
     * @return [ApiResponseModel]
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getSilenceListData(): ApiResponseModel<List<SilenceTaskModel>> {
        var result: ApiResponseModel<List<SilenceTaskModel>>? = null
        try {
            // With no network the service is not called and result stays null, so the empty
            // fallback is returned.
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                val actionType = Api.buildActionType(
                        "silenceTask"
                )

                result = Api.service.getSilenceListAsync(actionType)
                result?.apply {
                    // dataStatus is set to 0 only on a response received from the service, never
                    // on the fallback.
                    dataStatus = 0

                    servertime.let {
                        // A servertime of 0 or less is ignored, so Api.serverTime keeps its
                        // previous value.
                        if (it > 0) {
                            Api.serverTime = it
                        }
                    }
                }
            }

        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine still cancels; swallowing it would let a
            // cancelled caller go on with the empty fallback.
            if (e is CancellationException) throw e
            e.printStackTrace()
        }

        // fall back to an empty response, built even if its constructor is not accessible
        return result ?: ApiResponseModel::class.java.getDeclaredConstructor().apply {
            isAccessible = true
        }.newInstance() as ApiResponseModel<List<SilenceTaskModel>>
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getSilenceDiffPatch(pkgname: String?, pkgnamemd5: String?, sourcevercode: String?, sourcemd5: String?): ApiResponseModel<SilenceDiffPatchModel> {
        var result: ApiResponseModel<SilenceDiffPatchModel>? = null
        try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                // Unlike the list call, this request carries the package name, its MD5 and the
                // source version code and MD5 in a Param.
                val actionType = Api.buildActionType(
                    "silenceTask",
                    Param().apply {
                        this.pkgname = pkgname
                        this.pkgnamemd5 = pkgnamemd5
                        this.sourcevercode = sourcevercode
                        this.sourcemd5 = sourcemd5
                    }
                )

                result = Api.service.getSilenceDiffPatchAsync(actionType)
                result?.apply {
                    dataStatus = 0

                    servertime.let {
                        if (it > 0) {
                            Api.serverTime = it
                        }
                    }
                }
            }

        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
        }

        // fall back to an empty response, built even if its constructor is not accessible
        return result ?: ApiResponseModel::class.java.getDeclaredConstructor().apply {
            isAccessible = true
        }.newInstance() as ApiResponseModel<SilenceDiffPatchModel>
    }
}
