package com.lorvirel.appstore.utils

import android.os.Build
import com.lorvirel.appstore.json.GlobalConfig

/**
 * The store's fixed settings (keys, content URIs, broadcast actions, content type codes), the
 * server URLs (all read from [GlobalConfig], so from the env arrays or the "service_config"
 * preference) and the feature switches the server's controller answer sets at run time.
 */
object AppConfig {

    /** A release build: requests go out unencrypted. */
    const val isDebugBuild = false

    const val brandName = "CH"

    const val signSecret = "YOUR_SIGN_SECRET"

    /** Key of the pay signature. */
    const val payRequestAction = "YOUR_PAY_KEY"

    /** IoT push channel account. */
    const val appId = "YOUR_IOT_APP_ID"

    const val appKey = "YOUR_IOT_APP_KEY"

    const val appInfoUri = "content://com.lorvirel.appstore/appInfo"

    const val messageInfoUri = "content://com.lorvirel.appstore/messageInfo"

    /** The store's API server. */
    val apiBaseUrl: String
        get() = GlobalConfig.BASE_URL

    /** The user, credit and mall server. */
    val mossBaseUrl: String
        get() = GlobalConfig.BASE_URL

    /** The point (QR applet) server, the report server of the env settings. */
    val pointBaseUrl: String
        get() = GlobalConfig.REPORT_URL

    val iotApiUrl: String
        get() = GlobalConfig.IOT_API_URL

    val iotSocketUrl: String
        get() = GlobalConfig.IOT_SOCKET_URL

    val deviceRegisterUrl: String
        get() = iotApiUrl + "/api/v1/iot/device/bind"

    val deviceDeleteUrl: String
        get() = iotApiUrl + "/api/v1/iot/device/unbind"

    private var videoEnabled = true
    private var backToHome = false
    private var iotEnabled = false
    private var enableInstall = true
    private var showOpenAlert = false
    private var startedOnBoot = false
    private var messageType = -1

    fun getMessageInfoUri() = messageInfoUri

    /** Video previews (the controller's showvideo switch). */
    fun setVideoEnabled(enable: Boolean) {
        videoEnabled = enable
    }

    fun isVideoEnabled() = videoEnabled

    /** Back from a page opened from outside goes to the home page (the controller's toIndex). */
    fun setBackToHome(enable: Boolean) {
        backToHome = enable
    }

    fun isBackToHome() = backToHome

    /** The IoT push channel is used (the controller's iotFlag). */
    fun setIotEnabled(enable: Boolean) {
        iotEnabled = enable
    }

    fun isIotEnabled() = iotEnabled

    /** The "back to top" hint is still to be shown. */
    fun setEnableInstall(enable: Boolean) {
        enableInstall = enable
    }

    fun isEnableInstall() = enableInstall

    /** Apps are opened after an upgrade (the controller's showOpenAlert). */
    fun setShowOpenAlert(enable: Boolean) {
        showOpenAlert = enable
    }

    /** The message type the controller answers. */
    fun setMessageType(code: Int) {
        messageType = code
    }

    /** Set when the store was started by the boot broadcast. */
    fun setStartedOnBoot(enable: Boolean) {
        startedOnBoot = enable
    }

    /** Content types of server items and scene commands. */
    object StatusCode {
        const val appDetail = 1
        const val externalApp = 2
        const val appList = 3
        const val special = 4
        const val web = 5
        const val specialCategory = 6
        const val rankList = 10
        const val openApp = 11
    }

    object ContentType {
        /** Open the app when installed, else show its detail page. */
        const val openApp = 11

        /** Route to the item's target when the app is installed. */
        const val appJump = 12
    }

    /** Broadcasts exchanged with the launcher about upgrades and installs. */
    object IntentAction {
        const val canUpdateAction = "com.syvovio.appstore.action.CAN_UPDATE"
        const val returnCanUpdateAction = "com.syvovio.appstore.action.RETURN_CAN_UPDATE"
        const val installApkAction = "com.syvovio.appstore.action.INSTALL_APK"
        const val thirdPartyGetUpdateAction = "com.syvovio.appstore.action.GET_UPDATE"
        const val thirdPartyNoUpdateAction = "com.syvovio.appstore.action.NO_UPDATE"
        const val returnNoneAppAction = "com.syvovio.appstore.action.RETURN_NONE_APP"
    }

    object ModelCode {
        /** The model reported when the vendor service gives none. */
        fun getModelCode(): String = Build.MODEL
    }
}
