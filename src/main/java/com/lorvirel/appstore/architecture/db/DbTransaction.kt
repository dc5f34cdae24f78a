package com.lorvirel.appstore.architecture.db

import com.lorvirel.appstore.utils.ext.dataBase

/**
 * Runs [block] in one database transaction. A failure rolls the transaction back and is printed,
 * so the caller sees only what the block stored before it failed.
 */
fun Any.runTransaction(block: () -> Unit) {
    try {
        dataBase.runInTransaction(block)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
