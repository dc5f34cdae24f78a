/*
 * Stand-in for the IoT push platform, which can't be had here: the device auth call
 * (POST <apiAddress>/device/auth, headers accessId/timeStamp/seq, body {data: Base64 of the
 * AuthInfoDTO JSON, ver}) on an HTTP server, and the push channel on a Java-WebSocket server
 * (ws://127.0.0.1:<port>/...?ACCESS_TOKEN=<token>). Both listen on 127.0.0.1. Auth passes for the
 * accessId given at start and a payload naming a device number, and hands out a token that the
 * socket then requires. push() sends a type 1 message with a pushId; acknowledgements (type 80)
 * are recorded; pull-limit queries (type 101) are answered (type 102) against the day limit;
 * closeDevices() closes the sockets normally (code 1000). A device's close is answered after the
 * delay of a line between platform and TV (40 ms). bindUser() is the user the last auth bound;
 * holdAuths() keeps auth answers back until releaseAuths(). The device's bind and unbind calls
 * (POST <apiAddress>/api/v1/iot/device/bind|unbind, the store's body naming user.userToken) keep
 * the user the device is bound to: boundUser().
 */
package iot;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.WebSocketAdapter;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class IotServer {
    /** Pushes the stand-in lets a device pull per day. */
    private static final int LIMIT_PULL_DAY = 3;

    private final String accessId;
    private final HttpServer http;
    private final Socket socket;
    /** Issued token -> device number. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, CountDownLatch> acks = new ConcurrentHashMap<>();
    private final Map<Long, Integer> pulls = new ConcurrentHashMap<>();
    private final CountDownLatch opened = new CountDownLatch(1);
    private final CountDownLatch answered = new CountDownLatch(1);
    private final AtomicInteger auths = new AtomicInteger();
    private final AtomicInteger devices = new AtomicInteger();
    private volatile String bindUser;
    private volatile String boundUser;
    private volatile CountDownLatch authHold = new CountDownLatch(0);

    private IotServer(String accessId) throws IOException {
        this.accessId = accessId;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", this::auth);
        socket = new Socket(new InetSocketAddress(loopback, 0));
        socket.setReuseAddr(true);
    }

    /** Starts both servers on free ports of 127.0.0.1, accepting devices of the given accessId. */
    public static IotServer start(String accessId) throws Exception {
        IotServer server = new IotServer(accessId);
        server.http.start();
        server.socket.start();
        server.socket.started.await(5, TimeUnit.SECONDS);
        return server;
    }

    /** Base of the auth call (the client appends "/device/auth"). */
    public String apiAddress() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String socketAddress() {
        return "ws://127.0.0.1:" + socket.getPort() + "/iot/ws";
    }

    public boolean awaitDevice(long seconds) throws InterruptedException {
        return opened.await(seconds, TimeUnit.SECONDS);
    }

    /** How many device sockets have opened. */
    public int devices() {
        return devices.get();
    }

    /** The platform's normal close (code 1000) of every device's socket. */
    public void closeDevices() {
        for (WebSocket conn : socket.getConnections()) {
            conn.close(1000, "closed by the platform");
        }
    }

    /** How many device auth calls have come. */
    public int auths() {
        return auths.get();
    }

    /** The bindUser of the last auth call's payload (null: the device's own channel). */
    public String bindUser() {
        return bindUser;
    }

    /** The user the device's last bind naming a user named, until an unbind names that user (null: none). */
    public String boundUser() {
        return boundUser;
    }

    /** A slow line for auth calls: their answers wait until {@link #releaseAuths()}. */
    public void holdAuths() {
        authHold = new CountDownLatch(1);
    }

    public void releaseAuths() {
        authHold.countDown();
    }

    /** True once an auth call has been answered (passed or refused). */
    public boolean awaitAuth(long seconds) throws InterruptedException {
        return answered.await(seconds, TimeUnit.SECONDS);
    }

    /** Sends a type 1 push of the given message type and content to every device; returns its pushId. */
    public String push(int type, String content) {
        String pushId = UUID.randomUUID().toString();
        acks.put(pushId, new CountDownLatch(1));
        JSONObject msg = new JSONObject();
        msg.put("msgType", 1);
        msg.put("pushId", pushId);
        msg.put("type", type);
        msg.put("content", content);
        socket.broadcast(msg.toJSONString());
        return pushId;
    }

    /** True once the device acknowledged the push with type 80 and its pushId. */
    public boolean awaitAck(String pushId, long seconds) throws InterruptedException {
        CountDownLatch latch = acks.get(pushId);
        return latch != null && latch.await(seconds, TimeUnit.SECONDS);
    }

    public void stop() throws Exception {
        http.stop(0);
        socket.stop(1000);
    }

    private void auth(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/device/auth")) {
                auths.incrementAndGet();
            }
            JSONObject body = JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            String device = null;
            if (path.endsWith("/device/auth") && body != null && body.getString("data") != null) {
                JSONObject info = JSON.parseObject(new String(Base64.getDecoder().decode(body.getString("data")), StandardCharsets.UTF_8));
                device = info.getString("deviceNum");
                bindUser = info.getString("bindUser");
            }
            if ("POST".equals(exchange.getRequestMethod()) && path.matches(".*/device/(un)?bind")) {
                JSONObject user = body == null ? null : body.getJSONObject("user");
                String token = user == null || "".equals(user.getString("userToken")) ? null : user.getString("userToken");
                if (path.endsWith("/device/bind")) boundUser = token != null ? token : boundUser; // naming no user unbinds none
                else if (token != null && token.equals(boundUser)) boundUser = null;
                answer.put("code", 0);
            } else if (!"POST".equals(exchange.getRequestMethod()) || !path.endsWith("/device/auth")) {
                answer.put("code", 404);
                answer.put("msg", "not found");
            } else if (!accessId.equals(exchange.getRequestHeaders().getFirst("accessId"))) {
                answer.put("code", 401);
                answer.put("msg", "unknown accessId");
            } else if (device == null || device.isEmpty()) {
                answer.put("code", 400);
                answer.put("msg", "no device number");
            } else {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, device);
                JSONObject result = new JSONObject();
                result.put("accessToken", token);
                result.put("heartbeatTime", 60);
                result.put("reconnTime", 1);
                result.put("reconnCount", 3);
                result.put("limitPullDay", LIMIT_PULL_DAY);
                result.put("limitPullWeek", LIMIT_PULL_DAY * 7);
                result.put("limitPullMonth", LIMIT_PULL_DAY * 30);
                result.put("limitPullYear", LIMIT_PULL_DAY * 365);
                result.put("unInterstitialTime", 0);
                answer.put("code", 0);
                answer.put("result", result);
            }
        } catch (Exception e) {
            answer.put("code", 400);
            answer.put("msg", String.valueOf(e.getMessage()));
        }
        try {
            if (exchange.getRequestURI().getPath().endsWith("/device/auth")) authHold.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        byte[] out = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
        if (exchange.getRequestURI().getPath().endsWith("/device/auth")) answered.countDown();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private final class Socket extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Socket(InetSocketAddress address) {
            super(address);
            setWebSocketFactory(new DefaultWebSocketServerFactory() {
                @Override
                public WebSocketImpl createWebSocket(WebSocketAdapter adapter, List<Draft> drafts) {
                    return new WebSocketImpl(adapter, drafts) {
                        @Override
                        public synchronized void close(int code, String message, boolean remote) {
                            try {
                                if (remote) Thread.sleep(40);
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                            }
                            super.close(code, message, remote);
                        }
                    };
                }
            });
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String token = handshake.getFieldValue("ACCESS_TOKEN");
            if (token == null || !tokens.containsKey(token)) {
                conn.close(4001, "invalid token");
                return;
            }
            devices.incrementAndGet();
            opened.countDown();
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            JSONObject msg = JSON.parseObject(message);
            int msgType = msg.getIntValue("msgType");
            if (msgType == 80) {
                CountDownLatch latch = acks.get(msg.getString("pushId"));
                if (latch != null) {
                    latch.countDown();
                }
            } else if (msgType == 101) {
                long cpId = msg.getLongValue("cpId");
                int count = pulls.merge(cpId, 1, Integer::sum);
                JSONObject answer = new JSONObject();
                answer.put("msgType", 102);
                answer.put("pushId", msg.getString("pushId"));
                answer.put("flag", count <= LIMIT_PULL_DAY);
                conn.send(answer.toJSONString());
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }
    }
}
