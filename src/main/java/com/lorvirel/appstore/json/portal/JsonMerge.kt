package com.lorvirel.appstore.json.portal

import android.os.Build
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.DeviceUserInfo
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.location.IpInfoBean
import com.lorvirel.common.location.IpLocationManager
import java.util.Locale

/**
 * The device and location values the requests and reports carry: model and number from
 * [DeviceUserInfo] (a model chosen on the environment screen wins), the place and public address
 * from the located IP info, else the system's own location.
 */
open class JsonMerge {

    companion object {

        private fun location(): IpInfoBean? = try {
            IpLocationManager.getOrCreate(applicationContext()).cachedIpInfo
                ?: DeviceUserInfo.getLocation()
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }

        @JvmStatic
        fun getDeviceModel(): String =
            GlobalConfig.cacheDevModel ?: DeviceUserInfo.deviceModel ?: AppConfig.ModelCode.getModelCode()

        @JvmStatic
        fun getDeviceNumber(): String = DeviceUserInfo.deviceId.orEmpty()

        @JvmStatic
        fun getProvince(): String = location()?.province.orEmpty()

        @JvmStatic
        fun getCity(): String = location()?.city.orEmpty()

        @JvmStatic
        fun getCityCode(): String = location()?.cid.orEmpty()

        @JvmStatic
        fun getAreaCode(): String = location()?.adCode.orEmpty()

        @JvmStatic
        fun getLatitude(): Double = location()?.latitude ?: 0.0

        @JvmStatic
        fun getLongitude(): Double = location()?.longitude ?: 0.0

        /** The public address the IP service saw. */
        @JvmStatic
        fun getIp(): String = location()?.ip.orEmpty()

        @JvmStatic
        fun getIsp(): String = location()?.isp.orEmpty()

        @JvmStatic
        fun getRegion(): String = Locale.getDefault().country

        @JvmStatic
        fun getLanguageType(): String = Locale.getDefault().language

        @JvmStatic
        fun getSystemVersion(): String = Build.VERSION.RELEASE

        @JvmStatic
        fun getSystemModel(): String = Build.MODEL
    }
}
