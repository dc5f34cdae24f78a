package app.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import app.cross.manager.CrossManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A phone's requests to the TV's cross-screen server, started the way the bridge screen's service starts it. */
@RunWith(RobolectricTestRunner.class)
public class CrossServerTest {
    private Context context;

    @Before
    public void startServer() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            ChannelConfig.channelId = free.getLocalPort();
        }
        context = RuntimeEnvironment.getApplication();
        CrossManager manager = new CrossManager() {
        };
        manager.context = context;
        manager.create();
    }

    private JsonObject post(String action, String body, int status) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + ChannelConfig.channelId + action).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(status, c.getResponseCode());
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void requestWithoutDevMarkIsRefused() throws Exception {
        JsonObject reply = post("/install", "{\"apkpkgname\":\"com.example.game\"}", 400);

        assertEquals(-1, reply.get("code").getAsInt());
        assertEquals("devmark is empty ,plaease reconnect to server", reply.get("message").getAsString());
    }

    @Test
    public void openLaunchesThePackage() throws Exception {
        post("/open", "{\"devMark\":\"phone\",\"action\":1,\"pkgName\":\"" + context.getPackageName() + "\"}", 200);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent(),
                started.getComponent());
    }

    @Test
    public void stateReportsTheInstalledApp() throws Exception {
        JsonObject data = post("/state", "{\"devMark\":\"phone\",\"pkgName\":\"" + context.getPackageName() + "\"}", 200)
                .getAsJsonObject("data");

        assertEquals(context.getPackageName(), data.get("pkgName").getAsString());
        assertEquals(1, data.get("state").getAsInt());
        assertEquals(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode,
                data.get("localVercode").getAsInt());
    }
}
