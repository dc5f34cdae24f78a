/*
 * Sends each line that passes the Appender level check to the Android console log; the Builder
 * sets that level, which defaults to VERBOSE so nothing is dropped.
 */
package com.lorvirel.common.log.appender

import android.util.Log

/**
 * Writes to the Android console log.
 */
class AndroidAppender private constructor(level: Int) : Appender(level) {

    override fun doAppend(level: Int, tag: String, msg: String) {
        Log.println(level, tag, msg)
    }

    class Builder {
        private var level = Log.VERBOSE

        fun setLevel(level: Int): Builder {
            this.level = level
            return this
        }

        fun create(): AndroidAppender = AndroidAppender(level)
    }
}
