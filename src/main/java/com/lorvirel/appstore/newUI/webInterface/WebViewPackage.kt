/*
 * Lets the page inside a WebViewActivity ask whether an app package is installed, and sends the
 * answer back by calling the page's setPackageInstall function. The activity is reached through a
 * weak reference, and release() clears and drops it so later calls do nothing.
 */
package com.lorvirel.appstore.newUI.webInterface

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import com.lorvirel.appstore.newUI.WebViewActivity
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.ext.applicationContext
import java.lang.ref.WeakReference

class WebViewPackage(weakActivity: WebViewActivity) {

    private val activity: WebViewActivity = weakActivity
    private var activityRef: WeakReference<WebViewActivity?>? = WeakReference(weakActivity)


    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    fun isPackageInstall(packageName: String) {
        val isPackageInstall = PackageUtil.isInstalled(applicationContext(), packageName)
        // The reply goes back on the UI thread; if the activity has been collected or released, no
        // reply is sent.
        activityRef?.get()?.runOnUiThread {
            // The reference is read again inside the runnable because the activity may be gone by
            // the time it runs.
            activityRef?.get()?.webView?.loadUrl("javascript:setPackageInstall('$isPackageInstall');")
        }
    }

    fun release() {
        activityRef?.clear()
        activityRef = null
    }

}
