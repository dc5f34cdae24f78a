/*
 * Static entry that passes a bumper ad slot and callback to loadBumperAd on the BumperAdManager
 * that getInstance returns for the given context.
 */
package tv.scene.ad.opensdk.loader;

import android.content.Context;

import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.component.bumperad.BumperAdManager;
import tv.scene.ad.opensdk.core.INormAdCreate;

/**
 * bumper广告Loader
 *
 */
    
public class BumperAdLoader {

    /**
     * 加载 bumper 广告
     * @param adSlot              bumper广告Slot
     * @param callback            回调
     */
    
    public static void showBumperAd(Context context, AdSlot adSlot, INormAdCreate.BumperAdListener callback) {
        BumperAdManager.getInstance(context).loadBumperAd(adSlot, callback);
    }
}
