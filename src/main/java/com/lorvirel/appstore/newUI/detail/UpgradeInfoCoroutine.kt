/*
 * Finds the stored download record for the app now in the detail LiveData. It returns null when
 * there is no app, the package name is empty, or there is no database.
 */
package com.lorvirel.appstore.newUI.detail

import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.json.model.App

fun upgradeInfo(fragment:BaseDetailFragment): DownloadInfo? {
    var downloadInfo: DownloadInfo? = null
    val app: App? = fragment.mViewModel.detailLiveData.value
        var packageName:String?= null
        if (app != null) {
            packageName=app.apkpkgname
        }
        if (!packageName.isNullOrEmpty()) {
            val db = fragment.database
            if (null != db) {
                downloadInfo = db.getDownloadByPackage(packageName)
            }
        }
    return downloadInfo
}
