/*
 * Describes a single ad request and how its ad is shown. The constructor is private, so a slot can
 * only be made through the nested Builder. The Builder writes straight into one AdSlot made up
 * front, and build returns that same instance. Setters called after build therefore still change
 * the slot already handed out, and a second build returns the same object. Defaults are one ad,
 * loading display on, ARGB_8888 bitmaps and player type 0, with everything else zero, false or
 * null.
 */
package tv.scene.ad.opensdk;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import tv.scene.ad.net.bean.PointInfo;
import tv.scene.ad.opensdk.basecallback.ICountDownView;
import tv.scene.ad.opensdk.basecallback.ILoadingView;

/**
 * One ad request: the ad position (code id) and count, what the request tells of the programme
 * (media id, play progress, tags, keys, cue point) and how the ad is shown (count-down, loading
 * view, focus, image size, bitmap config, player type, power-on ad folder). Built with Builder.
 */
@Keep
public class AdSlot {
    private String codeId;
    /**
     * Defaults to 1; setAdCount stores any value, zero or negative included, unchecked.
     */
    private int adCount = 1;
    /**
     * The array is stored by reference, so later changes to the caller's array show in the slot.
     */
    private String[] tag;
    private String[] key;
    /**
     * Set only together with key through setKey, and it stays 0 when no keys were given.
     */
    private int type;
    private PointInfo pointInfo;
    private String mediaId;
    /**
     * Kept as the text the caller gave, with no parsing or check.
     */
    private String playProgress;
    /**
     * 0 until setImageAcceptedSize, which always sets width and height as a pair.
     */
    private int imgAcceptedWidth;
    private int imgAcceptedHeight;
    private boolean adNotRequestFocus;
    private ICountDownView countDownView;
    private boolean displayCountDown;
    /**
     * Defaults to true, unlike the other flags, so loading display stays on unless
     * setDisplayLoading(false) is called.
     */
    private boolean displayLoading = true;
    private ILoadingView loadingView;
    /**
     * Defaults to ARGB_8888; passing null to the builder replaces it with null.
     */
    private Bitmap.Config bitmapOptionsInPreferredConfig = Bitmap.Config.ARGB_8888;
    /**
     * 0 the SDK's Android player, 1 its ijk player, 2 a player given by the app.
     */
    private int playerType;
    private boolean useVideoServerResource;
    private String powerOnAdPath;
    private boolean bumperImageViewMatchParent;

    private AdSlot() {
    }

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public String[] getTag() {
        return tag;
    }

    public String[] getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public PointInfo getPointInfo() {
        return pointInfo;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getPlayProgress() {
        return playProgress;
    }

    public int getImgAcceptedWidth() {
        return imgAcceptedWidth;
    }

    public int getImgAcceptedHeight() {
        return imgAcceptedHeight;
    }

    public boolean getAdNotRequestFocus() {
        return adNotRequestFocus;
    }

    public ICountDownView getCountDownView() {
        return countDownView;
    }

    public boolean isDisplayCountDown() {
        return displayCountDown;
    }

    public boolean isDisplayLoading() {
        return displayLoading;
    }

    public ILoadingView getLoadingView() {
        return loadingView;
    }

    public Bitmap.Config getBitmapOptionsInPreferredConfig() {
        return bitmapOptionsInPreferredConfig;
    }

    public int getPlayerType() {
        return playerType;
    }

    /**
     * The only setter on AdSlot itself, so the player type can still change after build.
     */
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public boolean isUseVideoServerResource() {
        return useVideoServerResource;
    }

    public String getPowerOnAdPath() {
        return powerOnAdPath;
    }

    public boolean isBumperImageViewMatchParent() {
        return bumperImageViewMatchParent;
    }

    @Keep
    public static class Builder {
        /**
         * Created with the Builder, so each Builder owns exactly one slot and every setter mutates
         * it in place.
         */
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setTag(String[] tag) {
            slot.tag = tag;
            return this;
        }

        /**
         * Keys and their type are stored together, and a later call replaces both.
         */
        public Builder setKey(String[] key, int type) {
            slot.key = key;
            slot.type = type;
            return this;
        }

        public Builder setPointInfo(PointInfo pointInfo) {
            slot.pointInfo = pointInfo;
            return this;
        }

        public Builder setMediaId(String mediaId) {
            slot.mediaId = mediaId;
            return this;
        }

        public Builder setPlayProgress(String playProgress) {
            slot.playProgress = playProgress;
            return this;
        }

        /**
         * Both sizes are replaced together, with no check against zero or negative values.
         */
        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }

        public Builder setAdNotRequestFocus(boolean adNotRequestFocus) {
            slot.adNotRequestFocus = adNotRequestFocus;
            return this;
        }

        public Builder setCountDownView(ICountDownView countDownView) {
            slot.countDownView = countDownView;
            return this;
        }

        public Builder setDisplayCountDown(boolean displayCountDown) {
            slot.displayCountDown = displayCountDown;
            return this;
        }

        public Builder setDisplayLoading(boolean displayLoading) {
            slot.displayLoading = displayLoading;
            return this;
        }

        public Builder setLoadingView(ILoadingView loadingView) {
            slot.loadingView = loadingView;
            return this;
        }

        public Builder setBitmapOptionsInPreferredConfig(Bitmap.Config config) {
            slot.bitmapOptionsInPreferredConfig = config;
            return this;
        }

        public Builder setPlayerType(int playerType) {
            slot.playerType = playerType;
            return this;
        }

        public Builder setUseVideoServerResource(boolean useVideoServerResource) {
            slot.useVideoServerResource = useVideoServerResource;
            return this;
        }

        public Builder setPowerOnAdPath(String powerOnAdPath) {
            slot.powerOnAdPath = powerOnAdPath;
            return this;
        }

        public Builder setBumperImageViewMatchParent(boolean matchParent) {
            slot.bumperImageViewMatchParent = matchParent;
            return this;
        }

        /**
         * Returns the builder's own slot rather than a copy, so later setter calls on this Builder
         * still show through.
         */
        public AdSlot build() {
            return slot;
        }
    }
}
