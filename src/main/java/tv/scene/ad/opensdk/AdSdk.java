/*
 * Keeps one IAdManager for the whole process. init stores the app context on AdRequestProvider and
 * returns that same manager; getManager returns it without any init.
 */
package tv.scene.ad.opensdk;

import android.content.Context;

import tv.scene.ad.opensdk.core.AdManagerImpl;
import tv.scene.ad.opensdk.core.AdRequestProvider;
import tv.scene.ad.opensdk.core.IAdManager;

/**
 * 管理类入口
 *
 */
public class AdSdk {

    private static final IAdManager manager = new AdManagerImpl();

    public static IAdManager getManager() {
        return manager;
    }

    /**
     * 初始化 SDK，传入应用的 context
     */

    public static IAdManager init(Context context) {
        AdRequestProvider.setAppContext(context);
        return manager;
    }

}
