/*
 * Fetches the home menu list and the top menu from the server through Api.service, each wrapped in
 * an ApiResponseModel. Both methods take the same path: check connectivity, build a "menu" action,
 * await the call, then mark the response and copy its server time into the shared Api.serverTime.
 * Offline or failing calls return an empty ApiResponseModel, and only coroutine cancellation
 * escapes as an exception.
 */
package com.lorvirel.appstore.repository

import com.lorvirel.appstore.base.BaseRepository
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.HomeMenuModel
import com.lorvirel.appstore.json.model.TopMenuModel
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlin.coroutines.cancellation.CancellationException

class HomeRepository : BaseRepository() {
    /**
     * When offline or on any failure it returns an empty ApiResponseModel instead; only a
     * coroutine cancellation is passed on.
     */
    suspend fun getMenuData(): ApiResponseModel<List<HomeMenuModel>> {
        return try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                val action = Api.buildActionType("menu")
                Api.service.getHomeMenuAsync(action)
                    .apply {
                        // This is set only on a response that actually came back from the server;
                        // the empty fallbacks keep their own default.
                        dataStatus = 0
                        // A zero or negative servertime leaves the previously stored
                        // Api.serverTime unchanged.
                        if (servertime > 0L) {
                            Api.serverTime = servertime
                        }
                    }
            } else {
                ApiResponseModel()
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            ApiResponseModel()
        }
    }

    /**
     * This uses the same flow and error handling as getMenuData and even builds the same "menu"
     * action, but it calls the top-menu endpoint and wraps a single TopMenuModel.
     */
    suspend fun getTopMenuData(): ApiResponseModel<TopMenuModel> {
        return try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                val action = Api.buildActionType("menu")
                Api.service.getTopMenuAsync(action)
                    .apply {
                        dataStatus = 0
                        if (servertime > 0L) {
                            Api.serverTime = servertime
                        }
                    }
            } else {
                ApiResponseModel()
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            ApiResponseModel()
        }
    }
}
