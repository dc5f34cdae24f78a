package com.lorvirel.appstore.download.loader

import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownloadInfo

/**
 * 普通下载队列：任务状态写入下载表（appdownload）
 *
 * One shared instance; DownloadPathManager hands it out as queue 0.
 */
class DownloadLoaderDefault : AbsDownloadManager() {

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
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DownloadLoaderDefault() }

        @JvmStatic
        fun getInstance(): DownloadLoaderDefault = instanceLazy.value
    }
}
