/*
 * Holds one native ad's text, click extension data and its image, thumbnail and video parts. The
 * loader sets each part only after that part has finished loading. The has* flags record which
 * parts the response announced, while the part fields stay null until loaded, so a flag can be
 * true while its getter still returns null. registerViewForInteraction wires a view to an
 * AdClickHandler built from the stored context, slot and extension, and reports clicks back to the
 * caller's listener with this ad.
 */
package tv.scene.ad.opensdk.component.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

import tv.scene.ad.net.bean.AdExt;
import tv.scene.ad.net.bean.FilterWords;
import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.core.SdkStatusCode;
import tv.scene.ad.opensdk.core.click.AdClickHandler;
import tv.scene.ad.opensdk.core.click.AdClickListener;
import tv.scene.ad.opensdk.utils.HwLogUtils;

public class NativeAdImpl implements INormNativeAd {
    /**
     * Set by the loader from the response before any part is loaded; compared with the part fields
     * to decide whether the ad is ready.
     */
    private boolean hasImage;
    private boolean hasVideo;
    private boolean hasThumbnail;

    private NativeImageAd imageAd;
    private NativeThumbnailAd thumbnailAd;
    private NativeVideoAd videoAd;

    private Context context;
    private AdSlot slot;

    private String title;
    private String description;
    private AdExt ext;

    NativeAdImpl(Context context, AdSlot adSlot, String title, String description, AdExt adExt) {

        this.context = context;
        this.slot = adSlot;
        this.description = description;
        this.title = title;
        this.ext = adExt;
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public int getDuration() {
        // Returns 0 when no video part has been set, including while the video is still
        // downloading.
        return videoAd != null ? videoAd.getDuration() : 0;
    }

    @Override
    public List<FilterWords> getFilterWords() {
        return null;
    }

    @Override
    public NativeImageAd getImageInfo() {
        return imageAd;
    }

    @Override
    public int getImageMode() {
        return 0;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }

    @Override
    public NativeThumbnailAd getThumbnail() {
        return thumbnailAd;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public NativeVideoAd getVideo() {
        return videoAd;
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, View view,
                                           AdInteractionListener listener) {
        // A null view is ignored silently, with no log and no callback.
        if (view == null) {
            return;
        }
        // Clicks are bound only when the extension carries a landing-page type above zero. For
        // example, type TOAPP binds even with an empty landing-page string, while any other
        // positive type needs a non-empty string; every other case falls through to the log line
        // and leaves the view without a click listener.
        if (ext != null
                && ext.getDp() != null
                && ext.getDp().getLdp_type() > 0) {
            if (ext.getDp().getLdp_type() == SdkStatusCode.TOAPP) {
                bindClickListener(view, listener);
                return;
            }
            if (!TextUtils.isEmpty(ext.getDp().getLdp())) {
                bindClickListener(view, listener);
                return;
            }
        }
        HwLogUtils.e("adExt is invalid not support click");
    }

    private void bindClickListener(View clickView, final AdInteractionListener listener) {
        // A new handler is created on each call, and setOnClickListener keeps only one listener,
        // so registering the same view again replaces its earlier handler.
        AdClickHandler clickHandler = new AdClickHandler(context, ext, slot);
        clickHandler.setClickListener(new AdClickListener.ViewClickListener() {
            @Override
            public void onClick(View clickView) {
                // Passes the outer ad rather than the anonymous listener, so callers get back the
                // INormNativeAd they registered.
                listener.onAdClicked(clickView, NativeAdImpl.this);
            }
        });
        clickView.setOnClickListener(clickHandler);
    }

    public NativeVideoAd getVideoAd() {
        return videoAd;
    }

    public NativeThumbnailAd getThumbnailAd() {
        return thumbnailAd;
    }

    /**
     * Package-private, unlike the other part setters, so only code in this package can set the
     * image part.
     */
    void setImageAd(NativeImageAd imageAd) {
        this.imageAd = imageAd;
    }

    public void setThumbnailAd(NativeThumbnailAd thumbnailAd) {
        this.thumbnailAd = thumbnailAd;
    }

    public void setVideoAd(NativeVideoAd videoAd) {
        this.videoAd = videoAd;
    }

    public void setHasImage(boolean hasImage) {
        this.hasImage = hasImage;
    }

    public void setHasThumbnail(boolean hasThumbnail) {
        this.hasThumbnail = hasThumbnail;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean hasImage() {
        return hasImage;
    }

    public boolean hasThumbnail() {
        return hasThumbnail;
    }

    public boolean hasVideo() {
        return hasVideo;
    }
}
