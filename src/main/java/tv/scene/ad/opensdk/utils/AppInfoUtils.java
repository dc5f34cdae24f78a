/*
 * Reads the host app's label, package name and version name through the package manager, and gives
 * an empty string when the label or version can't be read.
 */
package tv.scene.ad.opensdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about the host app sent with ad requests.
 */
public class AppInfoUtils {
    public static String getAppName(Context context) {
        try {
            // Any failure while reading the label gives an empty string instead of throwing.
            return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName can be null when the manifest sets none; an empty string then keeps
            // callers free of null.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
