package com.syvovio.appstore.service

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder
import android.os.RemoteException

import androidx.lifecycle.Observer

import com.syvovio.appstore.json.entity.OnLineResponse
import com.syvovio.appstore.json.entity.OnlineAppClass
import com.syvovio.appstore.thirdParty.IThirdPartyService
import com.syvovio.appstore.thirdParty.OnLineStatus
import com.syvovio.appstore.thirdParty.ThirdPartyService
import com.syvovio.appstore.utils.PackageUtil
import com.google.gson.Gson
import com.lorvirel.appstore.repository.DetailRepository
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownState
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.ext.dataBase
import com.lorvirel.common.ext.logDebug

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 处理桌面广播请求：下载、取消下载、查询上架状态、获取已上架应用列表
 */
class CHLauncherBroadCarstService:Service() {
    /**
     * Fetches app detail by package name for the "start" command. The call runs on the IO
     * dispatcher, and any failure there becomes null.
     */
    private val detailRepository: DetailRepository = DetailRepository()
    /**
     * May be null. Every use goes through ?.run, so start and cancel do nothing when no downloader
     * is returned.
     */
    private val downManager = DownloadPathManager.getDownloader(DownloadPathManager.TYPE_ORIGINAL)
    /**
     * Built lazily on the first start request and reused afterwards, so one observer serves every
     * package started here.
     */
    private var stateObserver: Observer<DownState>? = null
    /**
     * Package names started through this service. The observer reports only packages found here,
     * and this class adds entries but never removes them.
     */
    private val requestedPkgs = mutableSetOf<String?>()

    /**
     * These extra keys are shared by incoming requests and outgoing broadcasts. ARE_YOU_ONLINE and
     * GET_ALL_ONLINE_APPS also serve as type values.
     */
    internal val PACKAGE_NAME = "packageName"
    internal val TYPE = "type"
    internal val ARE_YOU_ONLINE = "areYouOk?"
    private val GET_ALL_ONLINE_APPS = "getOnlineApps"

