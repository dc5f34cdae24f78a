/*
 * Sends the installed apps' models to the "upgradeapp" action and returns the server's list of
 * apps. When the network is down or the call throws, it returns an ApiResponseModel made through
 * its no-argument constructor by reflection, so callers never get null. Coroutine cancellation is
 * rethrown instead of being swallowed.
 */
package com.lorvirel.appstore.utils.upgrade

import com.lorvirel.appstore.base.BaseRepository
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.request.Param
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlin.coroutines.cancellation.CancellationException

class UpgradeRepository : BaseRepository() {


    /**
     * 应用升级
     */
    suspend fun getUpgradeListData(installAppModels: MutableList<InstallAppModel>): ApiResponseModel<List<App>> {
        var responseModel: ApiResponseModel<List<App>>? = null
        try {
            val available = NetworkStatusHelper.isNetworkAvailable(applicationContext())
            if (available) {
                val service = Api.service
                val param = Param()
                param.installAppModels = installAppModels

                val type = Api.buildActionType(
                    "upgradeapp"
                    , param
                )
                responseModel = service.getUpgradeListAsync(type)
                // Only a real server response gets dataStatus set here; the reflective fallback
                // keeps whatever its constructor sets.
                responseModel.dataStatus = 0
                // A zero or negative servertime leaves the last known Api.serverTime in place.
                if (responseModel.servertime > 0) {
                    Api.serverTime = responseModel.servertime
                }
            }
        } catch (error: Throwable) {
            // Rethrowing lets the calling coroutine stop; any other error ends in the empty
            // fallback.
            if (error is CancellationException) throw error
            error.printStackTrace()
        } finally {
            // 请求失败或无网络时返回空的响应对象
            if (responseModel == null) {
                val declaredConstructor = ApiResponseModel::class.java.getDeclaredConstructor()
                // Makes the constructor callable even when it is not public.
                declaredConstructor.isAccessible = true
                responseModel = declaredConstructor.newInstance() as ApiResponseModel<List<App>>
            }
        }

        return responseModel!!
    }
}
