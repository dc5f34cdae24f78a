/*
 * Runs a push channel over a websocket and acts on the messages it carries. connect() closes any
 * open connection and waits for it to end; startIot then builds the connection info from config,
 * login and device data and calls WsUtil.conn with a shared IotMessageClient. On success it stores
 * the access token and the init limits in preferences and binds the device through the repository.
 * parsePushMsg handles each message. Type 0 can start an app install through BridgeAppActivity.
 * Type 10 is kept in the last* fields until the plugin message service is registered; ready()
 * retries that hand-off.
 */
package com.lorvirel.appstore.utils.iot

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.lorvirel.appstore.cross.BridgeAppActivity
import com.lorvirel.appstore.repository.IotRepository
import com.lorvirel.appstore.json.model.iot.XGPushAppEntity
import com.lorvirel.appstore.json.portal.JsonMerge
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.Base64Codec
import com.lorvirel.appstore.utils.DeviceUserInfo
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.config.ConfigManager
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.formatMac
import com.lorvirel.appstore.utils.ext.putPointParam
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.appstore.utils.upgrade.OnlineCacheManager
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.ext.logError
import com.lorvirel.common.utils.JsonUtils
import com.lorvirel.common.utils.NetworkAddressHelper
import com.lorvirel.common.utils.NetworkStatusHelper
import com.lorvirel.common.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.huan.iot.dto.AuthInfoDTO
import tv.huan.iot.dto.MsgDTO
import tv.huan.iot.dto.WsConnInfo
import tv.huan.iot.dto.WsConnResult
import tv.huan.iot.utils.WsUtil
import tv.huan.plugin.PluginManager
import kotlin.coroutines.CoroutineContext

/**
 * Process-wide singleton. The first access to instance runs init, which loads the message plugin;
 * connect() opens the push channel.
 */
