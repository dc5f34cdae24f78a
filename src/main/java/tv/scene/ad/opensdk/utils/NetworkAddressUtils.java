/*
 * Reads MAC addresses from the kernel files under /sys/class/net, preferring the wired interface
 * and falling back to Wi-Fi. For Wi-Fi, WifiManager is asked when the file gives nothing. Each
 * lookup returns an empty string instead of failing.
 */
package tv.scene.ad.opensdk.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * MAC addresses of the device: the wired one (eth0) and the Wi-Fi one.
 */
public class NetworkAddressUtils {
    public static String getMacAddress(Context context) {
        String mac = readAddress("eth0");
        // When no wired address can be read, for example on a device without eth0, the Wi-Fi
        // lookup is used instead.
        return mac.isEmpty() ? getWifiMacAddress(context) : mac;
    }

    public static String getWifiMacAddress(Context context) {
        String mac = readAddress("wlan0");
        if (!mac.isEmpty()) {
            return mac;
        }
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            // Both a missing connection info and a null MAC give an empty string.
            return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    private static String readAddress(String iface) {
        File file = new File("/sys/class/net/" + iface + "/address");
        // A missing interface, or a file the app may not read, gives an empty string before any
        // read is tried.
        if (!file.canRead()) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            // Only the first line is used, trimmed of its line break and spaces; an empty file
            // gives an empty string.
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }
}
