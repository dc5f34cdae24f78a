// Stand-in for com.sunrain.toolkit.utils.Utils (vendor toolkit library, not served by the registry):
// only getApp(), the running Application.
package com.sunrain.toolkit.utils;

import android.app.ActivityThread;
import android.app.Application;

public final class Utils {

    private Utils() {
    }

    /** The process's Application, from the framework's current ActivityThread. */
    public static Application getApp() {
        return ActivityThread.currentApplication();
    }
}
