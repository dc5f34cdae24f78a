/*
 * Keeps the ordinary download queue in the download table. New tasks are inserted, committed
 * states are updated, and clearAll empties both the in-memory list and the table. An install-event
 * observer is registered on the main thread when the single instance is built. For each non-silent
 * install it commits the task's state, and once the install is neither waiting nor in progress it
 * hands getTask's result to registerTask so the queue moves on.
 */
package com.lorvirel.appstore.download.loader

import androidx.lifecycle.Observer
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.entity.InstallEvent
import com.lorvirel.appstore.utils.bus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 普通下载队列：任务状态写入下载表（appdownload）
 *
 * One shared instance; DownloadPathManager hands it out as queue 0.
 */
class DownloadLoaderDefault : AbsDownloadManager() {

    /**
     * 安装结果：普通任务安装结束（成功或失败）后提交状态并放出下载位，等待队列继续
     *
     * Codes 4 (queued) and 5 (installing) only push the state, as in [APKDownloadLoader].
     */
    private val installObservable = Observer<InstallEvent> {
        // Receiver-side events and silent installs return here, so they change neither the table
        // nor the queue.
        if (it !is InstallEvent.Install || it.isReceiver || it.info.isSilence()) {
            return@Observer
        }
        commitState(it.info)
        // For example, INSTALL_WAIT only commits the state, while a final code for a running task
        // also registers the next task.
        if (it.installCode != InstallEvent.INSTALL_WAIT && it.installCode != InstallEvent.INSTALLING && isTaskRunning(it.info)) {
            registerTask(getTask())
        }
    }

    init {
        // observeForever runs inside a main-dispatcher launch, so the observer is in place only
        // after that launch runs, not when the constructor returns.
        CoroutineScope(Dispatchers.Main).launch {
            EventBus.getInstance().with(InstallEvent::class.java).observeForever(installObservable)
        }
    }

    /**
     * 新任务入库
     */
    override fun onDownloadAdded(data: DownloadInfo) {
        database.insertDownload(data)
    }

    /**
     * 状态变化更新入库；销毁的任务由 removeDbDownload 删除
     */
    override fun onStateCommitted(data: DownloadInfo) {
        if (data.state == IDownloadManager.MODEL_DESTROY) {
            return
        }
        database.updateDownload(data)
    }

    override fun getDir(external: Boolean): String? {
        // The external flag is ignored; both cases get rootDir.
        return rootDir
    }

    /**
     * 清空下载列表与下载表
     */
    override fun clearAll() {
        getDownloads().clear()
        database.clearDownloads()
    }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first calls to getInstance build just one instance.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DownloadLoaderDefault() }

        @JvmStatic
        fun getInstance(): DownloadLoaderDefault = instanceLazy.value
    }
}
