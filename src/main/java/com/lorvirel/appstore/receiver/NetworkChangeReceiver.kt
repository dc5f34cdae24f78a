/*
 * Watches connectivity-change broadcasts and acts only when the active network type differs from
 * the last one seen. When the network is lost it shows a toast, publishes a NetworkEvent with
 * -1001 and stores -1001 as the net status. When a network is connected it stores the type, starts
 * location, resumes stalled downloads and cancels pending OkHttp calls while evicting pooled
 * connections. It then resets user info and publishes 1 for Wi-Fi or 9 otherwise. The register and
 * unregister calls pair up through the registered flag, and the receiver keeps the Context passed
 * to its constructor.
 */
package com.lorvirel.appstore.receiver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import com.lorvirel.appstore.R
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.DeviceUserInfo
import com.lorvirel.appstore.utils.LocationHelper
import com.lorvirel.appstore.utils.eventBus.event.NetworkEvent
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NetworkChangeReceiver(private val context: Context) : BroadcastReceiver() {
    private val connectivityManager by lazy {
        context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
    }

    /**
     * 记录当前网络连接状态
     */
    private var lastNetType = -1

    /**
     * 记录网络状态监听器的注册状态
     */
    private var registered = false

    /**
     * Seeds lastNetType from the status NetworkStatusHelper already holds, so the first broadcast
     * is compared against that value rather than -1.
     */
    init {
        if (lastNetType == -1) {
            lastNetType = NetworkStatusHelper.getNetStatus(context.applicationContext)
        }
    }

    /**
     * 恢复下载任务，如果任务处于等待状态或者错误状态。转换成开始下载状态
     */
    private fun resumeDownloads() {
        val manager = DownloadPathManager.getInstance().getNormalManager()
        val list = manager.getDownloadList()
        for (downloadInfo in list) {
            val state: Int = downloadInfo.state
            // MODEL_START is included, so a task marked as started but not actually running gets
            // restarted.
            val isNeedStart =
                state == IDownloadManager.MODEL_ERROR || state == IDownloadManager.MODEL_NEW
            || state == IDownloadManager.MODEL_START
            || state == IDownloadManager.MODEL_WAIT_DOWN || state == IDownloadManager.MODEL_PAUSE
            // A task in one of these states that is already running is left alone, so it is not
            // started twice.
            if (isNeedStart && manager.isTaskRunning(downloadInfo) == false) {
                manager.execute(IDownloadManager.MODEL_START, downloadInfo, false)
            }
        }
    }

    private fun postNetworkEvent(state: Int) {
        val event = NetworkEvent(state)
        EventBus.getInstance().with(NetworkEvent::class.java).setValue(event)
    }

    /**
     * 注册监听器
     */
    fun register() {
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(this, filter)
        }
        registered = true
        this.logDebug("registerReceiver", "注册网络广播接收者...",
        )
    }

    /**
     * 注销监听器
     */
    fun unregister() {
        // runCatching catches the IllegalArgumentException that unregisterReceiver throws for a
        // receiver that is not currently registered.
        if (registered.not()) {
            return
        }

        kotlin.runCatching {
            logDebug("unregisterReceiver", "注销网络广播接收者...")
            context.unregisterReceiver(this)
        }.onFailure {
            it.printStackTrace()
        }
    }

    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action == "android.net.conn.CONNECTIVITY_CHANGE") {
            //获得网络连接服务
            val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            // A null active network maps to -1, so going from no network to no network is also
            // skipped by the check below.
            val netType = activeNetworkInfo?.type ?: -1
            // For example, if lastNetType is 1 (TYPE_WIFI) and the new type is also 1, this
            // returns before touching downloads, events or the stored status.
            if (lastNetType == netType) {
                logDebug(
                    "onReceive",
                    "网络状态未变更，跳过 lastType:$lastNetType currentType:$netType"
                )
                return
            }

            logDebug("onReceive", "netType $netType  $lastNetType")
            // The -1 check only matters when activeNetworkInfo is null. Both null and unavailable
            // networks publish and store -1001.
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable
                || netType == -1
            ) {
                //没有网络
                logDebug("onReceive", "您的网络连接已中断")
                getString(R.string.tv_network_disconet).toast()
                postNetworkEvent(-1001)
                NetworkStatusHelper.setNetStatus(-1001)
            } else if (activeNetworkInfo.isConnected) {

                //有网络
                NetworkStatusHelper.setNetStatus(netType)
                //启动定位
                LocationHelper.startLocation()
                //恢复下载
                resumeDownloads()
                //取消 okhttp 请求并清空连接池
                CoroutineScope(Dispatchers.IO).launch {
                    // This runs on the IO dispatcher, and if the shared client has not been
                    // created yet nothing is cancelled.
                    Api.okHttpClientInstance?.let {
                        it.dispatcher().cancelAll()
                        it.connectionPool().evictAll()
                    }
                }

                logDebug("onReceive", "您的网络已连接")
                getString(R.string.tv_network_connect).toast()
                //重置用户信息
                DeviceUserInfo.releaseResources()
                //发送网络变更事件
                postNetworkEvent(if (netType == ConnectivityManager.TYPE_WIFI) 1 else 9)
            }
            // This is also updated when the network exists but is not connected, even though
            // nothing else ran. As a result, the same type later becoming connected is skipped as
            // unchanged.
            lastNetType = netType
        }
    }
}
