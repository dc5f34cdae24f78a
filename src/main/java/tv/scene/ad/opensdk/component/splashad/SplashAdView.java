/*
 * Shows a splash ad, either one image or a list of videos played in turn, inside a container
 * supplied by the caller, and runs a countdown that drives the on-screen timer, exposure progress
 * reports and the rule for skipping with the back key. Callers set things up with initImageAd or
 * initVideoAd, then attach with showAd. An image ad starts its timer when the view is attached to
 * the window. A video ad starts its timer on the player's first frame. Timer ticks are posted to
 * the UI thread and recompute countDown and playedSeconds. Skip, detach, timeout and several error
 * and completion paths end in release(), which stops the player, clears the image, cancels the
 * timer and empties the container.
 */
package tv.scene.ad.opensdk.component.splashad;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tv.scene.ad.net.bean.AdControlBean;
import tv.scene.ad.net.bean.AdExt;
import tv.scene.ad.net.bean.AdFlag;
import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.component.AdComponent;
import tv.scene.ad.opensdk.component.AdEntry;
import tv.scene.ad.opensdk.component.BaseAdView;
import tv.scene.ad.opensdk.core.INormAdCreate;
import tv.scene.ad.opensdk.core.click.AdClickHandler;
import tv.scene.ad.opensdk.core.click.AdClickListener;
import tv.scene.ad.opensdk.core.tracking.exposure.ExposureTracker;
import tv.scene.ad.opensdk.core.widget.LoadingView;
import tv.scene.ad.opensdk.core.player.listener.IAdCorePlayerShell;
import tv.scene.ad.opensdk.core.player.listener.OnCompletionListener;
import tv.scene.ad.opensdk.core.player.listener.OnErrorListener;
import tv.scene.ad.opensdk.core.player.listener.OnFirstFrameListener;
import tv.scene.ad.opensdk.utils.AdReportUtils;
import tv.scene.ad.opensdk.utils.HwLogUtils;

public class SplashAdView extends BaseAdView implements INormAdCreate.SplashAdListener {
    private AdType adType;
    private INormAdCreate.SplashAdListener mediaListener;
    /**
     * Seconds of play needed before the back key may skip the ad; handleKeyEvent compares it with
     * playedSeconds.
     */
    private int delayCanExitTime = 0;//多久以后可以退出
    private Timer timer;
    private int totalDuration = 0;
    /**
     * Seconds left. initAd overwrites the starting 5 when a duration is known. An image ad with no
     * control bean and a non-positive duration keeps 5 while totalDuration stays 0.
     */
    private int countDown = 5;
    private AdControlBean controlBean;
    /**
     * Seconds of the ad already played, counted across all videos and not only the current one.
     */
    private int playedSeconds;
    private ExposureTracker exposureTracker;
    ImageView imageView;
    private AdSlot adSlot;
    private ViewGroup container;
    /**
     * Set by pauseAdPlay and cleared by resumeAdPlay; while it is set, onComplete ignores
     * completion callbacks so a stopped video does not advance to the next item.
     */
    private boolean paused;

    /**
     * video ad proprity
     */
    private String dataSource;
    private List<AdEntry> videoItems;
    /**
     * Index into videoItems of the video now playing; it also tags exposure reports for image ads,
     * where it stays 0.
     */
    private int currentIndex = 0;
    /**
     * When false, the next onStart skips the exposure report and click setup and then sets this
     * back to true. stopAdPlay clears it so that reopening the same video after a pause does not
     * report it twice.
     */
    private boolean firstPlay = true;

    private AdClickHandler clickHandler;

    //loading
    LoadingView loadingView;

    /**
     * image view ad proprity
     */
    private AdComponent imageAdData;

    public SplashAdView(Context context) {
        this(context, null);
    }

