/*
 * Exposes one shared AppDatabase, created under a lock on first read of instance.
 */
package com.lorvirel.appstore.architecture.db

class AppDatabase: AppDbRepository() {
    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppDatabase() }
        val instance by lazyInstance
    }
}
