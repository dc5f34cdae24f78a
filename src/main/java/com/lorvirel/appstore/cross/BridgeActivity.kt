/*
 * Shows the device name, local IP and Wi-Fi name in an overlay while a cross-screen service is
 * started, then closes itself once a BridgeEvent arrives. onCreate inflates the overlay, starts
 * the service through CrossManager and subscribes two EventBus observers. onDestroy must
 * unsubscribe them, because observeForever is not tied to the activity lifecycle. Network events
 * rewrite the overlay's IP and title text, and the location permission flow ends in
 * updateNetworkStatus, which fills the title with the SSID.
 */
package com.lorvirel.appstore.cross

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.cross.screen.CrossScreenActivity
import com.lorvirel.appstore.R
import com.lorvirel.appstore.json.portal.JsonMerge
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.BridgeEvent
import com.lorvirel.appstore.utils.eventBus.event.NetworkEvent
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.getResDrawable
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.NetworkStatusHelper

class BridgeActivity : CrossScreenActivity() {

    /**
     * When this is null, showDeviceInfo is skipped and overlayView stays null, so every later text
     * update through the null-safe calls does nothing.
     */
    private var container: FrameLayout? = null
    private var overlayView: View? = null
    /**
     * Both observers are kept so onDestroy can remove the exact instances registered with
     * observeForever.
     */
    private var bridgeObserver: Observer<BridgeEvent>? = null
    private var networkObserver: Observer<NetworkEvent>? = null

    @SuppressLint("SetTextI18n")
    private fun showDeviceInfo() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with container as parent for layout params but with attachToRoot false, so it
        // is added explicitly below and kept in overlayView for later updates.
        val view = inflater.inflate(R.layout.layout_head_info, container, false)
        overlayView = view
        container?.addView(view)

        val deviceModel = android.os.Build.DEVICE
        overlayView?.findViewById<TextView>(R.id.id_top_device_name)?.text = deviceModel

        // Prefers the address from NetworkStatusHelper and falls back to JsonMerge.getIp() only
        // when that returns null; onNetworkChanged repeats the same lookup.
        val ip: String? = NetworkStatusHelper.getLocalIpAddress(this) ?: JsonMerge.getIp()
        overlayView?.findViewById<TextView>(R.id.id_top_ip_name)?.text = ip.toString()

        // Every path of the permission flow except an exception ends in updateNetworkStatus, so
        // the title is filled once the overlay exists.
        requestLocationPermission()
    }

    private fun onBridgeConnected(event: BridgeEvent) {
        "跨屏服务连接成功".toast()
        // Finishing here leads to onDestroy, which unregisters both observers.
        finish()
    }

    private fun onNetworkChanged(event: NetworkEvent) {
        val status = event.status
        // Only status -1001 takes the placeholder branch that sets a fixed title and a dashed IP;
        // every other status refreshes the screen and re-reads the IP and SSID.
        when (status) {
            -1001 -> {
                showNoNetText()
                overlayView?.findViewById<TextView>(R.id.id_top_title_word)?.text = "暂未连接"
                overlayView?.findViewById<TextView>(R.id.id_top_ip_name)?.text = "---.---.---.---"
            }
            else -> {
                refreshScreen()
                val ip: String? = NetworkStatusHelper.getLocalIpAddress(this) ?: JsonMerge.getIp()
                overlayView?.findViewById<TextView>(R.id.id_top_ip_name)?.text = ip.toString()
                updateNetworkStatus()
            }
        }
    }

    private fun requestLocationPermission() {
        val targetSdkVersion = applicationContext().applicationInfo.targetSdkVersion
        // Apps targeting below Android 11 (API 30) skip the location permission request and read
        // the SSID directly.
        if (targetSdkVersion < android.os.Build.VERSION_CODES.R) {
            updateNetworkStatus()
            return
        }
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
            ) {
                logDebug("requestPermission", "用户没有此权限")
                // The title is updated before the request as well, so it shows whatever the helper
                // returns without the permission; onRequestPermissionsResult updates it again
                // afterwards.
                updateNetworkStatus()
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        1
                    )
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        1
                    )
                }
            } else {
                logDebug("requestPermission", "用户有此权限")
                updateNetworkStatus()
            }
        } catch (t: Throwable) {
            // A failure here is only printed, and the title is left as it was.
            t.printStackTrace()
        }
    }

    private fun updateNetworkStatus() {
        val ssId = NetworkStatusHelper.getWifiSsid(this)
        // A null SSID is shown as a fixed wired-network label.
        overlayView?.findViewById<TextView>(R.id.id_top_title_word)?.text = ssId ?: "有线网络"
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The secure flag and background are set before super.onCreate; FLAG_SECURE keeps the
        // window out of screenshots and non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        window.setBackgroundDrawable(getResDrawable(R.drawable.bg_cross_screen_share_2))
        super.onCreate(savedInstanceState)
        container = findViewById(R.id.id_container)
        container?.let {
            showDeviceInfo()
        }
        // The observers below use observeForever, so they receive events even while the activity
        // is stopped, until onDestroy removes them.
        CrossManager.getInstance().startService()

        bridgeObserver = Observer { onBridgeConnected(it) }
        EventBus.getInstance()
            .with(BridgeEvent::class.java)
            .observeForever(bridgeObserver!!)

        networkObserver = Observer { onNetworkChanged(it) }
        EventBus.getInstance()
            .with(NetworkEvent::class.java)
            .observeForever(networkObserver!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each observer is removed from the same EventBus channel it was added to and then
        // cleared, so a repeated call does nothing.
        bridgeObserver?.let {
            EventBus.getInstance()
                .with(BridgeEvent::class.java)
                .removeObserver(it)
            bridgeObserver = null
        }
        networkObserver?.let {
            EventBus.getInstance()
                .with(NetworkEvent::class.java)
                .removeObserver(it)
            networkObserver = null
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 matches the one sent by requestLocationPermission; the title is refreshed
        // whether or not the permission was granted.
        if (requestCode == 1) {
            updateNetworkStatus()
        }
    }
}
