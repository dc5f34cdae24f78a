/*
 * Gathers device facts for ad requests (IP address, connection type, screen size, TV mode) and the
 * scale factors that map layouts drawn for 1920x1080 onto the real screen. The IP and network
 * lookups catch their own failures and return an empty string or 0. The screen and TV calls read
 * the context directly.
 */
package tv.scene.ad.opensdk.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts for ad requests and the scaling of ad layouts, which are designed for a 1920x1080
 * screen.
 */
public class DeviceUtils {
    public static final int BASE_SCREEN_WIDTH = 1920;
    public static final int BASE_SCREEN_HEIGHT = 1080;

    /**
     * First non-loopback address of the device, IPv4 when asked for, else IPv6; "" when none.
     */
    public static String getIp(boolean useIPv4) {
        try {
            // Interfaces and addresses are checked in the order the system lists them, and the
            // first match wins. A null interface list throws inside Collections.list and ends in
            // the catch, giving an empty string.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    // An address of the other family is skipped and the search goes on.
                    if (useIPv4 && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                    if (!useIPv4 && address instanceof Inet6Address) {
                        String host = address.getHostAddress();
                        // IPv6 text can carry a scope suffix after %, which is cut off:
                        // fe80::1%wlan0 becomes fe80::1.
                        int scope = host.indexOf('%');
                        return scope < 0 ? host : host.substring(0, scope);
                    }
                }
            }
        } catch (Exception e) {
            HwLogUtils.e("getIp: " + e);
        }
        return "";
    }

    /**
     * Connection type of the ad request: 0 unknown, 1 ethernet, 2 wifi, 3 mobile.
     */
    public static int getNetworkLinkStyle(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network, or one that isn't connected yet, counts as unknown (0).
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return 0;
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_ETHERNET:
                    return 1;
                case ConnectivityManager.TYPE_WIFI:
                    return 2;
                case ConnectivityManager.TYPE_MOBILE:
                    return 3;
                // Other types, such as Bluetooth or VPN, also report 0.
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isTv(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // True only when the system UI mode is television.
        return uiModeManager != null
                && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * Screen width over the 1920 design width.
     */
    public static float currentScreenWidthPercentByBase(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: a screen 1280 pixels wide gives 1280 / 1920 = 0.667, so a design width of 300
        // draws at 200 pixels. The float cast keeps the fraction that integer division would drop.
        return dm.widthPixels / (float) BASE_SCREEN_WIDTH;
    }

    /**
     * Screen height over the 1080 design height.
     */
    public static float currentScreenHeightPercentByBase(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: a 720-pixel-high screen gives 720 / 1080 = 0.667, and a 2160-pixel-high screen
        // gives 2.0.
        return dm.heightPixels / (float) BASE_SCREEN_HEIGHT;
    }
}
