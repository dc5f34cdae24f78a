package dradelor.sdk.support.player.manager.log;

import android.util.Log;

/**
 * Log of the player layer; a level is written only from the set level up (DEBUG by default, ERROR
 * on user builds).
 */
public final class PLog {
    private static final String TAG = "PlayerManager";
    private static final int level = "user".equals(android.os.Build.TYPE) ? Log.ERROR : Log.DEBUG;

    private PLog() {
    }

    public static boolean isLoggable(int logLevel) {
        return logLevel >= level;
    }

    public static void d(String tag, String msg) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(TAG, tag + ": " + msg);
        }
    }
}
