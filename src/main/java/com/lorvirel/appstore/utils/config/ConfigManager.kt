package com.lorvirel.appstore.utils.config

/**
 * Settings of the IoT push channel kept for the process.
 */
class ConfigManager private constructor() {
    companion object {
        private val manager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ConfigManager() }

        @JvmStatic
        fun getInstance() = manager
    }

    /** Seconds between heartbeats until the device auth answer gives its own value. */
    var heartbeatTime: Int = 60
}
