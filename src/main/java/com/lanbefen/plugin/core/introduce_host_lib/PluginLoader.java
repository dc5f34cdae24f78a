package com.lanbefen.plugin.core.introduce_host_lib;

import com.lanbefen.plugin.core.introduce_host_lib.f.PluginManagerFactory;

import java.io.File;

/**
 * Makes the plugin manager from its apk and keeps it in PluginManagerHolder.
 */
public class PluginLoader {

    public static void loadManager(File managerApk) {
        PluginManagerHolder.setPluginManager(PluginManagerFactory.create(managerApk));
    }
}
