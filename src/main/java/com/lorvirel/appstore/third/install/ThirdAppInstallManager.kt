/*
 * Converts download records into ThirdAppInfo rows and keeps them in a database table that
 * third-party clients also read. mapState turns downloader states into client status codes, and
 * toThirdAppInfo builds a row from a DownloadInfo. saveApp, insertApp and removeByPackageName look
 * up the row by package name before writing, and each write that changes the table posts a change
 * notification on AppConfig.appInfoUri so readers can refresh. One shared instance is reached
 * through getInstance.
 */
package com.lorvirel.appstore.third.install

import android.net.Uri
import com.syvovio.appstore.thirdParty.install.ThirdAppInfo
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.dataBase

/**
 * 服务量和 第三方 共用数据库
 */
class ThirdAppInstallManager {
    companion object {
        /**
         * Synchronized lazy holder, so even concurrent first calls to getInstance build only one
         * instance.
         */
        private val instanceHolder: Lazy<ThirdAppInstallManager> = lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            { ThirdAppInstallManager() })

        fun getInstance() = instanceHolder.value
    }

    /**
     * Resolved on first use; if it is null, rows get no fileName.
     */
    private val downloadManager: IDownloadManager? by lazy {
        DownloadPathManager
                .getDownloader(DownloadPathManager.TYPE_ORIGINAL)
    }
    //returns: 0=正在下载，1=下载完成，2=正在安装，3=安装完成,4=等待安装,5=下载暂停,6=下载错误
    fun mapState(state: Int): Int {
        // Start, resume and in-progress all collapse to one downloading status, a finished
        // download maps to not-installed, and any unlisted state reads as not downloaded.
        return when (state) {
            IDownloadManager.MODEL_START,
            IDownloadManager.MODEL_RESUME,
            IDownloadManager.MODEL_DOWNLOADING -> {
                DownThirdAppState.APPINFO_STATUS_DOWNLOADING
            }
            IDownloadManager.MODEL_WAIT_DOWN -> DownThirdAppState.APPINFO_STATUS_WAIT_DOWNLOAD//等待下载
            IDownloadManager.MODEL_PAUSE_USER -> DownThirdAppState.APPINFO_STATUS_DOWNLOAD_PAUSE
            IDownloadManager.MODEL_PAUSE -> DownThirdAppState.APPINFO_STATUS_DOWNLOAD_NETERROR_PAUSE//中断下载
            IDownloadManager.MODEL_ERROR -> DownThirdAppState.APPINFO_STATUS_DOWNLOAD_FAIL
            IDownloadManager.MODEL_SUCCESS -> DownThirdAppState.APPINFO_STATUS_NOT_INSTALL
            IDownloadManager.MODEL_WAIT_INSTALL -> DownThirdAppState.APPINFO_STATUS_WAIT_INSTALL
            IDownloadManager.MODEL_INSTALLING -> DownThirdAppState.APPINFO_STAUTS_INSTALLING
            IDownloadManager.MODEL_INSTALL_SUCCESS -> DownThirdAppState.APPINFO_STATUS_INSTALLED
            IDownloadManager.MODEL_INSTALL_ERROR -> DownThirdAppState.APPINFO_STATUS_INSTALL_FAIL
            else -> DownThirdAppState.APPINFO_STATUS_NOT_DOWNLOAD
        }
    }

    fun toThirdAppInfo(downloadInfo: DownloadInfo, progressValid: Boolean = false): ThirdAppInfo {
        val appState = mapState(downloadInfo.state)
        // Progress is a percentage: 40 on a 50000-byte download gives 40 × 0.01 × 50000 = 20000
        // bytes, truncated to Int.
        val alreadyDownloadSize = if (downloadInfo.progress == 0) {
            0
        } else {
            (downloadInfo.progress * 0.01 * downloadInfo.downloadsize).toInt()
        }
        return ThirdAppInfo().apply {
            packageName = downloadInfo.apkpkgname
            versionName = downloadInfo.apkvername
            versionCode = downloadInfo.apkvercode.toInt()
            appStatus = appState
            // The file path comes from the downloader, not from the record itself.
            fileName = downloadManager?.getApkPath(downloadInfo)
            totalSize = downloadInfo.downloadsize.toString()
            this.alreadyDownloadSize = alreadyDownloadSize.toString()
            picUrl = downloadInfo.icon
            appName = downloadInfo.appName
            updateDescirbe = downloadInfo.changeLog
            certificatemd5 = downloadInfo.signedMd5
            md5 = downloadInfo.md5
            tipStatus = downloadInfo.tipStatus
            appClassification = downloadInfo.appClassification
            sarftRecordNumber = downloadInfo.sarftRecordNumber
            miitRecordNumber = downloadInfo.miitRecordNumber
            paid = downloadInfo.paid
        }
    }

    /**
     * 根据packageName 查询app信息
     */
    fun queryByPackageName(packageName: String): ThirdAppInfo? {
        return dataBase.thirdAppInfoDao().findByPackageName(packageName)
    }

    /**
     * 存储app
     */
    fun saveApp(appDownLoad: DownloadInfo) {
        val dao = dataBase.thirdAppInfoDao()
        val resultInfo = dao.findByPackageName(appDownLoad.apkpkgname)
        // For an existing row, the row is rebuilt from the new record but keeps its id, so update
        // overwrites that row instead of adding one.
        if (resultInfo != null) {
            val updatedInfo = toThirdAppInfo(appDownLoad, false)
            updatedInfo.id = resultInfo.id
            dao.update(updatedInfo)
            applicationContext().contentResolver.notifyChange(Uri.parse(AppConfig.appInfoUri), null)

        } else {
            val appDownLoadSize = appDownLoad.downloadsize
            // New rows are inserted only once the download size is non-zero, so a record with no
            // size yet creates no row and sends no notification.
            if (appDownLoadSize != 0) {
                dao.insert(toThirdAppInfo(appDownLoad))
                applicationContext().contentResolver.notifyChange(
                    Uri.parse(AppConfig.appInfoUri),
                    null
                )
            }
        }
    }

    /**
     * 插入APP
     */
    fun insertApp(appDownLoad: DownloadInfo) {
        val dao = dataBase.thirdAppInfoDao()
        val resultInfo = dao.findByPackageName(appDownLoad.apkpkgname)
        // Unlike saveApp, an existing row is left unchanged.
        if (resultInfo == null) {
            dao.insert(toThirdAppInfo(appDownLoad))
            applicationContext().contentResolver.notifyChange(Uri.parse(AppConfig.appInfoUri), null)
        }
    }

    /**
     * 根据packageName删除数据库
     */
    fun removeByPackageName(packageName: String) {
        val dao = dataBase.thirdAppInfoDao()
        val resultInfo = dao.findByPackageName(packageName)
        // Notifies only when a row existed, so removing an unknown package is silent.
        if (resultInfo != null) {
            dao.deleteByPackageName(packageName)
            applicationContext().contentResolver.notifyChange(Uri.parse(AppConfig.appInfoUri), null)
        }

    }

    fun notifyInstallSuccess(data: DownloadInfo) {
        // Delegates to the ThirdInstallImpl object that ThirdInstallServiceStub also drives.
        ThirdInstallImpl.notifyInstallSuccess(data)
    }
}
