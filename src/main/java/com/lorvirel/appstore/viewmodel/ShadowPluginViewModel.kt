/*
 * Drives plugin handling for a screen: loadPlugin runs PluginUpgrader and turns download states
 * into a status string, while openPlugin starts a routed activity and reports the outcome through
 * loaded.
 */
package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MutableLiveData
import app.download.network.DownloadState
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.plugin.PluginUpgrader
import com.lorvirel.common.ext.logInfo
import tv.lanbefen.base_lib.irouter.Router
import tv.lanbefen.base_lib.irouter.listener.StartCallback

class ShadowPluginViewModel : BaseViewModel() {

    val status = MutableLiveData<String>()
    val loaded = MutableLiveData<Boolean>()

    fun loadPlugin(name: String?) {
        // Only paused and cancelled states change status, paused giving failed and cancelled
        // giving success; every other state is ignored. setValue needs the main thread, so this
        // callback has to run there.
        PluginUpgrader.upgradePlugins(name) { _, downloadState ->
            when (downloadState) {
                is DownloadState.PausedState -> {
                    this.status.value = "failed"
                }

                is DownloadState.CancelledState -> {
                    this.status.value = "success"
                }

                else -> {}
            }
        }
    }

    /**
     * 加载插件
     */
    fun openPlugin(url: String) {
        Router.startActivity(url, object : StartCallback() {
            override fun afterStart() {
                super.afterStart()
                logInfo("match", "SHADOW_PLUGIN $url 加载完成")
                // postValue lets the router call back from any thread; true follows afterStart,
                // and false follows onError.
                loaded.postValue(true)
            }

            override fun onError(e: Exception?) {
                super.onError(e)
                loaded.postValue(false)
                logInfo(
                    "match",
                    "SHADOW_PLUGIN $url 加载失败 message:${e?.message}",
                    tag = Router::class.java.simpleName
                )
            }
        })
    }

}
