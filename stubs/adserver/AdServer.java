// Stand-in for the ad server of the tv.scene.ad SDK (getAd, getPoint, resources, tracking and error
// reports), on 127.0.0.1 over the JDK's HTTP server. Answers come from its ad data file (ads.json):
// ads by slot (the request's imp[0].ad_mark), cue points by ad id; "{base}" in the data becomes this
// server's address, so resources and tracking calls come back here.
// Start: java -cp <classes and fastjson> adserver.AdServer stubs/adserver/ads.json [port]
package adserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdServer {
    private final File dataFile;
    private final HttpServer server;
    private final List<String> hits = Collections.synchronizedList(new ArrayList<>());
    private final List<String> reports = Collections.synchronizedList(new ArrayList<>());

    public AdServer(File dataFile, int port) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/v1/getAd", this::getAd);
        server.createContext("/api/v1/getPoint", this::getPoint);
        server.createContext("/api/v1/report", this::report);
        server.createContext("/res/", this::resource);
        server.createContext("/track/", this::track);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Paths (with query) of the tracking calls received, in order. */
    public List<String> trackingHits() {
        synchronized (hits) {
            return new ArrayList<>(hits);
        }
    }

    /** Bodies of the error reports received. */
    public List<String> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private JSONObject data() throws IOException {
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        return JSON.parseObject(text.replace("{base}", baseUrl()));
    }

    private void getAd(HttpExchange ex) throws IOException {
        JSONObject request = JSON.parseObject(body(ex));
        JSONObject data = data();
        if (!data.getJSONArray("appkeys").contains(request.getString("appkey"))) {
            json(ex, answer("403", "unknown appkey"));
            return;
        }
        JSONObject imp = request.getJSONArray("imp").getJSONObject(0);
        JSONObject slot = data.getJSONObject("slots").getJSONObject(imp.getString("ad_mark"));
        if (slot == null) {
            json(ex, answer("204", "no ad for this slot"));
            return;
        }
        JSONObject out = answer("200", "ok");
        out.putAll(slot);
        JSONArray infos = slot.getJSONArray("ad_infos");
        int count = imp.getIntValue("ad_count");
        if (infos != null && count > 0 && infos.size() > count) {
            out.put("ad_infos", new JSONArray(infos.subList(0, count)));
        }
        json(ex, out);
    }

    private void getPoint(HttpExchange ex) throws IOException {
        JSONObject request = JSON.parseObject(body(ex));
        JSONObject data = data();
        if (!data.getJSONArray("appkeys").contains(request.getString("app_key"))) {
            json(ex, answer("403", "unknown appkey"));
            return;
        }
        JSONArray points = data.getJSONObject("points").getJSONArray(request.getString("ad_id"));
        JSONArray matching = new JSONArray();
        if (points != null) {
            for (int i = 0; i < points.size(); i++) {
                JSONObject point = points.getJSONObject(i);
                if (request.getString("v_id") == null || request.getString("v_id").equals(point.getString("v_id"))) {
                    matching.add(point);
                }
            }
        }
        JSONObject out = answer("200", "ok");
        out.put("data", matching);
        json(ex, out);
    }

    private void report(HttpExchange ex) throws IOException {
        reports.add(body(ex));
        json(ex, answer("200", "ok"));
    }

    private void resource(HttpExchange ex) throws IOException {
        String name = new File(ex.getRequestURI().getPath()).getName();
        File file = new File(new File(dataFile.getParentFile(), "res"), name);
        if (!file.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    private void track(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        hits.add(ex.getRequestURI().getPath() + (query == null ? "" : "?" + query));
        json(ex, answer("200", "ok"));
    }

    private static JSONObject answer(String code, String message) {
        JSONObject out = new JSONObject();
        out.put("code", code);
        out.put("message", message);
        return out;
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void json(HttpExchange ex, JSONObject body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        AdServer server = new AdServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("ad server on " + server.baseUrl());
    }
}
