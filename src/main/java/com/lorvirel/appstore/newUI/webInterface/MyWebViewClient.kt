/*
 * Routes link loads from a WebViewActivity page: web URLs reload in the same view, JSON strings
 * are parsed and passed to mossRouter, and other scheme URLs open through an ACTION_VIEW intent.
 * The activity is held weakly so the client does not keep it alive.
 */
package com.lorvirel.appstore.newUI.webInterface

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lorvirel.appstore.ad.model.AdTaskContentModel
import com.lorvirel.appstore.newUI.WebViewActivity
import com.lorvirel.appstore.utils.ext.mossRouter
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.JsonUtils
import java.lang.ref.WeakReference

class MyWebViewClient(activity: WebViewActivity) : WebViewClient() {
    private val weakActivity:WeakReference<WebViewActivity> by lazy { WeakReference(activity) }

    private fun getActivity():WeakReference<WebViewActivity>{
        return weakActivity
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        logDebug("onPageFinished", "url " + url)
        // WebView.resumeTimers resumes JavaScript timers for every WebView in the process, not
        // just this one.
        view?.resumeTimers()
    }


    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }


    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        try {
            if (url.isNullOrEmpty()) {
                return true
            }
            // Checks run in order: an empty URL is swallowed, then http prefixes, then a leading
            // brace, then any other scheme. Anything else, or any exception, falls through to
            // loadUrl below and returns false.
            if (url.trim().startsWith("http") || url.startsWith("https")) {
                view?.loadUrl(url)
                return false
            } else if (url.startsWith("{")) {
                val data = JsonUtils.parseJson(
                    url,
                    AdTaskContentModel::class.java
                )
                getActivity().get()?.mossRouter(
                    data.packageName,
                    data.openParam,
                    data.openType,
                    data.routerStr,
                    19
                )
                return true
            } else if (url.contains("://")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                getActivity().get()?.startActivity(intent)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        view?.loadUrl(url!!)
        return false
    }
}
