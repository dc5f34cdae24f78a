/*
 * Shows a timed image or video ad inside a host ViewGroup and removes it when time runs out or the
 * user presses back. The constructor reads timing from the control bean and builds the ad child
 * through setupView. That step adds the view to the host, if one is given, and then a
 * java.util.Timer is started. Each second a CountDownTask posts a TickRunnable, which calls
 * checkComplete, updateCountDown and tick in that order on the view's thread. Attaching to a
 * window reports exposure and sets up clicks, while the back key, detaching, pause and completion
 * all end in release.
 */
package tv.scene.ad.opensdk.component.aiad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.math.BigDecimal;
import java.util.Timer;

import tv.scene.ad.net.bean.AdControlBean;
import tv.scene.ad.net.bean.AdExt;
import tv.scene.ad.net.bean.AdFlag;
import tv.scene.ad.net.bean.AdLocation;
import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.component.AdComponent;
import tv.scene.ad.opensdk.component.BasePointAdView;
import tv.scene.ad.opensdk.component.bumperad.BumperImageType;
import tv.scene.ad.opensdk.core.INormAdCreate;
import tv.scene.ad.opensdk.core.click.AdClickHandler;
import tv.scene.ad.opensdk.core.click.AdClickListener;
import tv.scene.ad.opensdk.core.tracking.exposure.ExposureTracker;
import tv.scene.ad.opensdk.core.widget.AdVideoView;
import tv.scene.ad.opensdk.utils.AdReportUtils;
import tv.scene.ad.opensdk.utils.DeviceUtils;
import tv.scene.ad.opensdk.utils.HwLogUtils;

public class AiAdView extends BasePointAdView {
    private AdVideoView mediaView;
    private ImageView staticImageView;
    /**
     * Defaults are 15 seconds in total and 3 seconds before skipping is offered; when a control
     * bean is given, the constructor replaces all three with its values.
     */
    private int totalDuration = 15;
    private int remainingSeconds = 15;
    private int exitTime = 3;
    private int elapsedSeconds = 0;
    /**
     * Created with the view and set to null once cancelled, so after cancelTimer the countdown can
     * never be scheduled again.
     */
    private Timer timer = new Timer();
    private Context context;
    private ViewGroup parentView;
    private INormAdCreate.AIAdListener listener;
    private AdControlBean controlBean;
    private AdComponent adRenderInfo;
    private AdClickHandler clickHandler;
    private AdSlot slot;
    /**
     * Set only by refresh, so that setupView rebuilds the children without adding this view to the
     * host again or firing onStart a second time.
     */
    private boolean restoring;
    private ExposureTracker exposureTracker;
    private AdExt adExt;

