package com.lanbefen.plugin.core.introduce_host_lib;

import com.tencent.shadow.dynamic.host.PluginManager;

/**
 * Holds the plugin manager that PluginLoader made; null until it has been loaded.
 */
public class PluginManagerHolder {

    private static volatile PluginManager pluginManager;

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    static void setPluginManager(PluginManager manager) {
        pluginManager = manager;
    }
}
