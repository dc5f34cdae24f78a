package tv.scene.ad.opensdk.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.scene.ad.net.bean.AdExt;
import tv.scene.ad.net.bean.AdFlag;
import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.core.SdkStatusCode;
import tv.scene.ad.opensdk.core.player.listener.IAdCorePlayerShell;
import tv.scene.ad.opensdk.core.player.media.AndroidPlayer;
import tv.scene.ad.opensdk.core.player.media.IjkPlayer;
import tv.scene.ad.opensdk.utils.DeviceUtils;

/**
 * Base of the ad views (splash, teaser, bumper): an overlay over the ad content that holds the
 * player of video ads, the count-down text and the "ad" badge.
 */
public abstract class BaseAdView extends RelativeLayout {
    protected Context context;
    /**
     * Player of video ads: the SDK's own (slot player type 0 Android, 1 ijk) or the app's (2).
     */
    protected IAdCorePlayerShell player;
    /**
     * Set while playback is stopped (paused or clicked away); count-down ticks change nothing then.
     */
    protected boolean playStopped;
    /**
     * Set when the count-down timer has to be made again on the next start (after a play error).
     */
    protected boolean needRestartTimer;
    protected TextView countDownText;
    /**
     * True when the app draws the count-down itself (ext count_down_style "1").
     */
    protected boolean countDownStyle;
    /**
     * Layout of the count-down text at scale 1, kept for applySize.
     */
    protected RelativeLayout.LayoutParams countDownParams;
    protected AdFlag adFlag;
    protected AdFlagView adFlagView;

    public BaseAdView(Context context) {
        this(context, null, 0);
    }

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Sets the player's first-frame, error and completion listeners; views without a player keep
     * this empty.
     */
    protected void setupPlayerListeners() {
    }

    /**
     * Makes the SDK's player for the slot's player type (an app's player, type 2, is kept) and
     * sets its listeners.
     */
    protected void createPlayer(AdSlot slot) {
        if (slot.getPlayerType() != 2) {
            if (player != null) {
                player.releasePlay();
            }
            player = slot.getPlayerType() == 1 ? new IjkPlayer(context) : new AndroidPlayer(context);
        }
        setupPlayerListeners();
    }

    /**
     * After a failure of the Android player the ad may be played again on the ijk player.
     */
    protected boolean canSwitchPlayer() {
        return !(player instanceof IjkPlayer);
    }

    /**
     * Shows the "ad" badge over the ad while it is on screen, or takes it away.
     */
    protected void setAdShowing(boolean showing) {
        if (showing) {
            if (adFlagView == null && adFlag != null) {
                adFlagView = new AdFlagView(context, this, adFlag, false, getDefaultTextSize());
            }
        } else if (adFlagView != null) {
            if (adFlagView.textView != null) {
                removeView(adFlagView.textView);
            }
            if (adFlagView.imageView != null) {
                removeView(adFlagView.imageView);
            }
            adFlagView = null;
        }
    }

    /**
     * Adds the count-down text (top right) when the slot displays one, and the badge.
     */
    protected void showCountDownView(AdSlot slot) {
        if (slot.isDisplayCountDown() && countDownText == null) {
            countDownText = new TextView(context);
            countDownText.setTextColor(Color.WHITE);
            countDownText.setBackgroundColor(Color.parseColor("#80000000"));
            float scale = Math.max(DeviceUtils.currentScreenWidthPercentByBase(context),
                    DeviceUtils.currentScreenHeightPercentByBase(context));
            countDownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDefaultTextSize() * 2 * scale);
            int padding = (int) (10 * scale);
            countDownText.setPadding(padding, padding / 2, padding, padding / 2);
            countDownParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            countDownParams.addRule(ALIGN_PARENT_TOP);
            countDownParams.addRule(ALIGN_PARENT_RIGHT);
            countDownParams.topMargin = (int) (40 * scale);
            countDownParams.rightMargin = (int) (40 * scale);
            addView(countDownText, new RelativeLayout.LayoutParams(countDownParams));
        }
        setAdShowing(true);
    }

    /**
     * Rescales the count-down text and badge when the ad is shown at a share of the screen.
     */
    protected void applySize(float widthPercent, float heightPercent) {
        if (countDownText != null && countDownParams != null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(countDownParams);
            lp.topMargin = (int) (countDownParams.topMargin * heightPercent);
            lp.rightMargin = (int) (countDownParams.rightMargin * widthPercent);
            countDownText.setLayoutParams(lp);
        }
        if (adFlagView != null) {
            View badge = adFlagView.textView != null ? adFlagView.textView : adFlagView.imageView;
            if (badge != null) {
                badge.setPivotX(0f);
                badge.setPivotY(0f);
                badge.setScaleX(widthPercent);
                badge.setScaleY(heightPercent);
            }
        }
    }

    /**
     * An ad is clickable when its landing is an app, or another kind with a landing URL.
     */
    protected boolean isClickable(AdExt adExt) {
        if (adExt == null || adExt.getDp() == null || adExt.getDp().getLdp_type() <= 0) {
            return false;
        }
        return adExt.getDp().getLdp_type() == SdkStatusCode.TOAPP || !TextUtils.isEmpty(adExt.getDp().getLdp());
    }

    /**
     * Clicks the ad as the viewer would with the OK key; the views forward it to their handler.
     */
    public void triggerClick() {
    }

    /**
     * Text size (on the 1920x1080 design screen, halved) of the count-down and badge.
     */
    protected int getDefaultTextSize() {
        return 12;
    }
}
