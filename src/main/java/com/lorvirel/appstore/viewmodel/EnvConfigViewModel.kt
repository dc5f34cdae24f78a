/*
 * Builds the data for the environment settings screen. Device rows come from a label array paired
 * with values by position, and service rows come from the cached or default GlobalConfig services.
 * Edits come back through saveConfig, which turns the service rows into a cache model and hands it
 * to GlobalConfig.update. clearCache, resetConfig and saveConfig each end by toasting and setting
 * actionDone to true so the screen can react. saveConfig reads what loadServiceConfig published,
 * so it must run after it.
 */
package com.lorvirel.appstore.viewmodel

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.R
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.json.model.EnvDevModel
import com.lorvirel.appstore.json.model.EnvServiceCacheModel
import com.lorvirel.appstore.json.model.EnvServiceModel
import com.lorvirel.appstore.json.model.ServiceModel
import com.lorvirel.appstore.json.portal.JsonMerge
import com.lorvirel.appstore.utils.DeviceUserInfo
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.displayMetrics
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.utils.ext.getStringArray
import com.lorvirel.appstore.utils.ext.px2dip
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.common.ext.liveValue
import com.lorvirel.common.location.IpLocationManager
import com.lorvirel.common.utils.NetworkAddressHelper
import com.lorvirel.common.utils.PreferenceUtils

class EnvConfigViewModel : BaseViewModel() {

    val deviceInfo = MutableLiveData<List<EnvDevModel>>()
    val serviceList = MutableLiveData<List<EnvServiceModel>>()
    val actionDone = MutableLiveData<Boolean>()

    /**
     * Loaded on first use; the number of entries decides how many rows each load method produces.
     */
    private val devLabels by lazy { getStringArray(R.array.dev_info_name_list) }
    private val serviceLabels by lazy { getStringArray(R.array.service_info_name_list) }

    fun clearCache() {
        // Removes only the service_config preference entry; the published lists are not reloaded
        // here.
        PreferenceUtils.remove(applicationContext(), "service_config")
        getString(R.string.clear_cache_success_text).toast()
        actionDone.value = true
    }

    fun loadDeviceInfo() {

        val list = ArrayList<EnvDevModel>()

        val devInfoName = devLabels

        var devInfoValue: String
        // Each label's position selects its value; positions past 9 all show Build.DISPLAY, so a
        // twelve-entry label array gives two rows with the same value.
        for (i in devInfoName.indices) {
            val devName = devInfoName[i]
            when (i) {
                0 -> devInfoValue = JsonMerge.getIp()
                1 -> devInfoValue = NetworkAddressHelper.getIpAddress(applicationContext()) ?: "" // 局域网ip
                2 -> {
                    devInfoValue = // MAC
                        DeviceUserInfo.getDeviceSerial(applicationContext())
                    val devicecode = DeviceUserInfo.getDeviceCode()
                    // When the serial equals this fixed string, the device code is shown in its
                    // place.
                    if (devInfoValue == "02:00:00:00:00:01") {
                        devInfoValue = devicecode
                    }
                }
                3 -> devInfoValue = JsonMerge.getIsp() // 网络提供商
                4 -> devInfoValue = JsonMerge.getCity() // 城市
                5 -> devInfoValue = applicationContext().px2dip(displayMetrics.widthPixels).toString() +
                                "x" + applicationContext().px2dip(displayMetrics.heightPixels)
                // For example, densityDpi 320 with density 2.0 shows as 320,2.0.
                6 -> devInfoValue = displayMetrics.densityDpi.toString() +
                            "," + displayMetrics.density
                // Raw pixels, unlike position 5, which converts them with px2dip.
                7 -> devInfoValue =
                        displayMetrics.widthPixels.toString() + "x" + displayMetrics.heightPixels
                8 -> devInfoValue = getString(R.string.resolution_default_text)
                9 -> devInfoValue = Build.MODEL
                else -> devInfoValue = Build.DISPLAY
            }
            list.add(EnvDevModel(devName, devInfoValue))
        }

        deviceInfo.liveValue = list
    }

    fun loadServiceConfig() {

        // 加入缓存机制，初次从GlobalConfig读取配置，如果有缓存则使用缓存的
        // A cached service set always takes priority over the defaults.
        val service = GlobalConfig.globalServicesCache ?: GlobalConfig.defaultService

        // A null url model or device model throws on !!, is caught here and only printed, leaving
        // serviceList unchanged.
        try {
            val list = ArrayList<EnvServiceModel>()
            val names = serviceLabels
            for (i in names.indices) {
                val name = names[i]

                val item = when (i) {
                    0 -> service.baseUrl!!.run {
                        EnvServiceModel()
                            .valueOf(urlName, url, name, 0)
                    }

                    1 -> service.reportUrl!!.run {
                        EnvServiceModel()
                            .valueOf(urlName, url, name, 1)
                    }

                    2 -> service.pluginUrl!!.run {
                        EnvServiceModel()
                            .valueOf(urlName, url, name, 2)
                    }

                    else -> service.deviceModel!!.run {
                        // The device model string takes the urlName slot, with an empty url.
                        EnvServiceModel().valueOf(this, "", name, 3)

                    }
                }

                list.add(item)
            }
            serviceList.liveValue = list
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    fun requestLocation() {
        // Restarts location on the shared manager instance; no result comes back through this view
        // model.
        IpLocationManager.getOrCreate(applicationContext()).restartLocation()
    }

    fun resetConfig() {
        GlobalConfig.reset()
        getString(R.string.reset_config_text).toast()
        actionDone.value = true
    }

    fun saveConfig() {

        // Nothing happens until loadServiceConfig has published a list; the list needs at least
        // four rows or the indexing below throws.
        val list = serviceList.liveValue ?: return

        val cache = EnvServiceCacheModel().apply {
            baseUrl = ServiceModel(list[0].name, list[0].value)
            reportUrl = ServiceModel(list[1].name, list[1].value)
            pluginUrl = ServiceModel(list[2].name, list[2].value)
        }

        // 更新 DeviceModel
        val deviceModel = list[3].name
        // 参数改变时标记用户事件
        if ((GlobalConfig.globalServicesCache ?: GlobalConfig.defaultService).deviceModel != deviceModel) {
            // The comparison uses the cached set if present, else the defaults, as read before
            // GlobalConfig.update runs below.
            cache.isUserEvent = true
        }
        cache.deviceModel = deviceModel

        // 更新配置
        GlobalConfig.update(cache)

        getString(R.string.update_config_success_text).toast()
        actionDone.value = true
    }
}
