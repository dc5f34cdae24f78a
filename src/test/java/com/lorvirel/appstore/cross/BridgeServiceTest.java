package com.lorvirel.appstore.cross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.config.ChannelConfig;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A phone's install request reaches the bridge install screen through BridgeService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.syvovio.appstore.AppStoreApplication.class)
public class BridgeServiceTest {

    @Test
    public void installOpensTheBridgeInstallScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (ServerSocket free = new ServerSocket(0)) {
            ChannelConfig.channelId = free.getLocalPort();
        }
        // The bridge ignores requests while the app is in the background.
        Robolectric.buildActivity(Activity.class).setup();
        new CrossManager().startService();

        String title = Base64.getEncoder().encodeToString("Chess".getBytes(StandardCharsets.UTF_8));
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + ChannelConfig.channelId + "/install").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"devMark\":\"phone\",\"action\":0,\"apkpkgname\":\"org.sample.chess\",\"title\":\"" + title + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());

        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull(started);
        assertEquals(BridgeAppActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("org.sample.chess", started.getStringExtra("apkpkgname"));
        assertEquals("Chess", started.getStringExtra("appName"));
    }
}
