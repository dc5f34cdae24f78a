package com.lorvirel.appstore.newUI;

import static com.lorvirel.appstore.newUI.AppManageTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvirel.appstore.R;
import com.syvovio.appstore.StandInApplication;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/** Settings, its log-out, and the store's web pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SettingsTest {

    @Test
    public void logOutOpensTheLogOffScreen() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.centerFrame).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserLogoffActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void webViewLoadsAStandInPageAndItsScriptReachesTheApp() throws Exception {
        AppManageTest.storeSettingsSaved();
        String page = StandInApplication.server.baseUrl() + "files/agreement.html";
        // As the store opens its pages (its own channel).
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("channel", "com.example.appstore").putExtra("url", page);
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView web = webIn(screen.getWindow().getDecorView());
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(page, shadow.getLastLoadedUrl());

        // The page's script asks for the goods list.
        Object bridge = shadow.getJavascriptInterface("webview_credit_list");
        bridge.getClass().getMethod("start").invoke(bridge);
        assertEquals(CreditCommodityActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    static WebView webIn(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView web = webIn(((ViewGroup) view).getChildAt(i));
            if (web != null) return web;
        }
        return null;
    }

    @Test
    public void serverCheckShowsARowPassingAndARowFailing() throws Exception {
        ServersDetectionActivity check = Robolectric.buildActivity(ServersDetectionActivity.class).setup().get();
        // Its probe list pointed at the stand-in: a page it serves, and one it does not.
        Field urls = ServersDetectionActivity.class.getDeclaredField("urls");
        urls.setAccessible(true);
        String base = StandInApplication.server.baseUrl();
        urls.set(check, new String[][] {{base + "files/agreement.html"}, {base + "files/absent.html"}});
        check.findViewById(R.id.test_servers_button).performClick();
        TextView firstResult = check.findViewById(R.id.servers_result_1);
        View secondDetail = check.findViewById(R.id.servers_detail_2);
        String ok = check.getString(R.string.servers_detection_test_result_ok);
        await(() -> ok.equals(firstResult.getText().toString()) && secondDetail.getVisibility() == View.VISIBLE);
        assertEquals(ok, firstResult.getText().toString());
        assertEquals(View.VISIBLE, secondDetail.getVisibility());
    }
}
