package tv.scene.ad.opensdk.core;

import android.os.Build;

/**
 * User agent sent with ad requests.
 */
public class AdUserAgent {
    public static final String userAgent = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; "
            + Build.MODEL + " Build/" + Build.ID + ") SceneAdSdk/4.2.2";
}
