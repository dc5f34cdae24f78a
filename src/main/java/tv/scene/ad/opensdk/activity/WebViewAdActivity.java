/*
 * Hosts a pooled WebView that shows the URL from the "url" extra. attachWebView takes a WebView
 * from WebViewPool, detaches it from any earlier parent and makes it the only child of the
 * container. Both onCreate and onNewIntent attach first and then load. Back steps through the
 * WebView's history before leaving the activity, and onStop removes the WebView from the
 * container.
 */
package tv.scene.ad.opensdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import dradelor.sdk.support.ad.R;

import tv.scene.ad.opensdk.core.view.WebViewPool;

/**
 * webview广告展示容器
 *
 */
public class WebViewAdActivity extends Activity {

    private LinearLayout container;

    private WebView webView;

    private void loadUrl(String url) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void attachWebView() {
        // If the pool returns null there is nothing to show, so the activity closes.
        webView = WebViewPool.getInstance(getApplicationContext()).obtainWebView();
        if (webView == null) {
            finish();
            return;
        }
        // Passing false clears only the in-memory cache and leaves disk cache files in place.
        webView.clearCache(false);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // A View can have only one parent; addView throws IllegalStateException if the pooled
        // WebView is still attached elsewhere.
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        container.addView(webView);
    }

    public void removeViews() {
        container.removeAllViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_layout);
        container = findViewById(R.id.mainview);
        attachWebView();
        String currenUrl = getIntent().getStringExtra("url");
        loadUrl(currenUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed only while the page has history; on the first page the default
            // handling leaves the activity.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        attachWebView();
        String url = intent.getStringExtra("url");
        // An intent without a url still gets a freshly attached WebView but loads nothing into it.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        removeViews();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The WebView detached in onStop is put back when the activity becomes visible again.
        if (webView != null && webView.getParent() == null) {
            container.addView(webView);
        }
    }

}
