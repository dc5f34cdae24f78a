/*
 * Static entry that passes a splash ad slot and listener to loadSplashAd on the SplashAdManager
 * that getInstance returns for the given context.
 */
package tv.scene.ad.opensdk.loader;

import android.content.Context;

import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.component.splashad.SplashAdManager;
import tv.scene.ad.opensdk.core.INormAdCreate;

/**
 * 开屏广告Loader
 *
 */
    
public class SplashAdLoader {

    /**
     * 加载开机广告并展示
     */
    
    public static void showSplashAd(Context context, AdSlot adSlot, INormAdCreate.SplashAdListener adListener) {
        SplashAdManager.getInstance(context).loadSplashAd(adSlot, adListener);
    }

}
