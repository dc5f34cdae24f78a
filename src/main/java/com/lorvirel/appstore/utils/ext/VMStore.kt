/*
 * Shares one ViewModelStore among several lifecycle owners and clears it only after the last
 * registered owner is destroyed. Each distinct owner gets an ON_DESTROY observer. When the owner
 * list empties, the store finds itself in vMStores, clears its ViewModels and removes its map
 * entry, so a later injection under that scope name starts fresh.
 */
package com.lorvirel.appstore.utils.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 二次封装 [ViewModelStore] 的实现
 */
class VMStore : ViewModelStoreOwner {
    private var vmStore: ViewModelStore? = null

    private val bindTargets = arrayListOf<LifecycleOwner>()

    override fun getViewModelStore(): ViewModelStore {
        // The store is created lazily on first access.
        if (vmStore == null) {
            vmStore = ViewModelStore()
        }
        return vmStore!!
    }

    fun register(host: LifecycleOwner) {
        // A repeat registration of the same owner is ignored, which keeps one observer per owner.
        if (!bindTargets.contains(host)) {
            bindTargets.add(host)
            host.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        host.lifecycle.removeObserver(this)
                        bindTargets.remove(host)
                        if (bindTargets.isEmpty()) {
                            // The lookup is done by value because the store does not keep its own
                            // scope name; if it is no longer in the map, nothing is cleared.
                            val store = vMStores.entries.firstOrNull { it.value == this@VMStore }
                            if (store != null) {
                                /*--- 清除 ViewModel 当中所有的数据和状态 ---*/
                                vmStore?.clear()
                                vMStores.remove(store.key)
                            }
                        }
                    }
                }
            })
        }
    }
}
