package com.lorvirel.appstore.resource

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MediatorLiveData
import com.lorvirel.appstore.architecture.db.entity.ApiCache
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.common.ext.postLiveValue
import com.lorvirel.common.utils.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Publishes Loading, then exactly one result from either the cache or the network response.
 */
abstract class NetworkBoundResource<RequestType, ResultType> : CoroutineScope {

    private val scope = CoroutineScope(Dispatchers.IO)

    val liveResult = MediatorLiveData<Resource<ResultType>>()

    init {
        liveResult.postValue(Resource.Loading())

        // init runs inside this base constructor, before a subclass's constructor has set its own
        // fields; launched at once, the IO coroutine could call the overrides while those fields
        // are still null. The resources are built on the main thread, so a post to the main looper
        // launches the work only once the constructor has returned.
        Handler(Looper.getMainLooper()).post { launch {
            //查询缓存
            val cachedObj = queryCache()

            //检查是否需要重新请求
            val isNeedRefresh = cachedObj == null || shouldFetch(cachedObj)

            // A cached entry that shouldFetch rejects is rendered as it is, with no network call.
            if (!isNeedRefresh) {
                val data = cachedObj?.value
                val dbResult = loadFromDb(data)
                liveResult.postValue(dbResult)
            } else {
                fetchFromNetwork()
            }
        } }
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private suspend fun fetchFromNetwork() {
        val apiResponse = requestFromApi()

        // When dataStatus is -1, loadFromDb gets null and the cache is neither written nor read.
        if (apiResponse.dataStatus == -1) {
            val dbResult = loadFromDb(null)
            liveResult.postValue(dbResult)
            return
        }

        var respJson: String? = null
        // Only a response with code 0 and non-null data is saved.
        if (apiResponse.code == 0 && apiResponse.data != null) {
            /**返回的json字符串数据*/
            val responseJson = JsonUtils.toJson(apiResponse)
            respJson = responseJson
            saveCallResult(responseJson)
        }

        // The cache is re-read after saving and takes precedence over the fresh JSON. If the query
        // throws, the fresh JSON (or null) is used instead.
        tryCatch {
            val dbObj = queryCache()
            val cachedJson = dbObj?.value
            if (cachedJson != null) {
                respJson = cachedJson
            }
        }

        val dbResult = loadFromDb(respJson)
        liveResult.postLiveValue = dbResult
    }

    protected abstract suspend fun requestFromApi(): ApiResponseModel<RequestType>

    protected abstract fun queryCache(): ApiCache?

    protected abstract suspend fun saveCallResult(json: String)

    protected abstract fun shouldFetch(apiCache: ApiCache): Boolean

    protected abstract suspend fun loadFromDb(json: String?): Resource<ResultType>
}
