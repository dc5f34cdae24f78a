/*
 * Reacts to a broadcast carrying a JSON app list by queueing silent downloads for the apps flagged
 * for installation. onReceive parses the installApplistInfo extra and turns each flagged entry
 * that has a download URL into a DownloadInfo. It gathers these in the downloadList field, then
 * hands every gathered entry to the lazily obtained silence-type downloader. Any parse or cast
 * failure is logged and ends the whole pass.
 */
package com.syvovio.appstore.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.common.ext.logInfo
import org.json.JSONObject

class ThirdPartReceiver : BroadcastReceiver() {
    /**
     * Fetched once on first use; if it is null, the loop below queues nothing.
     */
    private val downManager: IDownloadManager? by lazy {
        DownloadPathManager.getDownloader(DownloadPathManager.TYPE_SILENCE)
    }

    /**
     * Held across calls, so entries from an earlier broadcast to the same instance are executed
     * again on later ones.
     */
    private var downloadList: ArrayList<DownloadInfo>? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        val thirdPartAppJsonString = intent?.getStringExtra("installApplistInfo")
        if (TextUtils.isEmpty(thirdPartAppJsonString)) {
            return
        }
        try {
            val root = JSONObject(thirdPartAppJsonString)
            val installApps = root.getJSONArray("myInstallApplistInfo")
            if (downloadList == null) {
                downloadList = ArrayList()
            }
            val appCount = installApps.length()
            for (i in 0 until appCount) {
                // A non-object element throws here, as does a missing key in getString below, and
                // the catch then drops all remaining entries.
                val appJson = installApps.opt(i) as JSONObject
                if ("1" == appJson.getString("bInstallTo3288")) {
                    val info = DownloadInfo()
                    info.apkpkgname = appJson.getString("packagename")
                    info.fileurl = appJson.getString("appDownUrl")
                    if (TextUtils.isEmpty(info.fileurl)) {
                        logInfo(
                            "onReceive",
                            "packname:" + info.apkpkgname + " 下载地址错误，跳过"
                        )
                        continue
                    }
                    info.title = info.apkpkgname
                    info.isThirdParty = true
                    info.apkvercode = "1"
                    info.downloadtype = 90
                    // Example: a fileurl ending in /game.v2.apk gives fileName game.v2.apk and
                    // baseName game, the text before the first dot; with no dot the whole name is
                    // kept.
                    val urlParts = info.fileurl.split("/").toTypedArray()
                    val fileName = urlParts[urlParts.size - 1] //安装包名
                    val baseName = fileName.substring(
                        0,
                        fileName.indexOf(".").takeIf { it >= 0 } ?: fileName.length
                    ) // 获取 apk 包的名字 作为 appid appkey
                    info.appid = baseName
                    info.appkey = baseName
                    // Duplicates are skipped as judged by DownloadInfo's equals.
                    if (downloadList != null && !downloadList!!.contains(info)) {
                        downloadList!!.add(info)
                    }
                }
            }
            logInfo("onReceive", "dowload size is ${downloadList?.size}")
            for (info in downloadList!!) {
                downManager?.run {
                    // Each entry is stamped with the third-party install point type and launcher
                    // channel just before being handed to the downloader in new mode.
                    execute(model = IDownloadManager.MODEL_NEW, data = info.apply {
                        pointType = PointConstants.CH_THIRD_INSTALL
                        pointChannel = PointConstants.launcherChannel()
                    }, false)
                }
            }
        } catch (e: Exception) {
            logInfo("onReceive", "ThirdPartReceiver down error $e")
        }
    }
}
