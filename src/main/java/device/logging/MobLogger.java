package device.logging;

import android.util.Log;

import com.data.analysis.MobAnalysisClient;

/**
 * Debug log of the analytics SDK, written only while MobAnalysisClient.setLogEnabled(true).
 */
public class MobLogger {
    private static final String TAG = "MobAnalysis";

    public static void d(String msg) {
        if (MobAnalysisClient.isLogEnabled()) {
            Log.d(TAG, msg);
        }
    }
}
