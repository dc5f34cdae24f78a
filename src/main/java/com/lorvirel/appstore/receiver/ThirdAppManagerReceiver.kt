/*
 * Forwards every received intent unchanged to ThirdPartyAppManager.acceptAction, which decides
 * what to do with it.
 */
package com.lorvirel.appstore.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lorvirel.appstore.utils.launcher.ThirdPartyAppManager

class ThirdAppManagerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        ThirdPartyAppManager.instance.acceptAction(intent)
    }
}
