/*
 * Lazily creates one shared AdRequestImpl using double-checked locking on volatile fields, and
 * holds the application context it uses. setAppContext keeps only the first non-null context's
 * application context and must run before the first getAdRequest, since the instance captures the
 * context once.
 */
package tv.scene.ad.opensdk.core;

import android.content.Context;

public class AdRequestProvider {
    private volatile static IAdRequest adRequest;
    private volatile static Context appContext;

    /**
     * 获取广告请求单例
     */
    public static IAdRequest getAdRequest() {
        if (adRequest == null) {
            synchronized (AdRequestProvider.class) {
                if (adRequest == null) {
                    adRequest = new AdRequestImpl(getAppContext());
                }
            }
        }
        return adRequest;
    }

    public static synchronized void setAppContext(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static Context getAppContext() {
        return appContext;
    }
}
