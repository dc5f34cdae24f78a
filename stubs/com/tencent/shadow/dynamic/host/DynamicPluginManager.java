// Stand-in for Tencent Shadow's DynamicPluginManager (library not served). No plugin APK or
// plugin manager APK is loaded here: an entry checks that the plugin zip named in the bundle is
// present and does what the plugin's own start-up does, registering the routes its zip declares
// (config.json "routes": route -> entry class) for its part key; then it hands the entry to the
// route the host's loader resolved (KEY_ACTIVITY_CLASSNAME, extras KEY_EXTRAS): 1002 starts that
// activity, 1005 that service, 1001 only loads.
package com.tencent.shadow.dynamic.host;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

import tv.lanbefen.base_lib.irouter.RouterManager;

public class DynamicPluginManager implements PluginManager {

    public DynamicPluginManager(PluginManagerUpdater updater) {
    }

    @Override
    public void enter(Context context, long fromId, Bundle bundle, EnterCallback callback) {
        String zipPath = bundle.getString("pluginZipPath");
        if (zipPath == null || !new File(zipPath).isFile()) {
            throw new RuntimeException(new FileNotFoundException("plugin zip not found: " + zipPath));
        }
        registerRoutes(bundle.getString("KEY_PLUGIN_PART_KEY"), zipPath);
        if (callback != null) {
            callback.onShowLoadingView(new View(context));
        }
        if (fromId == 1002L || fromId == 1005L) {
            String className = bundle.getString("KEY_ACTIVITY_CLASSNAME");
            if (className == null) {
                throw new IllegalArgumentException("no route for " + bundle.getString("KEY_PLUGIN_PART_KEY"));
            }
            Intent intent = new Intent().setComponent(new ComponentName(context, className));
            Bundle extras = bundle.getBundle("KEY_EXTRAS");
            if (extras != null) {
                intent.putExtras(extras);
            }
            if (fromId == 1002L) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                context.startService(intent);
            }
        }
        if (callback != null) {
            callback.onCloseLoadingView();
            callback.onEnterComplete();
        }
    }

    private static void registerRoutes(String partKey, String zipPath) {
        try (ZipFile zip = new ZipFile(zipPath)) {
            ZipEntry config = zip.getEntry("config.json");
            JSONObject routes = config == null ? null : new JSONObject(new String(
                    zip.getInputStream(config).readAllBytes(), StandardCharsets.UTF_8)).optJSONObject("routes");
            if (routes == null) {
                return;
            }
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = routes.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, routes.getString(key));
            }
            RouterManager.registerRouter(partKey, () -> map);
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
