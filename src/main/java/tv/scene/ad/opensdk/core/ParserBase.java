/*
 * Routes each load call of INormAdCreate to the static loader for its kind, passing the context
 * given at construction. Point ads load through ComponentAdLoader. releasePoint goes straight to
 * VideoAdManager's singleton, which stops watching cue points and removes the point ad on screen.
 */
package tv.scene.ad.opensdk.core;

import android.content.Context;
import android.view.ViewGroup;

import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.basecallback.TVPlayCallback;
import tv.scene.ad.opensdk.component.VideoAdManager;
import tv.scene.ad.opensdk.loader.BumperAdLoader;
import tv.scene.ad.opensdk.loader.ComponentAdLoader;
import tv.scene.ad.opensdk.loader.NativeAdLoader;
import tv.scene.ad.opensdk.loader.SplashAdLoader;
import tv.scene.ad.opensdk.loader.TeaserAdLoader;

/**
 * The INormAdCreate of a context: hands each kind of ad to its loader.
 */
public class ParserBase implements INormAdCreate {
    private final Context context;

    public ParserBase(Context context) {
        this.context = context;
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
        SplashAdLoader.showSplashAd(context, adSlot, listener);
    }

    @Override
    public void loadTeaserAd(AdSlot adSlot, TeaserAdListener listener) {
        TeaserAdLoader.showTeaserAd(context, adSlot, listener);
    }

    @Override
    public void loadBumperAd(AdSlot adSlot, BumperAdListener listener) {
        BumperAdLoader.showBumperAd(context, adSlot, listener);
    }

    @Override
    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        NativeAdLoader.showNativeAd(context, adSlot, listener);
    }

    @Override
    public void loadPoint(ViewGroup container, AdSlot adSlot, TVPlayCallback playCallback, AIAdListener listener) {
        ComponentAdLoader.showVideoAd(context, container, adSlot, playCallback, listener);
    }

    @Override
    public void releasePoint() {
        // getInstance uses the context only when the singleton does not exist yet; otherwise the
        // existing manager is released.
        VideoAdManager.getInstance(context).release();
    }
}
