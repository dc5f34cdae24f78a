/*
 * Process-wide holder of the controller model. loadControllerData builds a NetworkBoundResource
 * whose hooks call the repository and read or write an ApiCache row under apiKey. Its live result
 * becomes the only source of controllerLiveData, and only Success values are forwarded.
 * ApiControllerManager observes controllerLiveData and fills controllerListLiveData. Whether
 * cached data is refetched depends on the network and on ApiControllerManager.apiCacheTime.
 */
package com.lorvirel.appstore.utils.controller

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.architecture.db.entity.ApiCache
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.ControllerModel
import com.lorvirel.appstore.resource.NetworkBoundResource
import com.lorvirel.appstore.resource.Resource
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.currentTimeMillis
import com.lorvirel.common.utils.JsonUtils
import com.lorvirel.common.utils.NetworkStatusHelper

class ControllerViewModel : AndroidViewModel(applicationContext()) {

    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ControllerViewModel()
        }

        val instance: ControllerViewModel
            get() = lazyInstance.value
    }

    val controllerLiveData: MediatorLiveData<ControllerModel?> = MediatorLiveData()
    val controllerListLiveData: MutableLiveData<List<ControllerModel>?> = MutableLiveData()

    /**
     * This is kept so that the next load can detach the previous resource; otherwise several
     * resources would feed controllerLiveData at once.
     */
    private var controllerSource: LiveData<Resource<ControllerModel?>>? = null

    val apiKey: String = "ApiController"

    val repository: ControllerRepository by lazy { ControllerRepository() }

    fun loadControllerData() {

        val controllerNetworkResource = object : NetworkBoundResource<ControllerModel, ControllerModel?>() {

            override suspend fun requestFromApi(): ApiResponseModel<ControllerModel> {
                return repository.getControllerData()
            }

            // A null or empty cache string gives Failure, which the mediator ignores. When the
            // stored JSON has no data, the result is Success(null), which reaches the manager's
            // observer as null.
            override suspend fun loadFromDb(value: String?): Resource<ControllerModel?> {
                if (value.isNullOrEmpty()) {
                    return Resource.Failure()
                }

                val type = object : TypeToken<ApiResponseModel<ControllerModel>>() {}.type
                val data = JsonUtils.parseJsonType<ApiResponseModel<ControllerModel>>(value, type)
                return Resource.Success(data.data)
            }

            override fun queryCache(): ApiCache? {
                return AppDatabase.instance.getApiCache(apiKey)
            }

            override suspend fun saveCallResult(value: String) {
                val database = AppDatabase.instance
                val apiCache = ApiCache()
                apiCache.apiKey = apiKey
                apiCache.value = value
                apiCache.requestTime = currentTimeMillis()
                database.saveApiCache(apiCache)
            }

            // Offline, this is always false. Online, with the default 1,800,000 ms limit, a cache
            // age of 2,400,000 ms fetches and one of 600,000 ms does not.
            override fun shouldFetch(data: ApiCache): Boolean {
                return NetworkStatusHelper.isNetworkAvailable(applicationContext())
                        && currentTimeMillis() - data.requestTime > ApiControllerManager.instance.apiCacheTime()
            }
        }.liveResult

        controllerSource?.let { controllerLiveData.removeSource(it) }
        controllerSource = controllerNetworkResource
        controllerLiveData.addSource(controllerNetworkResource) { value: Resource<ControllerModel?> ->
            if (value is Resource.Success) {
                // postValue may be called from any thread and delivers on the main thread. Several
                // posts made before delivery collapse into the last one.
                controllerLiveData.postValue(value.data)
            }
        }
    }

}
