/*
 * Exposes the device number to binder clients of IThirdDeviceService.
 */
package com.lorvirel.appstore.third.device

import com.lorvirel.appstore.thirddevice.IThirdDeviceService
import com.lorvirel.appstore.utils.DeviceUserInfo
import com.lorvirel.appstore.utils.ext.applicationContext

/**
 * 第三方获取设备号
 */
class DeviceIdProvider : IThirdDeviceService.Stub() {

    override fun getThirdDeviceId(): String {
        val deviceNum = DeviceUserInfo.getDnum(applicationContext())
        // Null and empty both yield the fixed placeholder, so callers never get null or empty.
        return if (deviceNum.isNullOrEmpty()) "000000" else deviceNum
    }
}
