/*
 * Keeps a local copy of the listed-app information fetched from OnlineRepository: rows go to the
 * onlineApp DAO, and the time and device model of the last successful fetch go to
 * SharedPreferences. requestOnlineInfo first asks shouldRequestOnlineInfo whether the cache is
 * stale or the device model changed. Only then does it fetch, replace all stored rows and stamp
 * the time. Callers that arrive while a fetch is running queue their callback to run when it ends.
 * Callers share one lazily created instance, so the isRequesting flag and the callback queue are
 * common to all of them.
 */
package com.lorvirel.appstore.utils.upgrade

import android.content.Context
import com.lorvirel.appstore.architecture.db.entity.OnlineApp
import com.lorvirel.appstore.repository.OnlineRepository
import com.lorvirel.appstore.json.portal.JsonMerge
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.currentTimeMillis
import com.lorvirel.appstore.utils.ext.dataBase
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.NetworkStatusHelper

/**
 * 管理上架信息请求的缓存
 */
class OnlineCacheManager {


    /**
     * 是否正在请求
     */
    private var isRequesting = false

    /**
     * Callbacks of calls that came while a request was running; that request runs them when it ends.
     */
    private val waitingCallbacks = java.util.concurrent.ConcurrentLinkedQueue<() -> Unit>()

    /**
     * 上架应用信息接口请求数据对象
     */
    private val repository = OnlineRepository()

    /**
     * 缓存的有效时间，单位毫秒
     */
    private val cacheDurationMillis = 1 * 60 * 60 * 1000L

    /**
     * 缓存保存数据相关
     */
    private val prefsName = "OnlineApp"
    /**
     * Both keys are written together by saveCacheStamp and wiped together by clearCache.
     */
    private val responseTimeKey = "responseTime"
    private val responseModelKey = "responseModel"

    /**
     * 获取当前SP
     */
    private val prefs by lazy {
        applicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }


    /**
     * 数据库中删除所有数据
     */
    private suspend fun deleteAllOnlineApps() {
        dataBase.onlineAppDao().deleteAll()
    }

    /**
     * 从数据库中获取所有上架应用信息
     */
    suspend fun getOnlineApps(): List<OnlineApp>? {
        var result: List<OnlineApp>? = null
        tryCatch {
            result = dataBase.onlineAppDao().getAll()
        }
        return result
    }

    /**
     * 保存数据到数据库
     */
    private suspend fun saveOnlineApps(onlineApps: List<OnlineApp>) {
        dataBase.onlineAppDao().insertAll(onlineApps)
    }


    /**
     * 保存上次获取缓存的时间
     */
    private fun saveCacheStamp() {
        // The stamp is written only when the network is up, so without a network the next check
        // still allows a fetch.
        val networkAvailable = NetworkStatusHelper.isNetworkAvailable(applicationContext())
        if (networkAvailable){
            prefs.edit().putLong(responseTimeKey, currentTimeMillis()).apply()
            prefs.edit().putString(responseModelKey, JsonMerge.getDeviceModel()).apply()
        }
    }


    /**
     * 清除缓存
     */
    suspend fun clearCache() {
        // Stored rows are removed first, then both the timestamp and the model written by
        // saveCacheStamp.
        deleteAllOnlineApps()
        // 清除上次请求的时间
        prefs.edit().clear().apply()
    }


    /**
     * 判断是否可以重新获取上架信息
     *
     * 设备型号变化，或已过缓存时间，可以重新获取上架信息
     */
    fun shouldRequestOnlineInfo(): Boolean {
        val cacheModel = prefs.getString(responseModelKey, "")
        var canRequest = true
        // A change in device model forces a new fetch whatever the cache age.
        if (cacheModel != JsonMerge.getDeviceModel()){
            logDebug("requestOnlineInfo","cacheModel $cacheModel ")
        } else {
            val responseTime = prefs.getLong(responseTimeKey, 0)
            val cacheDuration = currentTimeMillis() - responseTime
            logDebug("requestOnlineInfo","是否可以重新获取上架信息 $responseTime $cacheDuration")
            // For example, a fetch stamped 1,800,000 ms ago falls within 3,600,000, so no request
            // is made. At 3,600,001 ms, or at zero or less (clock moved back), a request is
            // allowed.
            if (cacheDuration > 0 && cacheDuration <= cacheDurationMillis) {
                canRequest = false
            }
        }
        logDebug("requestOnlineInfo","是否可以重新获取上架信息 $canRequest")
        return canRequest
    }


    companion object {

        /**
         * One shared instance keeps isRequesting and waitingCallbacks common to every caller.
         */
        val instance: OnlineCacheManager
                by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OnlineCacheManager()
        }
    }



    /**
     * 从数据库中获取应用信息
     */
    suspend fun getOnlineApp(
        packageName: String
    ): OnlineApp? {
        var result: OnlineApp? = null
        tryCatch {
            result = dataBase.onlineAppDao().findByPackageName(packageName)
        }
        return result
    }





    /**
     * 获取到信息后先删除掉数据库中的数据
     * 每次请求会把请求的信息的时间保存到SP，在获取上架信息时，会以此判断是否要请求数据
     */
    suspend fun requestOnlineInfo(requestFinish: (() -> Unit)? = null) {

        var isRequestFinish = false
        var ownsRequest = false
        var waiting = false
        try {
            val canReqeust = shouldRequestOnlineInfo()
            if (!canReqeust) {
                logDebug("requestOnlineInfo","跳过获取上架信息 ")
                return
            }
            if (isRequesting) {
                // A queued callback sets waiting to true, so the finally block leaves it to the
                // running request instead of calling it now.
                waiting = requestFinish?.let { waitingCallbacks.offer(it) } ?: false
                return
            }
            isRequesting = true
            ownsRequest = true
            var list = repository.getOnline().data
            // A null or empty result keeps the old rows and leaves no new stamp, so the next call
            // can try again.
            if (!list.isNullOrEmpty()) {
                // clearCache also wipes the preferences; saveCacheStamp in finally writes a new
                // stamp after a successful save.
                clearCache()
                saveOnlineApps(list)
                logDebug("requestOnlineInfo","list ${list.size}")
                isRequestFinish = true
            }
        } catch (error: Throwable) {
            error.printStackTrace()
        } finally {
            // finally also runs after the early returns, so requestFinish is invoked on every
            // path, including a skipped request; a call that came while another request was
            // running is answered when that request ends.
            if (ownsRequest) {
                // The flag is reset before the queue is drained, so queued callbacks run with no
                // request marked as running.
                isRequesting = false
                while (true) (waitingCallbacks.poll() ?: break).invoke()
            }
            logDebug("requestOnlineInfo","应用上架信息请求完成  $isRequestFinish")
            if (isRequestFinish) {
                saveCacheStamp()
            }
            // 不在请求中时执行回调
            if (!isRequesting && !waiting)
                requestFinish?.invoke()
        }
    }

}
