/*
 * Asks UpgradeManager to check and download plugin updates for the requested parts, then reports
 * one combined outcome through callback. Per-part download callbacks update a map that is local to
 * the request. Each completion or error scans that map again to decide whether to post success
 * (CancelledState) or failure (PausedState). The callback receives the partKey given to the
 * request, and an exception thrown while building or sending the request is also posted as
 * failure.
 */
package com.lorvirel.appstore.plugin

import android.os.Handler
import android.os.Looper
import app.download.network.DownloadState
import app.upgrade.core.UpgradeManager
import app.upgrade.core.callback.UpgradeCallback
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.ext.logDebug
import tv.huan.baselib.upgrade.logic.model.Developer
import tv.huan.baselib.upgrade.logic.model.Param
import tv.huan.baselib.upgrade.logic.model.UpgradeRequest

object PluginUpgrader {
    /**
     * Every result is posted through this handler, so callback runs on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    fun upgradePlugins(
        partKey: String?=null,
        callback: ((String?, DownloadState) -> Unit)?=null
    ) {
        // Per-part state for this request: FailedState marks a listed part not yet in,
        // CancelledState a finished one, PausedState a failed one.
        val map: MutableMap<String, DownloadState> = mutableMapOf()
        // 回调方法的 partKey 参数会遮蔽此处的 partKey，回调结果需使用请求时传入的值
        val requestPartKey = partKey
        kotlin.runCatching {
            val packageName = applicationContext().packageName
            val developer = Developer(
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                packageName, 80200000L
            )
            // With a part key, the request names plugin-base, plugin-manager and that part, so
            // "shop" gives "plugin-base,plugin-manager,shop"; with null, it passes null.
            val requestedParts = partKey?.let { "plugin-base,plugin-manager,$it" }
            val param = Param("ch", requestedParts)
            val upgradeRequest = UpgradeRequest(developer = developer, param = param)
            UpgradeManager.checkUpgrade(
                applicationContext(),
                GlobalConfig.BASE_UI_PLUGIN_URL + GlobalConfig.UI_PLUGIN_URL,
                upgradeRequest, object : UpgradeCallback() {
                    // Only parts announced here, or later completed or failed, are tracked in map.
                    override fun onPreDown(partKey: String) {
                        map[partKey] = DownloadState.FailedState()
                    }

                    override fun onCompletion(partKey: String) {
                        logDebug("checkUpgrade", "下载成功 partKey = $partKey")
                        map[partKey] = DownloadState.CancelledState()
                        // Success is reported only once every part is in CancelledState,
                        // checked again on each completion.
                        var allSuccess = true
                        var pending = false
                        // For example, {plugin-base: Cancelled, shop: Failed} sets allSuccess to
                        // false and pending to true, so nothing is posted; when shop completes,
                        // the next scan posts success.
                        map.forEach {
                            if (it.value !is DownloadState.CancelledState) {
                                allSuccess = false
                            }
                            if (it.value is DownloadState.FailedState) {
                                pending = true
                            }
                        }
                        if (allSuccess) {
                            logDebug("checkUpgrade", "全部下载完成-> 更新状态")
                            mainHandler.post {
                                notifySuccess(callback, requestPartKey)
                            }
                        } else if (!pending) {
                            mainHandler.post {
                                notifyFailure(callback, requestPartKey)
                            }
                        }
                    }

                    override fun onError(partKey: String, code: Int, msg: String) {
                        var failed = true
                        // An "ALL" error skips the map and always posts failure.
                        if (partKey != "ALL") {
                            map[partKey] = DownloadState.PausedState()
                            map.forEach {
                                if (it.value is DownloadState.FailedState) {
                                    failed = false
                                }
                            }
                        }
                        // For a single part, failure is reported only when no tracked part is
                        // still pending.
                        if (failed) {
                            logDebug("checkUpgrade", "全部下载完成-> 更新状态")
                            mainHandler.post {
                                notifyFailure(callback, requestPartKey)
                            }
                        }
                    }
                }, AppConfig.isDebugBuild
            )
        }.onFailure {
            it.printStackTrace()
            mainHandler.post {
                // Here partKey is the request's own parameter, the same value as requestPartKey.
                notifyFailure(callback, partKey)
            }
        }
    }

    private fun notifySuccess(
        callback: ((String?, DownloadState) -> Unit)?,
        partKey: String?
    ) {
        // CancelledState is the success signal to callback; notifyFailure sends PausedState
        // instead.
        callback?.invoke(partKey, DownloadState.CancelledState())
    }

    private fun notifyFailure(
        callback: ((String?, DownloadState) -> Unit)?,
        partKey: String?
    ) {
        callback?.invoke(partKey, DownloadState.PausedState())
    }
}
