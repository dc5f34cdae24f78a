/*
 * Keeps DownloadInfo upgrade entries in the list LiveData. findByUuid returns the first entry with
 * a matching uuidStr, and removeUpgrade deletes one matching entry in place, returning its former
 * index or -1.
 */
package com.lorvirel.appstore.viewmodel

import com.lorvirel.appstore.base.ListViewModel
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.loader.DownloadLoaderDefault
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.common.ext.logError

class UpgradeListViewModel : ListViewModel<DownloadInfo>() {
    var downloadManager = DownloadPathManager.getDownloader(0) as DownloadLoaderDefault?

    fun findByUuid(relationApp: DownloadInfo): DownloadInfo? {
        getListData().value?.run {
            if (this.isNullOrEmpty()) return null
            return (this as ArrayList<DownloadInfo>).find { it.uuidStr == relationApp.uuidStr }
        }
        return null
    }

    @Synchronized
    fun removeUpgrade(downloadInfo: DownloadInfo, byPkg: Boolean): Int {
        val value = getListData().value
        if (value.isNullOrEmpty()) {
            logError( "removeUpgrade", "list isNullOrEmpty")
            return -1
        }
        val list = value as ArrayList<DownloadInfo>
        // the last matching entry wins
        var pos = -1
        for (i in 0 until list.size) {
            // && binds tighter than ||, so an equal package name matches even when byPkg is false;
            // byPkg only adds equality of the whole object as a further match.
            if (byPkg && downloadInfo == list[i] || list[i].apkpkgname == downloadInfo.apkpkgname) {
                pos = i
            }
        }
        if (pos == -1) {
            return pos
        }
        list.removeAt(pos)
        return pos
    }
}
