/*
 * Watches for the system clock being set and resets Api.notifyNetTime to 0 when that happens.
 * register and unregister follow the same pattern as the app's other runtime receivers, with a
 * registered flag that keeps unregister from running before register.
 */
package com.lorvirel.appstore.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.lorvirel.appstore.json.Api
import com.lorvirel.common.ext.logDebug

class TimeChangeReceiver(private val context: Context) : BroadcastReceiver() {
    private var registered = false

    /**
     * 注册监听器
     */
    fun register() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        // From Android 13 the exported flag must be given explicitly when registering at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(this, filter)
        }
        registered = true
        logDebug("registerReceiver", "注册 TimeChangeReceiver")
    }

    /**
     * 注销监听器
     */
    fun unregister() {
        if (registered.not()) {
            return
        }

        // A failing unregisterReceiver call is caught and its stack trace printed, so callers
        // never see the exception.
        kotlin.runCatching {
            logDebug(
                "unregisterReceiver",
                "注销 TimeChangeReceiver",
            )
            context.unregisterReceiver(this)
        }.onFailure {
            it.printStackTrace()
        }
    }


    override fun onReceive(context: Context?, intent: Intent) {
        // Only the action is read, because the time-changed broadcast carries no extras this code
        // needs.
        if (intent.action == Intent.ACTION_TIME_CHANGED) {
            Api.notifyNetTime = 0
        }
    }

    companion object
}
