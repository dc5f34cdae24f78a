package com.lorvirel.appstore.newUI.detail

import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.viewmodel.DetailViewModel

/**
 * Returns the download record for the loaded app's package. It is null when there is no detail,
 * the package name is empty, or there is no database.
 */
fun upgradeInfo(fragment:BaseDetailFragment): DownloadInfo? {
    var ii: DownloadInfo? = null
    val apkpkgname: App? = (fragment.mViewModel as DetailViewModel).detailLiveData.value
        var packageName:String?= null
        if (apkpkgname != null) {
            packageName=apkpkgname.apkpkgname
        }
        if (!packageName.isNullOrEmpty()) {
            val db = fragment.database
            if (null != db) {
                ii = db.getDownloadByPackage(packageName)
            }
        }
    return ii
}