    public SplashAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Makes the view focusable so key events reach onKeyDown, but takes focus only when the slot
     * allows it.
     */
    private void requestAdFocus() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        if (!adSlot.getAdNotRequestFocus()) {
            requestFocus();
        }
    }

    /**
     * Only creates the Timer. scheduleTimer must follow it, and stopTimer cancels it.
     */
    private void startTimer() {
        timer = new Timer();
    }

    /**
     * Hands the current ad's AdExt and index to the exposure tracker. For video this happens only
     * when the index is in range and the entry is non-null.
     */
    private void reportCurrentAd() {
            HwLogUtils.e("current index==========>" + currentIndex + "<==========");
            //曝光日志，图片和视频都需要
            if (adType == AdType.IAMGE_AD && imageAdData != null) {
                exposureTracker.setAdExt(imageAdData.getAdExt(), currentIndex);
            } else if (adType == AdType.VIDEO_AD) {
                if (videoItems != null && currentIndex < videoItems.size()) {
                    if (videoItems.get(currentIndex) != null) {
                        exposureTracker.setAdExt(videoItems.get(currentIndex).getAdExt(), currentIndex);
                    }
                }
            }

    }

    private void stopTimer() {
        HwLogUtils.e("stop timer");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Ticks at once and then every 1000 ms for images or 500 ms for video, with each tick posted
     * to the view's thread. Ticks do nothing while playStopped is set. The finished check runs
     * first, the display second and the recompute last, so each tick shows the value from the
     * previous one. For an image with countDown 5, the ticks at 0 to 4 s show 5 down to 1, and the
     * tick at 5 s finds 0 and stops.
     */
    private void scheduleTimer() {
        if (timer == null) {
            return;
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                post(new Runnable() {
                    public void run() {
                        if (playStopped) {
                            return;
                        }
                        if (checkCountDownFinished()) {
                            return;
                        }
                        updateCountDown();
                        refreshPlayProgress();
                    }
                });
            }
        }, 0, adType == AdType.IAMGE_AD ? 1000 : 500);
    }

    /**
     * Sends (countDown, totalDuration, delayCanExitTime) to the slot's countdown view, the media
     * listener and this view's own onUpdate, which reports exposure progress.
     */
    private void updateCountDown() {
        if (adSlot.getCountDownView() != null) {
            adSlot.getCountDownView().onUpdate(countDown, totalDuration, delayCanExitTime);
        }
        if (mediaListener != null) {
            mediaListener.onUpdate(countDown, totalDuration, delayCanExitTime);
        }
        onUpdate(countDown, totalDuration, delayCanExitTime);
        // The text is written only when a countdown text view exists and the slot enables it. It
        // adds the skip hint once playedSeconds reaches delayCanExitTime.
        if (!(countDownText == null || !adSlot.isDisplayCountDown())) {
            countDownText.setText(playedSeconds >= delayCanExitTime ? (countDown + " s 按返回键跳过") : (countDown + " s"));
        }
    }

    /**
     * For images, each tick counts as one second.
     */
    private void refreshPlayProgress() {
        if (adType == AdType.IAMGE_AD) {
            playedSeconds += 1;
            countDown -= 1;
            return;
        }
        if (player == null) {
            HwLogUtils.e("mPlayer is null");
            return;
        }
        int currentPosition = 0;
        try {
            // Integer division drops partial seconds. If the player throws, the position counts as
            // 0.
            currentPosition = player.getCurrentPosition() / 1000;
        } catch (Exception ex) {
            HwLogUtils.e("mPlayer status exception");
        }
        int preDuration = 0;
        // For video, elapsed time is the sum of the earlier videos' durations plus the current
        // position. With durations 5 and 10, index 1 and a position of 3500 ms, played is 5 + 3 =
        // 8, and with a total of 15 countDown becomes 7.
        for (int i = currentIndex - 1; i >= 0; i--) {
            preDuration += videoItems.get(i).getVideoInfo().getDuration();
        }

        playedSeconds = preDuration + currentPosition;
        countDown = totalDuration - playedSeconds;
    }

    /**
     * Stores the slot and type, creates a fresh exposure tracker, and prepares either the image
     * view or the loading indicator. Durations come from the control bean when one is set, and
     * otherwise from the ad data.
     */
    private void initAd(AdSlot slot, AdType adType, List<AdEntry> videoItems, AdComponent component) {
        adSlot = slot;
        this.adType = adType;
        exposureTracker = new ExposureTracker();
        if (adType == AdType.IAMGE_AD) {
            createImageView();
        } else {
            setupLoading();
        }

        HwLogUtils.e("adType:" + adType);
        playedSeconds = 0;
        // A non-empty video list picks this branch; otherwise the image component is used.
        if (videoItems != null && videoItems.size() > 0) {
            this.videoItems = videoItems;
            if (controlBean != null) {
                totalDuration = controlBean.getTotal_duration();
                delayCanExitTime = controlBean.getExit_time();
            } else {
                // Without a control bean, the total is the sum of every video's duration.
                for (int i = 0; i < videoItems.size(); i++) {
                    totalDuration += videoItems.get(i).getVideoInfo().getDuration();
                }
                // The exit delay comes from the first video only.
                delayCanExitTime = videoItems.get(0).getVideoInfo().getExit_time();
            }
            countDown = totalDuration;
            HwLogUtils.e("showDuration:" + totalDuration);
        } else if (component != null) {
            this.imageAdData = component;
            if (controlBean != null) {
                delayCanExitTime = controlBean.getExit_time();
                totalDuration = controlBean.getTotal_duration();
                countDown = totalDuration;
            } else {
                delayCanExitTime = component.getExitTime();
                // A non-positive image duration leaves totalDuration and countDown unchanged.
                if (component.getDuration() > 0) {
                    totalDuration = component.getDuration();
                    countDown = totalDuration;
                }
            }
        }
        setAdShowing(false);
        requestAdFocus();
    }

    /**
     * Builds a click handler only when the ad is clickable. A click forwards the view to the media
     * listener and stops playback. If the ad is not clickable, any handler stored earlier stays in
     * place for handleKeyEvent.
     */
    private void handleClick(AdExt adExt) {
        HwLogUtils.e("=======> dealClick <=========== : " + isClickable(adExt));
        if (isClickable(adExt)) {
            //set ad click handler
            AdClickHandler handler = new AdClickHandler(context, adExt, adSlot);
            handler.setClickListener(new AdClickListener.ViewClickListener() {
                @Override
                public void onClick(View view) {
                    if (mediaListener != null) {
                        mediaListener.onAdClicked(view);
                    }
                    stopAdPlay();
                }
            });
            setViewClickListener(handler);
        }
    }

    private void createImageView() {
        imageView = new ImageView(context);
    }

    /**
     * Does nothing unless the slot asks for loading. Without a custom loading view it centres a
     * built-in 100x100 LoadingView. Otherwise it centres the slot's view at wrap-content size and
     * signals that loading has started. onStart hides both on the first frame.
     */
    private void setupLoading() {
        if (!adSlot.isDisplayLoading()) {
            return;
        }
        if (adSlot.getLoadingView() == null) {
            loadingView = new LoadingView(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(100, 100);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(loadingView, lp);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView((View) adSlot.getLoadingView(), lp);
            adSlot.getLoadingView().onLoadingStart();
        }
    }

    /**
     * True once countDown reaches 0 or below. It then hides the text and cancels the timer. Only
     * image ads report completion here, because video completion comes from the player through
     * onComplete.
     */
    private boolean checkCountDownFinished() {
        if (countDown <= 0) {
            if (countDownText != null) {
                countDownText.setVisibility(GONE);
            }
            if (mediaListener != null && adType == AdType.IAMGE_AD) {
                mediaListener.onComplete();
            }
            stopTimer();
            return true;
        }
        return false;
    }

    /**
     * 外部调用release
     */
    public void releaseFromOutside() {
        HwLogUtils.e("outterRelease");
        release();
    }

    /**
     * 暂停时调用
     */
    public void pauseAdPlay() {
        // Marking paused before stopping keeps a late completion callback from moving to the next
        // video.
        HwLogUtils.e("pauseAdPlay");
        paused = true;
        playStopped = true;
        stopAdPlay();
    }

    /**
     * 停止当前播放的广告, 不调用release
     */
    public void stopAdPlay() {
        // Resets and releases the player but keeps the reference and currentIndex, so
        // openCurrentAd can reopen the same video. The timer keeps running, but its ticks skip
        // while playStopped is set.
        if (player != null) {
            playStopped = true;
            firstPlay = false;
            player.resetPlay();
            player.releasePlay();
        }
    }

    /**
     * 除了停止当前播放广告外，将所有数据清空，所有广告无法继续播放
     */
    public void release() {
        // Unlike stopAdPlay, this drops the player and image, resets the index to 0, cancels the
        // timer and empties the container, so the ad cannot resume.
        HwLogUtils.e("release");
        currentIndex = 0;
        if (player != null) {
            HwLogUtils.e("release player");
            player.resetPlay();
            player.releasePlay();
            player = null;
        }
        if (imageView != null) {
            imageView.setImageBitmap(null);
            imageView = null;
        }

        // The tracker is released only when the slot's player type is not 0.
        if (exposureTracker != null && adSlot.getPlayerType() != 0) {
            exposureTracker.release();
        }

        if (container != null){
            container.removeAllViews();
        }
        stopTimer();
    }

    /**
     * 重新开始，暂停时调用
     */
    public void resumeAdPlay() {
        HwLogUtils.e("resumeAdPlay");
        // Acts only after playback was stopped, as by pauseAdPlay.
        if (!playStopped) {
            return;
        }
        paused = false;
        openCurrentAd();
    }


    /**
     * With no player or no videos, as for an image ad, it only clears playStopped so timer ticks
     * resume. Otherwise it re-initialises the player, reattaches listeners and reopens the current
     * video. Any exception goes to onPlayError.
     */
    public void openCurrentAd() {
        try {
            if (player == null || videoItems == null || videoItems.size() <= 0) {
                playStopped = false;
            } else {
                player.initPlayer();
                setupPlayerListeners();
                player.open(videoItems.get(currentIndex).getPath());
            }
        } catch (Exception e) {
            HwLogUtils.e("" + e);
            onPlayError(e);
        }
    }

    public AdType getAdType() {
        return adType;
    }


    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getShowDuration() {
        return totalDuration;
    }

    public int getDelayCanExitTime() {
        return delayCanExitTime;
    }

    /**
     * Wires the player's first frame to onStart, completion to onComplete, and errors to timeout,
     * player-switch or failure handling.
     */
    @Override
    protected void setupPlayerListeners() {
        if (player == null) {
            return;
        }
        player.setOnFirstFrameListener(new OnFirstFrameListener() {
            @Override
            public void onFirstFrame() {
                onStart();
            }
        });

        player.setOnErrorListener(new OnErrorListener() {
            @Override
            public void onError(int what, String extra, int playerType) {
                // A timeout releases everything and notifies the listener's onTimeout.
                if (extra != null && extra.equals("ad_play_time_out")) {
                    release();
                    if (mediaListener != null) {
                        mediaListener.onTimeout();
                    }
                } else {
                    // A failure on player type 0 that may switch players clears the container,
                    // sets type 1 on the slot and runs showAd again without an external shell, so
                    // a new player is built. The error is reported in both non-timeout branches.
                    if (playerType == 0 && canSwitchPlayer()) {
                        container.removeAllViews();
                        adSlot.setPlayerType(1);
                        showAd(container,null);
                    } else {
                        onPlayError(new Exception("onPlayError what:" + what + ",extra:" + extra));
                    }
                    AdReportUtils.report("009", "what:" + what + ",extra:" + extra+",playerType:"+playerType);
                }
            }
        });

        player.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                onComplete();
            }
        });
    }

    /**
     * An external player shell sets player type 2 and replaces any player held. Image ads add the
     * image view at full size. Video ads create the player and open dataSource. This view is added
     * to the container last, at full size.
     */
    public void showAd(ViewGroup view, IAdCorePlayerShell player) {
        container = view;
        if (player != null) {
            adSlot.setPlayerType(2);
            this.player = player;
        }
        if (container != null) {
            if (adType == AdType.IAMGE_AD) {
                if (imageView != null) {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    container.addView(imageView, lp);
                }
            } else {
                createPlayer(adSlot);
                if (this.player != null) {
                    this.player.setParentView(view);
                    this.player.open(dataSource);
                }
            }
            container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * adData must be non-empty. setDataSource selects the first video and resets the index and
     * firstPlay.
     */
    public void initVideoAd(AdSlot slot, List<AdEntry> adData, AdFlag adFlag, AdControlBean controlBean, INormAdCreate.SplashAdListener mediaPlayListener) {
        this.adFlag = adFlag;
        this.controlBean = controlBean;
        this.mediaListener = mediaPlayListener;
        initAd(slot, AdType.VIDEO_AD, adData, null);
        setDataSource(adData.get(0).getPath());
    }

    @Override
    public void onAdClicked(View view) {

    }

    /**
     * For image ads with a listener, attaching starts the ad: the start callback, the exposure
     * report, the timer, the countdown view and click handling. Video ads wait for the first frame
     * instead.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        HwLogUtils.e("adType:" + adType);
        if (mediaListener != null && adType == AdType.IAMGE_AD) {
            mediaListener.onStart();
            reportCurrentAd();
            startTimer();
            showCountDownView(adSlot);
            scheduleTimer();
            if (imageAdData != null) {
                handleClick(imageAdData.getAdExt());
            }
        }
    }

    /**
     * Ignored while paused. Otherwise it moves to the next video and opens it in the same player.
     */
    @Override
    public void onComplete() {
        if (paused) return;
        currentIndex++;
        //设置当前要播放的视频path
        if (currentIndex < videoItems.size()) {
            String path = videoItems.get(currentIndex).getPath();
            HwLogUtils.e("Main_path:" + path);
            dataSource = path;
            player.resetPlay();
            player.open(dataSource);
        }
        if (mediaListener != null) {
            // release() resets currentIndex, so this check runs before it. With 2 videos, the
            // first completion plays index 1, and the second makes the index 2, which equals the
            // size, so everything is released and the listener gets onComplete. Without a listener
            // nothing is released here.
            if (currentIndex == videoItems.size()) {
                release();
                mediaListener.onComplete();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HwLogUtils.e("adType:" + adType);
        release();
    }

    @Override
    public void onError(int code, String extra) {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
            loadingView = null;
        }
        if (mediaListener != null) {
            mediaListener.onError(code, extra);
        }
        release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return handleKeyEvent(event);
    }

    @Override
    public void onPlayError(Exception exception) {
        if (mediaListener != null) {
            mediaListener.onPlayError(exception);
            release();
        }
    }

    @Override
    public void onSkip() {
        if (mediaListener != null) {
            mediaListener.onSkip();
        }
        release();
    }

    @Override
    public void onSplashAdLoad(INormSplashAd splashAd, boolean clickable) {

    }

    @Override
    public void onStart() {
        HwLogUtils.e("on start will set contdouwn text");
        //loading完成
        if (adSlot.getLoadingView() != null) {
            adSlot.getLoadingView().onLoadingComplete();
            ((View) adSlot.getLoadingView()).setVisibility(GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
            loadingView = null;
        }
        //没开始播放就去调用start
        if (currentIndex == 0 && timer == null) {
            startTimer();
            showCountDownView(adSlot);
            scheduleTimer();
        } else {
            playStopped = false;
        }
        if (needRestartTimer) {
            startTimer();
            scheduleTimer();
        }
        if (mediaListener != null) {
            // The listener's start callback fires for the first video only.
            if (currentIndex == 0) {
                mediaListener.onStart();
            }
        }
        if (firstPlay) {
            reportCurrentAd();
            //点击事件
            if (videoItems != null && currentIndex < videoItems.size()) {
                handleClick(videoItems.get(currentIndex).getAdExt());
            }
        } else {
            firstPlay = true;
        }
    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onUpdate(int left, int total, int canExitTime) {
        try {
            if (adType == AdType.IAMGE_AD) {
                // The arguments arrive as (countDown, totalDuration, delayCanExitTime), so total -
                // left is the elapsed seconds. With a total of 15 and countDown 7 that is 8.
                // Failures are logged and never stop the countdown.
                exposureTracker.reportProgress(total - left, currentIndex, totalDuration, false, imageAdData.getAdExt().getTm());
            } else {
                // Unlike refreshPlayProgress, this passes only the previous video's duration. With
                // durations 5, 10 and 8 at index 2, pre is 10.
                int pre = currentIndex > 0 ? videoItems.get(currentIndex - 1).getVideoInfo().getDuration() : 0;
                exposureTracker.reportProgress(total - left, currentIndex, pre, true, videoItems.get(currentIndex).getAdExt().getTm());
            }
        } catch (Exception ex) {
            HwLogUtils.e("center exposure exception:" + ex);
        }
    }

    public void initImageAd(AdSlot slot, AdComponent component, AdFlag adFlag, AdControlBean controlBean, INormAdCreate.SplashAdListener mediaPlayListener) {
        this.adFlag = adFlag;
        this.controlBean = controlBean;
        this.mediaListener = mediaPlayListener;
        initAd(slot, AdType.IAMGE_AD, null, component);
        setBitmapAd(component.getBitmap());
    }

    /**
     * Only key-down events are handled.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        HwLogUtils.e("dispatchEvent_action:" + event.getAction());
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            HwLogUtils.e("dispatchEvent_action_detail_mediaPlayListener:" + mediaListener);
            // The back key is always consumed, but it skips only after the exit delay. With a
            // delay of 3 s and 2 s played, the key is swallowed and the ad keeps playing.
            if (playedSeconds < delayCanExitTime) {
                HwLogUtils.e("播放未达到此时间时不可以退出广告");
                return true;
            }
            onSkip();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            HwLogUtils.e("dispatchEvent_action_up_viewClickListener:"
                    + clickHandler);
            // At one second or less left, the click is refused and the key is not consumed.
            if (countDown <= 1) {
                HwLogUtils.e("countDownTime is complete not can click");
                return false;
            }
            if (clickHandler != null && clickHandler.isClickable()) {
                clickHandler.performClick(this);
                return true;
            }
        }
        return false;
    }

    public void setAdControlBean(AdControlBean adControlBean) {
        this.controlBean = adControlBean;
    }

    public void setAdFlag(AdFlag adFlag) {
        this.adFlag = adFlag;
    }

    /**
     * Does nothing for video ads, which have no image view.
     */
    public void setBitmapAd(Bitmap bitmap) {
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
            imageView.invalidate();
        }
    }

    /**
     * Resets the index and firstPlay so the next first frame reports exposure and sets up clicks.
     */
    public void setDataSource(String dataSource) {
        firstPlay = true;
        currentIndex = 0;
        this.dataSource = dataSource;
    }

    public void setDelayCanExitTime(int delayCanExitTime) {
        this.delayCanExitTime = delayCanExitTime;
    }


    public void setMediaPlayListener(INormAdCreate.SplashAdListener mediaPlayListener) {
        this.mediaListener = mediaPlayListener;
    }

    public void setViewClickListener(AdClickHandler viewClickListener) {
        this.clickHandler = viewClickListener;
    }
}
