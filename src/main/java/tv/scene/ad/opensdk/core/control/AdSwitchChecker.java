package tv.scene.ad.opensdk.core.control;

import android.content.Context;

import tv.scene.ad.opensdk.core.AdRequestProvider;
import tv.scene.ad.opensdk.utils.ConfigPreferences;

/**
 * The ad request switch: requests are sent unless "adSwitch" is saved as "0" in the SDK's
 * ConfigPreferences.
 */
public class AdSwitchChecker {
    public static boolean isEnabled() {
        Context context = AdRequestProvider.getAppContext();
        if (context == null) {
            return true;
        }
        return !"0".equals(ConfigPreferences.getInstance(context).getString("adSwitch", "1"));
    }
}
