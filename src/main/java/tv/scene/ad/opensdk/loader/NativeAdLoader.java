package tv.scene.ad.opensdk.loader;

import android.content.Context;

import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.core.INormAdCreate;

/**
 * native广告loader
 *
 */
public class NativeAdLoader {

    /**
     * 加载native广告并展示
     */
    public static void showNativeAd(Context context, AdSlot adSlot, INormAdCreate.NativeAdListener nativeAdListener) {
        // Forwards to the component's NativeAdLoader singleton; the context is passed on for loading as well.
        tv.scene.ad.opensdk.component.nativead.NativeAdLoader.getInstance(context).loadAd(context, adSlot, nativeAdListener);
    }
}
