package com.lorvirel.common.log.logger

/**
 * What XLog writes through.
 */
interface Logger {
    fun log(level: Int, tag: String, msg: String)
    fun flush()
    fun release()
}
