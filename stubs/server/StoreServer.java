/*
 * Stand-in for the store's back-end servers, which can't be had here: the store API
 * (api/appstore/v1/..., reached through AppConfig.apiBaseUrl), the "moss" API (QR sign-in and
 * account check), the ad service (advert, sl/init4CH), the pay service, and the download host that
 * serves APKs, icons and pictures. One HTTP server on 127.0.0.1 answers them all from the catalogue
 * in stubs/server/data/ (StoreHandler). Tests start it in-process on a free port; run alone it
 * listens on the port given as the first argument (see the README).
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public final class StoreServer {
    private final HttpServer http;
    private final StoreHandler handler;

    private StoreServer(HttpServer http, StoreHandler handler) {
        this.http = http;
        this.handler = handler;
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. The data directory is the system property
     *  store.data, else stubs/server/data under the working directory. */
    public static StoreServer start(int port) throws IOException {
        File data = new File(System.getProperty("store.data", "stubs/server/data"));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StoreHandler handler = new StoreHandler(data, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        http.createContext("/", handler);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "store-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return new StoreServer(http, handler);
    }

    /** Base URL ending in '/', to be put into the app's settings. */
    public String baseUrl() {
        return handler.base;
    }

    /** What the phone's scan of the sign-in QR does: the poll of that QR then returns the user. */
    public void confirmLogin(String qrId) {
        handler.confirmLogin(qrId);
    }

    /** Scans every sign-in QR shown so far and not yet confirmed. */
    public void confirmLogin() {
        handler.confirmLogin(null);
    }

    /** What a completed payment does: the order then reads as paid. */
    public void markPaid(String orderNo) {
        handler.markPaid(orderNo);
    }

    /** A slow line: APK and plugin downloads stop halfway (a test sees them running) until {@link #releaseDownloads()}. */
    public void holdDownloads() {
        handler.holdDownloads(true);
    }

    public void releaseDownloads() {
        handler.holdDownloads(false);
    }

    /** The line comes back for new downloads only: those held so far stay held until {@link #releaseDownloads()}. */
    public void passNewDownloads() {
        handler.passNewDownloads();
    }

    /** Moves the server's clock (the servertime of its answers) on by ms; negative moves it back. */
    public void advanceClock(long ms) {
        handler.advanceClock(ms);
    }

    /** What closing the account elsewhere does: the account check then answers code 5 for this token. */
    public void closeAccount(String token) {
        handler.closeAccount(token);
    }

    /** How many reports of this kind came in (the last path segment, e.g. appclickreport, upload for logs, report for oauth2 reports). */
    public int reports(String kind) {
        return handler.reports(kind);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StoreServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Store stand-in listening at " + server.baseUrl());
    }
}
