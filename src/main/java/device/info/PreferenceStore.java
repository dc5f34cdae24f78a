/*
 * Wraps one private SharedPreferences file as a process-wide singleton with string and boolean
 * reads and writes. Without a usable Context the store holds no preferences: reads return the
 * given default and writes are dropped.
 */
package device.info;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The analytics SDK's own preferences (distinct id, source, user id, MACs, ETag cache).
 */
public class PreferenceStore {
    private static final String NAME = "mob_analysis_sp";
    private static PreferenceStore instance;

    public SharedPreferences sharedPreferences;

    private PreferenceStore(Context context) {
        // A null context leaves sharedPreferences null, and getInstance then rebuilds the instance
        // on its next call, so a later call with a real context recovers.
        if (context != null) {
            // The application context keeps the singleton from holding an Activity.
            sharedPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null || instance.sharedPreferences == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return sharedPreferences == null ? defValue : sharedPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        if (sharedPreferences != null) {
            // apply writes to disk asynchronously, but a read right after already sees the new
            // value.
            sharedPreferences.edit().putString(key, value).apply();
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences == null ? defValue : sharedPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean(key, value).apply();
        }
    }
}
