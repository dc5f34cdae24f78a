/*
 * Probes the running device for signs of a non-standard environment: a running adb daemon, a
 * global HTTP proxy, a build fingerprint containing "debug", emulator traits, and the presence of
 * one fixed class name. System properties are read by reflection on the hidden SystemProperties
 * class, and the caller's default comes back on any failure. The boolean checks fall back to false
 * when their probe fails. The two JSON checks report a hit by returning a non-null object and a
 * miss by returning null. The su path array is read by PayloadBuilder's root check.
 */
package device.info;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public class DeviceChecks {
    // su指令集
    public static final String[] suBinaryPaths = {"/su", "/su/bin/su", "/sbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su", "/system/xbin/su", "/system/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/system/bin/cufsdosck", "/system/xbin/cufsdosck", "/system/bin/cufsmgr", "/system/xbin/cufsmgr", "/system/bin/cufaevdd", "/system/xbin/cufaevdd", "/system/bin/conbb", "/system/xbin/conbb"};

    /**
     * 通过反射读取系统属性，失败时返回默认值
     */
    public static String getSystemProperty(String name, String defValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            // The static get method ignores the receiver passed to invoke. defValue is replaced
            // only when the call succeeds, so the caller's default survives any reflection error.
            defValue = (String) clazz.getMethod("get", String.class, String.class).invoke(clazz, name, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
        }
        return defValue;
    }

    /**
     * 是否能被 adb 调试
     *
     * @return true 是调试   false：不是被adb调试
     */
    public static boolean isAdbEnabled() {
        // Starts true and becomes false unless the property equals "running", ignoring case. An
        // unreadable property yields the empty default and therefore false.
        boolean isAdb = true;

        try {
            String adbValue = getSystemProperty("init.svc.adbd", "");
            Log.d(TAG, "adbValue:" + adbValue);
            if (!"running".equalsIgnoreCase(adbValue)) {
                isAdb = false;
            }
        } catch (Exception e) {
            isAdb = false;
        }
        return isAdb;
    }

    /**
     * 是否设置代理,或者抓包环境
     *
     * @return true：设置代理或者抓包环境 false：不是
     */
    public static boolean isProxySet(Context context) {
        boolean isProxy = true;

        // The Global proxy settings need API 17. Older devices are always reported as having no
        // proxy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            String httpProxy = Settings.Global.getString(context.getContentResolver(), Settings.Global.HTTP_PROXY);
            String httpProxyHost = Settings.Global.getString(context.getContentResolver(), "http_proxy_host");
            String httpProxyPort = Settings.Global.getString(context.getContentResolver(), "http_proxy_port");
            Log.d(TAG, "httpProxy " + httpProxy + " httpProxyHost " + httpProxyHost + " httpProxyPort:" + httpProxyPort);
            // Any one of the three settings being non-empty counts as a proxy. For example, a host
            // that is set with no port still returns true.
            if (TextUtils.isEmpty(httpProxy) && TextUtils.isEmpty(httpProxyHost) && TextUtils.isEmpty(httpProxyPort)) {
                isProxy = false;
            }
        } else {
            isProxy = false;
        }
        return isProxy;
    }

    /**
     * 检测是否是debug环境
     */
    public static boolean isDebugBuild() {
        boolean isDebug = true;
        try {
            String value = getSystemProperty("ro.build.fingerprint", "");
            Log.d("DeviceInfoUtils", "value:" + value);
            // This is a substring match over the whole fingerprint, so "debug" anywhere in it,
            // including inside "userdebug", returns true.
            if (value.contains("debug")) {
                isDebug = true;
            } else {
                isDebug = false;
            }

        } catch (Exception e) {
            isDebug = false;
        }
        return isDebug;
    }

    // 检测是否是模拟器
    public final static JSONObject checkEmulator() {
        // Tracks whether any emulator trait was found. It starts true and is cleared by the ABI
        // test when the ABI is not x86.
        boolean result = true;
        JSONObject infoJo = new JSONObject();
        try {
            String abi = "";
            // On API 21 and later only the first, preferred ABI is tested. An empty list leaves
            // abi empty, which counts as non-x86.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String[] abis = Build.SUPPORTED_ABIS;
                if (abis.length > 0) {
                    abi = abis[0];
                }
                if (abi.contains("x86")) {
                    // The ABI finding is stored under a different key from the one the fallback
                    // branches below use.
                    infoJo.put("deviceAbnormalInfo", "abi-abnormal");
                } else {
                    result = false;
                }
            } else {
                abi = Build.CPU_ABI;
                if (abi.contains("x86")) {
                    infoJo.put("deviceAbnormalInfo", "abi-abnormal");
                } else {
                    result = false;
                }
            }
            // Reached only when the ABI was not x86. The branches are tried in order, and only the
            // first match is recorded.
            if (!result) {
                String deviceInfo = "";
                //FINGERPRINT
                if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.toLowerCase().contains("vbox")) {
                    // This is QEMU environment
                    deviceInfo = Build.FINGERPRINT;
                    infoJo.put(DEVICE_ABNORMAL_INFO, "FINGERPRINT-" + deviceInfo);
                    result = true;
                } else if (Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86") || Build.MODEL.contains("MuMu")) {
                    deviceInfo = Build.MODEL;
                    infoJo.put(DEVICE_ABNORMAL_INFO, "MODEL-" + deviceInfo);
                    result = true;
                } else if (Build.SERIAL.equalsIgnoreCase("android")) {
                    deviceInfo = Build.SERIAL;
                    infoJo.put(DEVICE_ABNORMAL_INFO, "SERIAL-" + deviceInfo);
                    result = true;
                }
                 else if (Build.MANUFACTURER.contains("Genymotion") || Build.MANUFACTURER.contains("Netease")) {
                    deviceInfo = Build.MANUFACTURER;
                    infoJo.put(DEVICE_ABNORMAL_INFO, "MANUFACTURER-" + deviceInfo);
                    result = true;
                }  else if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
                    deviceInfo = Build.BRAND;
                    infoJo.put(DEVICE_ABNORMAL_INFO, "BRAND-" + deviceInfo);
                    result = true;
                } else if ("google_sdk".equals(Build.PRODUCT)) {
                    deviceInfo = Build.PRODUCT;
                    infoJo.put(DEVICE_ABNORMAL_INFO, "PRODUCT-" + deviceInfo);
                    result = true;
                }
            }
        } catch (Exception e) {
            // Any exception discards a partial finding and reports no emulator.
            result = false;
        }

        // Callers only test for null. The object's content is a label such as "MODEL-" followed by
        // the model name.
        if (result) {
            return infoJo;
        } else {
            return null;
        }
    }

    //检测xposed
    public static final JSONObject checkXposed(Context context) {

        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);

        // A stored flag, defaulting to true, lets this check be switched off. When it is off, null
        // is returned, the same as for a negative result.
        boolean setSwitch = preferenceStore.getBoolean("xposedCheckSwitch", true);

        JSONObject xposedInfoJo = new JSONObject();

        if (setSwitch) {
            boolean hasXposed = true;
            // 直接查找Xposed框架的核心类
            try {
                // Class.forName resolves the name through this class's loader. Success means the
                // class can be loaded in this process.
                Class.forName("de.robv.android.xposed.XposedBridge");
            } catch (ClassNotFoundException e) {
                hasXposed = false;
            }
            if (hasXposed) {
                // A hit returns an empty object, because only non-null matters to the caller.
                return xposedInfoJo;
            }
        }
        return null;
    }

    private final static String DEVICE_ABNORMAL_INFO = "device_abnormal_info";
    private final static String TAG = "DeviceInfoUtils";
}
