/*
 * Produces a location record that is cached for one calendar day. startLocation first checks the
 * cache date. It then either uses the last known GPS fix or registers for GPS updates, and
 * onLocationChanged passes the fix on. updateIpInfo fetches city and network details from the IP
 * service on an IO coroutine, adds the coordinates, saves the record to preferences and invokes
 * onLocated. cachedIpInfo, locationManager and locationJob are shared across these paths, and
 * restartLocation and retryLocation call stopLocation first so the listener is unregistered before
 * a new request.
 */
package com.lorvirel.common.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.lorvirel.common.ext.logDebug

import com.lorvirel.common.utils.JsonUtils
import com.lorvirel.common.utils.LazyValue
import com.lorvirel.common.utils.NetworkStatusHelper
import com.lorvirel.common.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

class IpLocationManager private constructor(private val context: Context) : LocationListener {
    /**
     * The companion wraps the private constructor reference, so instances are obtained through
     * LazyValue with a Context.
     */
    companion object : LazyValue<IpLocationManager, Context>(::IpLocationManager)

    /**
     * Used with cacheName for every read, write and removal of the stored record.
     */
    private val cacheKey = "info"
    private val cacheName = "LocationManager"

    private var locationManager: LocationManager? = null
    /**
     * Only one service fetch is kept, because updateIpInfo cancels the previous job before
     * launching a new one.
     */
    private var locationJob: Job? = null
    /**
     * Unless today's cache is still valid, a non-null value makes startLocation skip device
     * positioning and refresh from these coordinates.
     */
    private var lastIpInfo: IpInfoBean? = null
    /**
     * Read from preferences once at construction; its writeTime decides whether startLocation
     * returns early.
     */
    var cachedIpInfo: IpInfoBean? = PreferenceUtils.getObject(
        context,
        cacheKey,
        IpInfoBean::class.java,
        cacheName
    )

    private var apiKey: String? = null
    /**
     * Invoked from the IO coroutine after a new record is saved, not on the main thread.
     */
    private var onLocated: (() -> Unit)? = null

    fun setLastIpInfo(ipInfo: IpInfoBean?) {
        lastIpInfo = ipInfo
    }

    fun setApiKey(apiKey: String) {
        this.apiKey = apiKey
    }

    fun setOnLocated(onLocated: (() -> Unit)?) {
        this.onLocated = onLocated
    }

    /**
     * Only coordinates are set; updateIpInfo copies them onto the service result and drops this
     * object.
     */
    private fun createIpInfo(location: Location): IpInfoBean {
        val ipInfo = IpInfoBean()
        ipInfo.latitude = location.latitude
        ipInfo.longitude = location.longitude
        return ipInfo
    }

