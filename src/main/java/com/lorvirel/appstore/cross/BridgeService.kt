/*
 * Acts as this device's endpoint for a cross-device bridge by extending CrossManager and turning
 * its callbacks into local actions. An install request passes some filters. Then an IO coroutine
 * compares the installed version code with the cached online one and, if the app is missing or
 * older, opens BridgeAppActivity on the main thread. Stop and play callbacks open
 * BridgeVideoActivity with extras taken from the request, and findServer posts a BridgeEvent and
 * replies with this device's identity.
 */
package com.lorvirel.appstore.cross

import android.content.Intent
import android.text.TextUtils
import com.data.analysis.R
import com.lorvirel.appstore.json.portal.JsonMerge
import com.lorvirel.appstore.utils.Base64Codec
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.BridgeEvent
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.utils.ext.putPointParam
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.utils.upgrade.OnlineCacheManager
import com.lorvirel.common.ext.logDebug
import com.lorvirel.cross.tv.json.InstallRequest
import com.lorvirel.cross.tv.json.OpenRequest
import com.lorvirel.cross.tv.json.PlayRequest
import com.lorvirel.cross.tv.json.ServerData
import app.cross.manager.CrossManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * The class is its own CoroutineScope, so every launch runs on Dispatchers.IO under one
 * SupervisorJob, and a failed install check does not cancel the other children.
 */
class BridgeService : CrossManager(), CoroutineScope {

    init {
        context = applicationContext()
    }

    private val installAction = 1
    private val updateAction = 2
    /**
     * Nothing in this class reassigns this field, so it stays 0 and the action check below also
     * admits action 0.
     */
    private var currentAction = 0
    private var job = SupervisorJob()

    private fun handleInstall(action: Int, request: InstallRequest) {
        if (applicationContext().isBackgroundProcess) return
        // Only an action equal to currentAction, installAction or updateAction gets past this point.
        if (action != currentAction && action != installAction && action != updateAction) {
            return
        }
        // A blank package name is rejected before any coroutine starts, since it keys both the
        // online cache lookup and the installed-version query.
        if (TextUtils.isEmpty(request.apkpkgname)) {
            logDebug("install", "bridge install param error")
            return
        }

        launch {
            val appName = String(Base64Codec.decode(request.title))
            val app = OnlineCacheManager.instance.getOnlineApp(request.apkpkgname)
            // A -1 means there is no online entry. For example, installed 120 against online 118
            // skips with a toast. Installed 120 with no online entry (-1) also skips. Not
            // installed (-1) always goes on to open the page.
            val onlineVersion = app?.apkvercode ?: -1
            val installVerCode = PackageUtil.getVersionCode(applicationContext(), request.apkpkgname)

            logDebug("install", "应用 $appName onlineVersion:$onlineVersion installVerCode:$installVerCode")

            /**
             * 应用已安装直接跳过
             */
            if (installVerCode != -1 && installVerCode >= onlineVersion) {
                "应用 $appName 已安装，请勿重复执行".toast()
                logDebug("install", "应用: ${request.apkpkgname} 已安装，跳过")
                return@launch
            }

            // The activity is started on the main thread. NEW_TASK is needed because the start
            // comes from the application context, not from an activity.
            withContext(Dispatchers.Main) {
                val intent = Intent(applicationContext(), BridgeAppActivity::class.java)
                intent.putExtra("bridgeModel", true)
                intent.putExtra("apkpkgname", request.apkpkgname)
                intent.putExtra("appIcon", request.icon)
                intent.putExtra("appName", appName)
                intent.putPointParam(4)
                intent.`package` = applicationContext().packageName
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                applicationContext().startActivity(intent)
            }
        }
    }

    private fun postBridgeEvent() {
        // Posts a new BridgeEvent on the app's event bus, so each call to findServer notifies its
        // listeners.
        EventBus.getInstance().with(BridgeEvent::class.java).postValue(BridgeEvent())
    }

    override fun getServer(action: Int, pkgname: String?): ServerData {
        logDebug("info", "action:$action pkgname:$pkgname")
        return super.getServer(action, pkgname)
    }

    override fun open(action: Int, openRequest: OpenRequest) {
        super.open(action, openRequest)
    }

    override fun findServer(pkgName: String?, appName: String?): ServerData {
        /**
         * 这里推送一个跨界操作事件
         */
        postBridgeEvent()

        // Builds the reply from the device number and model plus this app's package and label.
        // localVercode is a fixed number, not read from the installed package.
        val serverData = ServerData()
        serverData.dnum = JsonMerge.getDeviceNumber()
        serverData.devmodel = JsonMerge.getDeviceModel()
        serverData.devMark = applicationContext().packageName
        serverData.appname = serverData.getString(R.string.app_name)
        serverData.pkgName = applicationContext().packageName
        serverData.localVercode = 80200000
        return serverData
    }

    override fun install(action: Int, request: InstallRequest): ServerData {
        handleInstall(action, request)
        // Returns an empty ServerData at once, because the install check runs later on a
        // coroutine, so the caller never learns whether a page opened.
        return ServerData()
    }

    /**
     * The getter is read on every launch. Pairing IO with the one stored job keeps all of this
     * service's coroutines under a single parent.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    override fun findServerByName(pkgName: String?): ServerData {
        logDebug("state", "pkgName:$pkgName")
        return super.findServerByName(pkgName)
    }

    override fun stop(action: Int) {
        if (applicationContext().isBackgroundProcess) return
        // The parent's stop runs before the video page opens, and the page receives the stopped
        // action as controllerKey.
        super.stop(action)
        val intent = Intent(applicationContext(), BridgeVideoActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("controllerKey", action)
        applicationContext().startActivity(intent)
    }

    override fun playAt(action: Int, play: PlayRequest) {
        // Unlike stop, the parent's playAt runs even in a background process. Only the local page
        // is skipped there, and action 0 opens nothing either.
        super.playAt(action, play)
        if (applicationContext().isBackgroundProcess)
            return
        if (action == 0) return

        val intent = Intent(applicationContext(), BridgeVideoActivity::class.java)
        intent.`package` = applicationContext().packageName
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("assetType", play.contentType)
        // Content types 0 and 25 send only the video id. Type 13 also sends metadata and episode
        // ids. Any other type opens the page with assetType alone.
        when (play.contentType) {
            0 -> {
                intent.putExtra("assetId", play.videoId)
            }
            25 -> {
                intent.putExtra("assetId", play.videoId)
            }
            13 -> {
                intent.putExtra("metaDataId", play.metadataid)
                intent.putExtra("episodeId", play.episodes)
                intent.putExtra("assetId", play.videoId)
            }
        }
        applicationContext().startActivity(intent)
    }
}