class IotManager: CoroutineScope{
    companion object {
        /**
         * SYNCHRONIZED lazy yields one instance even under concurrent first access. Creating it
         * runs init, so the first read of instance also loads the plugin.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IotManager()
        }
    }
    internal val TAG = "IotManager"
    private val repository = IotRepository()

    /**
     * Being a SupervisorJob, a child that fails does not cancel the other coroutines launched on
     * this scope.
     */
    private var managerJob: Job = SupervisorJob()

    init {
        loadPlugin()
    }

    /**
     * Unless a launch names another dispatcher, as connect does, coroutines started on this
     * manager run on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + managerJob

    /**
     * These three fields hold one pending pass-through message. A new type 10 message overwrites
     * any that has not yet been delivered.
     */
    private var lastMessage: String? = null
    private var lastPushId: String? = null
    private var lastCpId: Long = 0

    private var iotMessageClient: IotMessageClient? = null

    private fun bindDevice(){
        // It runs in a new scope, not under managerJob, so it does not share this manager's job.
        CoroutineScope(Dispatchers.IO).launch {
            repository.bindIOTDevice()
        }
    }

    /**
     * Does nothing when apkpkgname is empty. Otherwise it compares versions on IO and opens the
     * install screen on Main.
     */
    internal fun install(entity: XGPushAppEntity) {
        if (TextUtils.isEmpty(entity.apkpkgname)) {
            logDebug("install", "bridge install param error")
            return
        }
        launch {
            // The title arrives Base64-encoded, and the decoded bytes are read as UTF-8 text.
            val name = Base64Codec.decode(entity.title).decodeToString()
            // The value is -1 when the package is not in the online cache.
            val onlineVersion = OnlineCacheManager.instance.getOnlineApp(entity.apkpkgname!!)?.apkvercode?:-1
            val installVerCode = PackageUtil.getVersionCode(applicationContext(), entity.apkpkgname)
            logDebug("install", "应用 $name onlineVersion:$onlineVersion installVerCode:$installVerCode")
            // Example: installed 5 and online 5 skips, installed 4 and online 5 proceeds, and an
            // installed code of -1 always proceeds. With no online entry (-1), any installed code
            // of 0 or more skips.
            if(installVerCode != -1 && installVerCode>=onlineVersion){
                "应用 $name 已安装，请勿重复执行".toast()
                logDebug("install","应用: ${entity.apkpkgname} 已安装，跳过")
                return@launch
            }

            withContext(Dispatchers.Main) {
                // The activity is started from the application context, so FLAG_ACTIVITY_NEW_TASK
                // is required. setPackage keeps the intent inside this app.
                applicationContext().startActivity(Intent(applicationContext(), BridgeAppActivity::class.java).also {
                    it.putExtra("bridgeModel", true)
                    it.putExtra("apkpkgname", entity.apkpkgname)
                    it.putExtra("appIcon", entity.icon)
                    it.putExtra("appName", name)
                    it.putPointParam(PointConstants.PUSH)
                    it.setPackage(it.applicationContext().packageName)
                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }
        }
    }

    private fun loadPlugin() {
        PluginManager.getInstance(applicationContext()).loadLocalPlugin(
            "hw-plugin-message"
        )
    }

    /**
     * 保存IOT初始化配置
     * 存储到了SharedPreferences iot_init_config中
     * 具体参考 [IotInitModel]
     */
    private fun saveIotInitConfig(result: WsConnResult?) {
        // A null result stores nothing. A conversion that throws propagates to startIot's catch.
        // By then the token is already stored, and bindDevice is skipped.
        result?.let {
            val initModel = IotInitModel()
            initModel.limitPullDay = it.other.limitPullDay.toInt()
            initModel.limitPullMonth = it.other.limitPullMonth.toInt()
            initModel.limitPullWeek = it.other.limitPullWeek.toInt()
            initModel.limitPullYear = it.other.limitPullYear.toInt()
            initModel.unInterstitialTime = it.other.unInterstitialTime.toLong()
            initModel.distActiveWL = it.other.distActiveWL
            // The whole model is written as one JSON string, so each call replaces the previous
            // config.
            PreferenceUtils.putString(applicationContext(), "iot_init_config", JsonUtils.toJsonWithType(initModel, IotInitModel::class.java))
        }
    }

    /**
     * If the service is not registered yet, this only loads the plugin and keeps the message
     * pending. The fields are cleared only after sendMsg returns, so a send that throws leaves the
     * message for the next attempt.
     */
    internal fun sendMsg2Plugin() {
        if(ApiManager.getImpl(PluginMessageService::class.java) == null) {
            loadPlugin()
        } else {
            val service = ApiManager.getImpl(PluginMessageService::class.java)
            try {
                lastMessage?.let {
                    service.sendMsg(lastPushId,it, lastCpId)
                    lastMessage = null
                    lastPushId = null
                    lastCpId = 0
                }
            }catch (t: Throwable){
                t.printStackTrace()
            }
        }
    }

    /**
     * 开启IOT服务
     */
    private fun startIot() {
        // Both guards return silently. connect() relies on the second one being false by the time
        // it calls this.
        if(!NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
            logDebug(TAG, "网络异常，不执行IOT服务初始化")
            return
        }
        if(WsUtil.isConnStatus()) {
            logDebug(TAG, "IOT服务已启动，不执行IOT服务初始化")
            return
        }
        launch {
            // The catches below take both Exception and Error. No failure here reaches the scope.
            try {
                val info = WsConnInfo()
                info.apiAddress = AppConfig.iotApiUrl
                info.accessId = AppConfig.appId
                info.secretKey = AppConfig.appKey
                info.connAddress = AppConfig.iotSocketUrl
                info.heartbeatTime = ConfigManager.getInstance().heartbeatTime
                // These retry settings go to WsUtil unchanged.
                info.reconnTime = 20
                info.reconnCount = 10
                // the stored token is read but not passed on
                PreferenceUtils.getString(applicationContext(), "iot-accessToken", "")
                info.authInfoDTO = AuthInfoDTO().apply {
                    deviceId = null
                    bindUser = LoginManager.instance.getUserInfo()?.userToken
                    bindToken = null
                    deviceNum = JsonMerge.getDeviceNumber()
                    ethMac = NetworkAddressHelper.formatMac(
                        DeviceUserInfo.getDeviceCode()
                    )
                    wifiMac = NetworkAddressHelper.formatMac(
                        DeviceUserInfo.getDeviceSerial(
                            applicationContext()
                        )
                    )
                    appVersion = "8.2.0.0_UID"
                    deviceVerCode = Build.VERSION.SDK_INT.toString()
                    appSdkVersion = null
                    appActive = null
                    appLanguage = "Chinese"
                    appSystemLanguage = "Chinese"
                    appDeviceBrand = "ch".uppercase()
                    appDeviceVersion = JsonMerge.getDeviceModel()
                    appDeviceCountry = null
                    appDeviceProvince = JsonMerge.getProvince()
                    appDeviceCityCode = JsonMerge.getCityCode()
                    appDeviceCity = JsonMerge.getCity()
                    appDeviceDistrict = null
                    appDeviceStreet = null
                }
                // One client is created lazily and reused on every reconnect.
                if (iotMessageClient==null){
                    iotMessageClient = IotMessageClient()
                }
                logDebug("startIot", "服务地址：${info.apiAddress}, ${info.connAddress}", tag = IotManager::class.java.simpleName)
                WsUtil.closeDebug()
                // conn is a blocking call on the IO thread. Its result code 0 means success below;
                // any other code leaves preferences and binding untouched.
                val result = WsUtil.conn(info, iotMessageClient);
                logDebug("startIot", "连接结果：${result.code}", tag = IotManager::class.java.simpleName)
                if (result.code.toInt() == 0) {
                    PreferenceUtils.putString(
                        applicationContext(), "iot-accessToken", result.accessToken
                    )
                    saveIotInitConfig(result)
                    bindDevice()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Error) {
                e.printStackTrace()
            }
        }
    }

    fun connect() {
        // Closing first is needed, because startIot skips the connect while a connection is still
        // open; the close ends on the socket's thread, so startIot waits until it has. It waits on
        // the main thread, after the caller's turn there: a log-out has cleared the user by then.
        disConnect()
        launch(Dispatchers.Main) {
            // It polls every 20 ms for as long as WsUtil reports the connection open. Only after
            // that does it hand back to startIot.
            while (WsUtil.isConnStatus()) delay(20)
            startIot()
        }
    }

    private fun unBindDevice() {
        // If no user is logged in, nothing is unbound. The user is read when the coroutine runs,
        // not when this is called.
        CoroutineScope(Dispatchers.IO).launch{
            LoginManager.instance.getUserInfo()?.let {
                repository.unbindIOTDevice(it.userToken)
            }
        }
    }

    /**
     * The unbind request is sent whether or not a connection was open. Failures are logged, not
     * thrown.
     */
    fun disConnect(){
        try {
            if (WsUtil.isConnStatus()){
                val result = WsUtil.connClose()
                logDebug(TAG, "disConnect result = $result")
            }
            unBindDevice()
        }catch (e: Exception) {
            logError(TAG, e.localizedMessage)
        }catch (e: Error){
            logError(TAG, e.localizedMessage)
        }
    }

    /**
     * Forwards the flag and text to the plugin service. Any Throwable from the call is printed,
     * not rethrown.
     */
    fun limitDialog(data: Boolean?, message: String?){
        val service = ApiManager.getImpl(PluginMessageService::class.java)
        try {
            service.limitShowDialog(data, message)
        }catch (t: Throwable){
            t.printStackTrace()
        }
    }

    /**
     * Messages with empty content are dropped before logging. tryCatch wraps the whole body,
     * including the lazy JSON parse.
     */
    fun parsePushMsg(dto: MsgDTO) {
        tryCatch {
            if (dto.content.isNullOrEmpty()) return@tryCatch
            logDebug(TAG, "接收到的消息：" + Gson().toJson(dto))
            val type = dto.type
            val content = dto.content
            val pushId = dto.pushId
            val cpId = dto.cpId
            // A content without an integer tpnsAction throws when it is first read, in the type 0 branch.
            val tpnsAction by lazy { JsonParser().parse(content).asJsonObject["tpnsAction"].asInt }
            when {
                // Only types 0 and 10 are handled. Any other type, or a null type, is ignored.
                type != null && type == 0 -> {
                    // 通知栏消息
                    when {
                        // Example: a tpnsAction of 1 or 2 parses the content as XGPushAppEntity
                        // and tries an install; a value of 3 does nothing.
                        tpnsAction==1 || tpnsAction==2 -> {
                            val xgPushAppEntity = Gson().fromJson(dto.content, XGPushAppEntity::class.java)
                            xgPushAppEntity?.let {
                                install(xgPushAppEntity)
                            }
                        }
                    }
                }
                // A null cpId is stored as 0, the same value the fields reset to after a send.
                type != null && type == 10 -> {
                    // 透传消息
                    lastMessage = content
                    lastPushId = pushId
                    lastCpId = cpId ?: 0
                    sendMsg2Plugin()
                }
            }
        }
    }

    /**
     * Meant to be called once the plugin has loaded, so that a message held back while the service
     * was missing is sent now.
     */
    fun ready(){
        logDebug(TAG, "插件已加载：")
        sendMsg2Plugin()
    }

}
