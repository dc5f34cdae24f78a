/*
 * Listens for the "plugin.load.state" broadcast and tells IotManager it is ready when the plugin
 * named "message" reports in while IoT is enabled in AppConfig. register and unregister wrap
 * Context registration, and the registered flag stops unregister from running before any register
 * call.
 */
package com.lorvirel.appstore.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.iot.IotManager
import com.lorvirel.common.ext.logDebug

class PluginManagerReceiver(private var context: Context) : BroadcastReceiver() {

    private var registered = false
    private val tag = PluginManagerReceiver::class.simpleName
    private val pluginLoadAction = "plugin.load.state"

    fun register() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(pluginLoadAction)
        // RECEIVER_EXPORTED is required from Android 13 for a runtime receiver that must accept
        // broadcasts from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(this, intentFilter)
        }
        registered = true

        logDebug(
            tag,
            "注册 PluginManagerReceiver",
        )
    }

    fun unregister() {
        if (registered.not()) {
            return
        }
        // Failures from unregisterReceiver, such as a second unregister, are caught and printed
        // rather than thrown.
        kotlin.runCatching {
            logDebug(
                tag,
                "注销 PluginManagerReceiver",
            )
            context.unregisterReceiver(this)
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * A null intent or extra, or any plugin name other than "message", is only logged.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        val pluginName = intent?.getStringExtra("pName")
        logDebug(tag, "收到插件加载消息 [ plugin :$pluginName ]")
        if (pluginName == "message" && AppConfig.isIotEnabled()) {
            //IOT 加载成功
            IotManager.instance.ready()
        }
    }


}
