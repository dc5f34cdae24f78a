/*
 * Keeps one set of static analytics state: the application context, the app key and several debug
 * flags. init checks the app key, can install a crash handler, and copies the config into
 * preferences and Constant fields. It then asks ReportManager for configuration, keyed by the
 * distinct id or, if that is empty, the device id. addEvent and associationRegistration pass
 * events to ReportManager and fill in the context if it is still missing. analysisEnd clears
 * ReportManager's pending handler work and marks it not running.
 */
package com.data.analysis;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Keep;

import stats.report.ReportManager;
import device.info.PreferenceStore;
import device.info.MobAppInfo;
import device.logging.MobLogger;
import crash.CrashHandler;

import com.data.analysis.bean.Constant;

import java.util.HashMap;

@Keep
public class MobAnalysisClient {

    /**
     * Holds only an application context, taken from whatever context a caller passes, so no
     * activity is retained.
     */
    private static Context mContext;

    /**
     * Stays null until an init call passes the app key check.
     */
    private static String mAppkey;

    private static boolean debugLog = false;

    private static boolean debugUrl = false;

    private static boolean appIsSticky = true;

    /**
     * 初始化，建议在AppLication中初始化
     *
     * @param context  上下文
     * @param configs  配置信息
     */
    public static void init(Context context, MobConfigBuilder configs) {
        // Passes false, so this overload never sets up CrashHandler.
        init(context, configs, false);
    }

    /**
     * 初始化，建议在AppLication中初始化
     *
     * @param context  上下文
     * @param configs  配置信息
     * @param isDefaultCrash 是否捕获默认的crash
     */
    public static void init(Context context, MobConfigBuilder configs, boolean isDefaultCrash) {
        // Stored before the app key check, so a rejected init still leaves getContext non-null.
        mContext = context.getApplicationContext();
        // A null config or an empty key returns before the crash handler, the app key, the
        // parameters and the config request are set up.
        if (configs == null || TextUtils.isEmpty(configs.getAppkey())) {
            MobLogger.d("the appkey is null will exit");
            return;
        }
        if (isDefaultCrash) {
            CrashHandler.context = mContext;
            CrashHandler.instance = new CrashHandler();
        }
        mAppkey = configs.getAppkey();
        // Runs before requestConfig, so the preference and Constant writes are issued first.
        // Exceptions inside are caught, so init goes on to the request either way.
        handleParams(configs);
        //if the distinctId is empty use the device id instead
        if (TextUtils.isEmpty(configs.getDistinctId())) {
            ReportManager.getInstance().requestConfig(mAppkey, MobAppInfo.getDeviceId(context));
        } else {
            ReportManager.getInstance().requestConfig(mAppkey, configs.getDistinctId());
        }
    }

    /**
     * Compares the new distinct id and source against the stored ones to set user_change, and
     * sends some values to static Constant fields. The remaining non-empty values are gathered in
     * a map and written with one editor.
     */
    private static void handleParams(MobConfigBuilder configs) {
        try {
            HashMap<String, String> infos = new HashMap<>();
            String distinctId = PreferenceStore.getInstance(mContext).getString("distinct_id", "");
            // The flag is set only when both ids are non-empty and differ. Stored "a" with new "b"
            // sets it; stored "" with new "b" does not. Nothing here clears it.
            if (!TextUtils.isEmpty(configs.getDistinctId()) && !TextUtils.isEmpty(distinctId)) {
                if (!distinctId.equals(configs.getDistinctId()))
                    PreferenceStore.getInstance(mContext).putBoolean("user_change", true);
            }
            if (!TextUtils.isEmpty(configs.getDistinctId()))
                infos.put("distinct_id", configs.getDistinctId());
            if (!TextUtils.isEmpty(configs.getUserid()))
                infos.put("user_id", configs.getUserid());
            String apkSource = PreferenceStore.getInstance(mContext).getString("app_soure", "");
            // Only the stored source must be non-empty here. Stored "x" with a new null or empty
            // source counts as a change, because equals(null) is false.
            if (!TextUtils.isEmpty(apkSource) && !apkSource.equals(configs.getSource())) {
                PreferenceStore.getInstance(mContext).putBoolean("user_change", true);
            }
            if (!TextUtils.isEmpty(configs.getSource()))
                infos.put("app_soure", configs.getSource());
            // These values go to static fields rather than preferences, so they live only in
            // process memory.
            if (!TextUtils.isEmpty(configs.getClienttype()))
                Constant.ClientType = configs.getClienttype();
            if (!TextUtils.isEmpty(configs.getManufacurer()))
                Constant.MANUFACTURER = configs.getManufacurer();
            if (!TextUtils.isEmpty(configs.getChannel()))
                infos.put("app_channel", configs.getChannel());
            if (!TextUtils.isEmpty(configs.getDnum()))
                Constant.DNUM = configs.getDnum();
            if (!TextUtils.isEmpty(configs.getCity()))
                Constant.CITY = configs.getCity();
            if (!TextUtils.isEmpty(configs.getProvince()))
                Constant.PROVINCE = configs.getProvince();
            // 批量写入保存的参数
            SharedPreferences preferences = PreferenceStore.getInstance(mContext).sharedPreferences;
            // If the store has no SharedPreferences, the collected keys are not written.
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                for (String key : infos.keySet()) {
                    editor.putString(key, infos.get(key));
                }
                // apply commits asynchronously. The stored distinct_id read earlier is therefore
                // the previous value, not the one being written.
                editor.apply();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 关联注册方法的接口
     * 建议注册方法调用
     *
     * @param context
     * @param userid
     */
    public static void associationRegistration(Context context, String userid) {
        associationRegistration(context, userid, "");
    }

    /**
     * Stores user_id before reporting. The two-argument overload passes "" as properties.
     */
    public static void associationRegistration(Context context, String userid, String properties) {
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
        PreferenceStore.getInstance(mContext).putString("user_id", userid);
        ReportManager.getInstance().report("association_registration", properties);
    }

    public static void addEvent(Context context, String eventId, String properties) {
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
        ReportManager.getInstance().report(eventId, properties);

    }

    /**
     * removeCallbacksAndMessages(null) drops every pending callback and message on ReportManager's
     * handler before isRunning is cleared.
     */
    public static void analysisEnd() {
        ReportManager reportManager = ReportManager.getInstance();
        Handler handler = reportManager.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        reportManager.isRunning = false;
    }

    public static Context getContext() {
        return mContext;
    }

    public static String getAppkey() {
        return mAppkey;
    }

    public static void setLogEnabled(boolean logEnabled) {
        debugLog = logEnabled;
    }

    public static boolean isLogEnabled() {
        return debugLog;
    }

    public static void setDebugUrl(boolean debugUrl) {
        MobAnalysisClient.debugUrl = debugUrl;
    }


    public static boolean isDebugUrl() {
        return debugUrl;
    }

    public static void setAppIsSticky(boolean appIsSticky) {
        MobAnalysisClient.appIsSticky = appIsSticky;
    }

    public static boolean isAppIsSticky() {
        return appIsSticky;
    }
}
