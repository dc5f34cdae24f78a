package com.lorvirel.appstore.service

import android.app.Application
import com.lorvirel.appstore.download.TaskManager
import com.lorvirel.appstore.utils.controller.ApiControllerManager
import com.lorvirel.appstore.utils.uploadLog.LogManager
import com.lorvirel.common.ext.logDebug

/**
 * Start-up work of the store's main process: the server feature switches (with the black list they
 * load), the download task manager with its receivers and the log file. It runs once per process.
 */
class InitializeLauncher private constructor() {

    companion object {
        val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { InitializeLauncher() }
    }

    private var started = false

    @Synchronized
    fun startInitialization(application: Application, source: String) {
        if (started) {
            logDebug("startInitialization", "already started, skip $source")
            return
        }
        started = true
        logDebug("startInitialization", "start from $source in ${application.packageName}")
        ApiControllerManager.instance
        TaskManager.instance
        LogManager.instance
    }
}
