/*
 * Fetches special data for a given mid through the "specials" action, returning the server
 * response with dataStatus set to 0, or the constructor-built ApiResponseModel when the network is
 * down or the call throws.
 */
package com.lorvirel.appstore.repository

import com.lorvirel.appstore.base.BaseRepository
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.SpecialModel
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkStatusHelper

class SpecialRepository : BaseRepository() {

    suspend fun getSpecialData(mid: String): ApiResponseModel<SpecialModel> {
        var result: ApiResponseModel<SpecialModel>? = null
        runCatching {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                result = Api.buildActionType("specials")
                    .run { Api.service.getSpecialAsync(mid, this) }
                // Only a positive servertime replaces the shared Api.serverTime; a value of 0
                // leaves the stored value untouched.
                result?.apply { dataStatus = 0; if (servertime > 0) Api.serverTime = servertime }
            }
        }.onFailure {
            it.printStackTrace()
        }
        // nothing loaded: hand back an empty response
        @Suppress("UNCHECKED_CAST")
        return result ?: ApiResponseModel::class.java.getDeclaredConstructor()
            .apply { isAccessible = true }
            .newInstance() as ApiResponseModel<SpecialModel>
    }

}
