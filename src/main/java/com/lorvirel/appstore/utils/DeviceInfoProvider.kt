/*
 * Supplies default device-identity and startup hooks that an implementing object can inherit as
 * they are. MAC-based identifiers come from NetworkAddressHelper, and startup runs through
 * finishLoading into initServices.
 */
package com.lorvirel.appstore.utils

import android.content.Context
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkAddressHelper

interface DeviceInfoProvider {

    fun getMac(context: Context = applicationContext()): String {
        return NetworkAddressHelper.getMacAddress(context.applicationContext)
    }

    fun initServices() {
        // Any Throwable from global service setup is printed and swallowed, so a failed setup does
        // not stop the caller.
        try {
            GlobalConfig.initGlobalServices()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The context is not used; callers reach initServices through this hook once loading is done.
     */
    fun finishLoading(context: Context) {
        initServices()
    }

    /**
     * Uses the Ethernet MAC, while getDeviceSerial uses the cached WLAN MAC, so the two
     * identifiers can differ on one device.
     */
    fun getDeviceCode(): String {
        return NetworkAddressHelper.getEthMac(applicationContext())
    }

    /**
     * 使用WLAN的MAC作为deviceSerial(设备码)
     */
    fun getDeviceSerial(context: Context): String {
        return NetworkAddressHelper.getCachedWlanMac(context.applicationContext)
    }

    fun releaseResources() {
        //空方法
    }
}
