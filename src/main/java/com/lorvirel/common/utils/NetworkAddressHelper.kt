/*
 * Resolves this device's IP and MAC addresses from WifiManager, the network interface list and
 * /sys/class/net files, filling gaps with fixed fallbacks. getMacAddress prefers the cached wlan0
 * MAC and drops to eth0 when that equals the fallback. getIpAddress prefers any interface address
 * over the Wi-Fi one. Both MACs are cached in this object once a non-empty value is read, and
 * nothing resets them.
 */
package com.lorvirel.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.text.TextUtils
import android.util.Log
import com.lorvirel.common.ext.logDebug
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.net.NetworkInterface
import java.net.SocketException

@Suppress("NAME_SHADOWING")
object NetworkAddressHelper {
    /**
     * wlanMacCache also stores the fallback MAC, so once set it is never refreshed. ethMacCache
     * stays empty when eth0 has no address file, so that file is rechecked on each call.
     */
    private var wlanMacCache: String = ""
    private var ethMacCache : String = ""
    /**
     * 获取本机IP
     */
    private val anyIpAddress: String?
        get() {
            try {
                val en = NetworkInterface.getNetworkInterfaces()
                while (en.hasMoreElements()) {
                    val intf = en.nextElement()
                    val enumIpAddr = intf.inetAddresses
                    while (enumIpAddr.hasMoreElements()) {
                        val inetAddress = enumIpAddr.nextElement()
                        // Returns the first address that is neither loopback nor link-local, in
                        // enumeration order; it may be IPv6.
                        if (!inetAddress.isLoopbackAddress && !inetAddress.isLinkLocalAddress) {
                            return inetAddress.hostAddress.toString()
                        }
                    }
                }
            } catch (ex: SocketException) {
                Log.e("Wifi IpAddress", ex.toString())
            }
            return null
        }

    private fun readMacFromSysFile(element: String): String {
        var name = ""

        try {
            val reader = StringBuffer(1000)
            val file = File("/sys/class/net/$element/address")
            if (!file.exists()) {
                return ""
            }

            val input = BufferedReader(FileReader(file))
            val buff = CharArray(1024)
            while (true) {
                val size = input.read(buff)
                if (size == -1) {
                    break
                }
                reader.append(String(buff, 0, size))
            }
            input.close()

            name = reader.toString()

            // Keeps the first 17 characters, the length of aa:bb:cc:dd:ee:ff, which drops the
            // trailing newline. Shorter content makes substring throw, and the catch then returns
            // the untrimmed text.
            if (!TextUtils.isEmpty(name)) {
                name = name.substring(0, 17)
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return name
    }

    private fun getWifiIpAddress(context: Context): String? {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return if (!wifiManager.isWifiEnabled) {
            null
        } else {
            val wifiInfo = wifiManager.connectionInfo
            formatIpv4(wifiInfo.ipAddress)
        }
    }

    @SuppressLint("HardwareIds", "MissingPermission")
    private fun getWlanMac(context: Context): String {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        var mac = wifiManager.connectionInfo.macAddress
        logDebug("getWlan0Mac", "mac $mac")
        if (mac != null) {
            // Android reports 02:00:00:00:00:00 when the real MAC is hidden from apps, so that
            // value and blank ones fall back to the sysfs file.
            if (mac.trim { it <= ' ' }.isEmpty() || mac == "02:00:00:00:00:00") {
                mac = readMacFromSysFile("wlan0")
            }
        } else {
            mac = readMacFromSysFile("wlan0")
        }

        if (TextUtils.isEmpty(mac)) {
            // This differs from the hidden-MAC value, and getMacAddress treats it as no wlan MAC.
            mac = "02:00:00:00:00:01"
        }

        return mac
    }

    /**
     * The int holds the address low byte first: 0x0101A8C0 gives 192.168.1.1.
     */
    private fun formatIpv4(i: Int): String {
        return (i and 255).toString() + "." + (i shr 8 and 255) + "." + (i shr 16 and 255) + "." + (i shr 24 and 255)
    }

    /**
     * 获得以太网的MAC地址
     */
    fun getEthMac(context: Context): String {
        if (ethMacCache.isEmpty()) {
            ethMacCache = readMacFromSysFile("eth0")
            logDebug("getEthMac","getMacAddress eth0 $ethMacCache")
        }
        return ethMacCache
    }

    /**
     * 获取本机IP
     */
    fun getIpAddress(context: Context): String? {
        var ip = getWifiIpAddress(context)
        var anyIp = anyIpAddress
        // The Wi-Fi address only matters when no interface address is found; with neither, the
        // result is 127.0.0.0.
        if (ip == null || "" == ip || "0.0.0.0" == ip) {
            ip = "127.0.0.0"
        }
        if (anyIp == null || "" == anyIp || "0.0.0.0" == anyIp) {
            anyIp = ip
        }
        return anyIp
    }

    /**
     * 获取Mac地址
     */
    @SuppressLint("NewApi", "DefaultLocale")
    fun getMacAddress(context: Context): String {
        var mac: String = getCachedWlanMac(context)
        try {
            // getWlanMac never returns an empty string, so eth0 is consulted exactly when wlan0
            // yielded the fallback value.
            if (mac.isEmpty() || mac == "02:00:00:00:00:01"){
                mac =   getEthMac(context)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        if (mac.isEmpty()) mac = "02:00:00:00:00:01"
        return mac
    }

    fun getCachedWlanMac(context: Context): String {
        if(wlanMacCache.isEmpty()) wlanMacCache = getWlanMac(context)
        return  wlanMacCache
    }

    fun getFallbackMac(): String {
        return "02:00:00:00:00:01"
    }
}
