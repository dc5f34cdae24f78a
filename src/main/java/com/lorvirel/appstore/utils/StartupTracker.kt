package com.lorvirel.appstore.utils

import android.os.Process
import android.os.SystemClock
import com.lorvirel.common.ext.logDebug

/**
 * Logs how long the store took from process start until the home screen had its menus.
 */
class StartupTracker private constructor() {

    private var homeLoaded = false

    /** Only the first menu load after the process started is logged. */
    fun markHomeLoaded() {
        if (homeLoaded) return
        homeLoaded = true
        val elapsed = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
        logDebug("markHomeLoaded", "home loaded ${elapsed}ms after process start")
    }

    companion object {
        val instanceLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StartupTracker() }
    }
}
