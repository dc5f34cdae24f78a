/*
 * Base class for data managers whose first load runs on the main thread in a fixed order: prepare,
 * fetchData, then registration for network events. Later network events call fetchData again, but
 * only when the network is available, refreshing is not intercepted, and 30 seconds have passed
 * since the last event-driven refresh.
 */
package com.lorvirel.appstore.utils

import androidx.annotation.MainThread
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.NetworkEvent
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class StoreManager<T, VM : ViewModel> {

    companion object {
        const val REFRESH_TIME = 30 * 1000
    }

    private var lastRefreshTime: Long = 0
    var interceptRefresh: Boolean = false

    private val networkObserver by lazy {
        Observer<NetworkEvent> {
            // Events with status -1001 are ignored; every other status attempts a refresh.
            if (it.status != -1001) {
                refreshData()
            }
        }
    }

    init {
        // Dispatchers.Main posts the block rather than running it at once, so when constructed on
        // the main thread, prepare runs after subclass construction has finished.
        CoroutineScope(Dispatchers.Main).launch {
            prepare()
            fetchData()
            registerObserver()
        }
    }

    /** The view model this manager loads its data through. */
    abstract val viewModel: VM

    @MainThread
    protected abstract fun prepare()

    private fun refreshData() {
        if (!NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
            logDebug("refreshData", "网络连接失败，不请求数据")
            return
        }
        if (interceptRefresh) {
            logDebug("refreshData", "interceptRefreshData")
            return
        }

        // For example, with the last refresh at 100000 ms, an event at 120000 ms gives 90000 <
        // 100000 and is skipped. The initial fetch in init does not set lastRefreshTime, so the
        // first qualifying event refreshes.
        if (System.currentTimeMillis() - REFRESH_TIME < lastRefreshTime) {
            //间隔内有请求不刷新，防止抖动
            return
        }

        lastRefreshTime = System.currentTimeMillis()
        fetchData()
    }

    private fun registerObserver() = networkObserver.let {
        // observeForever keeps the observer active regardless of any lifecycle.
        EventBus.getInstance().with(NetworkEvent::class.java).observeForever(it)
    }

    abstract fun fetchData()
}
