/*
 * Holds one process-wide Callback in a static field; each set replaces the previous one, and get
 * returns null until a callback is set. The hooks run before and after the plugin named by key
 * loads.
 */
package com.lanbefen.plugin.core.introduce_host_lib.listener;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;

public class LoadPluginCallback {

    private static Callback sCallback;

    public static Callback getCallback() {
        return sCallback;
    }

    public static void setCallback(Callback callback) {
        sCallback = callback;
    }

    public interface  Callback {

        void beforeLoadPlugin(String key);

        void afterLoadPlugin(String key, Context appContext, ApplicationInfo applicationInfo,
                ClassLoader classloader, Resources resources);

    }
}
