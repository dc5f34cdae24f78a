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
    private val downManager: IDownloadManager? by lazy {
        DownloadPathManager.getDownloader(DownloadPathManager.TYPE_SILENCE)
    }

    private var downloadList: ArrayList<DownloadInfo>? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        val thirdPartAppJsonString = intent?.getStringExtra("installApplistInfo")
        if (TextUtils.isEmpty(thirdPartAppJsonString)) {
            return
        }
        try {
            val jObjResult = JSONObject(thirdPartAppJsonString)
            val jArrdTteams = jObjResult.getJSONArray("myInstallApplistInfo")
            if (downloadList == null) {
                downloadList = ArrayList()
            }
            val jObjLength = jArrdTteams.length()
            for (i in 0 until jObjLength) {
                val jObjWorks = jArrdTteams.opt(i) as JSONObject
                if ("1" == jObjWorks.getString("bInstallTo3288")) {
                    val info = DownloadInfo()
                    info.apkpkgname = jObjWorks.getString("packagename")
                    info.fileurl = jObjWorks.getString("appDownUrl")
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
                    val info_url = info.fileurl.split("/").toTypedArray()
                    val file_name = info_url[info_url.size - 1] //安装包名
                    val file_name2 = file_name.substring(
                        0,
                        file_name.indexOf(".").takeIf { it >= 0 } ?: file_name.length
                    ) // 获取 apk 包的名字 作为 appid appkey
                    info.appid = file_name2
                    info.appkey = file_name2
                    if (downloadList != null && !downloadList!!.contains(info)) {
                        downloadList!!.add(info)
                    }
                }
            }
            logInfo("onReceive", "dowload size is ${downloadList?.size}")
            for (info in downloadList!!) {
                downManager?.run {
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
