/*
 * Sets up the app's main process and keeps a record of its activities. onCreate does nothing more
 * in other processes. In the main process it stores an RSA public key from a string resource, then
 * initConfig runs its steps in order, ending with plugin and router setup. One lifecycle callback
 * fills activityStack, activityNames and the started count mFinalCount, which drive the
 * foreground/background job switching, canGoHome, clearActivityStack and isBackgroundProcess.
 * Every callback registered through this Application is wrapped, so activities whose class names
 * start with the plugin runtime prefix skip the wrapped callback and are recorded here directly.
 */
package com.lorvirel.appstore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.syvovio.AppStoreApplication;
import com.lorvirel.appstore.download.TaskManager;
import com.lorvirel.appstore.newUI.HomeActivity;
import com.lorvirel.appstore.plugin.PluginRouteLoader;
import com.lorvirel.appstore.service.InitializeLauncher;
import com.lorvirel.appstore.utils.CreditManager;
import com.lorvirel.appstore.utils.DeviceUserInfo;
import com.lorvirel.appstore.utils.PackageUtil;
import com.lorvirel.appstore.utils.ProcessUtil;
import com.lorvirel.appstore.utils.SystemUtils;
import com.lorvirel.appstore.utils.WebViewHook;
import com.lorvirel.appstore.utils.permission.PermissionManager;
import com.lorvirel.common.network.encode.RsaCrypto;
import com.lanbefen.plugin.core.introduce_host_lib.HostLibInitializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tv.lanbefen.base_lib.irouter.Router;

public abstract class BaseApplication extends AppStoreApplication
{
    /**
     * Live activities in creation order, so index 0 is the bottom. It is null while no activity is
     * alive: it is created on the first creation and reset to null when the last one is destroyed.
     */
    protected ArrayList<Activity> activityStack;

    /**
     * Started but not yet stopped activities; 0 means the app is in the background.
     */
    private int mFinalCount = 0;

    /**
     * One simple class name per created activity. Two live instances of one class give two equal
     * entries, and each destroy removes only one of them.
     */
    public final ArrayList<String> activityNames = new ArrayList<>();

    /**
     * Starts false. It becomes true when mFinalCount drops to 0 and false when it rises to 1.
     */
    public boolean isHomeModel = false;

    /**
     * Maps each registered callback to its wrapper, so unregister can pass the platform the same
     * object that was registered. Every access synchronizes on the map itself.
     */
    private final Map<ActivityLifecycleCallbacks, PluginAwareCallbacks> wrappedCallbacks = new HashMap<>();

    public BaseApplication() {
        super(0);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called in attachBaseContext, after the base context is attached, so secondary dex files
        // are loaded before onCreate touches any class in them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Other processes of the app skip the key setup and all lifecycle tracking.
        if (!ProcessUtil.INSTANCE.isMainProcess(this)) {
            return;
        }
        // Set before initConfig, so code run during initialization finds the key already in place.
        RsaCrypto.setPublicKey(getString(R.string.public_key));
        initConfig();
    }

