/*
 * Tracks a plugin's download state and loads a credit-mall view from a plugin provider found
 * through Router. The view is exposed through pluginView, and a null value means loading failed.
 * Download callbacks are mapped onto the loadStatus strings. The provider callbacks write with
 * postValue, which can be called from any thread.
 */
package com.lorvirel.appstore.viewmodel

import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.download.network.DownloadState
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.plugin.PluginUpgrader
import com.lorvirel.common.ext.logError
import kotlinx.coroutines.launch
import tv.huan.plugin.appstore.creditmall.listener.OnScrollListener
import tv.huan.plugin.appstore.creditmall.model.CreditMallParams
import tv.huan.plugin.appstore.creditmall.service.ICreditMallProvider
import tv.lanbefen.base_lib.irouter.Router
import tv.lanbefen.base_lib.irouter.listener.IProviderCall

class PluginViewModel : BaseViewModel() {

    // 加载出的插件视图
    val pluginView = MutableLiveData<View?>()

    /**
     * Only the onError path sets this: it becomes true when the error message contains the
     * unsupported-path marker text, and false for other messages.
     */
    var isLoaded = false

    var loadStatus = MutableLiveData<String>()
        private set

    /**
     * 监听插件的安装状态
     */
    fun observePluginState(name: String) {
        // A paused state is reported as "failed" and a cancelled state as "success". All other
        // states leave loadStatus unchanged.
        PluginUpgrader.upgradePlugins(name) { path, state ->
            when (state) {
                is DownloadState.PausedState -> {
                    loadStatus.value = "failed"
                }
                is DownloadState.CancelledState -> {
                    loadStatus.value = "success"
                }
                else -> {}
            }
        }
    }

    /**
     * 加载插件
     */
    fun loadPluginView(view: View?, path: String, channel: String?, listener: OnScrollListener
    ) {
       try {
           Router.getProvider(path, object : IProviderCall<ICreditMallProvider> {
               override fun onEndLoad(iProvider: ICreditMallProvider) {
                   // Running in viewModelScope ties the view creation to the ViewModel's lifetime,
                   // so it is cancelled when the ViewModel is cleared.
                   viewModelScope.launch {
                       println("===========afterLoadPlugin11======")
                       // The parameters pass the host tab view, the point channel and the scroll
                       // listener to the provider, which builds the view.
                       val params = CreditMallParams()
                       params.tabView = view
                       params.pointChannel = channel
                       params.onScrollListener = listener
                       val pluginView = iProvider.getCreditMallView(params);
                       Log.d("======","加载成功"+Thread.currentThread().name)
                       this@PluginViewModel.pluginView.postValue(pluginView)
                   }
               }

               override fun onError(e: Exception) {
                   logError("loadPluginView", "${e.message} ${Thread.currentThread().name}")
                   e.message?.let { isLoaded = it.contains("不支持的path") }
                   // Posting null tells observers that no plugin view is available, so they can
                   // fall back after an error.
                   this@PluginViewModel.pluginView.postValue(null)
               }
           })
       }catch (e:Exception){}
    }
}
