/*
 * Reads the stored download list from the general downloader on the IO dispatcher, keeps only
 * active entries that belong to other packages, and publishes the result through the inherited
 * list LiveData.
 */
package com.lorvirel.appstore.viewmodel

import com.lorvirel.appstore.base.ListViewModel
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.loader.DownloadLoaderDefault
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.ext.applicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadViewModel : ListViewModel<DownloadInfo>() {

    /**
     * Rebuilt on each successful read; if the downloader returns null, the previous list (or null)
     * stays and is published again.
     */
    private var dbItems: ArrayList<DownloadInfo>? = null

    var repository: DownloadLoaderDefault? // 通用下载

    init {
        // The cast throws if the downloader returned for 0 is of another type.
        repository = DownloadPathManager.getDownloader(0) as DownloadLoaderDefault?
    }

    /**
     * 加载数据库中的下载列表
     */
    fun getDbData() {
        launch {

            withContext(Dispatchers.IO) {
                val list = repository?.getDownloadList()
                list?.let {
                    dbItems = ArrayList()
                    for (downloadInfo in it) {
                        if (downloadInfo.active && downloadInfo.apkpkgname != applicationContext().packageName) {
                            dbItems!!.add(downloadInfo)
                        }
                    }
                }
            }

            getListData().value = dbItems

        }
    }
}
