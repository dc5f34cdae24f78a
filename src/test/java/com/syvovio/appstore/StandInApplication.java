package com.syvovio.appstore;

import com.lorvirel.appstore.json.model.EnvServiceCacheModel;
import com.lorvirel.appstore.json.model.ServiceModel;
import com.lorvirel.common.utils.PreferenceUtils;

import java.io.IOException;

import server.StoreServer;

/**
 * The manifest's Application on a device whose "service_config" setting already names the store
 * stand-in when the app starts (the app reads it once, at start). One stand-in serves the whole
 * test run: the API client is built once per run and keeps the first address it reads.
 */
public class StandInApplication extends AppStoreApplication {
    public static StoreServer server;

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
