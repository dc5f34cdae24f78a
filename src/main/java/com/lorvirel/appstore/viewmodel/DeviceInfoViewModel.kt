/*
 * Builds a five-row device info list once, when the view model is created, and publishes it to
 * getListData(). Each row pairs a label with a value from a device, network or JsonMerge helper.
 */
package com.lorvirel.appstore.viewmodel

import android.os.Build
import com.lorvirel.appstore.base.ListViewModel
import com.lorvirel.appstore.json.model.DeviceModel
import com.lorvirel.appstore.json.portal.JsonMerge
import com.lorvirel.appstore.utils.DeviceInfoProvider
import com.lorvirel.appstore.utils.DeviceUserInfo
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkStatusHelper

class DeviceInfoViewModel : ListViewModel<DeviceModel>() {
    /**
     * The array index picks the when-branch below, so any label at index 4 or later gets the
     * Android version.
     */
    private val labels = arrayOf(
        "型号",
        "IP地址",
        "设备序列号",
        "MAC地址",
        "系统版本"
    )

    init {
        loadDeviceInfo()
    }

    private fun loadDeviceInfo() {
        val data = arrayListOf<DeviceModel>()
        val deviceModel = JsonMerge.getDeviceModel()
        for (index in labels.indices) {
            val value = when (index) {
                // Throws if JsonMerge has no device model.
                0 -> deviceModel!!
                // Uses the JsonMerge IP only when the local address lookup returns null.
                1 -> NetworkStatusHelper.getLocalIpAddress(applicationContext()) ?: JsonMerge.getIp()
                2 -> JsonMerge.getDeviceNumber()
                3 -> DeviceUserInfo.getMac()
                else -> "Android ${Build.VERSION.RELEASE}"
            }
            data.add(DeviceModel(labels[index], value))
        }
        getListData().value = data;
    }
}
