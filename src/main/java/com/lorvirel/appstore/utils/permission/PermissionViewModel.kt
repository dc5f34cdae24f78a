/*
 * Loads the permission model through a cache-backed network resource and republishes each
 * successful result on one MediatorLiveData. loadPermission builds a NetworkBoundResource whose
 * callbacks read and write one ApiCache row keyed by tag, decide from the row's age and the
 * network state whether to call the repository, and parse cached JSON back into the model. Each
 * call moves the mediator to the new resource, so observers of permissionLiveData keep one stable
 * object.
 */
package com.lorvirel.appstore.utils.permission

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.google.gson.reflect.TypeToken
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.architecture.db.entity.ApiCache
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.resource.NetworkBoundResource
import com.lorvirel.appstore.resource.Resource
import com.lorvirel.appstore.utils.controller.AppConfig
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.currentTimeMillis
import com.lorvirel.common.utils.JsonUtils
import com.lorvirel.common.utils.NetworkStatusHelper

class PermissionViewModel : AndroidViewModel(applicationContext()) {

    companion object {
        /**
         * Shared instance, built directly on first access; the synchronized lazy lets only one
         * thread create it.
         */
        val instance: PermissionViewModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PermissionViewModel()
        }
    }

    val repository by lazy { PermissionRepository() }

    val permissionLiveData = MediatorLiveData<PermissionModel>()

    /**
     * Resource from the latest loadPermission call, kept so the next call can detach it and only
     * the newest load feeds permissionLiveData.
     */
    private var permissionSource: LiveData<Resource<PermissionModel?>>? = null

    /**
     * Cache key for both queryCache and saveCallResult, so both use the same row.
     */
    val tag: String = "Permission"

    fun loadPermission() {
        val data = object : NetworkBoundResource<PermissionModel, PermissionModel?>() {

            override suspend fun requestFromApi(): ApiResponseModel<PermissionModel> {
                return repository.getInitData()
            }

            override suspend fun loadFromDb(jsonData: String?): Resource<PermissionModel?> {
                if (jsonData.isNullOrEmpty()) {
                    return Resource.Failure()
                }
                val listType =
                    object : TypeToken<ApiResponseModel<PermissionModel>>() {}.type
                val result = JsonUtils.parseJsonType<ApiResponseModel<PermissionModel>>(
                    jsonData, listType
                )
                return Resource.Success(result.data)
            }

            override fun queryCache(): ApiCache? {
                return AppDatabase.instance.getApiCache(tag)
            }

            override suspend fun saveCallResult(jsonData: String) {
                val apiCache = ApiCache()
                apiCache.apiKey = tag
                apiCache.value = jsonData
                apiCache.requestTime = currentTimeMillis()
                AppDatabase.instance.saveApiCache(apiCache)
            }

            override fun shouldFetch(data: ApiCache): Boolean {
                val cacheTime: Long = currentTimeMillis() - data.requestTime
                // Fetches only when the network is up and the age is non-positive (clock set back)
                // or above AppConfig cacheTime. For example, with requestTime 1000 and cacheTime
                // 60000, at 61000 the age is 60000 and the cache is used; at 61001 it fetches.
                return NetworkStatusHelper.isNetworkAvailable(applicationContext()) && (cacheTime <= 0 || cacheTime > AppConfig.instance.cacheTime)
            }

        }.liveResult
        permissionSource?.let { permissionLiveData.removeSource(it) }
        permissionSource = data
        permissionLiveData.addSource(data) {
            // Loading and failure states are dropped, so the mediator keeps its last successful
            // value; the posted value can still be null when the response carries no data.
            if (it is Resource.Success) {
                permissionLiveData.postValue(it.data)
            }
        }
    }
}
