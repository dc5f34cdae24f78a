/*
 * Hosts one WebView that loads a URL taken from the starting intent, either the "url" extra or the
 * "url" query parameter of the intent data. initView builds the WebView and the two bridge
 * objects, then initWebView configures it and hands off to intercept. intercept loads the page
 * only when the value from pointChannel is one fixed package or appears in the semicolon-separated
 * referer list from AppConfig. Pages under the store's own base URLs also get request headers from
 * loadUrl and the JavaScript bridges from addJsInterface. Back presses walk the WebView history
 * before closing, and onDestroy cancels the check and tears the WebView down.
 */
package com.lorvirel.appstore.newUI

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.lorvirel.appstore.R
import com.lorvirel.appstore.base.BaseActivity
import com.lorvirel.appstore.databinding.SimpleFrameBinding
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.json.portal.JsonMerge
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.newUI.webInterface.MyWebViewClient
import com.lorvirel.appstore.newUI.webInterface.WebCreditHome
import com.lorvirel.appstore.newUI.webInterface.WebCreditList
import com.lorvirel.appstore.newUI.webInterface.WebCreditRecord
import com.lorvirel.appstore.newUI.webInterface.WebViewFinish
import com.lorvirel.appstore.newUI.webInterface.WebViewLogin
import com.lorvirel.appstore.newUI.webInterface.WebViewPackage
import com.lorvirel.appstore.utils.DeviceUserInfo
import com.lorvirel.appstore.utils.controller.AppConfig
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.formatMac
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.appstore.utils.ext.versionCode
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.NetworkAddressHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.HashMap

open class WebViewActivity : BaseActivity() {

    /**
     * Filled by loadUrl just before loading; only own pages receive it, and other pages get an
     * empty map.
     */
    private val requestHeader = HashMap<String, String>()
    private var url: String? = null
    /**
     * Read from the intent; only the exact string "true" makes close go to HomeActivity.
     */
    private var goHome: String? = null

