/*
 * JavaScript login bridge for WebViewActivity. The page calls login with a rollBack value, which
 * is stored before the activity's login flow starts. LoginEvent results from the event bus then
 * come back through onLoginEvent. Code 0 pushes the user token and device details into the page
 * via setJsUserInfo, and code 1 closes the activity only when the stored value is "kill_0". After
 * release clears the weak reference, login and setJsUserInfo do nothing.
 */
package com.lorvirel.appstore.newUI.webInterface

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import com.lorvirel.appstore.json.portal.JsonMerge
import com.lorvirel.appstore.login.LoginEvent
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.login.login
import com.lorvirel.appstore.newUI.WebViewActivity
import com.lorvirel.appstore.utils.ChannelUtil
import com.lorvirel.appstore.utils.DeviceUserInfo
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.formatMac
import com.lorvirel.common.utils.NetworkAddressHelper
import java.lang.ref.WeakReference

class WebViewLogin(weakActivity: WebViewActivity) {
    private val activity = weakActivity
    private var activityRef: WeakReference<WebViewActivity>? = null
    private var loginParam: String? = null

    private fun onLoginEvent(it: LoginEvent) {
        when (it.code) {
            0 -> {
                setJsUserInfo()
            }
            1 -> {
                // A missing or empty rollBack leaves the page open on code 1.
                if (loginParam.isNullOrEmpty()) {
                    return
                }
                if (loginParam == "kill_0")
                    activity.close()
            }
        }
    }


    init {
        // The subscription is registered once, at construction, with the activity as owner.
        EventBus.getInstance().with(LoginEvent::class.java).observe(activity) {
            onLoginEvent(it)
        }
        activityRef = WeakReference(weakActivity)
    }


    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    fun login(rollBack: String?) {
        loginParam = rollBack
        activityRef?.get()?.login()
    }

    fun release() {
        activityRef?.clear()
        activityRef = null
    }


    fun setJsUserInfo() {
        activityRef?.get()?.run {
            // Nothing is pushed when the reference was released, the activity has no WebView, or
            // isOwnPage rejects its current URL.
            val webView = this.webView?.takeIf { isOwnPage(it.url) } ?: return
            val user = LoginManager.instance.getUserInfo()
            // Without a logged-in user or token the page receives "0". The same value is sent as
            // both user id and token, each as a single-quoted JavaScript string argument.
            var userId = user?.userToken ?: "0"
            webView.loadUrl(
                "javascript:setJsUserId('$userId');" +
                        "setUserToken('$userId');" +
                        "setMac('${
                            NetworkAddressHelper.formatMac(
                                DeviceUserInfo.getDeviceSerial(webView.context)
                            )
                        }');" +
                        "setEthMac('${
                            NetworkAddressHelper.formatMac(
                                DeviceUserInfo.getDeviceCode()
                            )
                        }');" +
                        "setVersionCode('80200000');" +
                        "setPackageName('8.2.0.0_UID');" +
                        "setPackageName2('com.example.appstore');" +
                        "setDeviceNum('${JsonMerge.getDeviceNumber()}');" +
                        "setChannel('${ChannelUtil.getChannelNum()}');" +
                        "setDeviceModel('${JsonMerge.getDeviceModel()}');" +
                        "setProvince('${JsonMerge.getProvince()}');" +
                        "setCity('${JsonMerge.getCity()}');" +
                        "setLatitude('${JsonMerge.getLatitude()}');" +
                        "setLongitude('${JsonMerge.getLongitude()}');"
            )
        }
    }
}
