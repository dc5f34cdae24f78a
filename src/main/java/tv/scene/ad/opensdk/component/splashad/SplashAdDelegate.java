/*
 * Wraps a SplashAdView and exposes it through INormSplashAd, deciding at construction whether the
 * view plays a list of video entries or shows one image component. The constructor builds the view
 * at once, so the getters can read show duration, skip time and the current entry from it before
 * or during playback. Playback starts when startPlay attaches the view to a container, and pause,
 * resume and release go straight to the view. Media size comes from the video entry now playing,
 * or from the image component when there is no video entry.
 */
package tv.scene.ad.opensdk.component.splashad;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

import tv.scene.ad.net.bean.AdControlBean;
import tv.scene.ad.net.bean.AdFlag;
import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.component.AdComponent;
import tv.scene.ad.opensdk.component.AdEntry;
import tv.scene.ad.opensdk.core.INormAdCreate;
import tv.scene.ad.opensdk.core.SdkStatusCode;
import tv.scene.ad.opensdk.core.player.listener.IAdCorePlayerShell;
import tv.scene.ad.opensdk.utils.AdReportUtils;
import tv.scene.ad.opensdk.utils.HwLogUtils;

/**
 * Splash ad backed by a SplashAdView, showing either video entries or a single image.
 */
public class SplashAdDelegate implements INormSplashAd {

    private Context context;
    private SplashAdView view;
    private AdControlBean adControlBean;
    private List<AdEntry> adItems;
    private AdComponent adComponent;
    private AdSlot adSlot;
    /**
     * Set once by the constructor; setSplashAdListener does not replace it, so this is the
     * listener that is handed to the view.
     */
    private INormAdCreate.SplashAdListener listener;

    SplashAdDelegate(AdControlBean adControlBean, Context context, AdSlot adSlot,
                     List<AdEntry> adItems, AdComponent adComponent, AdFlag adFlag, INormAdCreate.SplashAdListener listener) {
        this.adControlBean = adControlBean;
        this.context = context;
        this.adSlot = adSlot;
        this.adItems = adItems;
        this.adComponent = adComponent;
        this.listener = listener;
        setupView(adFlag);
    }


    /**
     * A non-empty entry list wins over the image component; with neither, the view is created but
     * not set up for either kind of ad.
     */
    private void setupView(AdFlag adFlag) {
        view = new SplashAdView(context);
        if (adItems != null && adItems.size() > 0) {
            view.initVideoAd(adSlot, adItems, adFlag, adControlBean, listener);
        } else if (adComponent != null) {
            view.initImageAd(adSlot, adComponent, adFlag, adControlBean, listener);
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (view != null) {
            return view.handleKeyEvent(event);
        }
        return false;
    }

    @Override
    public int getDuration() {
        if (view != null) {
            return view.getShowDuration();
        }
        return 0;
    }

    @Override
    public AdType getInteractionType() {
        return view.getAdType();
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }

    @Override
    public int getMediaHeight() {
        try {
            if (view != null) {
                // Reads the entry the view is currently on: with two entries and current index 1,
                // this returns the second entry's video height. An entry without video info falls
                // through to the component, which is null on the video path, so the result is 0.
                if (adItems != null && adItems.size() > 0) {
                    AdEntry entry = adItems.get(view.getCurrentIndex());
                    if (null != entry && entry.getVideoInfo() != null) {
                        return entry.getVideoInfo().getH();
                    }
                }
                if (adComponent != null) {
                    return adComponent.getHeight();
                }
            }
        } catch (Exception e) {
            HwLogUtils.e("getMediaHeight exception:" + e);
        }
        return 0;
    }

    /**
     * Same lookup as getMediaHeight, but it reads the width.
     */
    @Override
    public int getMediaWidth() {
        try {
            if (view != null) {
                if (adItems != null && adItems.size() > 0) {
                    AdEntry entry = adItems.get(view.getCurrentIndex());
                    if (null != entry && entry.getVideoInfo() != null) {
                        return entry.getVideoInfo().getW();
                    }
                }
                if (adComponent != null) {
                    return adComponent.getWidth();
                }
            }
        } catch (Exception e) {
            HwLogUtils.e("getMediaWidth exception:" + e);
        }
        return 0;
    }

    @Override
    public int getSkipTime() {
        if (view != null) {
            return view.getDelayCanExitTime();
        }
        return 0;
    }

    @Override
    public View getSplashView() {
        return view;
    }

    @Override
    public void pauseAdPlay() {
        if (view != null) {
            view.pauseAdPlay();
        }
    }

    /**
     * Failures during release go to the listener as OTHER_ERROR instead of being thrown to the
     * caller.
     */
    @Override
    public void release() {
        try {
            if (view != null) {
                view.releaseFromOutside();
            }
        } catch (Exception e) {
            HwLogUtils.e("e:" + e);
            if (listener != null) {
                listener.onError(SdkStatusCode.OTHER_ERROR, "release error:" + e);
            }
        }
    }

    @Override
    public void resumeAdPlay() {
        if (view != null) {
            view.resumeAdPlay();
        }
    }

    @Override
    public void setSplashAdListener(INormAdCreate.SplashAdListener splashAdListener) {

    }

    @Override
    public void startPlay(ViewGroup container) {
        // Plays without a player shell.
        startPlay(container, null);
    }

    @Override
    public void startPlay(ViewGroup container, IAdCorePlayerShell iAdCorePlayerShell) {
        if (view != null) {
            view.showAd(container, iAdCorePlayerShell);
        } else {
            // Without a view, the failure goes both to the listener and to the "010" report.
            if (listener != null) {
                listener.onError(SdkStatusCode.OTHER_ERROR, "splashView is null");
            }
            AdReportUtils.report("010", "splashView is null");
        }
    }
}
