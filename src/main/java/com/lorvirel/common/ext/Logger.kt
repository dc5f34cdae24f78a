/*
 * Gated logging wrapper over XLog. Every message goes out under the single tag "Logger", with the
 * caller's tag and origin folded into the text. The i, w, e, d and netD calls print only when
 * openLog is set or the build type is anything but "user", while the exception printers always
 * print. All formatting reuses one shared buffer under a lock.
 */
package com.lorvirel.common.ext

import android.os.Build
import com.lorvirel.common.log.XLog

object Logger {
    private const val TAG: String = "Logger"
    private val logBuffer: StringBuffer = StringBuffer()

    fun isTagLoggable(): Boolean {
        return Logger.isDebugMode()
    }

    @JvmOverloads
    fun i(tag: String?, from: String? = null, msg: String, openLog: Boolean = false) {
        if (openLog || Logger.isTagLoggable()) {
            XLog.i(TAG, createLogPrefix(tag, from, msg))
        }
    }

    fun w(tag: String?, from: String? = null, msg: String, openLog: Boolean = false) {
        if (openLog || Logger.isTagLoggable()) {
            XLog.w(TAG, createLogPrefix(tag, from, msg))
        }
    }

    fun e(tag: String?, from: String? = null, msg: String, openLog: Boolean = false) {
        if (openLog || Logger.isTagLoggable()) {
            XLog.e(TAG, createLogPrefix(tag, from, msg))
        }
    }

    fun d(tag: String? = null, from: String? = null, msg: String, openLog: Boolean = false) {
        if (openLog || Logger.isTagLoggable()) {
            XLog.e(TAG, createLogPrefix(tag, from, msg))
        }
    }

    /**
     * Network debug lines carry no caller tag or origin, only the message.
     */
    fun netD(msg: String, openLog: Boolean = false) {
        d(null, null, msg, openLog)
    }

    /**
     * Builds the exception text followed by one "at Class.method(File:line)" line per frame, then
     * logs it all as a single error entry.
     */
    fun printException(ex: Exception) {
        val exStr: StringBuilder = StringBuilder("$ex\n")
        val stack: Array<out StackTraceElement>? = ex.stackTrace
        if (stack == null) {
            XLog.e(TAG, exStr.toString())
        }
        stack!!.forEach {
            exStr.append("at " + it.className + "." + it.methodName + "(" + it.fileName + ":" + it.lineNumber + ")\n")
        }
        XLog.e(TAG, exStr.toString())
    }

    fun printStackTraceInfo(throwable: Throwable) {
        XLog.e(TAG, throwable)
    }

    private fun isDebugMode(): Boolean {
        return !"user".equals(Build.TYPE)
    }

    /**
     * Example: tag "Foo", from "load" and msg "ok" give "[Foo] load : ok", and a null tag or from
     * drops that segment. The lock keeps the shared buffer's reset, append and toString sequence
     * from interleaving across threads.
     */
    private fun createLogPrefix(tag: String?, from: String?, msg: String): String = synchronized(Logger.logBuffer) {
        Logger.logBuffer.setLength(0)
        tag?.let {
            Logger.logBuffer.append("[").append(it).append("] ")
        }
        from?.let {
            Logger.logBuffer.append(from).append(" : ")
        }
        return Logger.logBuffer.append(msg).toString()
    }
}