    /**
     * 初始化
     */
    protected void initConfig() {
        WebViewHook.hookWebView(this);

        // Subclass hook. It runs before device info is loaded and before lifecycle tracking
        // starts.
        initDradeLor();

        DeviceUserInfo.INSTANCE.loadDeviceInfo(this);

        //注册activity 生命周期监听
        registerActivityLifecycle();

        InitializeLauncher.Companion.getHolder().startInitialization(this, "application_create");

        // Failures here are printed and startup goes on. If HostLibInitializer.init throws,
        // Router.init is skipped.
        try {
            HostLibInitializer.init(this, false);
            Router.init(new PluginRouteLoader());
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    public abstract void initDradeLor();

    //注册activity 生命周期监听
    private void registerActivityLifecycle() {
        // This goes through the overridden register method, so the callback is itself wrapped and
        // receives only non-plugin activities.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Android 8.0 throws when a translucent or floating activity requests a fixed
                // orientation. On that version such activities keep their orientation, and every
                // other activity is locked to landscape.
                if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !SystemUtils.isTranslucentOrFloating(activity))
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                doOnActivityCreated(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                doOnActivityStarted();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                doOnActivityResumed();
            }

            // Pause and save-state events need no bookkeeping here.
            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                doOnActivityStopped();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                doOnActivityDestroyed(activity);
            }
        });
    }

    /**
     * activity 创建后操作
     *
     * @param activity
     */
    private void doOnActivityCreated(Activity activity) {
        activityNames.add(activity.getClass().getSimpleName());

        if (activityStack == null) {
            activityStack = new ArrayList<>();
        }
        // Appends after the lazy creation, so the stack grows bottom to top.
        activityStack.add(activity);
    }


    /**
     * activity 销毁后操作
     *
     * @param activity
     */
    private void doOnActivityDestroyed(Activity activity) {
        if (activityStack != null) {
            // Removal goes by equals, which for activities is identity. Resetting the empty list
            // to null lets the null checks elsewhere stand for "no activities".
            activityStack.remove(activity);
            if (activityStack.size() == 0) {
                activityStack = null;
            }
        }
        activityNames.remove(activity.getClass().getSimpleName());

    }

    private void doOnActivityResumed() {
        // Pending credit messages are flushed on every resume, not only when the app returns to
        // the foreground.
        CreditManager.Companion.getInstance().flushPendingMessage();
    }

    /**
     * activity 启动后操作
     */
    private void doOnActivityStarted() {
        // Example: A starts (0→1, foreground, job cancelled), then B starts (1→2), then A stops
        // (2→1). Only the first step changes state.
        mFinalCount++;
        //如果mFinalCount ==1，说明是从后台到前台
        if (mFinalCount == 1) {
            isHomeModel = false;
            TaskManager.Companion.getInstance().cancelJob();
        }
    }

    /**
     * activity 关闭后操作
     */
    private void doOnActivityStopped() {
        // Example: when the last visible activity stops (1→0), the app counts as background and
        // TaskManager restarts its job with true.
        mFinalCount--;
        //如果mFinalCount ==0，说明是前台到后台
        if (mFinalCount == 0) {
            isHomeModel = true;
            TaskManager.Companion.getInstance().restartJob(true);
        }
    }

    /**
     * May return null, and returns the live list rather than a copy.
     */
    public ArrayList<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * True only when activities exist, the launcher activity name is known, and the bottom
     * activity is not that one. Full class names are compared here, not the simple names kept in
     * activityNames.
     */
    public boolean canGoHome() {
        if (activityStack != null && activityStack.size() > 0) {
            String name = PackageUtil.INSTANCE.getLauncherActivityName(this, getPackageName());
            return !TextUtils.isEmpty(name) && !activityStack.get(0).getClass().getName().equals(name);

        }
        return false;
    }

    /**
     * @param isComplete 是否完全清除：true 清除所有页面，false 保留栈底的首页
     */
    public void clearActivityStack(Boolean isComplete) {
        // A null isComplete throws on unboxing below. The catch at the end swallows it, and
        // nothing is finished.
        Log.v("clearActivityStack", "isComplete " + isComplete);
        try {
            if (activityStack != null && activityStack.size() != 0) {
                if (isComplete) {
                    // When a full clear is asked for while a permission dialog is showing, the
                    // permission is reported as denied and no activity is finished.
                    if (PermissionManager.Companion.getInstance().isDialogShowing()) {
                        PermissionManager.Companion.getInstance().handlePermissionResult(false);
                        return;
                    }
                }

                // finish only schedules destruction, so onActivityDestroyed removes entries later
                // and the indices stay stable during this loop.
                for (int i = 0; i < activityStack.size(); i++) {
                    Activity activity = activityStack.get(i);
                    // Example: with stack [Home, Detail, Player] and isComplete false, Home gets
                    // lowMemory and the other two finish. If the bottom activity is not the
                    // launcher, all three finish.
                    if (i == 0 && !isComplete) {
                        String name = PackageUtil.INSTANCE.getLauncherActivityName(this, getPackageName());
                        if (!TextUtils.isEmpty(name) && activity.getClass().getName().equals(name)) {
                            ((HomeActivity) activity).lowMemory();
                            continue;
                        }
                    }
                    activity.finish();
                }
            }
        } catch (Throwable t) {
            // Any throwable stops the loop. Activities already finished stay finished.
            t.printStackTrace();
        }
    }

    /**
     * 当前程序是否位于后台
     */
    public Boolean isBackgroundProcess() {
        // Also true before any activity has started, because the count starts at 0.
        return mFinalCount == 0;
    }


    @Override
    @SuppressLint("SwitchIntDef")
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only logs the trim level; nothing is released here.
        Log.v("BaseApplication", "onTrimMemory " + level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.v("BaseApplication", "onLowMemory ");
    }

    // 插件运行时的 activity 不交给原回调，直接记录到本类的页面栈
    private class PluginAwareCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Receives every event for non-plugin activities.
         */
        private Application.ActivityLifecycleCallbacks callback;

        public PluginAwareCallbacks(Application.ActivityLifecycleCallbacks callback) {
            this.callback = callback;
        }

        /**
         * Compares the fully qualified class name against a fixed prefix, so any class whose name
         * starts with it counts as a plugin activity.
         */
        private boolean isNotPlugin(Activity activity) {
            return !activity.getClass().getName().startsWith("com.lanbefen.plugin.plugin_runtime");
        }

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            if (isNotPlugin(activity)) {
                callback.onActivityCreated(activity, bundle);
            } else {
                // Plugin activities go straight to the bookkeeping, so the landscape lock in the
                // app's own callback is never applied to them.
                doOnActivityCreated(activity);
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            if (isNotPlugin(activity)) {
                callback.onActivityStarted(activity);
            } else {
                doOnActivityStarted();
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            if (isNotPlugin(activity)) {
                callback.onActivityResumed(activity);
            } else {
                doOnActivityResumed();
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            // Pause and save-state events of plugin activities are dropped.
            if (isNotPlugin(activity)) {
                callback.onActivityPaused(activity);
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            if (isNotPlugin(activity)) {
                callback.onActivityStopped(activity);
            } else {
                doOnActivityStopped();
            }

        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
            if (isNotPlugin(activity)) {
                callback.onActivitySaveInstanceState(activity, bundle);
            }
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            if (isNotPlugin(activity)) {
                callback.onActivityDestroyed(activity);
            } else {
                doOnActivityDestroyed(activity);
            }
        }
    }

    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        // A new wrapper is built for each call. The map entry is stored before the platform
        // registration, so a later unregister can find the wrapper.
        PluginAwareCallbacks wrapper = new PluginAwareCallbacks(callback);
        synchronized (wrappedCallbacks) {
            wrappedCallbacks.put(callback, wrapper);
        }
        super.registerActivityLifecycleCallbacks(wrapper);
    }

    @Override
    public void unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        PluginAwareCallbacks wrapper;
        synchronized (wrappedCallbacks) {
            wrapper = wrappedCallbacks.remove(callback);
        }
        // A callback never registered through this class has no wrapper and is passed through
        // unchanged.
        super.unregisterActivityLifecycleCallbacks(wrapper != null ? wrapper : callback);
    }
}
