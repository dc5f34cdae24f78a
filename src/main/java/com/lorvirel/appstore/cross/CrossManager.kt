/*
 * Keeps one process-wide CrossManager, created lazily under a lock; startService builds a
 * BridgeService only once but calls create() on every call.
 */
package com.lorvirel.appstore.cross

class CrossManager {

    private var service: BridgeService? = null

    fun startService() {
        if (this.service == null) {
            this.service = BridgeService()
        }

        this.service?.create()
    }

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CrossManager()
        }

        fun getInstance(): CrossManager {
            return instanceLazy.value
        }
    }
}
