/*
 * Records the most recently resumed activity as the top one and drops it when that same activity
 * is destroyed; getTopActivity reads it. The callbacks arrive only after this object is registered
 * on the Application.
 */
package tv.scene.ad.opensdk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity in front, so the SDK can start its landing pages from it.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * The reference is weak so a finished activity isn't kept alive; get returns null once the
     * activity is cleared or collected.
     */
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static Activity getTopActivity() {
        return topActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume, not create or start, marks the activity the user is now interacting with.
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference is cleared only when the destroyed activity is the current top one, so
        // destroying an activity behind it keeps the newer one.
        if (topActivity.get() == activity) {
            topActivity.clear();
        }
    }
}
