package com.lorvirel.common.log.appender

/**
 * One output of the log. Lines below the appender's level (android.util.Log priorities) are dropped.
 */
abstract class Appender(private val level: Int) {

    fun append(level: Int, tag: String, msg: String) {
        if (level >= this.level) {
            doAppend(level, tag, msg)
        }
    }

    protected abstract fun doAppend(level: Int, tag: String, msg: String)

    open fun flush() {}

    open fun release() {}
}
