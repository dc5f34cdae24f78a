package tv.huan.plugin.utils;

import android.util.Log;

/**
 * Every level logs under one tag, "PluginLog", so filtering on that tag shows all plugin messages.
 */
public class PluginLog {
    /**
     * 启用 Log.d
     *
     * @param msg 信息
     */
    public static void d(String msg) {
        Log.d(PluginLog.class.getSimpleName(), msg);
    }

    /**
     * 启用 Log.i
     *
     * @param msg 信息
     */
    public static void i(String msg) {
        Log.i(PluginLog.class.getSimpleName(), msg);
    }

    /**
     * 启用 Log.e
     *
     * @param msg 信息
     */
    public static void e(String msg) {
        Log.e(PluginLog.class.getSimpleName(), msg);
    }
}
