/*
 * Fetches app details, records likes and asks the server about an APK URL through the shared Api
 * service, with the same guard around each call. A call is made only when the network is
 * available. A returned body has its dataStatus set to 0, and its servertime is copied into
 * Api.serverTime when it is positive. Errors other than coroutine cancellation are printed and
 * swallowed. The finally block supplies a reflectively built empty ApiResponseModel, so callers
 * get a response object instead of null when offline or when the call failed.
 */
package com.lorvirel.appstore.repository

import com.lorvirel.appstore.base.BaseRepository
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.detail.DetailModel
import com.lorvirel.appstore.json.request.Param
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlin.coroutines.cancellation.CancellationException

class DetailRepository : BaseRepository() {
    /**
     * Null likesType or orderid become empty strings through orEmpty(), so the request always
     * carries both values; the action type is built for "like".
     */
    suspend fun addLikes(
        likesType: String?,
        orderid: String?
    ): ApiResponseModel<out Any?> {
        // Stays null when the device is offline or the service call throws, which is the signal
        // the finally block checks.
        var result: ApiResponseModel<out Any?>? = null
        try {
            // When offline no request is sent and no exception is raised; control goes straight to
            // the fallback.
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                val body = Api.service.addAppLikes(
                    likesType.orEmpty(), orderid.orEmpty(), Api.buildActionType("like")
                )
                result = body
                if (body is ApiResponseModel<*>) {
                    // Only bodies returned by the service get dataStatus 0; the fallback instance
                    // keeps whatever its no-arg constructor leaves.
                    body.dataStatus = 0
                    // A servertime of 0 or less leaves the previously stored Api.serverTime
                    // untouched; for example, 1700 replaces it and 0 does not.
                    if (body.servertime > 0) Api.serverTime = body.servertime
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine can stop. The finally block still builds a
            // fallback, but it is discarded because the exception propagates.
            if (e is CancellationException) throw e
            e.printStackTrace()
        } finally {
            // Fall back to an empty response when offline or the request failed
            if (result == null) {
                // Looks up the no-argument constructor; setting isAccessible lets it be called
                // even if it is not public.
                val declaredConstructor = ApiResponseModel::class.java.getDeclaredConstructor()
                declaredConstructor.isAccessible = true
                result = declaredConstructor.newInstance()
            }
        }
        // Non-null here because the finally block assigns a value whenever result was still null.
        return result!!
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getDetailData(
        packageName: String? = null,
        appKey: String? = null,
        province: String? = null,
        callPackage: String? = null
    ): ApiResponseModel<DetailModel?> {
        // Built before the try, so an exception from buildActionType or Param is not caught and
        // reaches the caller.
        val actionType = Api.buildActionType(
            "appdetail",
            Param().apply {
                apkpkgname = packageName
                appkey = appKey
                this.callPackage = callPackage
                // The request asks for start 0 and rows 20; packageName, appKey and callPackage
                // may be null and are passed on as they are.
                start = 0
                rows = 20
            },
            province = province
        )
        var result: ApiResponseModel<DetailModel?>? = null
        try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                val body = Api.service.getAppDetailAsync(actionType)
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
                result = declaredConstructor.newInstance() as ApiResponseModel<DetailModel?>
            }
        }
        return result!!
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getHwDetailData(packageName: String?, appKey: String?): ApiResponseModel<DetailModel?> {
        var result: ApiResponseModel<DetailModel?>? = null
        try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                // Unlike getDetailData, the action type is built inside the try, so failures while
                // building it fall back to the empty response.
                val body = Api.service.getHwAppDetailAsync(
                    Api.buildActionType(
                        "appdetail", Param().apply {
                            apkpkgname = packageName
                            appkey = appKey
                            start = 0
                            rows = 20
                        }
                    )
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
                result = declaredConstructor.newInstance() as ApiResponseModel<DetailModel?>
            }
        }
        return result!!
    }
}
