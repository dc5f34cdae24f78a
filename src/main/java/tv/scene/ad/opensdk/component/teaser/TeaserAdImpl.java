/*
 * Adapts each INormTeaserAd call onto a TeaserAdView that the constructor creates and, for a
 * non-empty ad list, initialises with the slot, entries, flag, control bean and listener.
 * Playback, key and size calls are forwarded to that view. Media width and height come from the
 * entry at the view's current index. Interaction type and extra info are fixed values. Errors
 * thrown by release are logged and also sent to the listener given at construction.
 */
package tv.scene.ad.opensdk.component.teaser;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

import tv.scene.ad.net.bean.AdControlBean;
import tv.scene.ad.net.bean.AdFlag;
import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.component.AdEntry;
import tv.scene.ad.opensdk.core.INormAdCreate;
import tv.scene.ad.opensdk.core.SdkStatusCode;
import tv.scene.ad.opensdk.core.player.listener.IAdCorePlayerShell;
import tv.scene.ad.opensdk.utils.HwLogUtils;

/**
 * 贴片广告内部实现
 *
 */
public class TeaserAdImpl implements INormTeaserAd {

    private Context context;
    /**
     * Assigned only in setupPlayer, which the constructor always runs, and never reassigned here.
     */
    private TeaserAdView view;
    private List<AdEntry> adList;
    private AdControlBean controlBean;
    /**
     * The listener given at construction. release reports failures to this one;
     * setTeaserAdListener changes only the view's listener, not this field.
     */
    private INormAdCreate.TeaserAdListener listener;
    private AdSlot slot;

    public TeaserAdImpl(AdControlBean controlBean, Context context, AdSlot slot, List<AdEntry> adList, AdFlag adFlag, INormAdCreate.TeaserAdListener listener) {
        this.controlBean = controlBean;
        this.context = context;
        this.slot = slot;
        this.adList = adList;
        this.listener = listener;
        setupPlayer(adFlag);
    }

    private void setupPlayer(AdFlag adFlag) {
        view = new TeaserAdView(context);
        // With a null or empty list the view is still created but initAd is skipped, so it holds
        // no slot, entries, totals or listener.
        if (adList != null && adList.size() > 0) {
            view.initAd(slot, adList, adFlag, controlBean, listener);
        }
    }

    @Override
    public void clickView() {
        if (view != null) {
            view.triggerClick();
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
            return view.getDuration();
        }
        return 0;
    }

    /**
     * Always 0, whatever the entries contain.
     */
    @Override
    public int getInteractionType() {
        return 0;
    }

    /**
     * Always null; no extra info is built from the entries.
     */
    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }

    /**
     * The first block turns a null or empty list into 0. The second reads the video height of the
     * entry the view is playing.
     */
    @Override
    public int getMediaHeight() {
        try {
            if (adList == null) {
                return 0;
            } else if (adList.size() <= 0) {
                return 0;
            }
        } catch (Exception e) {
            HwLogUtils.e("getMediaHeight exception:" + e);
            return 0;
        }
        try {
            // The view's index moves past the last entry once every video completes. For example,
            // with two entries it reaches 2, get(2) throws, the exception is ignored and 0 is
            // returned.
            AdEntry entry = adList.get(view.getCurrentIndex());
            if (entry != null && entry.getVideoInfo() != null) {
                return entry.getVideoInfo().getH();
            }
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Same steps as getMediaHeight, returning the video width of the current entry.
     */
    @Override
    public int getMediaWidth() {
        try {
            if (adList == null) {
                return 0;
            } else if (adList.size() <= 0) {
                return 0;
            }
        } catch (Exception e) {
            HwLogUtils.e("getMediaWidth exception:" + e);
            return 0;
        }
        try {
            AdEntry entry = adList.get(view.getCurrentIndex());
            if (entry != null && entry.getVideoInfo() != null) {
                return entry.getVideoInfo().getW();
            }
        } catch (Exception e) {

        }
        return 0;
    }

    @Override
    public View getTeaserView() {
        return view;
    }

    @Override
    public void onSizeChange(float widthPercent, float heightPercent) {
        // Exceptions from the view's resize are logged and swallowed, so a caller never sees them.
        try {
            if (view != null) {
                view.applySizeChange(widthPercent, heightPercent);
            }
        } catch (Exception e) {
            HwLogUtils.e("" + e);
        }
    }

    @Override
    public void pauseAdPlay() {
        if (view != null) {
            view.pausePlay();
        }
    }

    @Override
    public void release() {
        // A failure while releasing does not propagate. It is logged and reported to the
        // construction listener as OTHER_ERROR.
        try {
            if (view != null) {
                view.releaseExternal();
            }
        } catch (Exception e) {
            HwLogUtils.e("" + e);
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
    public void setTeaserAdListener(INormAdCreate.TeaserAdListener listener) {
        // Only the view's callback target changes. This class's own listener field keeps the
        // construction value.
        if (view != null) {
            view.setMediaPlayListener(listener);
        }
    }

    @Override
    public void startPlay(ViewGroup parentView) {
        if (view != null) {
            view.startPlay(parentView);
        }
    }

    @Override
    public void startPlay(ViewGroup parentView, IAdCorePlayerShell playerShell) {
        // The shell is handed to the view, which marks the slot with player type 2 and plays
        // through it.
        if (view != null) {
            view.startPlayWithShell(parentView, playerShell);
        }
    }
}
