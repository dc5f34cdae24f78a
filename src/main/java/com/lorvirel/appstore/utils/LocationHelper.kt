/*
 * Starts location lookup through IpLocationManager and seeds it with the system location that
 * DeviceUserInfo reads. It registers a single shared callback that refreshes server location and
 * network report data. A 30-second watchdog on a shared main-thread Handler asks the manager to
 * retry if no location has been cached by then.
 */
package com.lorvirel.appstore.utils

import android.os.Handler
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.report.ReportManager
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.location.IpInfoBean
import com.lorvirel.common.location.IpLocationManager
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LocationHelper {

    /**
     * Shared between calls so each new check can cancel the previous pending one. It is reset to
     * null after the check fires.
     */
    @JvmStatic
    var handler: Handler? = null

    private var checkCallback: (() -> Unit)? = null

    //检测定位是否异常
    private fun checkLocationError() {
        // Without a network connection no watchdog is scheduled.
        if (!NetworkStatusHelper.isNetworkAvailable (context = applicationContext())) {
            return
        }
        handler?.removeCallbacksAndMessages(null)
        val instance = IpLocationManager.getOrCreate(applicationContext())
        // The Handler is created inside a Main-dispatched coroutine, so it binds to the main
        // looper.
        CoroutineScope(Dispatchers.Main).launch {
            if (handler == null) {
                handler = Handler()
            }
            handler?.postDelayed(
                {
                    // Retries only if nothing has been cached after 30 seconds. A successful
                    // lookup before then makes the check a no-op.
                    if (instance.cachedIpInfo == null) {
                        this.logDebug(
                            "checkLocationError",
                            "定位超时，补偿使用IP定位"
                        )
                        instance.retryLocation()
                    }
                    handler = null
                },
                30 * 1000
            )
        }
    }

    fun getLocationInfo(): IpInfoBean? {
        val instance = IpLocationManager.getOrCreate(applicationContext())
        return instance.cachedIpInfo
    }

    fun startLocation() {
        val instance = IpLocationManager.getOrCreate(applicationContext())
        val location = DeviceUserInfo.getLocation()
        instance.setLastIpInfo(location)
        instance.setApiKey("YOUR_WAM_APP_KEY")
        // Created only once, so repeated startLocation calls hand the same callback instance to
        // the manager.
        if (checkCallback == null) {
            checkCallback = {
                Api.asyncLocationInfo()
                ReportManager.instance.refreshNetworkInfo()
            }
        }
        instance.setOnLocated(checkCallback)
        instance.startLocation()
        checkLocationError()
    }
}
