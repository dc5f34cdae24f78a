/*
 * Static entry that passes a teaser ad slot and listener to requestTeaser on the TeaserAdManager
 * that getInstance returns for the given context.
 */
package tv.scene.ad.opensdk.loader;

import android.content.Context;

import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.component.teaser.TeaserAdManager;
import tv.scene.ad.opensdk.core.INormAdCreate;

/**
 * teaser广告Loader
 * 
 */
    
public class TeaserAdLoader {

    /**
     * 请求teaser广告
     * @param adSlot              广告位的相关信息
     */
    
    public static void showTeaserAd(Context context, AdSlot adSlot, INormAdCreate.TeaserAdListener teaserAdListener) {
        TeaserAdManager.getInstance(context).requestTeaser(adSlot, teaserAdListener);
    }
}
