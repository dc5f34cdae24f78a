package tv.scene.ad.opensdk.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import tv.scene.ad.opensdk.utils.HwLogUtils;

/**
 * Keeps one WebView for the web landings of ads, so opening a landing doesn't build a new one; it
 * may still be attached to the landing shown before. Null when no WebView can be made.
 */
public class WebViewPool {
    private static volatile WebViewPool instance;
    private final Context context;
    private WebView webView;

    private WebViewPool(Context context) {
        this.context = context.getApplicationContext();
    }

    public static WebViewPool getInstance(Context context) {
        if (instance == null) {
            synchronized (WebViewPool.class) {
                if (instance == null) {
                    instance = new WebViewPool(context);
                }
            }
        }
        return instance;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebView obtainWebView() {
        if (webView == null) {
            try {
                webView = new WebView(context);
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                webView.setWebViewClient(new WebViewClient());
            } catch (Exception e) {
                HwLogUtils.e("WebView unavailable: " + e);
                return null;
            }
        }
        return webView;
    }
}
