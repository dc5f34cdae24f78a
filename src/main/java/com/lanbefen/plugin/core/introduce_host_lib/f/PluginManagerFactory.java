/*
 * Wraps the given apk in a FixedPluginUpdater and builds a DynamicPluginManager from it. Returns
 * null when the file is null, because getLatest hands it back unchanged.
 */
package com.lanbefen.plugin.core.introduce_host_lib.f;

import com.tencent.shadow.dynamic.host.DynamicPluginManager;
import com.tencent.shadow.dynamic.host.PluginManager;

import java.io.File;

public class PluginManagerFactory {
    public static PluginManager create(File pluginAppApk) {
        FixedPluginUpdater updater = new FixedPluginUpdater(pluginAppApk);
        if (updater.getLatest() != null) {
            return new DynamicPluginManager(updater);
        } else  {
            return null;
        }
    }
}
