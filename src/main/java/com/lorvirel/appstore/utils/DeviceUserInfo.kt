/*
 * Gathers the device's identity fields once through loadDeviceInfo and keeps them in a
 * process-wide singleton. The fields come from HuanClientAuth and system properties. If a field is
 * missing or equal to "000", fillDefaults replaces it with the MAC, a model code from AppConfig,
 * or "000000". The resulting dum is then handed to the SDK's device-id holders. Read these fields
 * only after loadDeviceInfo has run; before that they are null, and mac holds only the fallback
 * value. The file also reads a location from secure settings for LocationHelper.
 */
package com.lorvirel.appstore.utils

import android.content.Context
import android.os.SystemProperties
import android.provider.Settings
import com.example.com.syvovio.datamanger.HuanClientAuth
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.formatMac
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.location.IpInfoBean
import com.lorvirel.common.utils.NetworkAddressHelper
import dradelor.sdk.core.internal.d0
import dradelor.sdk.support.runtime.device.DeviceIdManager

object DeviceUserInfo : DeviceInfoProvider {

    private const val TAG = "DeviceUserInfoUtil"
    var deviceId: String? = null
        private set
    var deviceModel: String? = null

    var didToken: String? = null
        private set

    var activeKey: String? = null
        private set

    var dum: String? = null
        private set

    private var huanId: String? = null

    var token: String? = null
        private set

    val userId: String?
        get() = null

    val vendor: String
        get() = "SYVOVIO"

    val sessionId: String?
        get() = null

    var productName: String? = null
        private set

    var serverVersion: String? = null
        private set
    /**
     * Starts as the fallback MAC so fillDefaults has a value to copy even if the real MAC lookup
     * in loadDeviceInfo throws.
     */
    private var mac: String? = NetworkAddressHelper.getFallbackMac()

    override fun getMac(context: Context): String {
        return super.getMac(context)
    }

    override fun initServices() {
        super.initServices()
    }

    /**
     *  device model
     */
    fun getDevModel(context: Context): String {
        // Any failure in the auth client falls back to the app's configured model code instead of
        // propagating.
        return try {
            val auth = HuanClientAuth(context)
            auth.devModel
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            AppConfig.ModelCode.getModelCode()
        }
    }


    fun getDnum(context: Context): String {
        return try {
            val auth = HuanClientAuth(context)
            auth.dnum
        } catch (throwable: Throwable) {
            // 如果发生异常，不影响程序运行，返回默认值
            "000000"
        }
    }

    /**
     * Each step can throw; the first failure skips the remaining reads, leaving those fields at
     * their earlier values.
     */
    fun loadDeviceInfo(context: Context) {
        try {
            mac = NetworkAddressHelper.formatMac(NetworkAddressHelper.getMacAddress(context))
            val clientAuth = HuanClientAuth(context)
            val resolver = context.contentResolver
            deviceId = clientAuth.getDeviceid(resolver)
            deviceModel = clientAuth.getDeviceModel()
            didToken = clientAuth.getDidtoken(resolver)
            activeKey = clientAuth.getActiveKey(resolver)
            dum = clientAuth.getDum(resolver)
            huanId = clientAuth.getHuanid(resolver)
            token = clientAuth.getToken(resolver)
            productName = SystemProperties.get("ro.syvovio.product")
            serverVersion = SystemProperties.get("sys.server.nowver")
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            // Running in finally means defaults are filled even after an exception, so dum has
            // been through fillDefaults before it is passed to the SDK.
            fillDefaults(context)
            d0.h().G(dum)
            DeviceIdManager.getInstance().setDeviceId(dum)
        }
        // Reached after the finally block when nothing in it throws, so service initialisation
        // follows identity loading.
        finishLoading(context)
    }

    override fun getDeviceSerial(context: Context): String {
        return super.getDeviceSerial(context)
    }

    override fun getDeviceCode(): String {
        return super.getDeviceCode()
    }

    override fun releaseResources() {
        super.releaseResources()
    }

    /**
     * For example, if deviceId comes back as "000", it becomes the formatted MAC read in
     * loadDeviceInfo. If that read failed, it becomes the fallback MAC instead.
     */
    private fun fillDefaults(context: Context) {
        if (deviceModel.isNullOrEmpty() || deviceModel == "000") {
            deviceModel = AppConfig.ModelCode.getModelCode()
        }
        if (deviceId.isNullOrEmpty() || deviceId == "000") {
            deviceId = mac
        }
        if (dum.isNullOrEmpty() || dum == "000") {
            dum = mac
        }

        // dum is only still empty here if mac itself was null or empty, so huanId is overwritten
        // only in that case.
        if (dum.isNullOrEmpty()) {
            huanId = mac
        }
        if (activeKey.isNullOrEmpty()) {
            activeKey = "000000"
        }
        if (didToken.isNullOrEmpty()) {
            didToken = "000000"
        }
        if (token.isNullOrEmpty()) {
            token = "000000"
        }
    }

    /**
     * Returns null if the system package is missing at the required version, or if both settings
     * are empty. Any exception also gives null.
     */
    fun getLocation(): IpInfoBean? {
        return try {
            if (!PackageUtil.isInstalled(
                    context = applicationContext(),
                    packageName = "com.syvovio.dmt.system.misc",
                    versionCode = 1000432
                )
            ) {
                return null
            }
            val resolver = applicationContext().contentResolver
            val cityInfoStr = Settings.Secure.getString(resolver, "com.syvovio.cityphone")
            logDebug("getSystemLocation", "cityInfoStr:$cityInfoStr")

            val longitudeInfoStr =
                Settings.Secure.getString(resolver, "last.local.longitude_latitude")
            logDebug("longitudeInfoStr", "longitudeInfoStr:$longitudeInfoStr")

            if (cityInfoStr.isNullOrEmpty() && longitudeInfoStr.isNullOrEmpty()) {
                return null
            }
            IpInfoBean().apply {
                //格式：省-市-区-街道
                val cityInfoList = cityInfoStr.orEmpty().split("-")
                // Only a value that splits into exactly four parts is used. For example, "P-C-D-S"
                // sets province P, city C, district D and street S, and address is set to the
                // whole string.
                if (cityInfoList.size == 4) {
                    province = cityInfoList[0]
                    city = cityInfoList[1]
                    district = cityInfoList[2]
                    street = cityInfoList[3]
                    address = cityInfoStr
                }
                //格式：Gps-经度-纬度
                val longitudeInfoList = longitudeInfoStr.orEmpty().split("-")
                // For example, "Gps-116.4-39.9" gives longitude 116.4 and latitude 39.9. A part
                // that contains another "-" changes the count, so the coordinates stay unset. A
                // part that is not a number throws, and the whole result becomes null.
                if (longitudeInfoList.size == 3) {
                    val longitudeStr = longitudeInfoList[1]
                    longitude = longitudeStr.toDouble()
                    latitude = longitudeInfoList[2].toDouble()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
    }

}
