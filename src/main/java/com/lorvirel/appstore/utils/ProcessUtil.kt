/*
 * Finds the current process name by matching its pid among the running app processes. It treats
 * the process whose name equals the package name as the main process.
 */
package com.lorvirel.appstore.utils

import android.app.ActivityManager
import android.content.Context

object ProcessUtil {

    fun getProcessName(context: Context): String? {
        try {
            val pid = android.os.Process.myPid()
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // runningAppProcesses can be null; null is then returned, as it is when no pid matches
            // or an exception is caught.
            am.runningAppProcesses?.let {
                for (process in it) {
                    if (process.pid == pid) {
                        return process.processName
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun isMainProcess(context: Context): Boolean {
        val processName = getProcessName(context)
        if (processName.isNullOrEmpty()) {
            return false
        }
        // Secondary processes have names that differ from the package name, for example with a
        // ":suffix", so they return false.
        return processName == context.packageName

    }
}
