/*
 * Listens for the home key and, when it fires, marks the application as in home mode and clears
 * its activity stack. registerHomeKeyReceiver must be called to register this instance on the
 * application context, and this class has no unregister method. Two broadcasts count as the home
 * key: close-system-dialogs with reason "homekey", and the vendor system-key action whose key
 * event extra equals 4124.
 */
package com.lorvirel.appstore.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.os.Build
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.ext.logDebug

class HomeKeyReceiver : BroadcastReceiver() {


    fun registerHomeKeyReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        intentFilter.addAction("com.syvovio.system.systemkeyfor3rd")
        // From Android 13 a receiver registered at runtime must declare whether it is exported,
        // and RECEIVER_EXPORTED lets broadcasts from other apps reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            applicationContext().registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            applicationContext().registerReceiver(this, intentFilter)
        }
        logDebug("registerReceiver", "注册Home监听")
    }

    override fun onReceive(context: Context?, intent: Intent) {
        val action = intent.action
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == action) {
            val reason = intent.getStringExtra("reason")
            // A missing or empty reason returns at once, and any reason other than "homekey" is
            // logged and ignored.
            if (TextUtils.isEmpty(reason)) {
                return
            }
            logDebug("onReceive", reason!!)
            if ("homekey" == reason) {
                applicationContext().isHomeModel = true
                applicationContext().clearActivityStack(true)
            }
        } else if ("com.syvovio.system.systemkeyfor3rd" == action
            && intent.getIntExtra("android.intent.extra.KEY_EVENT", 0) == 4124
        ) {
            applicationContext().isHomeModel = true
            applicationContext().clearActivityStack(true)
        }
    }
}