    public AiAdView(Context context,
                    ViewGroup parentView,
                    AdSlot adSlot,
                    AdControlBean controlBean,
                    AdFlag adFlag,
                    AdComponent adRenderInfo,
                    INormAdCreate.AIAdListener listener) {
        super(context);
        this.context = context;
        this.parentView = parentView;
        this.controlBean = controlBean;
        if (controlBean != null) {
            exitTime = controlBean.getExit_time();
            totalDuration = controlBean.getTotal_duration();
            remainingSeconds = totalDuration;
        }
        this.adFlag = adFlag;
        // Without render info the timer is cancelled and nothing is built, which leaves an empty
        // view that is never added to the host.
        if (adRenderInfo == null) {
            cancelTimer();
            return;
        }
        this.adRenderInfo = adRenderInfo;
        exposureTracker = new ExposureTracker();
        this.adExt = adRenderInfo.getAdExt();
        this.listener = listener;
        setupView(adSlot);
        startCountDown(adSlot);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // Called once per second: counts elapsed seconds and the remaining time.
    void tick() {
        elapsedSeconds = elapsedSeconds + 1;
        remainingSeconds -= 1;
    }

    /**
     * The host's height as a ratio of a 1080-tall design, divided by the screen factor and rounded
     * half-up to two decimals; without a host the ratio is 1.
     */
    private double getParentHeightPercent() {
        if (parentView != null) {
            BigDecimal bigDecimal = new BigDecimal(parentView.getHeight() / (1080.0
                    * DeviceUtils.currentScreenWidthPercentByBase(context)));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        return 1;
    }

    /**
     * The same against a 1920-wide design: a 960-pixel host with a screen factor of 1.0 gives 0.5.
     */
    private double getParentWidthPercent() {
        if (parentView != null) {
            BigDecimal bigDecimal = new BigDecimal(parentView.getWidth() / (1920.0
                    * DeviceUtils.currentScreenWidthPercentByBase(context)));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        return 1;
    }

    /**
     * Scales a design height by the screen factor and the host's height ratio; with those at 1.0
     * and 0.5, a height of 200 becomes 100.
     */
    private int toScreenHeight(int height) {
        if (context == null) return height;
        return (int) (((double) height * DeviceUtils.currentScreenHeightPercentByBase(context)) * getParentHeightPercent());
    }

    /**
     * Anchors the ad by a code: 1 to 4 are the top-left, top-right, bottom-left and bottom-right
     * corners, 5 and 6 are top and bottom centre, 7 and 8 are the left and right edges centred
     * vertically, and 9 is the centre. Offsets are scaled like sizes before they become margins,
     * and any other code adds no rule.
     */
    private RelativeLayout.LayoutParams applyLocation(RelativeLayout.LayoutParams lp, AdLocation location) {
        if (lp == null) return null;
        // Show type 2 with no location defaults to bottom centre, 100 design pixels above the
        // edge.
        if (adRenderInfo != null && adRenderInfo.getShowType() == 2 && location == null) {
            location = new AdLocation();
            location.setLocation(6);
            location.setOffset_y(100);
        }
        // Missing anchors fall back to the parent.
        lp.alignWithParent = true;
        if (location != null) {
            int loc = location.getLocation();
            HwLogUtils.e("loc:" + loc);
            int offX = location.getOffset_x();
            int offY = location.getOffset_y();
            offX = toScreenWidth(offX);
            offY = toScreenHeight(offY);
            switch (loc) {
                case 1:
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp.addRule(RelativeLayout.ALIGN_LEFT);
                    lp.setMargins(offX, offY, 0, 0);
                    break;
                case 2:
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp.addRule(RelativeLayout.ALIGN_RIGHT);
                    lp.setMargins(0, offY, offX, 0);
                    break;
                case 3:
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lp.addRule(RelativeLayout.ALIGN_LEFT);
                    lp.setMargins(offX, 0, 0, offY);
                    break;
                case 4:
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lp.addRule(RelativeLayout.ALIGN_RIGHT);
                    lp.setMargins(0, 0, offX, offY);
                    break;
                case 5:
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    lp.setMargins(0, offY, 0, 0);
                    break;
                case 6:
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    lp.setMargins(0, 0, 0, offY);
                    break;
                case 7:
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    lp.setMargins(offX, 0, 0, 0);
                    break;
                case 8:
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    lp.setMargins(0, 0, offX, 0);
                    break;
                case 9:
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    break;
                default:
                    break;
            }
        }
        return lp;
    }

    /**
     * The screen factor cancels against the one inside getParentWidthPercent, so the result is
     * roughly width times host width over 1920: 400 in a 960-wide host gives 200.
     */
    private int toScreenWidth(int width) {
        if (context == null) return width;
        return (int) (((double) width * DeviceUtils.currentScreenWidthPercentByBase(context)) * getParentWidthPercent());
    }

    /**
     * Slot-accepted dimensions take priority and are used as raw pixels with no anchoring.
     * Otherwise the render info's size is scaled and anchored, and if neither is set the ad fills
     * the host.
     */
    private RelativeLayout.LayoutParams createLayoutParams(AdSlot adSlot) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        if (adSlot.getImgAcceptedHeight() != 0 && adSlot.getImgAcceptedWidth() != 0)
        {
            layoutParams.width = adSlot.getImgAcceptedWidth();
            layoutParams.height = adSlot.getImgAcceptedHeight();
        } else {
            if (adRenderInfo != null && adRenderInfo.getWidth() != 0 && adRenderInfo.getHeight() != 0)
            {
                layoutParams.width = toScreenWidth(adRenderInfo.getWidth());
                layoutParams.height = toScreenHeight(adRenderInfo.getHeight());
                layoutParams = applyLocation(layoutParams, adRenderInfo.getAdLocation());
            }
        }
        return layoutParams;
    }

    private void reportExposure() {
        if (adExt == null) return;
        exposureTracker.setAdExt(adExt, 0);
    }

    /**
     * Acts only when isClickable accepts the extension. It builds a handler whose listener
     * forwards to the ad listener and stores it for triggerClick and key events, then makes this
     * view focusable.
     */
    private void handleClick(AdExt adExt) {
        HwLogUtils.e("=======> dealClick <=========== : " + isClickable(adExt));
        if (isClickable(adExt)) {
            AdClickHandler clickHandler = new AdClickHandler(context, adExt, slot);
            clickHandler.setClickListener(new AdClickListener.ViewClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAdClicked(view);
                    }
                }
            });
            setViewClickListener(clickHandler);
            makeClickable();
        }
    }

    /**
     * Static images go into an ImageView, and anything else goes into an AdVideoView fed from the
     * file path. Both use adViewId, which is also passed to initCountDownView. The host add and
     * the onStart callback are skipped while restoring, and the flag is cleared at the end.
     */
    private void setupView(AdSlot adSlot) {
        this.slot = adSlot;
        View imgAdView;
        if (adRenderInfo.getImageType() == BumperImageType.STATIC_IAMGE) {
            staticImageView = new ImageView(context);
            staticImageView.setId(adViewId);
            staticImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            staticImageView.setImageBitmap(adRenderInfo.getBitmap());
            imgAdView = staticImageView;
        } else {
            mediaView = new AdVideoView(context);
            mediaView.setLayerType(LAYER_TYPE_SOFTWARE, null);
            mediaView.setId(adViewId);
            mediaView.setScaleType(ImageView.ScaleType.FIT_XY);
            mediaView.setSource(adRenderInfo.getFilePath());
            imgAdView = mediaView;
        }
        addView(imgAdView, createLayoutParams(adSlot));
        initCountDownView(adSlot, adViewId);
        if (parentView != null && !restoring) {
            parentView.addView(this);
        }
        showCountDown(true);
        applySize(((float) getParentWidthPercent()),
                ((float) getParentHeightPercent()));
        if (listener != null && !restoring) {
            listener.onStart(this);
        }
        restoring = false;
    }

    /**
     * Focus is requested unless the slot opts out, so that remote keys reach onKeyDown.
     */
    private void makeClickable() {
        setFocusable(true);
        setClickable(true);
        if (slot != null && !slot.getAdNotRequestFocus()) {
            requestFocus();
        }
    }

    private void startCountDown(AdSlot adSlot) {
        if (timer == null) return;
        // No initial delay, so the first tick shows the full duration at once; after that a tick
        // runs every 1000 ms.
        timer.schedule(new CountDownTask(this, adSlot), 0, 1000);
    }

    /**
     * Returns true once the remaining time reaches zero, after notifying onComplete and queueing
     * release on the view's message queue. With a 15-second total this happens on the sixteenth
     * tick, about 15 seconds in. The caller skips the countdown update when this returns true.
     */
    boolean checkComplete() {
        if (remainingSeconds <= 0) {
            if (listener != null) {
                listener.onComplete(this);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    release();
                }
            });
            return true;
        }
        return false;
    }

    public void setAdExt(AdExt adExt) {
        this.adExt = adExt;
    }

    /**
     * Sends the same three values to the slot's own countdown view, to onUpdate for progress
     * reporting, and to the built-in text when the slot displays it. The skip hint starts once
     * elapsed reaches exitTime: with 15 and 3, the fourth tick shows 12 s followed by the back-key
     * hint.
     */
    void updateCountDown(AdSlot adSlot) {
        if (adSlot.getCountDownView() != null) {
            adSlot.getCountDownView().onUpdate(remainingSeconds, totalDuration, exitTime);
        }
        onUpdate(remainingSeconds, totalDuration, exitTime);
        if (adSlot.isDisplayCountDown() && countDownText != null) {
            String text = elapsedSeconds >= exitTime ? remainingSeconds + " s 按返回键跳过" : remainingSeconds + " s";
            countDownText.setText(text);
        }
    }

    public void pause() {
        HwLogUtils.e("pauseAdPlay");
        release();
    }

    /**
     * Recycles the static bitmap, drops references and releases the exposure tracker. It then
     * empties this view and the whole host before cancelling the timer. Emptying the host detaches
     * this view, which calls release again from inside this call, and the null checks let that
     * nested call and any later call pass. The empty host then makes handleKeyEvent ignore keys.
     * Failures are logged and reported under code 012.
     */
    void release() {
        HwLogUtils.e("in release !!");
        try {
            if (countDownText != null) {
                countDownText.setVisibility(GONE);
            }
            if (staticImageView != null) {
                Drawable drawable = staticImageView.getDrawable();
                if (drawable != null) {
                    if (drawable instanceof BitmapDrawable) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                    }
                }
                staticImageView.setImageBitmap(null);
                if (drawable != null) {
                    drawable.setCallback(null);
                }
                staticImageView = null;
            }
            if (adRenderInfo != null) {
                adRenderInfo = null;
            }
            if (adExt != null) {
                adExt = null;
            }
            if (mediaView != null) {
                mediaView = null;
            }
            if (exposureTracker != null) {
                exposureTracker.release();
            }
            setOnClickListener(null);
            removeAllViews();
            if (parentView != null) {
                parentView.removeAllViews();
            }
            cancelTimer();
        } catch (Exception e) {
            HwLogUtils.e("" + e);
            AdReportUtils.report("012", "" + e);
        }
    }

    public void resume() {
        HwLogUtils.e("resumeAdPlay");
    }

    /**
     * Uses the stored handler, which exists only after handleClick has found the ad clickable.
     */
    @Override
    public void triggerClick() {
        super.triggerClick();
        if (clickHandler != null) {
            clickHandler.onClick(this);
        }
    }

    public AdExt getAdExt() {
        return adExt;
    }

    @Override
    protected int getDefaultTextSize() {
        return 8;
    }

    /**
     * Acts only on key-down. When the host is empty the key is left unhandled. Centre and enter
     * perform the click and back releases the ad, and both consume the key.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        HwLogUtils.e("dispatchEvent_action:" + event.getAction());
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (parentView != null) {
                HwLogUtils.e("dispatchEvent_parent_childCount:" + parentView.getChildCount());
            }
            if (parentView != null && parentView.getChildCount() == 0) {
                return false;
            }
            int key = event.getKeyCode();
            switch (key) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    if (clickHandler != null) {
                        clickHandler.performClick(this);
                    }
                    return true;
                case KeyEvent.KEYCODE_BACK:
                    release();
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        HwLogUtils.e("onAttachedToWindow !! iNormalViewListener " + listener);
        reportExposure();
        handleClick(adExt);
    }

    /**
     * Removal from the host, including the removal done by release, triggers a full release.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HwLogUtils.e("onDetachedFromWindow !!");
        release();
    }

    public void setViewClickListener(AdClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return handleKeyEvent(event);
    }

    /**
     * The elapsed value is total - left; with 15 total and 12 left that is 3. After release()
     * the null render info throws here, and the exception is only logged.
     */
    public void onUpdate(int left, int total, int canExitTime) {
        try {
            exposureTracker.reportProgress(total - left, 0, totalDuration, false,
                    adRenderInfo.getAdExt().getTm());
        } catch (Exception e) {
            HwLogUtils.e("center exposure exception:" + e);
        }
    }

    /**
     * Rebuilds the children in place. It does nothing after release, because release clears the
     * render info, and it neither restarts nor resets the timer.
     */
    public void refresh() {
        try {
            if (adRenderInfo != null) {
                restoring = true;
                removeAllViews();
                setupView(slot);
            }
        } catch (Exception e) {
            HwLogUtils.e("" + e);
        }
    }
}
