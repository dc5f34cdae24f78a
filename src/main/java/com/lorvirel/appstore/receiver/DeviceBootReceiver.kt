/*
 * Reacts to two broadcasts. On boot completion it reports the boot, records that the app started
 * on boot and runs the initialization job with the "store_silence" work name. On the custom
 * setting action it sets the RsaCrypto debug flag from the "enc" extra.
 */
package com.lorvirel.appstore.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lorvirel.appstore.service.InitializeJobImpl
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.StatsHelper
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.network.encode.RsaCrypto

/**
 * 设备开机广播接收者
 */
class DeviceBootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        logDebug("DeviceBootReceiver", "onReceive DeviceBootReceiver $intent")
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            // 开机启动完成
            StatsHelper.instance
                    .reportBootComplete(context.applicationContext)
            AppConfig.setStartedOnBoot(true)
            InitializeJobImpl.getInstance(context.applicationContext).handleWork("store_silence")
        }
        if (intent.action == "huan.intent.action.setting") {
            try {
                val enc = intent.getStringExtra("enc")
                // A missing extra leaves the flag unchanged, and any value other than "1" turns it
                // off.
                if (enc != null) {
                    RsaCrypto.debug = enc == "1"
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