    /** 来源包名校验任务，退出页面时取消。 */
    private var job: Job? = null
    lateinit var mBinding: SimpleFrameBinding
    private var weakReference: WeakReference<WebViewActivity>? = null
    private var webViewLogin: WebViewLogin? = null
    private var webViewPackage: WebViewPackage? = null
    /**
     * Created in initView and set to null in onDestroy, so the safe calls elsewhere do nothing
     * after destruction.
     */
    var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Settings are applied before any load, since intercept can load synchronously at the end
        // of this method.
        webView?.settings?.apply {
            setDefaultTextEncodingName("GBK") // 设置编码
            javaScriptEnabled = true // 支持js
            useWideViewPort = true // 将图片调整到适合webview的大小
            loadWithOverviewMode = true // 缩放至屏幕的大小
            domStorageEnabled = true // 开启 DOM
            savePassword = false // 关闭密码保存提醒功能
            allowFileAccess = false
            // Cached copies are used whenever present, even if expired; the network is used only
            // when nothing is cached.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            // Lets media start without a tap; the property is only set on API levels that pass
            // this check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mediaPlaybackRequiresUserGesture = false
            }
        }
        webView?.apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            setBackgroundColor(ContextCompat.getColor(this@WebViewActivity, android.R.color.transparent))
            setBackgroundResource(com.lorvirel.widget.R.color.transparent)
            isScrollContainer = false
            webViewClient = MyWebViewClient(this@WebViewActivity)
            webChromeClient = object : WebChromeClient() {
                // Full-screen content goes in at index 1 of the container, above the WebView at
                // index 0, and the WebView is hidden while it shows.
                override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
                    webView?.visibility = View.GONE
                    mBinding.container.addView(view, 1)
                    super.onShowCustomView(view, callback)
                }

                override fun onHideCustomView() {
                    // Relies on the custom view still sitting at index 1, where onShowCustomView
                    // put it.
                    mBinding.container.removeViewAt(1)
                    webView?.visibility = View.VISIBLE
                    super.onHideCustomView()
                }

                override fun getDefaultVideoPoster(): Bitmap {
                    // Returns a 1x1 bitmap as the video poster instead of the WebView default.
                    return Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // At full progress the user info is pushed into the loaded page through
                    // webViewLogin, and the divider is hidden.
                    if (newProgress == 100) {
                        webViewLogin?.setJsUserInfo()
                        mBinding.divider.visibility = View.GONE
                    }
                }
            }
        }
        // Bridges are registered before the first load, and only when the starting URL is an own
        // page; a URL from any other host gets no JavaScript interfaces.
        if (isOwnPage(url)) addJsInterface()
        // A missing or empty URL ends the screen at once, before any package check.
        if (url.isNullOrEmpty()) {
            "Url Not Found".toast()
            finish()
        } else {
            // 在这里做一个拦截
            intercept()
        }
    }

    /**
     * Decides whether the URL may be loaded; the failing paths shown here go through
     * checkAuthFailed, which shows a message and finishes the activity.
     */
    private fun intercept() {
        val launchedFromPackage = pointChannel
        logDebug("intercept", "launchedFromPackage :$launchedFromPackage")
        // No source value means the check fails immediately.
        if (launchedFromPackage.isNullOrEmpty()) {
            checkAuthFailed()
            return
        }
        // One fixed package name skips the referer lookup and loads straight away.
        if (launchedFromPackage == "com.syvovio.appstore") {
            loadUrl(webView!!, url)
            return
        }
        // The referer is read on the IO dispatcher and handled back on Main; the job is kept so
        // onDestroy can cancel it if the screen closes first.
        job = CoroutineScope(Dispatchers.Main).launch {
            try {
                val referer = withContext(Dispatchers.IO) {
                    AppConfig.instance.controllerModel?.referer
                }
                if (referer.isNullOrEmpty()) {
                    checkAuthFailed()
                    return@launch
                }
                // Example: referer "a.pkg;b.pkg" splits to [a.pkg, b.pkg]; a source of "b.pkg"
                // loads the page, while "c.pkg" fails. Matching is exact, so spaces around entries
                // prevent a match.
                val packages = referer.split(";")
                if (packages.isEmpty()) {
                    checkAuthFailed()
                } else {
                    if (packages.contains(launchedFromPackage)) {
                        loadUrl(webView!!, url)
                    } else {
                        checkAuthFailed()
                    }
                }
            } catch (e: Throwable) {
                // An exception here is only printed; the activity stays open and the WebView stays
                // hidden.
                e.printStackTrace()
            }
        }
    }

    /** 认证失败：提示后退出当前WebView页面。 */
    private fun checkAuthFailed() {
        val message = getString(R.string.web_auth_failed)
        message.toast()
        finish()
    }

    /**
     * Only http and https URLs are loaded; any other scheme, or null, returns without loading and
     * leaves the WebView hidden.
     */
    private fun loadUrl(view: WebView, url: String?) {
        try {
            url?.apply {
                if (startsWith("http://") || startsWith("https://")) {
                    // If reading any header value throws, the headers set so far are kept and the
                    // page still loads.
                    try {
                        val userTokenInfo = LoginManager.instance.getUserInfo()?.userToken
                        // A missing user or token is sent as "0".
                        requestHeader["UserToken"] = userTokenInfo ?: "0"
                        val mac = DeviceUserInfo.getMac(applicationContext())
                        requestHeader["Mac"] = NetworkAddressHelper.formatMac(mac)
                        requestHeader["EthMac"] = NetworkAddressHelper.formatMac(DeviceUserInfo.getDeviceCode())
                        requestHeader["VersionCode"] = versionCode().toString()
                        requestHeader["PackageName"] = packageName
                        requestHeader["DeviceNum"] = JsonMerge.getDeviceNumber()
                        requestHeader["Channel"] = "ch"
                        requestHeader["DeviceModel"] = JsonMerge.getDeviceModel()
                        requestHeader["Province"] = JsonMerge.getProvince()
                        requestHeader["City"] = JsonMerge.getCity()
                        requestHeader["Latitude"] = JsonMerge.getLatitude().toString()
                        requestHeader["Longitude"] = JsonMerge.getLongitude().toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The WebView becomes visible only here, after being created hidden in
                    // initView.
                    webView?.visibility = View.VISIBLE
                    // Example: a URL starting with GlobalConfig.BASE_URL gets the full header map,
                    // while a URL on another host gets none.
                    view.loadUrl(this, if (isOwnPage(this)) requestHeader else HashMap())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Whether [page] lies under one of the store's own server URLs (its settings' base URLs, each ending in "/"). */
    fun isOwnPage(page: String?) = listOf(GlobalConfig.BASE_URL, GlobalConfig.REPORT_URL, GlobalConfig.BASE_UI_PLUGIN_URL)
        .any { it.isNotEmpty() && page?.startsWith(it) == true }

    private fun webGoHome(): Boolean {
        // True only for the exact string "true"; values such as "TRUE" or "1" count as false.
        return !TextUtils.isEmpty(goHome) && goHome == "true"
    }

    @SuppressLint("AddJavascriptInterface", "JavascriptInterface")
    fun addJsInterface() {
        tryCatch {
            webView?.apply {
                addJavascriptInterface(webViewLogin!!, "webview_login")
                addJavascriptInterface(webViewPackage!!, "webview_package")
                addJavascriptInterface(
                    WebViewFinish {
                        finish()
                    }, "webview_interaction"
                )
                addJavascriptInterface(
                    WebCreditRecord {
                        val intent = Intent(this@WebViewActivity, CreditPropertyActivity::class.java)
                        intent.putExtra("selectedPosition", 1)
                        startActivity(intent)
                    }, "webview_credit_record"
                )
                addJavascriptInterface(
                    WebCreditRecord {
                        val intent = Intent(this@WebViewActivity, CreditPropertyActivity::class.java)
                        intent.putExtra("selectedPosition", 0)
                        startActivity(intent)
                    }, "webview_credit_coupon"
                )
                addJavascriptInterface(
                    WebCreditList {
                        val intent = Intent(this@WebViewActivity, CreditCommodityActivity::class.java)
                        startActivity(intent)
                    }, "webview_credit_list"
                )
                addJavascriptInterface(
                    WebCreditHome {
                        val intent = Intent(this@WebViewActivity, CreditActivity::class.java)
                        startActivity(intent)
                    }, "webview_credit_home"
                )
            }
        }
    }

    fun close() {
        // With goHome set, HomeActivity is started and this screen finishes; otherwise normal back
        // handling runs.
        if (webGoHome()) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        } else {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The referer check is cancelled first, so it cannot load into a WebView that is being
        // torn down.
        job?.cancel()
        job = null
        webView?.apply {
            // Stops loading and clears history, form data, cache and the two WebView database
            // files before detaching and destroying the view.
            stopLoading()
            settings.javaScriptEnabled = false
            clearHistory()
            clearFormData()
            clearCache(true)
            deleteDatabase("WebView.db")
            deleteDatabase("WebViewCache.db")
            clearView()
            (this.parent as ViewGroup?)?.removeView(this)
            removeAllViews()
            try {
                // destroy runs only after the view has left its parent; any error it throws is
                // printed and teardown continues.
                destroy()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // The bridges are released after the WebView is destroyed.
        webViewLogin?.release()
        webViewPackage?.release()
        weakReference?.clear()
        weakReference = null
        mBinding.container.removeViewAt(0)
        webView = null
    }

    override fun getAssets(): AssetManager {
        return resources.assets
    }

    /**
     * Returns true only when the WebView had history and stepped back.
     */
    fun goBack(): Boolean {
        var back = false
        webView?.apply {
            if (canGoBack()) {
                goBack()
                back = true
            }
        }
        return back
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first, non-repeated press tries the history. Example: back on a second page
            // returns to the first; pressing again with no history, or holding the key so repeats
            // arrive, calls close. The back key is always consumed.
            if (event?.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0 && goBack()) {
                this@WebViewActivity.logDebug("onKeyDown", "webView.goBack()")
            } else {
                close()
            }
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun initView() {
        // Builds the WebView in code and puts it at index 0 of the container, the position the
        // custom-view handling indexes against.
        mBinding = dataBinding as SimpleFrameBinding
        weakReference = WeakReference(this)
        var webView = WebView(weakReference!!.get()!!)
        webView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        webView.setBackgroundResource(dradelor.sdk.support.ad.R.color.black)
        // Hidden until loadUrl actually loads a page, so a failed check never shows it.
        webView.visibility = View.GONE
        this.webView = webView
        mBinding.container.addView(webView, 0)
        // The bridges are created before initWebView, which uses them in addJsInterface.
        webViewLogin = WebViewLogin(this)
        webViewPackage = WebViewPackage(this)
        url = intent.getStringExtra("url")
        if (url == null) {
            url = intent.data?.getQueryParameter("url")
        }
        goHome = intent.getStringExtra("goHome")
        // goHome is looked up the same way: extra first, then the data URI.
        if (goHome == null) {
            goHome = intent.data?.getQueryParameter("goHome")
        }
        initWebView()
    }

}
