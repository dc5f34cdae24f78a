/*
 * Records one installed app's package, version code, install, update and run times, system flag
 * and status.
 */
package com.lorvirel.appstore.ad.model

data class DeviceKeepAppInfo(
    val packageName: String,
    val vercode: Int = 0,
    val firstInstallTime: Long = 0L,
    val lastUpdateTime: Long = 0L,
    val lastRunTime: Long = 0L,
    val isSystemApp: Int = 0,
    var status: Int = 1
)
