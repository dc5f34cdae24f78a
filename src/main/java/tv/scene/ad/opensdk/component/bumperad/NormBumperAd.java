/*
 * Wraps a BumperAdView that is built at construction from either a video list or an image list,
 * and exposes it as INormBumperAd. Sizes come from the first item and timing comes from the view.
 * Playback, click and release calls pass straight through to the view. Nothing appears until start
 * attaches the view to a container.
 */
package tv.scene.ad.opensdk.component.bumperad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import tv.scene.ad.net.bean.AdControlBean;
import tv.scene.ad.net.bean.AdFlag;
import tv.scene.ad.net.bean.NormalImageInfo;
import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.component.AdEntry;
import tv.scene.ad.opensdk.core.INormAdCreate;

/**
 * A loaded bumper ad: an image carousel or a video playlist in a BumperAdView.
 */
public class NormBumperAd implements INormBumperAd {
    private final BumperAdView view;
    private final List<AdEntry> videoItems;
    private final List<NormalImageInfo> imageInfos;
    private final int showStyle;

    NormBumperAd(AdControlBean controlBean, Context context, List<AdEntry> videoItems,
                 List<NormalImageInfo> imageInfos, int showStyle, AdSlot slot, AdFlag adFlag,
                 INormAdCreate.BumperAdListener listener) {
        this.videoItems = videoItems;
        this.imageInfos = imageInfos;
        this.showStyle = showStyle;
        view = new BumperAdView(context);
        // Videos take priority whenever the list is non-empty, otherwise the image list is used,
        // even when it is null. Both start at index 0.
        if (videoItems != null && videoItems.size() > 0) {
            view.initWithVideos(slot, videoItems, 0, adFlag, controlBean, listener);
        } else {
            view.initWithImages(slot, imageInfos, 0, adFlag, controlBean, listener);
        }
    }

    @Override
    public View getBumperView() {
        return view;
    }

    /**
     * The first ad's show style.
     */
    @Override
    public int getInteractionType() {
        return showStyle;
    }

    @Override
    public int getMediaWidth() {
        // Example: no videos and images [1920x1080, 1280x720] gives 1920. With neither a first
        // video carrying info nor a first image, the result is 0.
        if (videoItems != null && videoItems.size() > 0 && videoItems.get(0).getVideoInfo() != null) {
            return videoItems.get(0).getVideoInfo().getW();
        }
        return imageInfos != null && imageInfos.size() > 0 ? imageInfos.get(0).getW() : 0;
    }

    @Override
    public int getMediaHeight() {
        if (videoItems != null && videoItems.size() > 0 && videoItems.get(0).getVideoInfo() != null) {
            return videoItems.get(0).getVideoInfo().getH();
        }
        return imageInfos != null && imageInfos.size() > 0 ? imageInfos.get(0).getH() : 0;
    }

    @Override
    public int getDuration() {
        // Duration and skip time are read from the view, so they reflect what it worked out from
        // its items.
        return view.getDuration();
    }

    @Override
    public int getSkipTime() {
        return view.getExit_time();
    }

    @Override
    public void start(ViewGroup container) {
        // Attaching the view to the container is what puts the ad on screen.
        view.setParent(container);
    }

    @Override
    public void clickView() {
        view.triggerClick();
    }

    @Override
    public void pauseAdPlay() {
        view.pauseAdPlay();
    }

    @Override
    public void resumeAdPlay() {
        view.resumeAdPlay();
    }

    @Override
    public void release() {
        // Releasing goes through externalRelease, the view's release path for calls from outside.
        view.externalRelease();
    }
}
