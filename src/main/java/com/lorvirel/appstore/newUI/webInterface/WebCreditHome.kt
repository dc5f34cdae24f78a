/*
 * A JavaScript bridge object whose start() logs the call and then invokes the host's callback,
 * letting the page trigger native code.
 */
package com.lorvirel.appstore.newUI.webInterface

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import com.lorvirel.common.ext.logDebug

class WebCreditHome(private val callBlock: () -> Unit) {

    /**
     * 这个类中是webview提供给js代码调用的接口
     * 必须是public的，否则js代码没有权限调用
     */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    fun start() {
        logDebug("start")
        callBlock()
    }
}
