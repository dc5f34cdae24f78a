/*
 * Drives UpgradeManager.checkUpgrade against a local upgrade server and checks how the refused
 * outcomes are reported and what is left on disk. The /upgrade context records the "enc" request
 * header and replies with whatever list JSON the test has put in answer; /files/ serves 150 KiB of
 * seeded plugin bytes from any Range offset. check() blocks on a latch until the callback reports,
 * and reduces the outcome to a string such as "error:plugin-bad:4". The manager's folders are
 * rooted in a temporary folder, so the tests can look for tmp/ and plugin/ entries under it.
 */
package app.upgrade.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.upgrade.core.callback.UpgradeCallback;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tv.huan.baselib.upgrade.logic.model.Developer;
import tv.huan.baselib.upgrade.logic.model.Param;
import tv.huan.baselib.upgrade.logic.model.UpgradeRequest;

/** The plugin upgrade against an upgrade server started here on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Plugin bytes served by /files/, filled from Random(7) in startServer.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final byte[] plugin = new byte[150 * 1024];
    private HttpServer server;
    private String base;
    /**
     * Set on the test thread and read on the server's handler thread, hence volatile, like
     * encHeader, which is written by the handler and read by the test.
     */
    private volatile String answer;
    private volatile String encHeader;

    @Before
    public void startServer() throws Exception {
        new Random(7).nextBytes(plugin);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upgrade", ex -> {
            encHeader = ex.getRequestHeaders().getFirst("enc");
            ex.getRequestBody().readAllBytes();
            send(ex, 200, answer.getBytes(StandardCharsets.UTF_8), null);
        });
        server.createContext("/files/", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            // With no Range the whole file goes out with 200; with a Range such as "bytes=51200-",
            // the bytes from that offset go out with 206.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            byte[] part = java.util.Arrays.copyOfRange(plugin, from, plugin.length);
            send(ex, range == null ? 200 : 206, part,
                    "bytes " + from + "-" + (plugin.length - 1) + "/" + plugin.length);
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Points the manager at the temporary folder, which the tests later search for leftover
        // tmp/ and plugin/ entries.
        UpgradeManager.INSTANCE.init(folder.getRoot().getPath());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Writes one response with Accept-Ranges, adds Content-Range when given, and closes the body
     * through try-with-resources; a client that hangs up early only makes the write fail, which is
     * swallowed.
     */
    private static void send(HttpExchange ex, int code, byte[] body, String contentRange) {
        try (OutputStream out = ex.getResponseBody()) {
            ex.getResponseHeaders().add("Accept-Ranges", "bytes");
            if (contentRange != null) ex.getResponseHeaders().add("Content-Range", contentRange);
            ex.sendResponseHeaders(code, body.length);
            out.write(body);
        } catch (Exception ignored) {
            // the client may close a probe answer early
        }
    }

    /**
     * One-entry list whose download url is base + "/files/" + code and whose md5 is whatever the
     * test passes in.
     */
    private String list(String code, String md5) {
        return "{\"code\":0,\"data\":[{\"uuid\":\"u1\",\"pluginCode\":\"" + code + "\",\"verName\":\"1.0\",\"md5\":\""
                + md5 + "\",\"url\":\"" + base + "/files/" + code + "\",\"verNum\":1}]}";
    }

    /** Runs a check and returns "completion:part" or "error:part:code". */
    private String check(boolean encrypted) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        String[] outcome = new String[1];
        // The request names part "appStoreUIPlugin"; the outcomes carry the part key of the list
        // entry, or "ALL".
        UpgradeRequest request = new UpgradeRequest("appStoreUIPlugin",
                new Developer("id", "secret", context.getPackageName(), 1L), new Param("ch", null));
        UpgradeManager.INSTANCE.checkUpgrade(context, base + "/upgrade", request, new UpgradeCallback() {
            @Override
            public void onCompletion(String partKey) {
                outcome[0] = "completion:" + partKey;
                done.countDown();
            }

            @Override
            public void onError(String partKey, int code, String msg) {
                outcome[0] = "error:" + partKey + ":" + code;
                done.countDown();
            }
        }, encrypted);
        // The latch is counted down by whichever callback fires first; after 20 seconds without
        // one the test fails.
        assertTrue("no answer", done.await(20, TimeUnit.SECONDS));
        return outcome[0];
    }

    @Test
    public void md5MismatchDeletesDownloadWithCode4() throws Exception {
        answer = list("plugin-bad", "00000000000000000000000000000000");

        // The listed md5 does not match the served bytes, and the test expects code 4 with neither
        // the staging copy nor the installed copy left behind.
        assertEquals("error:plugin-bad:4", check(false));
        assertFalse(new File(folder.getRoot(), "tmp/plugin-bad").exists());
        assertFalse(new File(folder.getRoot(), "plugin/plugin-bad").exists());
    }

    /** No private key exists for the list keys, so an encrypted list can't be read and is refused. */
    @Test
    public void encryptedListThatDoesNotDecryptIsRefused() throws Exception {
        answer = "{\"code\":0,\"encData\":\"bm90IGFuIFJTQSBibG9jaw==\"}";

        // With encrypted=true the request carries enc: 1, and an encData the manager cannot
        // decrypt is refused for the whole list with code -1, before any plugin folder is created.
        assertEquals("error:ALL:-1", check(true));
        assertEquals("1", encHeader);
        assertFalse(new File(folder.getRoot(), "plugin").exists());
    }
}
