/*
 * Process-wide holder of SDK settings, written through AdManagerImpl and read by AdRequestImpl
 * while it builds request bodies. The single instance is created when the class first initializes,
 * and its constructor registers an activity lifecycle tracker on the Application taken from
 * AdRequestProvider. If no context was set by then, registration is skipped and the constructor
 * never runs again to retry. Fields are plain, with no synchronization.
 */
package tv.scene.ad.opensdk.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import tv.scene.ad.opensdk.utils.ActivityLifecycleTracker;

public class AdSdkConfig {

    private static final AdSdkConfig sInstance = new AdSdkConfig();
    private String data;
    private String keywords;
    private String appKey;
    private boolean openLog;
    private boolean debugUrl;
    private String appName;
    private String deviceModel;
    private String manufacture;
    private ActivityLifecycleTracker activityTracker;


    private AdSdkConfig() {
        activityTracker = new ActivityLifecycleTracker();
        Context cxt = AdRequestProvider.getAppContext();
        if (!(cxt instanceof Application)) {
            if (null != cxt && cxt.getApplicationContext() != null) {
                cxt = cxt.getApplicationContext();
            } else {
                return;
            }
        }

        ((Application) cxt).registerActivityLifecycleCallbacks(activityTracker);
    }

    public static AdSdkConfig getInstance() {
        return sInstance;
    }


    public String getAppKey() {
        return appKey;
    }

    /**
     * A null or empty key is ignored, so once a key is set it cannot be cleared.
     */
    public void setAppKey(String appKey) {
        if (!TextUtils.isEmpty(appKey)) {
            this.appKey = appKey;
        }
    }

    public void setOpenLog(boolean open) {
        this.openLog = open;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setAppName(String appName) {
        // A null or empty name is replaced by a fixed default.
        this.appName = TextUtils.isEmpty(appName) ? "示例影视" : appName;
    }

    public void setDebugUrl(boolean debug) {
        this.debugUrl = debug;
    }

    public void setData(String data) {
        if (!TextUtils.isEmpty(data)) {
            this.data = data;
        }
    }

    public String getManufacture() {
        return manufacture;
    }

    /**
     * Unlike the key, model and manufacturer accept null or empty, which makes the request code
     * fall back to the Build values.
     */
    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * 设置关键字
     */
    public void setKeywords(String keywords) {
        if (!TextUtils.isEmpty(keywords)) {
            this.keywords = keywords;
        }
    }

    public boolean isDebugUrl() {
        return debugUrl;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public boolean isOpenLog() {
        return openLog;
    }
}
