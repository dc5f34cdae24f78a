package tv.scene.ad.opensdk.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import java.util.List;

import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.basecallback.TVPlayCallback;
import tv.scene.ad.opensdk.component.aiad.IAIAd;
import tv.scene.ad.opensdk.component.bumperad.INormBumperAd;
import tv.scene.ad.opensdk.component.nativead.INormNativeAd;
import tv.scene.ad.opensdk.component.splashad.INormSplashAd;
import tv.scene.ad.opensdk.component.teaser.INormTeaserAd;

/**
 * Requests the ads of one kind for a slot and hands them, and their playback events, to a listener.
 * Made by IAdManager.createAdNative.
 */
@Keep
public interface INormAdCreate {
    void loadSplashAd(AdSlot adSlot, SplashAdListener listener);

    void loadTeaserAd(AdSlot adSlot, TeaserAdListener listener);

    void loadBumperAd(AdSlot adSlot, BumperAdListener listener);

    void loadNativeAd(AdSlot adSlot, NativeAdListener listener);

    /**
     * Loads the point (AI) ad of the slot and shows it in the container at its cue point;
     * playCallback gives the programme's position.
     */
    void loadPoint(ViewGroup container, AdSlot adSlot, TVPlayCallback playCallback, AIAdListener listener);

    void releasePoint();

    /**
     * Playback events shared by the video and image ads. onUpdate gives the seconds left, the
     * total seconds and the seconds after which the ad can be skipped.
     */
    interface SplashAdListener {
        void onSplashAdLoad(INormSplashAd splashAd, boolean clickable);

        void onError(int code, String message);

        void onPlayError(Exception e);

        void onStart();

        void onUpdate(int current, int total, int canExitTime);

        void onComplete();

        void onTimeout();

        void onSkip();

        void onAdClicked(View view);
    }

    interface TeaserAdListener {
        void onTeaserAdLoad(INormTeaserAd teaserAd);

        void onError(int code, String message);

        void onPlayError(Exception e);

        void onStart();

        void onUpdate(int current, int total, int canExitTime);

        void onComplete();

        void onTimeout();

        void onSkip();

        void onAdClicked(View view);
    }

    interface BumperAdListener {
        void onBumperAdLoad(INormBumperAd bumperAd, boolean clickable);

        void onStart(View view);

        void onUpdate(int current, int total, int canExitTime);

        void onComplete(View view);

        void onError(int code, String message);

        void onPlayError(Exception e);

        void onSkip();

        void onAdClicked(View view);
    }

    interface NativeAdListener {
        void onNativeAdLoad(List<INormNativeAd> ads);

        void onError(int code, String message);
    }

    interface AIAdListener {
        void onAdLoad(IAIAd ad, boolean clickable);

        void onStart(View view);

        void onComplete(View view);

        void onError(int code, String message);

        void onAdClicked(View view);
    }
}
