package com.lanbefen.plugin.core.introduce_host_lib;

import android.content.Context;

/**
 * Host side set-up of the plugin runtime, run once from the application.
 */
public class HostLibInitializer {

    /**
     * Prepares the plugin folder, moves staged plugin files into it and loads the plugin manager.
     */
    public static void init(Context context, boolean is64bit) {
        PluginFileManager.getInstance().init(context, is64bit);
    }
}
