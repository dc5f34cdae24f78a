/*
 * Extension shortcuts on any object that forward to Logger. The tag is the receiver's simple class
 * name unless one is given. openLog defaults to true here, so these calls print in every build
 * type.
 */
package com.lorvirel.common.ext

fun Any.logDebug(desc: String?, msg: String = "", openLog: Boolean = true, tag: String? = null) {
    Logger.d(tag ?: this.javaClass.simpleName, desc, msg, openLog)
}

fun Any.logError(desc: String?, msg: String, openLog: Boolean = true, tag: String? = null) {

    Logger.e(tag ?: this.javaClass.simpleName, desc, msg, openLog)
}

fun Any.logInfo(method: String?, msg: String = "", openLog: Boolean = true, tag: String? = null) {
    Logger.i(tag ?: this.javaClass.simpleName, method, msg, openLog)
}

fun Any.logWarn(method: String?, msg: String = "", openLog: Boolean = true, tag: String? = null) {
    Logger.w(tag ?: this.javaClass.simpleName, method, msg, openLog)
}
