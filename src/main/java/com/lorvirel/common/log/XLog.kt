package com.lorvirel.common.log

import android.util.Log
import com.lorvirel.common.log.logger.Logger

/**
 * Static log front: hands each line to the logger set by setLogger, or to android.util.Log
 * until one is set.
 */
object XLog {

    @Volatile
    private var logger: Logger? = null

    @JvmStatic
    fun setLogger(logger: Logger) {
        this.logger?.release()
        this.logger = logger
    }

    @JvmStatic
    fun d(tag: String, msg: String) = log(Log.DEBUG, tag, msg)

    @JvmStatic
    fun i(tag: String, msg: String) = log(Log.INFO, tag, msg)

    @JvmStatic
    fun w(tag: String, msg: String) = log(Log.WARN, tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String) = log(Log.ERROR, tag, msg)

    @JvmStatic
    fun e(tag: String, tr: Throwable) = log(Log.ERROR, tag, Log.getStackTraceString(tr))

    /**
     * Writes out what the appenders still hold, e.g. before the log file is uploaded.
     */
    @JvmStatic
    fun flush() {
        logger?.flush()
    }

    private fun log(level: Int, tag: String, msg: String) {
        val current = logger
        if (current == null) {
            Log.println(level, tag, msg)
        } else {
            current.log(level, tag, msg)
        }
    }
}
