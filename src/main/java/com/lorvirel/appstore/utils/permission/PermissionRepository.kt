/*
 * Fetches the init permission parameters and the logoff address from Api.service, and both methods
 * always return a non-null ApiResponseModel, so callers need no null check. Each request runs only
 * when the network is available, sets dataStatus to 0 on success and copies a positive servertime
 * into Api.serverTime.
 */
package com.lorvirel.appstore.utils.permission

import com.lorvirel.appstore.base.PlaceholderBase
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlin.coroutines.cancellation.CancellationException

/**
 * 获取权限信息
 */
class PermissionRepository : PlaceholderBase() {

    suspend fun getInitData(): ApiResponseModel<PermissionModel> {
        var response: ApiResponseModel<PermissionModel>? = null
        try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                val actionType = Api.buildActionType("param")
                response = Api.service.getInitParam(actionType)
                response.dataStatus = 0
                if (response.servertime > 0) {
                    Api.serverTime = response.servertime
                }
            }
        } catch (error: Throwable) {
            // Cancellation is rethrown so the calling coroutine still stops; other errors are
            // printed and fall through to the empty response.
            if (error is CancellationException) throw error
            error.printStackTrace()
        } finally {
            // 无网络或请求失败时返回空的响应对象
            if (response == null) {
                // Built through the no-argument constructor, made accessible by reflection. The
                // finally block also runs when cancellation is rethrown, but that exception still
                // propagates.
                val constructor = ApiResponseModel::class.java.getDeclaredConstructor()
                constructor.isAccessible = true
                response = constructor.newInstance() as ApiResponseModel<PermissionModel>
            }
        }
        return response!!
    }

    suspend fun getLogoffUrl(): ApiResponseModel<String> {
        var response: ApiResponseModel<String>? = null
        try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                val actionType = Api.buildActionType("param")
                response = Api.service.getLogoffUrl(actionType)
                response.dataStatus = 0
                if (response.servertime > 0) {
                    Api.serverTime = response.servertime
                }
            }
        } catch (error: Throwable) {
            // Same rule as in getInitData: cancellation propagates, and any other failure yields
            // an empty response.
            if (error is CancellationException) throw error
            error.printStackTrace()
        } finally {
            // 无网络或请求失败时返回空的响应对象
            if (response == null) {
                val constructor = ApiResponseModel::class.java.getDeclaredConstructor()
                constructor.isAccessible = true
                response = constructor.newInstance() as ApiResponseModel<String>
            }
        }
        return response!!
    }
}
