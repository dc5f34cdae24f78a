/*
 * Fans each call out to its appenders in the order they were added; each appender applies its own
 * level, so one line may reach some outputs and not others.
 */
package com.lorvirel.common.log.logger

import com.lorvirel.common.log.appender.Appender

/**
 * Hands every line to each of its appenders.
 */
class AppenderLogger private constructor(private val appenders: List<Appender>) : Logger {

    override fun log(level: Int, tag: String, msg: String) {
        appenders.forEach { it.append(level, tag, msg) }
    }

    override fun flush() {
        appenders.forEach { it.flush() }
    }

    override fun release() {
        appenders.forEach { it.release() }
    }

    class Builder {
        private val appenders = ArrayList<Appender>()

        fun addAppender(appender: Appender): Builder {
            appenders.add(appender)
            return this
        }

        /**
         * The list is copied, so appenders added to the Builder afterwards do not reach this
         * logger.
         */
        fun create(): AppenderLogger = AppenderLogger(ArrayList(appenders))
    }
}
