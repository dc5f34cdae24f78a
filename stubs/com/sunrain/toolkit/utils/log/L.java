// Stand-in for com.sunrain.toolkit.utils.log.L (vendor toolkit library, not served by the registry):
// the debug switch and the two log calls the vendor SDK code makes, written to android.util.Log.
package com.sunrain.toolkit.utils.log;

import android.os.Build;
import android.util.Log;

public final class L {

    private static final String TAG = "L";

    /** Debug logging is on for every build type but "user". */
    public static boolean DEBUG = !"user".equals(Build.TYPE);

    private L() {
    }

    /** Debug line, written only while DEBUG is on. */
    public static void logD(String msg) {
        if (DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    /** Error line, written whether DEBUG is on or not. */
    public static void logEF(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
