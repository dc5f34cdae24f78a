/*
 * Checks that ConfigFetcher keeps the ETag it is given and answers a repeated request from its
 * cache when the server replies 304. A local server tags the config with its MD5 and returns 304
 * whenever If-None-Match carries that tag, counting those replies. The first fetch goes without a
 * tag and gets the body; the test then reads the stored "etag" preference and fetches again with
 * it.
 */
package app.net.cache;

import static org.junit.Assert.assertEquals;

import app.analytics.core.net.api.ResponseCallback;
import com.data.analysis.MobAnalysisClient;
import com.sun.net.httpserver.HttpServer;
import device.info.PreferenceStore;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigFetcherTest {
    /**
     * Turns the callback into a blocking call: onSuccess completes the future with the body,
     * onError completes it exceptionally so get throws, and a missing answer fails after 10
     * seconds.
     */
    private static String fetch(ConfigFetcher fetcher, String url, String etag) throws Exception {
        CompletableFuture<String> answer = new CompletableFuture<>();
        fetcher.fetchWithEtag("{\"appkey\":\"k\"}", url, etag, new ResponseCallback() {
            @Override
            public void onSuccess(String body) {
                answer.complete(body);
            }

            @Override
            public void onError(Exception e) {
                answer.completeExceptionally(e);
            }
        });
        return answer.get(10, TimeUnit.SECONDS);
    }

    /** The server tags its config with the body's MD5; asked again with that tag it answers 304. */
    @Test
    public void secondCallIsAnsweredFromEtagCache() throws Exception {
        String config = "{\"report_interval\":60,\"enabled\":true}";
        String tag = device.info.MobAppInfo.md5Hex(config);
        AtomicInteger notModified = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", ex -> {
            // Drains the posted JSON before replying.
            ex.getRequestBody().readAllBytes();
            if (tag.equals(ex.getRequestHeaders().getFirst("If-None-Match"))) {
                notModified.incrementAndGet();
                // A length of -1 sends the 304 with no body, so the second result can only come
                // from what the fetcher kept from the first answer.
                ex.sendResponseHeaders(304, -1);
            } else {
                byte[] body = config.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().add("ETag", tag);
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
            }
            ex.close();
        });
        server.start();
        try {
            // Initialised before the fetcher is built; the etag preference is read afterwards
            // through PreferenceStore on the same application.
            MobAnalysisClient.init(RuntimeEnvironment.getApplication(), null);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/config";
            ConfigFetcher fetcher = new ConfigFetcher();

            assertEquals(config, fetch(fetcher, url, null));
            String etag = PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).getString("etag", "");
            // The same body must come back although the server sent none, and exactly one 304 must
            // have been served.
            assertEquals(config, fetch(fetcher, url, etag));
            assertEquals(1, notModified.get());
        } finally {
            server.stop(0);
        }
    }
}
