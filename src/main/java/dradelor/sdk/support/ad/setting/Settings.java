/*
 * Keeps one process-wide instance over the ad player preferences file, created lazily with
 * double-checked locking. Hardware decoding counts as on unless it has been turned off.
 */
package dradelor.sdk.support.ad.setting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the ad players, kept in preferences: whether the ijk ad player decodes in hardware.
 */
public class Settings {
    /**
     * volatile, so no thread sees a partly built instance through the unsynchronized first check.
     */
    private static volatile Settings instance;
    private final SharedPreferences preferences;

    private Settings(Context context) {
        preferences = context.getSharedPreferences("ad_player_settings", Context.MODE_PRIVATE);
    }

    public static Settings getInstance(Context context) {
        if (instance == null) {
            synchronized (Settings.class) {
                if (instance == null) {
                    // Later calls ignore their context, and the application context avoids holding
                    // an Activity.
                    instance = new Settings(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void setUsingHardwareDecoder(boolean using) {
        preferences.edit().putBoolean("using_hardware_decoder", using).apply();
    }

    public boolean getUsingHardwareDecoder() {
        // Defaults to true when never set.
        return preferences.getBoolean("using_hardware_decoder", true);
    }
}