    private fun handleIntent(intent: Intent) {
        val pkgName = intent.getStringExtra(PACKAGE_NAME)
        val type = intent.getStringExtra(TYPE)

        logDebug("handleIntent", "pkgName=$pkgName type=$type")
        // Without a type there is nothing to dispatch, so the intent is ignored.
        if (type == null || type.isEmpty()) return
        // Creates a new main-thread scope for each intent. Anything thrown by executeService is
        // only printed, so one bad request does not stop the service.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                executeService(type, pkgName)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private suspend fun executeService(type: String, pkgName: String?) {
        // Every type except the online-list query needs a package name; for example, type="start"
        // with no packageName returns here.
        if (type != GET_ALL_ONLINE_APPS && (pkgName == null || pkgName.isEmpty())) return
        // After the check, the name is non-empty for all other types. For the list query it
        // becomes an empty string that is never read.
        val pkgName = pkgName.orEmpty()
        when (type) {
            "start" -> {
                // Packages that are already installed are skipped without any broadcast.
                if (PackageUtil.isInstalledApp(applicationContext, pkgName)) {
                    logDebug("handleIntent", "当前包名($pkgName)已经被安装过，不执行下载！")
                    return
                }
                // runCatching swallows network or parse errors, so a failed lookup and a missing
                // app both yield null and produce the "404" reply.
                val appDetail = withContext(Dispatchers.IO) {
                    kotlin.runCatching {
                        detailRepository.getDetailData(pkgName).data
                    }.getOrNull()
                }
                if (appDetail == null) {
                    sendBroadcast(pkgName, "404")
                    return
                }

                var downInfo = DownloadInfo(appDetail)
                downInfo.downloadtype = 80
                // The package is registered before the observer can fire, so its first state
                // change passes the filter.
                requestedPkgs.add(appDetail.apkpkgname)
                if (stateObserver == null) {
                    stateObserver = Observer {
                        if (it.downApp.apkpkgname in requestedPkgs) {
                            // Branches are tested in order. A NEW or START event with tipStatus
                            // 1004 hits the first branch, so it reports download-space-error
                            // rather than download-start. Unlisted states give an empty string,
                            // and no broadcast is sent.
                            val state = it.downApp.state
                            // 1004：存储空间不足
                            val status = when {
                                (state == IDownloadManager.MODEL_NEW || state == IDownloadManager.MODEL_START) && it.downApp.tipStatus == 1004 -> "download-space-error"
                                state == IDownloadManager.MODEL_ERROR -> if (it.downApp.tipStatus == 1004) "download-space-error" else "download-error"
                                state == IDownloadManager.MODEL_START -> "download-start"
                                state == IDownloadManager.MODEL_SUCCESS -> "download-success"
                                state == IDownloadManager.MODEL_PAUSE || state == IDownloadManager.MODEL_PAUSE_USER -> "download-pause"
                                state == IDownloadManager.MODEL_DESTROY -> "download-cancel"
                                else -> ""
                            }
                            if (status.isNotEmpty()) sendBroadcast(
                                it.downApp.apkpkgname,
                                status
                            )
                        }
                    }
                }
                downManager?.run {
                    // Called on every start request with the same observer instance.
                    addStateObserver(stateObserver)
                    // If the downloader returns a record for this app, that record replaces the
                    // fresh one, and the point fields are then set on whichever record is sent.
                    val newApp = updateDownloadInfo(downInfo)
                    if (newApp != null) {
                        downInfo = newApp
                    }
                    downInfo.pointChannel = PointConstants.launcherChannel()
                    downInfo.pointType = PointConstants.CH_LAUNCHER_SERVICE

                    // Starts the download with isForce and isDbCallback set to true. Its later
                    // states reach the observer above.
                    execute(
                        IDownloadManager.MODEL_NEW,
                        downInfo,
                        isForce = true,
                        isDbCallback = true
                    )
                }
            }
            "cancel" -> {
                // Searches the current download list by package name.
                downManager?.run {
                    getDownloadList().forEach { app ->
                        if (app.apkpkgname == pkgName) {
                            execute(IDownloadManager.MODEL_DESTROY, app, true)
                            sendBroadcast(app.apkpkgname, "download-cancel")
                            // Because forEach and run are inline, this return exits
                            // executeService. Only the first matching download is destroyed and
                            // reported, and no broadcast is sent when nothing matches.
                            return
                        }
                    }
                }
            }
            ARE_YOU_ONLINE -> {
                // Binds to ThirdPartyService for each query. The answer arrives asynchronously
                // through the OnLineStatus callback.
                val bindIntent = Intent(this, ThirdPartyService::class.java)
                bindService(bindIntent, object : ServiceConnection {
                    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                        val server = service as IThirdPartyService
                        this.logDebug(
                                "CHLauncherBroadCarstService",
                                "onServiceConnected " + "绑定到 请求上架"
                        )
                        try {
                            //请求 是否上架信息
                            server.areYouOnLine(pkgName, -1, object : OnLineStatus.Stub() {
                                // Replies with an "ok" boolean instead of the status string used
                                // by download broadcasts. The code argument is not forwarded.
                                override fun status(packageName: String, code: Int, isOnLine: Boolean) {
                                    val intent = Intent(
                                            "com.syvovio.appstore4launcher.download-broadcast",
                                            Uri.parse("package://")
                                    )
                                    intent.putExtra(PACKAGE_NAME, packageName)
                                    intent.putExtra("ok", isOnLine)
                                    intent.putExtra(TYPE, ARE_YOU_ONLINE)
                                    sendBroadcast(intent)
                                    this.logDebug(
                                            "CHLauncherBroadCarstService",
                                            "返回上架广播 应用 ${packageName} 是否上架 ${isOnLine}"
                                    )
                                }
                            })
                            // Unbinding happens right after areYouOnLine returns, not after
                            // status() is called back.
                            unbindService(this)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onServiceDisconnected(name: ComponentName?) {

                    }

                    override fun onBindingDied(name: ComponentName?) {
                        super.onBindingDied(name)
                    }

                }, Context.BIND_AUTO_CREATE)

            }
            GET_ALL_ONLINE_APPS -> {
                // Both the database read and the broadcast run on the IO dispatcher.
                withContext(Dispatchers.IO) {
                    val allOnlineApps = dataBase.onlineAppDao().getAll()
                    // A null or empty table is sent as "{}". Otherwise the rows are wrapped in
                    // OnlineAppClass inside OnLineResponse and serialized with Gson.
                    val appsJson = if (allOnlineApps.isNullOrEmpty()) "{}"
                        else {
                        val onLineResponse = OnLineResponse()
                        val onlineAppClass = OnlineAppClass().apply {
                            app = allOnlineApps
                        }
                        onLineResponse.appclass = onlineAppClass
                        Gson().toJson(onLineResponse)
                    }
                    logDebug(
                            "CHLauncherBroadCarstService",
                            "返回已上架应用列表:$appsJson"
                    )
                    val intent = Intent("com.syvovio.appstore4launcher.download-broadcast", Uri.parse("package://"))
                    // The JSON travels in the "apps" extra, and this broadcast carries no package
                    // name.
                    intent.putExtra("apps",appsJson)
                    intent.putExtra(TYPE, GET_ALL_ONLINE_APPS)
                    sendBroadcast(intent)
                }
            }
        }
    }

    /**
     * Used for download replies. Each call puts the package name and a status string under TYPE
     * and sends through the application context.
     */
    private fun sendBroadcast(pkgName: String?, type: String) {
        logDebug("sendBroadcast", "pkgName:$pkgName type:$type")
        val intent = Intent("com.syvovio.appstore4launcher.download-broadcast", Uri.parse("package://"))
        intent.putExtra(PACKAGE_NAME, pkgName)
        intent.putExtra(TYPE, type)
        applicationContext.sendBroadcast(intent)
    }

    /**
     * Returning null means the service can only be started, not bound, so requests must arrive as
     * start intents with extras.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logDebug("onStartCommand", "intent:$intent flags:$flags ")
        // flags is 0 only on a first delivery, so redelivered or retried intents are dropped.
        if (flags == 0 && intent != null) {
            try {
                handleIntent(intent)
            } catch (e: Throwable) {
                logDebug("onStartCommand", "service error $e")
            }
        }
        // Not sticky, so the system will not restart the service with a null intent after killing
        // it.
        return START_NOT_STICKY
    }
}
