/*
 * Assembles the fastjson bodies the analytics client sends: a device registration record and
 * per-event records. Both take the context from MobAnalysisClient and call MacAddresses for the
 * ethernet and Wi-Fi identifiers, which can write to PreferenceStore as a side effect. The device
 * record gathers environment flags through DeviceChecks and a root probe into an org.json object,
 * converts it to fastjson through a string round trip, and adds the current SSID and BSSID when
 * Wi-Fi info is available. The event record merges the caller's property JSON with user and MAC
 * fields.
 */
package device.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.data.analysis.MobAnalysisClient;
import com.data.analysis.bean.Constant;

import java.io.File;

import device.logging.MobLogger;

public class PayloadBuilder {

    public static JSONObject buildDeviceInfo(String appKey, String distinctId) {
        JSONObject jo = new JSONObject();
        org.json.JSONObject deviceinfo;
        jo.put("appkey", appKey);
        jo.put("distinct_id", distinctId);
        jo.put("eversion", EVERSION);
        jo.put("type", 1);
            // The source comes from a stored preference under the key as written, and is "" when
            // absent.
            jo.put("source", PreferenceStore.getInstance(MobAnalysisClient.getContext()).getString("app_soure", ""));

        // A non-empty Constant.ClientType overrides the Build model. Constant.MANUFACTURER below
        // works the same way.
        if (TextUtils.isEmpty(Constant.ClientType)) {
            jo.put("clienttype", Build.MODEL);
        } else {
            jo.put("clienttype", Constant.ClientType);
        }
            String mac = MacAddresses.getEthernetMac(MobAnalysisClient.getContext());

            // MacAddresses falls back to a random value, so mac is non-empty here. The else branch
            // still keeps the key present.
            if (!TextUtils.isEmpty(mac)) {
                jo.put("mac", mac);
            } else {
                jo.put("mac", "");
            }

            String macwifi = MacAddresses.getWifiMac(MobAnalysisClient.getContext());

            if (!TextUtils.isEmpty(macwifi)) {
                jo.put("macwifi", macwifi);
            } else {
                jo.put("macwifi", "");
            }

        jo.put("ver", "1.4.6");
        jo.put("os", "android");
        jo.put("sdk_version", "1.4.6");
        jo.put("os_version", Build.VERSION.RELEASE);
         jo.put("sversion", MobAppInfo.getVersionName(MobAnalysisClient.getContext()));

        if (TextUtils.isEmpty(Constant.MANUFACTURER)) {
            jo.put("manufacturer", Build.MANUFACTURER);
        } else {
            jo.put("manufacturer", Constant.MANUFACTURER);
        }
        jo.put("android_id", Settings.System.getString(MobAnalysisClient.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        jo.put("dnum", Constant.DNUM);

            deviceinfo = new org.json.JSONObject();
            Context context = MobAnalysisClient.getContext();
            // With no context the flags object stays empty, so device_info is sent as {}.
            if (context == null) {
                MobLogger.d( "the context is null will return new objecat");
            } else {
                // Each flag is added with value 1 only when positive, so an absent key means
                // negative. An exception stops the remaining checks but keeps the flags already
                // set.
                try {
                    if (DeviceChecks.isAdbEnabled()) {
                        deviceinfo.put("is_adb", 1);
                    }
                    if (DeviceChecks.isProxySet(context)) {
                        deviceinfo.put("is_porxy", 1);
                    }
                    if (DeviceChecks.isDebugBuild()) {
                        deviceinfo.put("is_debug", 1);
                    }
                    if (null != DeviceChecks.checkEmulator()) {
                        deviceinfo.put("is_simulator", 1);
                    }

                    if (null != DeviceChecks.checkXposed(context)){
                        deviceinfo.put("is_xpose", 1);
                    }
                    // Root is reported when the build tags contain "test-keys" or any listed su
                    // path exists. The loop stops at the first path that exists.
                    boolean testKeys = Build.TAGS != null && Build.TAGS.contains("test-keys");
                    boolean rooted = testKeys;
                    for (String path : DeviceChecks.suBinaryPaths) {
                        if (new File(path).exists()) {
                            rooted = true;
                            break;
                        }
                    }
                    if (rooted) {
                        deviceinfo.put("is_root", 1);
                    }
                    // is_drony
                    boolean isDrony = true;
                    PackageManager pm = context.getPackageManager();
                    ApplicationInfo appInfo = null;
                    try {
                        // A fixed package counts as installed when getApplicationInfo succeeds.
                        // NameNotFoundException leaves appInfo null.
                        appInfo = pm.getApplicationInfo("org.sandroproxy.drony", 0);
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    if (appInfo == null) {
                        isDrony = false;
                    }
                    if (isDrony) {
                        deviceinfo.put("is_drony", 1);
                    }

                } catch (Exception e) {
                }
            }
        // Serialising the org.json object and reparsing it makes the nested value a fastjson
        // object.
        jo.put("device_info", JSON.parseObject(deviceinfo.toString()));
        
        jo.put("pkg_name", MobAppInfo.getPackageName(MobAnalysisClient.getContext()));
        
        Context wifiContext = MobAnalysisClient.getContext();
        
        WifiManager wifi;
        WifiInfo wifiinfo = null;
        // Any Throwable here leaves wifiinfo null, and in that case ssid and bssid are omitted
        // from the record.
        try {
            wifi = (WifiManager) wifiContext.getSystemService( Context.WIFI_SERVICE);
            if (wifi != null) {
               WifiInfo info = wifi.getConnectionInfo();
               if (info != null) {
                    wifiinfo = info;
                }
            }
        } catch (Throwable e) {

        }
        
        //ssid
        if (wifiinfo != null) {
            String ssid = wifiinfo.getSSID();
            if (!TextUtils.isEmpty(ssid)) {
                // Strips the double quotes the platform wraps around UTF-8 SSIDs, so "\"home\""
                // becomes home.
                ssid = ssid.replace("\"", "");
            }
            jo.put("ssid", ssid);
        //bssid
            String bssid = wifiinfo.getBSSID();
            jo.put("bssid", bssid);
        }

        MobLogger.d( "the will jo = " + jo.toJSONString());
        return jo;
    }

    /**
     * properties must be empty or a JSON object string. Its keys are kept, except that mac,
     * macwifi and sdk_version are overwritten. A malformed string makes parseObject throw, and the
     * exception reaches the caller.
     */
    public static JSONObject buildEventJson(String event_type, String properties) {

        JSONObject jo = new JSONObject();
        jo.put("distinct_id", MobAppInfo.getDistinctId(MobAnalysisClient.getContext()));
        long now = System.currentTimeMillis();
        // event_time is milliseconds since the epoch, taken when the record is built.
        jo.put("event_time", now);
        jo.put("appkey", MobAnalysisClient.getAppkey());
        jo.put("event_type", event_type);

        jo.put("pkg_name", MobAppInfo.getPackageName(MobAnalysisClient.getContext()));

        PreferenceStore preferenceStore = PreferenceStore.getInstance(MobAnalysisClient.getContext());

        String user_id = preferenceStore.getString("user_id", "");

        // user_id is always written, as "" when no user has been stored.
        if (!TextUtils.isEmpty(user_id)) {
            jo.put("user_id", user_id);
        } else {
            jo.put("user_id", "");
        }

        JSONObject properties_jo;
        if (TextUtils.isEmpty(properties)) {
            properties_jo = new JSONObject();
        } else {
            properties_jo = JSON.parseObject(properties);
        }
        String mac = MacAddresses.getEthernetMac(MobAnalysisClient.getContext());

        if (!TextUtils.isEmpty(mac)) {
            properties_jo.put("mac", mac);
        } else {
            properties_jo.put("mac", "");
        }
        properties_jo.put("sdk_version", "1.4.6");
        //macwifi
        String macwifi = MacAddresses.getWifiMac(MobAnalysisClient.getContext());
        if (!TextUtils.isEmpty(macwifi)) {
            properties_jo.put("macwifi", macwifi);
        } else {
            properties_jo.put("macwifi", "");
        }
        jo.put("properties", properties_jo);
        return jo;
    }
    
    /**
     * Sent as the "eversion" field of the device record.
     */
    private static final String EVERSION = "1.0";

}
