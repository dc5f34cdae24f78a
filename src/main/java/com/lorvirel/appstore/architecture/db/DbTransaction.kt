package com.lorvirel.appstore.architecture.db

import com.lorvirel.appstore.utils.ext.dataBase

/**
 * Runs [block] in one database transaction. If the block throws, the whole transaction is rolled
 * back (nothing it stored stays) and the error is printed, not passed on to the caller.
 */
fun Any.runTransaction(block: () -> Unit) {
    try {
        dataBase.runInTransaction(block)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
