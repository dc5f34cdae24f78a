/*
 * Shows a bumper ad as a rotating series of images or as a playlist of videos inside a parent
 * view, with a countdown, exposure tracking and remote-key clicks. Image mode begins with
 * initWithImages. It takes each image from a decoded bitmap, the file cache or a download, shows
 * it through showMedia and, when there are several images, rotates them on a one-second
 * java.util.Timer. Video mode begins with initWithVideos and then setParent, which creates the
 * player, opens the first path and attaches the view; the first frame calls onStart, which starts
 * a half-second timer that derives elapsed time from the player position. Both modes share
 * currentIndex, countDownTime, totalDuration, exitTime and playStopped, and whether imageInfos is
 * null decides the mode everywhere.
 */
package tv.scene.ad.opensdk.component.bumperad;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tv.scene.ad.net.bean.AdControlBean;
import tv.scene.ad.net.bean.AdExt;
import tv.scene.ad.net.bean.AdFlag;
import tv.scene.ad.net.bean.NormalImageInfo;
import tv.scene.ad.net.bean.NormalVideoInfo;
import tv.scene.ad.net.download.AdResourceDownloader;
import tv.scene.ad.net.download.IFileDownloadListener;
import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.basecallback.SimpleAnimatorListener;
import tv.scene.ad.opensdk.component.AdComponent;
import tv.scene.ad.opensdk.component.AdEntry;
import tv.scene.ad.opensdk.component.BaseAdView;
import tv.scene.ad.opensdk.component.INormalMediaPlayListener;
import tv.scene.ad.opensdk.core.INormAdCreate;
import tv.scene.ad.opensdk.core.SdkStatusCode;
import tv.scene.ad.opensdk.core.click.AdClickHandler;
import tv.scene.ad.opensdk.core.click.AdClickListener;
import tv.scene.ad.opensdk.core.tracking.exposure.ImageExposureTracker;
import tv.scene.ad.opensdk.core.tracking.exposure.VideoExposureTracker;
import tv.scene.ad.opensdk.core.tracking.exposure.ExposureTrackable;
import tv.scene.ad.opensdk.core.widget.AdVideoView;
import tv.scene.ad.opensdk.core.player.listener.IAdCorePlayerShell;
import tv.scene.ad.opensdk.core.player.listener.OnCompletionListener;
import tv.scene.ad.opensdk.core.player.listener.OnErrorListener;
import tv.scene.ad.opensdk.core.player.listener.OnFirstFrameListener;
import tv.scene.ad.opensdk.utils.AdFileUtils;
import tv.scene.ad.opensdk.utils.AdReportUtils;
import tv.scene.ad.opensdk.utils.DeviceUtils;
import tv.scene.ad.opensdk.utils.HwLogUtils;

public class BumperAdView extends BaseAdView implements INormalMediaPlayListener {
    private Context context;
    /**
     * Video-mode playlist, set by initWithVideos; it stays null in image mode.
     */
    private List<AdEntry> videoItems;
    private String mainPath;
    /**
     * Image-mode list, set by initWithImages; a non-null value is what switches every method to
     * image behaviour.
     */
    private List<NormalImageInfo> imageInfos;
    private NormalImageInfo currentImageInfo;
    /**
     * Seconds left. In image mode it counts down one per tick; in video mode updateProgress
     * recomputes it from the player position.
     */
    private int countDownTime;
    /**
     * Elapsed seconds after which the countdown text gets the skip hint.
     */
    private int exitTime;
    private ImageView imageView;
    /**
     * Position in imageInfos or videoItems; resetIndex wraps it to 0 together with the tracker's
     * own index.
     */
    private int currentIndex;
    private AdSlot adSlot;
    private AdVideoView videoView;
    private int slotIndex;
    private INormAdCreate.BumperAdListener listener;
    private int totalDuration;
    private Timer timer;
    private ViewGroup parentView;
    /**
     * Id given to whichever media child, ImageView or AdVideoView, is created.
     */
    private int viewId = 1;
    private boolean started;
    private int elapsedTime;
    private boolean paused;
    private AdClickHandler clickHandler;
    private AdControlBean controlBean;
    /**
     * True between startTimer and stopTimer, so that loading the next image does not schedule a
     * second task on the same timer.
     */
    private boolean countingDown = false;
    private int lastPosition;
    private ExposureTrackable exposureTracker;
    /**
     * When false, onUpdate reports no progress.
     */
    private boolean exposureEnabled = true;

