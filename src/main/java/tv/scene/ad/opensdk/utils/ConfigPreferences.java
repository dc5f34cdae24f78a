/*
 * A process-wide wrapper over one private SharedPreferences file. The first getInstance call fixes
 * the file, and the contexts passed on later calls are ignored. Writes go through apply, so they
 * reach the disk in the background.
 */
package tv.scene.ad.opensdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own settings (server URL overrides "adConfigUrl", "pointConfigUrl", "adReportUrl", the
 * ad switch), kept in one preferences file.
 */
public class ConfigPreferences {
    private static volatile ConfigPreferences instance;
    private final SharedPreferences preferences;

    private ConfigPreferences(Context context) {
        // The application context is used so the singleton never holds on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences("scene_ad_config", Context.MODE_PRIVATE);
    }

    public static ConfigPreferences getInstance(Context context) {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // other threads, and the inner check stops a second construction.
        if (instance == null) {
            synchronized (ConfigPreferences.class) {
                if (instance == null) {
                    instance = new ConfigPreferences(context);
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once, so getString sees them right away, but the
        // file write happens later.
        preferences.edit().putString(key, value).apply();
    }
}
