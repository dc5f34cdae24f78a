/*
 * Checks that a download broken off part way resumes with an HTTP Range request and ends with the
 * whole file, and nothing else, in the target folder. A local HttpServer serves 200 KiB of seeded
 * random bytes, logs every Range header it receives and cuts the first bounded-range answer short
 * at 80 KiB. The test starts the task twice and waits for it to settle each time: the first run is
 * expected to pause at the cut, and the second, after fetching the rest, to settle in
 * CancelledState.
 */
package app.download.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.download.launcher.DownloadLauncherKtKt;
import app.download.network.DownloadState;
import app.download2.AppContext;
import com.lorvirel.appstore.newUI.Screens;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.StateFlow;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Blocks until the task's state flow holds PausedState or CancelledState, the two states this
     * test treats as the end of a run, and returns that state; the cast relies on stateFlow()
     * yielding a StateFlow.
     */
    private static DownloadState awaitSettled(DownloadTask task) throws Exception {
        StateFlow<DownloadState> flow = (StateFlow<DownloadState>) task.stateFlow();
        Screens.waitFor(() -> flow.getValue() instanceof DownloadState.PausedState || flow.getValue() instanceof DownloadState.CancelledState);
        return flow.getValue();
    }

    /** The first transfer breaks off half way; starting again asks only for the rest with Range. */
    @Test
    public void resumesInterruptedDownloadWithRange() throws Exception {
        byte[] data = new byte[200 * 1024];
        new Random(3).nextBytes(data);
        List<String> ranges = new CopyOnWriteArrayList<>();
        boolean[] cut = {true};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f.bin", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            // Takes the start offset from a header such as "bytes=81920-204799"; every request
            // must carry Range, because the handler reads it without a null check.
            int from = Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
            // Only a bounded range is cut, and only once: open-ended ranges ending in "-" get the
            // full answer, and after the first cut cut[0] stays false, so the resumed request
            // receives data.length - from bytes.
            boolean interrupt = cut[0] && !range.endsWith("-");
            cut[0] &= !interrupt;
            // The cut answer declares and writes 81920 bytes while Content-Range still claims the
            // whole span, so the client gets a complete but short body.
            int length = interrupt ? 80 * 1024 : data.length - from;
            try (OutputStream out = ex.getResponseBody()) {
                ex.sendResponseHeaders(206, length);
                out.write(data, from, length);
            } catch (Exception ignored) {
                // the client closes a probe answer early
            }
        });
        server.start();
        try {
            AppContext.Companion.getInstance().init(RuntimeEnvironment.getApplication());
            DownloadTask task = DownloadLauncherKtKt.startDownload(
                    CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/f.bin", "f.bin",
                    folder.getRoot().getPath(), new DownloadConfig());

            // The first start ends at the cut; the second must ask only for the remaining 204800 -
            // 81920 = 122880 bytes.
            task.start();
            assertTrue(awaitSettled(task) instanceof DownloadState.PausedState);
            task.start();
            assertTrue(awaitSettled(task) instanceof DownloadState.CancelledState);

            assertArrayEquals(data, Files.readAllBytes(new File(folder.getRoot(), "f.bin").toPath()));
            // The last logged Range is the resume request, from 80 * 1024 = 81920 to 204799.
            assertEquals("bytes=" + 80 * 1024 + "-" + (data.length - 1), ranges.get(ranges.size() - 1));
            // Only f.bin may remain, so any partial or working file used during the transfer must
            // have been removed or renamed.
            assertEquals(Arrays.asList("f.bin"), Arrays.asList(folder.getRoot().list()));
        } finally {
            server.stop(0);
        }
    }
}
