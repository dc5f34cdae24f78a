/*
 * Answers asynchronously whether a package is listed online, using OnlineCacheManager's local
 * cache and refreshing it from the server when the cache misses. execute runs a check at once or,
 * while a refresh is in flight, queues it. On a miss, isOnLine queues itself if a refresh is due,
 * and only the caller that sets isLoading starts the request. The refresh callback, drainQueue,
 * clears isLoading and replays every queued check with reset=false, so each check answers from the
 * refreshed cache without starting another refresh. The taskQueue lock guards isLoading and the
 * queue together.
 */
package com.syvovio.appstore.thirdParty.impl

import com.syvovio.appstore.thirdParty.OnLineStatus
import com.lorvirel.appstore.utils.upgrade.OnlineCacheManager
import com.lorvirel.common.ext.logDebug
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnlineAppCommand {

    private var isLoading = false
    private val taskQueue: ConcurrentLinkedQueue<StateCache> = ConcurrentLinkedQueue<StateCache>()

    companion object {
        val instance: OnlineAppCommand by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OnlineAppCommand()
        }
    }

    /**
     * A versionCode of -1 accepts any listed version. On success the callback gets the cached
     * version code, and on failure it gets the requested one.
     */
    private fun isOnLine(pkgName: String, versionCode: Int, state: OnLineStatus, reset: Boolean = true) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val appCondition = OnlineCacheManager.instance.getOnlineApp(pkgName)
                if (appCondition != null && (versionCode == -1 || versionCode == appCondition.apkvercode)) {
                    logDebug("isOnLine", "$pkgName 上架信息查询成功")
                    state.status(pkgName, appCondition.apkvercode, true)
                    return@launch
                }
                if (appCondition == null) {
                    logDebug("isOnLine", "本地数据为NULL")
                } else {
                    logDebug("isOnLine",
                        "版本信息不符 查询的包名${appCondition.apkpkgname} 版本$versionCode 当前上架版本 ${appCondition.apkvercode}")
                }
                // Replayed checks end here with false, so a package still missing after a refresh
                // cannot trigger an endless cycle of refreshes.
                if (!reset) {
                    state.status(pkgName, versionCode, false)
                    return@launch
                }
                if (OnlineCacheManager.instance.shouldRequestOnlineInfo()){
                    logDebug("isOnLine", "isActive 加入队列，等待服务器获取到结果，在返回")
                    // Queued before the request, which returns only once its callback has run
                    // the queue.
                    var start = false
                    synchronized(taskQueue) {
                        taskQueue.offer(StateCache(pkgName, versionCode, state))
                        if (!isLoading) {
                            isLoading = true
                            start = true
                        }
                    }
                    // Other callers that found isLoading already true only wait in the queue for
                    // the running request's callback.
                    if (start) {
                        try {
                            requestOnlineInfo()
                        } catch (e: Exception) {
                            logDebug("isOnLine", "查询异常 $e")
                            // Drained on failure so that queued callers still get an answer,
                            // false, instead of waiting forever.
                            drainQueue()
                        }
                    }
                }else{
                    state.status(pkgName, versionCode, false)
                }
            } catch (e: Exception) {
                state.status(pkgName, versionCode, false)
                logDebug("isOnLine", "查询异常 $e")
            }
        }
    }

    private suspend fun requestOnlineInfo() {
        OnlineCacheManager.instance.requestOnlineInfo {
            drainQueue()
        }
    }

    /**
     * Each replayed check runs in its own coroutine, so the lock is held only while those checks
     * are launched.
     */
    private fun drainQueue() {
        synchronized(taskQueue) {
            isLoading = false
            while (taskQueue.isNotEmpty()) {
                val task = taskQueue.poll()
                isOnLine(task.pkgName, task.versionCode, task.state, false)
            }
        }
    }

    fun execute(pkgName: String, versionCode: Int, state: OnLineStatus) {
        synchronized(taskQueue) {
            if (isLoading) {
                taskQueue.offer(StateCache(pkgName, versionCode, state))
            } else {
                isOnLine(pkgName, versionCode, state)
            }
        }

    }
}