    /**
     * Only the coordinates come from ipInfo; every other field comes from the service. For
     * example, a null ipInfo with a service result stores latitude 1.0 and longitude 1.0.
     */
    private fun updateIpInfo(ipInfo: IpInfoBean?) {
        locationJob?.cancel()
        locationJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                var newIpInfo = getIpByService()
                if (ipInfo == null && newIpInfo == null) {
                    logDebug("getIpByService", "定位SDK调用失败，且IpService也请求失败 ")
                    return@launch
                }

                newIpInfo = newIpInfo!!
                newIpInfo.latitude = ipInfo?.latitude ?: 1.0
                newIpInfo.longitude = ipInfo?.longitude ?: 1.0
                newIpInfo.writeTime = System.currentTimeMillis()
                logDebug("getIpByService", "缓存城市信息 ${newIpInfo.city} ${newIpInfo.latitude}")
                // This runs after the blocking network call, so a job superseded by a newer
                // updateIpInfo call does not overwrite the cache or fire the callback.
                if (!isActive) {
                    return@launch
                }
                PreferenceUtils.putObject(context, cacheKey, newIpInfo, cacheName)
                cachedIpInfo = newIpInfo
                onLocated?.invoke()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns null when there is no network or on any exception from the request or parsing,
     * including an empty rs list.
     */
    private suspend fun getIpByService(): IpInfoBean? {
        try {
            val isAvailable = NetworkStatusHelper.isNetworkAvailable(context)
            if (!isAvailable) {
                return null
            }

            return getIpByService("https://ott-ipservice.example/ip/service/v2")
        } catch (e: Throwable) {
            logDebug("getIpByService",
                "exception :$e"
            )
        }
        return null
    }

    /**
     * Only the first line of the body is read, so the JSON must fit on one line. It is parsed as
     * IpServiceBean and the first rs entry is returned.
     */
    suspend fun getIpByService(url: String, charset: String = "utf-8"): IpInfoBean? {
        logDebug("getIpByService", "-->START $url ")
        val resultBuffer = StringBuffer()
        val realUrl = URL(url)
        val connection = realUrl.openConnection() as HttpURLConnection
        connection.setRequestProperty("Content-Type", "application/html;charset=UTF-8; charset=UTF-8")
        connection.setRequestProperty(
            "user-agent",
            "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2062.120 Safari/537.36"
        )
        try {
            // Reading responseCode sends the request, and any code from 300 upward returns null.
            if (connection.responseCode >= 300) {
                logDebug("getIpByService",
                    "HTTP Request is not success, Response code is ${connection.responseCode}"
                )
                return null
            }
            val inputStream = connection.inputStream
            val inputStreamReader = InputStreamReader(inputStream, charset)
            val reader = BufferedReader(inputStreamReader)
            reader.use {
                val line = it.readLine()
                if (line != null) {
                    resultBuffer.append(line)
                }
            }
            reader.close()
            inputStreamReader.close()
            inputStream.close()
        } finally {
            // Also runs on the early return, so the connection is released on every path out of
            // the try.
            connection.disconnect()
        }
        val result = resultBuffer.toString()
        logDebug("sendGetRequest", "-->END  $result")
        // The TypeToken subclass carries the generic type needed for parsing.
        val listType = IpServiceBeanType().type
        val serviceBean: IpServiceBean = JsonUtils.parseJsonType(result, listType)
        return serviceBean.result[0]
    }

    /**
     * Both the stored and the in-memory cache are cleared so the date check cannot end
     * startLocation early; a set lastIpInfo is still used.
     */
    fun restartLocation() {
        logDebug("restartLocation")
        stopLocation()
        PreferenceUtils.remove(context, cacheKey, cacheName)
        cachedIpInfo = null
        startLocation()
    }

    /**
     * The cache is kept, so a record from today still ends the call early. force skips the GPS
     * branch and goes straight to a fetch without coordinates.
     */
    fun retryLocation() {
        logDebug("retryLocation")
        stopLocation()
        startLocation(true)
    }

    /**
     * Only the first fix is used: the listener is unregistered before the record is refreshed.
     */
    override fun onLocationChanged(location: Location) {
        logDebug("onLocationChanged",
            "location ${location.latitude} ${location.longitude}"
        )
        stopLocation()
        updateIpInfo(createIpInfo(location))
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }

    @SuppressLint("SimpleDateFormat", "MissingPermission")
    fun startLocation(force: Boolean = false) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val today = dateFormat.format(Date())
        val cacheDay = cachedIpInfo?.let { dateFormat.format(Date(it.writeTime)) }
        logDebug("startLocation",
            "当前：$today 缓存：$cacheDay"
        )
        // 缓存生效
        if (today == cacheDay) {
            return
        } else if (lastIpInfo != null) {
            updateIpInfo(lastIpInfo)
            return
        }

        val isAvailable = NetworkStatusHelper.isNetworkAvailable(context)
        if (!isAvailable) {
            return
        }

        val hasPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        logDebug("startLocation", "是否有定位权限 $hasPermission")
        var location: Location? = null

        try {
            // 若已经获取过权限，优先尝试使用权限定位

            if (!force && hasPermission) {
                if (locationManager == null) {
                    locationManager =
                        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                }

                // A fix at longitude 0.0 is treated like no fix and triggers live GPS updates.
                location = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                logDebug("startLocation",
                    "获取LocationManagerService最近存储的位置信息：${location?.longitude}"
                )
                // SDK没有回调定位经纬度，看看能不能拿到GPS信息
                if (locationManager != null) {
                    if (location == null || location.longitude == 0.0) {
                        val supportGps =
                            locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        logDebug("startLocation",
                            "startLocation 初始化SDK定位,supportGps:$supportGps"
                        )
                        if (supportGps) {
                            // Listener registration runs on the main dispatcher so the callbacks
                            // have a Looper thread. Updates use a minimum interval of 5000 ms and
                            // a minimum distance of 10 m.
                            CoroutineScope(Dispatchers.Main).launch {
                                try {
                                    locationManager?.requestLocationUpdates(
                                        LocationManager.GPS_PROVIDER, 5000, 10f, this@IpLocationManager
                                    )
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                } finally {
                                    // Cancels the one-off scope's job once registration has
                                    // finished or failed.
                                    cancel()
                                }
                            }
                            // Skips updateIpInfo here; the fetch happens later in
                            // onLocationChanged.
                            return
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Reached when permission is missing, force is set, GPS is disabled, an exception occurred
        // or a usable last fix exists. A null location leads to stored coordinates of 1.0.
        updateIpInfo(location?.let { createIpInfo(it) })
    }

    @SuppressLint("MissingPermission")
    fun stopLocation() {
        if (locationManager == null)
            return
        locationManager!!.removeUpdates(this)
        locationManager = null
    }


}
