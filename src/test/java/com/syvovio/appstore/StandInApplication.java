package com.syvovio.appstore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvirel.appstore.json.model.EnvServiceCacheModel;
import com.lorvirel.appstore.json.model.ServiceModel;
import com.lorvirel.common.utils.PreferenceUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.Consumer;
import java.util.stream.Stream;

import server.StoreServer;

/**
 * The manifest's Application on a device whose "service_config" setting already names the store
 * stand-in when the app starts (the app reads it once, at start). One stand-in serves the whole
 * test run: the API client is built once per run and keeps the first address it reads.
 */
public class StandInApplication extends AppStoreApplication {
    public static StoreServer server;

    /**
     * Has this test JVM's stand-in serve a copy of stubs/server/data whose catalogue the given change
     * made (e.g. another controller switch); call it before the app starts (@BeforeClass). Returns the copy.
     */
    public static Path catalogue(Consumer<JsonObject> change) throws IOException {
        Path from = Paths.get("stubs/server/data");
        Path data = Files.createTempDirectory(Paths.get("target"), "store-data");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.copy(f, data.resolve(from.relativize(f).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        JsonObject cat = JsonParser.parseString(Files.readString(data.resolve("catalogue.json"))).getAsJsonObject();
        change.accept(cat);
        Files.writeString(data.resolve("catalogue.json"), cat.toString());
        System.setProperty("store.data", data.toString());
        return data;
    }

    @Override
    public void onCreate() {
        try {
            if (server == null) server = StoreServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        EnvServiceCacheModel services = new EnvServiceCacheModel();
        services.setBaseUrl(new ServiceModel("stand-in", server.baseUrl()));
        services.setReportUrl(new ServiceModel("stand-in", server.baseUrl()));
        services.setPluginUrl(new ServiceModel("stand-in", server.baseUrl()));
        PreferenceUtils.INSTANCE.putObject(this, "service_config", services, null);
        super.onCreate();
    }
}
