/*
 * Fetches ranked recommendation lists and personal push data from the remote API as suspend calls.
 * Each call follows the same path: check network availability, build a request for an action type,
 * call the matching service method, then stamp the response. A response that comes back gets
 * dataStatus set to 0 and, if it carries a positive server time, updates the shared
 * Api.serverTime. When the network is unavailable or any step throws, the error is printed and an
 * ApiResponseModel built through its no-argument constructor is returned instead.
 */
package com.lorvirel.appstore.repository

import com.lorvirel.appstore.base.BaseRepository
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.PersonalPushModel
import com.lorvirel.appstore.json.model.RecommendModel
import com.lorvirel.appstore.json.request.Param
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkStatusHelper

class RecommendRepository : BaseRepository() {

    /**
     * Requests the first page of ten "rank" entries for the given type, optionally scoped to one
     * package name; for example type 3 with no package sends rows 10, start 0, apkpkgname null.
     */
    suspend fun getRecommendData(type: Int, apkPkgName: String? = null): ApiResponseModel<RecommendModel> {
        var result: ApiResponseModel<RecommendModel>? = null
        // Exceptions from the availability check, request building or service call are caught
        // here, leaving result null so the constructor-built fallback response is returned.
        runCatching {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                result = Api.buildActionType(
                    "rank",
                    Param().apply {
                        this.rows = 10
                        this.start = 0
                        this.type = type
                        this.apkpkgname = apkPkgName
                    }
                ).run { Api.service.getRecommendAppAsync(this) }
                result?.apply {
                    dataStatus = 0
                    // Zero or negative server times are ignored, so a response without a clock
                    // value keeps the previously stored Api.serverTime.
                    if (servertime > 0) Api.serverTime = servertime
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
        // nothing loaded: hand back an empty response
        @Suppress("UNCHECKED_CAST")
        return result ?: ApiResponseModel::class.java.getDeclaredConstructor()
            .apply { isAccessible = true }
            .newInstance() as ApiResponseModel<RecommendModel>
    }

    /**
     * Sends the same "rank" request with the same paging and fields as getRecommendData, so equal
     * arguments produce the same request from either method.
     */
    suspend fun getExitRecommendData(type: Int, apkPkgName: String? = null): ApiResponseModel<RecommendModel> {
        var result: ApiResponseModel<RecommendModel>? = null
        runCatching {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                result = Api.buildActionType(
                    "rank",
                    Param().apply {
                        this.rows = 10
                        this.start = 0
                        this.type = type
                        this.apkpkgname = apkPkgName
                    }
                ).run { Api.service.getRecommendAppAsync(this) }
                result?.apply {
                    dataStatus = 0
                    if (servertime > 0) Api.serverTime = servertime
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
        // nothing loaded: hand back an empty response
        @Suppress("UNCHECKED_CAST")
        return result ?: ApiResponseModel::class.java.getDeclaredConstructor()
            .apply { isAccessible = true }
            .newInstance() as ApiResponseModel<RecommendModel>
    }

    suspend fun getPersonalPushData(): ApiResponseModel<PersonalPushModel> {
        var result: ApiResponseModel<PersonalPushModel>? = null
        runCatching {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                // Passes only the "creditspage" action name to buildActionType, with no Param, so
                // no paging, type or package fields are set here.
                result = Api.buildActionType("creditspage").run { Api.service.getPersonalPushData(this) }
                result?.apply {
                    dataStatus = 0
                    if (servertime > 0) Api.serverTime = servertime
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
        // nothing loaded: hand back an empty response
        @Suppress("UNCHECKED_CAST")
        return result ?: ApiResponseModel::class.java.getDeclaredConstructor()
            .apply { isAccessible = true }
            .newInstance() as ApiResponseModel<PersonalPushModel>
    }
}
