package tv.scene.ad.opensdk.utils;

import android.util.Log;

import tv.scene.ad.opensdk.core.AdSdkConfig;

/**
 * SDK log; writes only while the SDK's openLog setting is on.
 */
public class HwLogUtils {
    private static final String TAG = "SceneAdSdk";

    public static void e(String msg) {
        if (AdSdkConfig.getInstance().isOpenLog()) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (AdSdkConfig.getInstance().isOpenLog()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
