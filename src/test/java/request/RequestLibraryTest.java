package request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.lorvirel.appstore.newUI.Screens;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request library against a server started here on 127.0.0.1; answers arrive on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class RequestLibraryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final byte[] file = "image-bytes-\u0001\u0002".getBytes(StandardCharsets.ISO_8859_1);
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad", ex -> {
            String asked = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = ("{\"code\":0,\"echo\":" + asked + "}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.createContext("/res/a.png", ex -> {
            ex.sendResponseHeaders(200, file.length);
            ex.getResponseBody().write(file);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static <T> Result<T> await(AtomicReference<Result<T>> result) throws Exception {
        Screens.waitFor(() -> result.get() != null);
        return result.get();
    }

    private static <T> Result.Listener<T> into(AtomicReference<Result<T>> result) {
        return new Result.Listener<T>() {
            @Override
            public void onSuccess(Result<T> r) {
                result.set(r);
            }

            @Override
            public void onFailure(Result<T> r) {
                result.set(r);
            }
        };
    }

    @Test
    public void postsJsonAndParsesAnswer() throws Exception {
        AtomicReference<Result<JSONObject>> result = new AtomicReference<>();
        new JsonRequest(2, base + "/ad", "{\"slot\":\"splash\"}", into(result)).enqueue(HttpClient.getDefault());

        Result<JSONObject> answer = await(result);
        assertEquals(true, answer.isSuccess());
        assertEquals("splash", answer.data.getJSONObject("echo").getString("slot"));
    }

    @Test
    public void getOfAMissingPathFailsWithItsStatus() throws Exception {
        AtomicReference<Result<JSONObject>> result = new AtomicReference<>();
        new JsonRequest(1, base + "/missing", null, into(result)).enqueue(HttpClient.getDefault());

        Result<JSONObject> answer = await(result);
        assertEquals(false, answer.isSuccess());
        assertEquals(404, answer.error.getCode());
    }

    @Test
    public void downloadsFileIntoFolder() throws Exception {
        AtomicReference<Result<File>> result = new AtomicReference<>();
        FileDownloadRequest request = new FileDownloadRequest(folder.getRoot().getPath() + "/ads", "a.png", base + "/res/a.png");
        request.setListener(into(result));
        request.enqueue(HttpClient.getDefault());

        Result<File> answer = await(result);
        assertArrayEquals(file, Files.readAllBytes(answer.data.toPath()));
    }
}