    public BumperAdView(Context context) {
        super(context);
        this.context = context;
    }

    private RelativeLayout.LayoutParams createLayoutParams(AdSlot adSlot) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // A slot that asks for the image view to match its parent keeps it full-size. Else, when
        // the slot gives no accepted size, the size comes from the image. An image of exactly
        // the base screen size stays full-size and centered, and an image with a zero side, or no
        // image, stays full-size without centering. A slot size, when given, is used as is and is
        // not centered.
        if (adSlot.isBumperImageViewMatchParent()) {
            return layoutParams;
        }
        if (adSlot.getImgAcceptedHeight() == 0 || adSlot.getImgAcceptedWidth() == 0) {
            if (currentImageInfo == null || currentImageInfo.getW() != DeviceUtils.BASE_SCREEN_WIDTH
                    || currentImageInfo.getH() != DeviceUtils.BASE_SCREEN_HEIGHT) {
                if (currentImageInfo == null || currentImageInfo.getW() == 0 || currentImageInfo.getH() == 0) {
                    return layoutParams;
                }
                // The image's declared size is multiplied by the DeviceUtils factors and truncated
                // by the int cast; for example 960 with a factor of 0.5 gives a width of 480.
                layoutParams.width = (int) (currentImageInfo.getW() * DeviceUtils.currentScreenWidthPercentByBase(context));
                layoutParams.height = (int) (currentImageInfo.getH() * DeviceUtils.currentScreenHeightPercentByBase(context));
            }
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            layoutParams.width = adSlot.getImgAcceptedWidth();
            layoutParams.height = adSlot.getImgAcceptedHeight();
        }
        return layoutParams;
    }

    /**
     * Moves the tracker to currentIndex. For a single image it also hands over the tm list of that
     * image's AdExt; in video mode imageInfos is null, so only the index changes.
     */
    private void reportExposure() {
        exposureTracker.onIndexChanged(currentIndex);
        if (!hasMultipleImages() && imageInfos != null) {
            exposureTracker.setTm(currentImageInfo.getAdExt().getTm());
        }
    }

    /**
     * A static image that already has an ImageView fades to half alpha over 300 ms, swaps the
     * bitmap and fades back. A dynamic image with an existing AdVideoView only changes its source.
     * Only a newly created child reaches setAdShowing(true). The null check inside the listener is
     * needed because release can clear imageView during the fade.
     */
    private void showMedia(AdSlot adSlot) {
        AdComponent component = currentImageInfo.getBitmapInfo();
        if (component.getImageType() == BumperImageType.STATIC_IAMGE) {
            if (getChildCount() > 0 && getChildAt(0) instanceof ImageView && imageView != null) {
                imageView.animate().alpha(0.5f)
                        .setDuration(300)
                        .setListener(new SimpleAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (imageView != null) {
                                    imageView.setImageBitmap(component.getBitmap());
                                    imageView.animate().alpha(1.0f)
                                            .setDuration(300)
                                            .setListener(null);
                                }
                            }
                        });
                return;
            } else {
                imageView = new ImageView(context);
                imageView.setId(viewId);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageBitmap(component.getBitmap());
                this.addView(imageView, createLayoutParams(adSlot));
            }
        } else {
            if (getChildCount() > 0 && getChildAt(0) instanceof AdVideoView && videoView != null) {
                videoView.setSource(component.getFilePath());
                return;
            } else {
                videoView = new AdVideoView(context);
                videoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                videoView.setId(viewId);
                videoView.setScaleType(ImageView.ScaleType.FIT_XY);
                videoView.setSource(component.getFilePath());
                this.addView(videoView, createLayoutParams(adSlot));
                this.setFocusable(true);
                this.setClickable(true);
            }
        }
        setAdShowing(true);
    }

    /**
     * Runs on each tick before the text and progress update, and returns true only when the
     * countdown has run out outside image mode, after stopping the timer. A 5 s image shows 5, 4,
     * 3, 2, 1, 0, the decrement then takes it to -1, and the next tick advances, so each image
     * stays about six ticks. playStopped drops ticks until the next image clears it.
     */
    private boolean tickCountdown() {
        HwLogUtils.e("countDownTime:" + countDownTime);
        if (countDownTime < 0) {
            if (countDownText != null) {
                countDownText.setVisibility(View.GONE);
            }
            // image ad: move on to the next image
            if (listener != null && imageInfos != null) {
                currentIndex++;
                if (currentIndex >= imageInfos.size()) {
                    // wrap around to the first image
                    resetIndex();
                }
                playStopped = true;
                loadCurrentImage();
                return false;
            }
            stopTimer();
            return true;
        }
        return false;
    }

    /**
     * Requires imageInfos. Past the end, it keeps going only when there are several images and at
     * least one downloaded; otherwise it reports the error and stops. It then uses a decoded
     * bitmap, else a cached file found by md5 and codeId, else a download. Each failed download
     * bumps the index and recurses, so failed images are skipped.
     */
    private void loadCurrentImage() {
        if (currentIndex >= imageInfos.size()) {
            boolean allImagesFailed = true;
            for (NormalImageInfo imageInfo : imageInfos) {
                if (imageInfo.isDownloadOk()) {
                    allImagesFailed = false;
                }
            }
            // report an error unless there are several images and at least one of them loaded
            if (!hasMultipleImages() || allImagesFailed) {
                if (listener != null) {
                    listener.onPlayError(new Exception("code12,pic download error"));
                }
                return;
            } else {
                resetIndex();
            }
        }
        currentImageInfo = imageInfos.get(currentIndex);
        // Click setup and exposure happen before the media is ready, so they apply even while the
        // download below is still pending.
        dealClick(currentImageInfo.getAdExt());
        reportExposure();
        if (currentImageInfo.isDownloadOk()) {
            HwLogUtils.e("use cache bitmap " + currentImageInfo.getBitmapInfo());
            showMedia(adSlot);
            // Both values restart from the image's full duration, so each image gets its own
            // countdown.
            totalDuration = countDownTime = currentImageInfo.getDuration();
            exitTime = currentImageInfo.getExit_time();
            playStopped = false;
            // A single image has no timer, so it stays on screen with no ticks until released.
            if (!countingDown && hasMultipleImages()) {
                startTimer();
            }
            return;
        }
        final String cache = AdFileUtils.getCachedPath(context, currentImageInfo.getMd5(), adSlot.getCodeId());
        if (!TextUtils.isEmpty(cache)) {
            HwLogUtils.e("use cache file:" + cache);
            currentImageInfo.setDownloadOk(true);
            currentImageInfo.setBitmapInfo(
                    buildMediaInfo(currentImageInfo, cache, adSlot.getBitmapOptionsInPreferredConfig(), currentImageInfo.getAdExt()));
            showMedia(adSlot);
            totalDuration = countDownTime = currentImageInfo.getDuration();
            exitTime = currentImageInfo.getExit_time();
            playStopped = false;
            if (!countingDown && hasMultipleImages()) {
                startTimer();
            }
        } else {
            // Any exception while decoding or showing the downloaded file goes to loadError, which
            // skips to the next image.
            AdResourceDownloader.getInstance(context).downloadFile(currentImageInfo.getUrl(),
                    AdFileUtils.getCacheDirPath(context, adSlot.getCodeId()), currentImageInfo.getMd5(), new IFileDownloadListener() {
                        @Override
                        public void loadSuccess(String filePath) {
                            try {
                                HwLogUtils.e("download ok filePath:" + filePath);
                                currentImageInfo.setDownloadOk(true);
                                currentImageInfo.setBitmapInfo(
                                        buildMediaInfo(currentImageInfo, filePath, adSlot.getBitmapOptionsInPreferredConfig(), currentImageInfo.getAdExt()));
                                showMedia(adSlot);
                                countDownTime = currentImageInfo.getDuration();
                                totalDuration = countDownTime;
                                exitTime = currentImageInfo.getExit_time();
                                playStopped = false;
                                if (!countingDown && hasMultipleImages()) {
                                    startTimer();
                                }
                            } catch (Exception e) {
                                HwLogUtils.e("e:" + e);
                                loadError(e);
                            }
                        }

                        @Override
                        public void loadError(Exception e) {
                            currentIndex++;
                            loadCurrentImage();
                        }
                    });
        }
    }

    /**
     * Focusable and clickable are always set so D-pad keys reach onKeyDown; focus itself is
     * requested only when the slot does not opt out.
     */
    private void requestAdFocus() {
        setFocusable(true);
        setClickable(true);
        if (adSlot != null && !adSlot.getAdNotRequestFocus()) {
            requestFocus();
        }
    }

    private void createTimer() {
        timer = new Timer();
    }

    private boolean hasMultipleImages() {
        return imageInfos != null && imageInfos.size() > 1;
    }

    /**
     * Image mode releases everything, and resume rebuilds the view from the parent. Video mode
     * only resets the player and clears started, keeping currentIndex so resume reopens the same
     * item.
     */
    private void pausePlay() {
        if (imageInfos != null) {
            release();
        } else if (player != null) {
            playStopped = true;
            started = false;
            HwLogUtils.e("pauseCurrentPosition:" + lastPosition);
            player.resetPlay();
        }
    }

    /**
     * Keeps the tracker's index in step with currentIndex; needs exposureTracker, which both init
     * methods create.
     */
    private void resetIndex() {
        currentIndex = 0;
        exposureTracker.index = 0;
    }

    /**
     * Image mode needs adSlot and parentView from setParent. It recreates the timer that release
     * discarded, reloads the current image and adds this view back to the parent. Video mode opens
     * the current item's path again. Exceptions are only logged.
     */
    private void resumeInternal() {
        try {
            if (imageInfos != null) {
                if (adSlot == null || parentView == null) {
                    return;
                } else {
                    if (hasMultipleImages() && timer == null) {
                        createTimer();
                    }
                    loadAndShow();
                    parentView.addView(this);
                }
            } else if (player != null && videoItems != null && videoItems.size() > 0) {
                HwLogUtils.e("pauseCurrentPosition:" + lastPosition);
                player.open(videoItems.get(currentIndex).getPath());
            }
        } catch (Exception e) {
            HwLogUtils.e("resumeAdPlay_exception:" + e);
        }
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so the field is cleared and createTimer
     * must run before the next startTimer.
     */
    private void stopTimer() {
        countingDown = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Does nothing without a timer. The first tick runs at once; images tick every 1000 ms, one
     * countdown second each, and video every 500 ms, reading the player position twice a second.
     */
    private void startTimer() {
        if (timer == null) {
            return;
        }
        countingDown = true;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's thread, so view work is posted to the UI thread.
                // Ticks are dropped while playStopped.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (playStopped) return;
                        if (!tickCountdown()) {
                            updateCountdownText();
                            updateProgress();
                        }
                    }
                });
            }
        }, 0, imageInfos != null ? 1000 : 500);
    }

    /**
     * The listener and exposure tracking get each value before the text changes. With exitTime 3,
     * the skip hint appears from the tick on which elapsedTime reaches 3.
     */
    private void updateCountdownText() {
        if (listener != null) {
            listener.onUpdate(countDownTime, totalDuration, exitTime);
        }
        onUpdate(countDownTime, totalDuration, exitTime);
        if (countDownText != null && adSlot.isDisplayCountDown()) {
            if (elapsedTime >= exitTime) {
                countDownText.setText(countDownTime + " s 按返回键跳过");
            } else {
                countDownText.setText(countDownTime + " s");
            }
        }
    }

    /**
     * In video mode, elapsed time is the current item's position in seconds plus the full
     * durations of every earlier item. For the third video, after items of 5 s and 10 s, at 4 s
     * in, elapsed is 19 and a 30 s total leaves 11. A failed position read counts as 0.
     */
    private void updateProgress() {
        if (imageInfos != null) {
            // pic
            elapsedTime++;
            countDownTime--;
        } else {
            // video
            if (player == null) {
                HwLogUtils.e("mPlayer is null");
                return;
            }
            int currentPosition = 0;
            try {
                currentPosition = player.getCurrentPosition() / 1000;
            } catch (Exception e) {
                HwLogUtils.e("mPlayer status exception");
            }
            int total = 0;
            for (int i = currentIndex - 1; i >= 0; i--) {
                total += videoItems.get(i).getVideoInfo().getDuration();
            }
            elapsedTime = currentPosition + total;
            countDownTime = totalDuration - elapsedTime;
        }
    }

    /**
     * Defaults to ARGB_8888 and uses the requested config only if it is in the list for this API
     * level; anything else, null included, falls back. BitmapFactory.decodeFile returns null when
     * the file cannot be decoded.
     */
    private Bitmap decodeBitmap(String filePath, Bitmap.Config inPreferredConfig) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // HARDWARE and RGBA_F16 are accepted only from API level O on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (inPreferredConfig == Bitmap.Config.ALPHA_8 ||
                    inPreferredConfig == Bitmap.Config.HARDWARE ||
                    inPreferredConfig == Bitmap.Config.RGB_565 ||
                    inPreferredConfig == Bitmap.Config.RGBA_F16 ||
                    inPreferredConfig == Bitmap.Config.ARGB_4444) {
                options.inPreferredConfig = inPreferredConfig;
            }
        } else {
            if (inPreferredConfig == Bitmap.Config.ALPHA_8 ||
                    inPreferredConfig == Bitmap.Config.RGB_565 ||
                    inPreferredConfig == Bitmap.Config.ARGB_4444) {
                options.inPreferredConfig = inPreferredConfig;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        HwLogUtils.e("create bitmap ok==" + bitmap);
        return bitmap;
    }

    /**
     * A dynamic image keeps only its file path, which showMedia plays through AdVideoView; a
     * static image is decoded now. Both copy size, duration and exit time from the info.
     */
    private AdComponent buildMediaInfo(NormalImageInfo imageInfo, String filePath, Bitmap.Config inPreferredConfig, AdExt adExt) {
        AdComponent mediaInfo;
        if (imageInfo.isDynamicImage()) {
            mediaInfo = new AdComponent(BumperImageType.DYNAMIC_IMAGE, adExt);
            mediaInfo.setFilePath(filePath);
        } else {
            mediaInfo = new AdComponent(BumperImageType.STATIC_IAMGE, adExt);
            mediaInfo.setBitmap(decodeBitmap(filePath, inPreferredConfig));
        }
        mediaInfo.setWidth(imageInfo.getW());
        mediaInfo.setHeight(imageInfo.getH());
        mediaInfo.setDuration(imageInfo.getDuration());
        mediaInfo.setExitTime(imageInfo.getExit_time());
        return mediaInfo;
    }

    /**
     * Only a clickable AdExt gets a new handler, which replaces clickHandler and forwards clicks
     * to the listener; otherwise clickHandler is left as it was.
     */
    private void dealClick(AdExt adExt) {
        HwLogUtils.e("=======> dealClick <=========== : " + isClickable(adExt));
        if (isClickable(adExt)) {
            AdClickHandler clickHandler = new AdClickHandler(context, adExt, adSlot);
            clickHandler.setClickListener(new AdClickListener.ViewClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAdClicked(view);
                    }
                }
            });
            setViewClickListener(clickHandler);
            requestAdFocus();
        }
    }

    /**
     * Public entry point for tearing the view down from outside.
     */
    public void externalRelease() {
        HwLogUtils.e("outterRelease");
        release();
    }

    /**
     * paused makes onComplete ignore completions until resumeAdPlay clears it.
     */
    public void pauseAdPlay() {
        HwLogUtils.e("pauseAdPlay:" + parentView);
        paused = true;
        pausePlay();
    }

    /**
     * Resets, releases and drops the player, hides the countdown, clears the media children and
     * the click listener, and stops the timer last. The tracker is always released in image mode,
     * but in video mode only when the slot's player type is not 0. onDetachedFromWindow also calls
     * this.
     */
    void release() {
        HwLogUtils.e("bumper release");
        if (player != null) {
            player.resetPlay();
            player.releasePlay();
            player = null;
        }
        if (countDownText != null) {
            countDownText.setVisibility(GONE);
            countDownText = null;
        }
        if (exposureTracker != null) {
            if (imageInfos == null) {
                if (adSlot.getPlayerType() != 0) {
                    exposureTracker.release();
                }
            } else {
                exposureTracker.release();
            }
        }
        if (imageView != null) {
            imageView.setImageBitmap(null);
            imageView = null;
        }
        if (videoView != null) {
            videoView = null;
        }
        setOnClickListener(null);
        this.removeAllViews();
        stopTimer();
    }

    public void resumeAdPlay() {
        HwLogUtils.e("resumeAdPlay");
        paused = false;
        resumeInternal();
    }

    /**
     * Runs the base click first, then the current handler with this view as the source.
     */
    @Override
    public void triggerClick() {
        super.triggerClick();
        if (clickHandler != null) {
            clickHandler.onClick(this);
        }
    }

    /**
     * Any exception while loading becomes an OTHER_ERROR callback; the listener must be set by
     * this point.
     */
    void loadAndShow() {
        try {
            loadCurrentImage();
        } catch (Exception e) {
            HwLogUtils.e("e:" + e);
            listener.onError(SdkStatusCode.OTHER_ERROR, "bumper is error:" + e);
        }
    }

    @Override
    protected int getDefaultTextSize() {
        return 13;
    }

    /**
     * Only image mode sets currentImageInfo, so in video mode this and getExit_time return 0.
     */
    public int getDuration() {
        return currentImageInfo != null ? currentImageInfo.getDuration() : 0;
    }

    public int getExit_time() {
        return currentImageInfo != null ? currentImageInfo.getExit_time() : 0;
    }

    /**
     * The first frame drives onStart and completion drives onComplete, so the timer and the
     * playlist both advance from player events.
     */
    @Override
    protected void setupPlayerListeners() {
        if (player == null) {
            return;
        }
        player.setOnFirstFrameListener(new OnFirstFrameListener() {
            @Override
            public void onFirstFrame() {
                BumperAdView.this.onStart();
            }
        });
        player.setOnErrorListener(new OnErrorListener() {
            @Override
            public void onError(int what, String extra, int playerType) {
                // A failure after the first item sets needRestartTimer, so the next onStart recreates the
                // timer.
                if (currentIndex != 0) {
                    needRestartTimer = true;
                }
                // An error of the SDK's Android player (type 0) switches the slot to player type 1
                // and rebuilds the view in the same parent. Other errors end playback.
                if (playerType == 0 && canSwitchPlayer()) {
                    // The parent is cleared before setParent adds this view again and creates a
                    // new player of the switched type.
                    parentView.removeAllViews();
                    adSlot.setPlayerType(1);
                    setParent(parentView);
                } else {
                    onPlayError(new Exception("what:" + what + ",extra:" + extra));
                }
                // Each player error is reported with what and extra, whichever branch ran.
                AdReportUtils.report("009", "what:" + what + ",extra:" + extra);
            }
        });
        player.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                BumperAdView.this.onComplete();
            }
        });
    }

    /**
     * Image mode signals start when attached; video mode waits for the first frame in onStart.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        HwLogUtils.e("onAttachedToWindow !!");
        if (imageInfos != null && listener != null) {
            listener.onStart(this);
        }
    }

    /**
     * Ignored while paused. Otherwise it moves to the next video, wrapping to the first, and opens
     * it muted on the same player.
     */
    @Override
    public void onComplete() {
        if (paused) {
            return;
        }
        currentIndex++;
        if (currentIndex >= videoItems.size()) {
            // loop back to the first video
            resetIndex();
        }
        mainPath = videoItems.get(currentIndex).getPath();
        HwLogUtils.e("Main_path:" + mainPath);
        // The reset comes before open so the player takes the new source.
        player.resetPlay();
        player.open(mainPath);
        player.setVolume(0, 0);
        if (listener != null && currentIndex == videoItems.size()) {
            release();
            listener.onComplete(this);
        }
    }

    /**
     * Detaching, for example when the parent removes this view, releases everything.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HwLogUtils.e("onDetachedFromWindow !!");
        release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return handleKey(event);
    }

    @Override
    public void onPlayError(Exception exception) {
        if (listener != null) {
            listener.onPlayError(exception);
            release();
        }
    }

    /**
     * The listener hears the skip before release, and release runs even without a listener.
     */
    @Override
    public void onSkip() {
        if (listener != null) {
            listener.onSkip();
        }
        release();
    }

    @Override
    public void onStart() {
        HwLogUtils.e("on start will set contdouwn text");
        // Runs on the first frame. The first item creates the timer; later items only clear
        // playStopped so that ticks count again.
        if (currentIndex == 0 && timer == null) {
            createTimer();
            startTimer();
        } else {
            playStopped = false;
        }
        if (needRestartTimer) {
            needRestartTimer = false;
            stopTimer();
            createTimer();
            startTimer();
        }
        // The listener is told of the start only for the first item, not on every loop.
        if (listener != null && currentIndex == 0) {
            listener.onStart(this);
        }
        // setDataSource sets started and pausePlay clears it. When it is false, this call only
        // sets it, so exposure and click setup for that item are skipped.
        if (started) {
            reportExposure();
            if (videoItems != null && currentIndex < videoItems.size()) {
                dealClick(videoItems.get(currentIndex).getAdExt());
            }
        } else {
            started = true;
        }
    }

    /**
     * total - left is the elapsed seconds: 30 and 11 give 19. Images pass their own tm list;
     * videos also pass the previous item's duration. Any exception is only logged, including one
     * from get(0) in the log line when the tm list is empty.
     */
    public void onUpdate(int left, int total, int exit_time) {
        try {
            if (!exposureEnabled) {
                return;
            }
            if (imageInfos != null) {
                HwLogUtils.e("current ：" + currentIndex + ",tm:" + imageInfos.get(currentIndex).getAdExt().getTm().get(0).getT());
                exposureTracker.reportProgress(total - left, currentIndex, 0, false, imageInfos.get(currentIndex).getAdExt().getTm());
            } else {
                int prevDuration = currentIndex > 0 ? videoItems.get(currentIndex - 1).getVideoInfo().getDuration() : 0;
                exposureTracker.reportProgress(total - left, currentIndex, prevDuration, true, videoItems.get(currentIndex).getAdExt().getTm());
            }
        } catch (Exception e) {
            HwLogUtils.e("center exposure exception : " + e);
        }
    }

    public void setAdFlag(AdFlag adFlag) {
        this.adFlag = adFlag;
    }

    /**
     * Stores the first path for setParent to open and restarts at index 0.
     */
    public void setDataSource(String mainPath) {
        this.started = true;
        currentIndex = 0;
        this.mainPath = mainPath;
    }

    public void setINormalViewListener(INormAdCreate.BumperAdListener listener) {
        this.listener = listener;
    }

    /**
     * A null parent is only stored. In video mode, the parent is sized from the first video's
     * declared size: full screen when it equals the base size, scaled otherwise. Then it creates
     * the player, mutes it and opens mainPath, so initWithVideos must come first. In every mode
     * this view is then added full-size; the parent must already have layout params.
     */
    public void setParent(ViewGroup parent) {
        this.parentView = parent;
        if (parent == null) {
            return;
        }
        HwLogUtils.e("parent:width:" + parent.getLayoutParams().width + ",height:" + parent.getLayoutParams().height);
        if (videoItems != null && videoItems.size() > 0) {
            NormalVideoInfo videoInfo = videoItems.get(0).getVideoInfo();
            if (videoInfo != null) {
                ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                if (videoInfo.getW() == DeviceUtils.BASE_SCREEN_WIDTH && videoInfo.getH() == DeviceUtils.BASE_SCREEN_HEIGHT) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    layoutParams.width = (int) (videoInfo.getW() * DeviceUtils.currentScreenWidthPercentByBase(context));
                    layoutParams.height = (int) (videoInfo.getH() * DeviceUtils.currentScreenHeightPercentByBase(context));
                }
                parent.setLayoutParams(layoutParams);
            }
            createPlayer(adSlot);
            if (player != null) {
                player.setVolume(0, 0);
                player.setParentView(parent);
                player.open(mainPath);
            }
        }
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewClickListener(AdClickHandler clickListener) {
        this.clickHandler = clickListener;
    }

    /**
     * Consumes only the ACTION_DOWN of DPAD_CENTER or ENTER while a clickable handler exists;
     * every other key returns false and passes on.
     */
    public boolean handleKey(KeyEvent event) {
        HwLogUtils.e("dispatchEvent_action:" + event.getAction());
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            final int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                final AdClickHandler listener = clickHandler;
                if (listener != null && listener.isClickable()) {
                    listener.performClick(BumperAdView.this);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null or empty list fails at once through onPlayError, before a tracker exists, so the
     * listener must not be null. A timer is created only for several images, and the first image
     * is loaded immediately; setParent attaches the view.
     */
    public void initWithImages(AdSlot adSlot,
                               List<NormalImageInfo> imageInfos,
                               int position,
                               AdFlag adFlag,
                               AdControlBean controlBean,
                               INormAdCreate.BumperAdListener listener) {
        this.slotIndex = position;
        this.adFlag = adFlag;
        this.listener = listener;
        this.adSlot = adSlot;
        this.imageInfos = imageInfos;
        if (imageInfos == null || imageInfos.size() == 0) {
            this.listener.onPlayError(new Exception("code12,all pic url error or pics is empty"));
            return;
        }
        if (hasMultipleImages()) {
            createTimer();
        }
        exposureTracker = new ImageExposureTracker(this.imageInfos, false);
        loadAndShow();
    }

    /**
     * Total and exit time come from the control bean when present; otherwise durations of 5, 10
     * and 15 s sum to 30, and exit time is the first item's. Requires a non-empty list, and the
     * view stays marked as not showing until media appears.
     */
    public void initWithVideos(AdSlot adSlot, List<AdEntry> videoItems, int position, AdFlag adFlag, AdControlBean controlBean,
                               INormAdCreate.BumperAdListener listener) {
        this.adSlot = adSlot;
        this.videoItems = videoItems;
        this.slotIndex = position;
        this.adFlag = adFlag;
        this.controlBean = controlBean;
        this.listener = listener;
        if (controlBean != null) {
            totalDuration = controlBean.getTotal_duration();
            exitTime = controlBean.getExit_time();
        } else {
            for (int i = 0; i < videoItems.size(); i++) {
                totalDuration += videoItems.get(i).getVideoInfo().getDuration();
            }
            exitTime = videoItems.get(0).getVideoInfo().getExit_time();
        }
        countDownTime = totalDuration;
        exposureTracker = new VideoExposureTracker(this.videoItems, false);
        HwLogUtils.e("showDuration:" + totalDuration);
        showCountDownView(adSlot);
        setAdShowing(false);
        setDataSource(videoItems.get(0).getPath());
    }
}
