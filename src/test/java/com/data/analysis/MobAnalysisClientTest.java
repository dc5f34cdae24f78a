/*
 * Checks that MobAnalysisClient.init posts a device payload for its config to the report base URL.
 * A local server hands each posted body to the test through a SynchronousQueue and answers "{}".
 * The test then parses the JSON and compares its fields with the configured appkey and distinct id
 * and with Build values.
 */
package com.data.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stats.report.ReportManager;

@RunWith(RobolectricTestRunner.class)
public class MobAnalysisClientTest {
    /** init posts the device payload to the analytics server (here on 127.0.0.1) for its config. */
    @Test
    public void initSendsDevicePayload() throws Exception {
        // Hands the body over directly: offer waits up to 5 seconds for the test to take it, and
        // poll returns null if nothing arrives within 10 seconds.
        SynchronousQueue<String> posted = new SynchronousQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", ex -> {
            try {
                posted.offer(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), 5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            // Declares exactly the 2 bytes of "{}".
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("{}".getBytes());
            ex.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Set before init, so the config request that init sends goes to this server's
            // /config.
            ReportManager.getInstance().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            MobAnalysisClient.init(app, new MobConfigBuilder().setAppkey("key-1").setDistinctId("dev-42"));

            String body = posted.poll(10, TimeUnit.SECONDS);
            assertNotNull("no payload posted", body);
            JSONObject payload = JSON.parseObject(body);
            assertEquals("key-1", payload.getString("appkey"));
            assertEquals("dev-42", payload.getString("distinct_id"));
            assertEquals(Build.MODEL, payload.getString("clienttype"));
            assertEquals(Build.MANUFACTURER, payload.getString("manufacturer"));
            assertEquals(Build.VERSION.RELEASE, payload.getString("os_version"));
            assertEquals(app.getPackageName(), payload.getString("pkg_name"));
            // The mac must be 12 uppercase hex digits with no separators; the value itself is the
            // failure message.
            assertTrue(payload.getString("mac"), payload.getString("mac").matches("[0-9A-F]{12}"));
            assertNotNull(payload.getJSONObject("device_info"));
        } finally {
            server.stop(0);
        }
    }
}
