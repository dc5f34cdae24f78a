/*
 * Tracks the device's connection type in a cached netStatus, which holds ConnectivityManager types
 * plus -1 for unknown and -1001 for no network. It also answers queries about Wi-Fi state, SSID
 * and the local IPv4 address. getNetStatus fills the cache, isNetworkAvailable reads it through
 * getNetStatus, and setNetStatus lets callers overwrite it. That is the only way to clear a cached
 * Wi-Fi or Ethernet value, or, on older APIs, any known type.
 */
package com.lorvirel.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import com.lorvirel.common.ext.logDebug
import java.net.Inet4Address
import java.net.NetworkInterface

object NetworkStatusHelper {
    private var  netStatus = -1
    /**
     * 获得网络连接状态
     */
    fun getNetStatus(context: Context): Int {
        try {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 已是 WIFI 或以太网时直接返回缓存状态
                if (netStatus == ConnectivityManager.TYPE_WIFI || netStatus == ConnectivityManager.TYPE_ETHERNET) {
                    return netStatus
                }
                // Capabilities without Wi-Fi, Ethernet or cellular transport leave the previous
                // value in place.
                val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                logDebug("getNetStatus","networkCapabilities:$networkCapabilities")
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        netStatus = ConnectivityManager.TYPE_WIFI //0x00001
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        netStatus = ConnectivityManager.TYPE_ETHERNET
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        netStatus = ConnectivityManager.TYPE_MOBILE
                    }
                }else{
                    netStatus = -1001
                }
                logDebug("getNetStatus","up NetStatus is $netStatus")
            } else {
                // Below API 23 the legacy network info is queried only while the cache is unknown
                // or offline; a missing active network gives -1.
                if (netStatus == -1 || netStatus == -1001) {
                    val networkInfo = manager.activeNetworkInfo
                    netStatus = networkInfo?.type ?: -1
                    logDebug("getNetStatus","down NetStatus is $netStatus")

                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            // Runs even after an exception, so the method never returns -1: an unknown or offline
            // result is rechecked with the legacy connected flag, becoming TYPE_WIFI if connected
            // and -1001 if not. Example: with no active network info the code above sets -1, the
            // recheck finds nothing connected, and -1001 is returned.
            if (netStatus == -1 || netStatus == -1001) {
                if(isNetworkConnected(context)) {
                    netStatus = ConnectivityManager.TYPE_WIFI
                } else {
                    netStatus = -1001
                }
                logDebug("getNetStatus","error NetStatus is $netStatus")
            }
        }

        return netStatus
    }

    fun getLocalIpAddress(context: Context): String? {
        try {
            // Connected Wi-Fi returns its formatted address at once. Otherwise, or with no
            // connection info, only an up interface named eth0 is scanned for its first
            // non-loopback IPv4 address.
            if(isWifiConnected(context)){
                val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInfo: WifiInfo? = wifiManager.connectionInfo
                if(wifiInfo != null){
                    return formatIpv4(wifiInfo.ipAddress)
                }
            }
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val ni = en.nextElement()
                if (!ni.isUp) { // 检查此接口是否已经在运行且至少一次启动
                    continue
                }
                logDebug("getLocalIPAddress","networkInterface " + ni.displayName)
                if( "eth0" != ni.displayName) { //Only eth0 supported
                    continue
                }
                val enumIpAddr = ni.inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement()
                    if(!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        return inetAddress.hostAddress
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    fun isWifiConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifiNetwork = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        return wifiNetwork != null && wifiNetwork.isConnected
    }


    private fun isNetworkConnected(context: Context): Boolean {
        val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = manager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }


    fun isNetworkAvailable(context: Context): Boolean {
        // Re-queries only when the cache is unknown or offline, so a cached connection type is
        // reported as available without a fresh check.
        if(netStatus == -1 || netStatus == -1001) netStatus = getNetStatus(context.applicationContext)

        return netStatus != -1001;
    }



    fun getWifiSsid(context: Context): String? {
        if (!isWifiConnected(context.applicationContext)) return null

        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        val wifiInfo = wifiManager?.connectionInfo
        // The platform reports the SSID wrapped in double quotes, so all quote characters are
        // removed; with no connection info the result is "Unknown".
        if (wifiInfo?.ssid != null) return wifiInfo.ssid.replace("\"", "")

        return "Unknown"
    }

    fun setNetStatus(netStatus: Int){
        this.netStatus = netStatus
    }

    /**
     * Uses the same low-byte-first layout as WifiInfo.ipAddress to give dotted IPv4 text.
     */
    private fun formatIpv4(i: Int): String? {
        return try {
            (i and 255).toString() + "." + (i shr 8 and 255) + "." + (i shr 16 and 255) + "." + (i shr 24 and 255)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

}
