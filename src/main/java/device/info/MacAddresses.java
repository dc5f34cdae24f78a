/*
 * Resolves stable MAC-style identifiers for the eth0 and wlan0 interfaces, returned as uppercase
 * hex with the colons removed. Each getter first tries live sources, then the sysfs address file,
 * and stores any hit in PreferenceStore. If none of those work, it returns the last stored real
 * value, then a stored random value, and finally generates, stores and returns a fresh random one.
 * After a random value has been stored, later calls with no live source keep returning it.
 * Separate preference keys keep the ethernet and Wi-Fi values apart.
 */
package device.info;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

public class MacAddresses {

    /**
     * Produces six random bytes, each floor(random × 256) in the range 0–255, as two-digit
     * uppercase hex joined by colons, for example "3A:07:FF:10:C2:9B".
     */
    public static String generateRandomMac() {
        StringBuilder sb = new StringBuilder();
        final int limit = 256;
        final int macLength = 6;
        
        for (int i = 0; i < macLength; i++) {
            sb.append(String.format("%02X", (int)(Math.random() * limit)));
            if (i < macLength - 1) {
                sb.append(":");
            }
        }
        return sb.toString().toUpperCase(Locale.getDefault());
    }


    public static String getEthernetMac(Context context) {

        String mac = "";
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);

        try {
            // Scans every interface and matches the name ignoring case. A later match would
            // overwrite an earlier one.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.getName().equalsIgnoreCase("eth0")) {
                    byte[] macBytes = networkInterface.getHardwareAddress();

                    // A null hardware address ends the scan and leaves mac empty, so the sysfs
                    // file is tried next.
                    if (macBytes == null) {
                        break;
                    }

                    StringBuilder address = new StringBuilder();
                    for (byte b : macBytes) {
                        // With a byte argument, %02X formats negative values as unsigned, so -1
                        // becomes FF and every byte yields exactly two digits.
                        address.append(String.format("%02X:", b));
                    }

                    if (address.length() > 0) {
                        // Removes the trailing colon that the loop leaves behind.
                        address.deleteCharAt(address.length() - 1);
                    }

                    mac = address.toString();
                }
            }
        } catch (Exception ex) {

        }

        if (!TextUtils.isEmpty(mac)) {
            // Normalises a value such as "aa:bb:cc:dd:ee:ff" to "AABBCCDDEEFF" before caching it,
            // so stored and returned values share one form.
            mac = mac.replace(":","").toUpperCase();
            preferenceStore.putString("macKey", mac);
            return mac;
        }

        mac = readFileText("/sys/class/net/eth0/address");
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.replace(":","").toUpperCase();
            preferenceStore.putString("macKey", mac);
            return mac;
        }
        // This cached value came from an earlier live read and is already normalised.
        mac = preferenceStore.getString("macKey","");
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }
        mac = preferenceStore.getString("randomMacKey", "");
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }

        // generateRandomMac never returns an empty string, so the random key is always written at
        // this point.
        mac = generateRandomMac();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.replace(":","").toUpperCase();
            preferenceStore.putString("randomMacKey", mac);
        }
        return mac;
    }

    /**
     * 读取文件
     */
    public static String readFileText(String fileName) {
        // Returns "" for a missing file or any read error. Otherwise it returns all lines joined
        // with no separator, because readLine strips line endings, so a trailing newline in a
        // sysfs file does not end up in the value. The reader uses the platform default charset
        // and is closed in every case.
        BufferedReader bufReader = null;
        try{
            File file=new File(fileName);
            if(!file.exists()) {
                return "";
            }
            InputStreamReader inputReader = new InputStreamReader(new FileInputStream(file) );
            bufReader = new BufferedReader(inputReader);
            String line="";

            StringBuffer result = new StringBuffer("");
            while((line = bufReader.readLine()) != null)
                result.append( line);
            return result.toString();
        }catch(Exception ex){
        }finally{
            if (bufReader != null) {
                try { bufReader.close(); } catch (Exception ignored) { }
            }
        }
        return "";
    }



    
    public static String getWifiMac(Context context) {
        String mac = "";
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
        
        // From API 23 the interface list is read directly. Older releases ask WifiManager for the
        // connection's address instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                        byte[] macBytes = networkInterface.getHardwareAddress();
                        if (macBytes == null) {
                            break;
                        }
                        StringBuilder address = new StringBuilder();
                        for (byte b : macBytes) {
                            // The hex here is lowercase, but the uppercase step below normalises
                            // it to match the ethernet form.
                            address.append(String.format("%02x:", b));
                        }
                        if (address.length() > 0) {
                            address.deleteCharAt(address.length() - 1);
                        }
                        mac = address.toString();
                    }
                }

            } catch (Exception ex) {
            }

        } else {
            WifiManager wifiMan = null;
            try {
                wifiMan = (WifiManager) context.getSystemService(
                Context.WIFI_SERVICE);
                if (wifiMan != null) {
                    WifiInfo wifiInfo =
                        wifiMan.getConnectionInfo();
                    if (wifiInfo != null) {
                        mac = wifiInfo.getMacAddress();
                    }
                }
            } catch (Throwable e) {

            }
        }
        
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.replace(":","").toUpperCase();
            preferenceStore.putString("wifiMacKey", mac);
            return mac;
        }
 
        //文件
        mac = readFileText("/sys/class/net/wlan0/address");
		// This follows the same fallback chain as the ethernet getter, using the Wi-Fi preference
		// keys.
		if (!TextUtils.isEmpty(mac)) {
            mac = mac.replace(":","").toUpperCase();
            preferenceStore.putString("wifiMacKey", mac);
            return mac;
        }

        mac = preferenceStore.getString("wifiMacKey","");
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }

        mac = preferenceStore.getString("randomWifiMacKey", "");
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }

        mac = generateRandomMac();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.replace(":","").toUpperCase();
            preferenceStore.putString("randomWifiMacKey", mac);
        }
        return mac;
    }

}
