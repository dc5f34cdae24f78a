package com.lorvirel.appstore.utils

/**
 * Told how much a clean freed, in KB.
 */
fun interface CleanCallback {
    fun onCleaned(size: Long)
}
