/*
 * Plays a list of ad videos in turn inside a caller's parent view, under one countdown that spans
 * the whole list. initAd sets the total duration, exit time and first URL. startPlayWithShell
 * creates or adopts a player, opens that URL and adds this view to the parent. The first frame
 * triggers onStart, which starts a 500 ms timer whose ticks update the countdown, the progress and
 * exposure reporting on the UI thread. Each completion opens the next entry. Playback ends when
 * the index passes the last entry or the remaining time reaches 0, and both paths call
 * releasePlayer and listener.onComplete. Pausing releases the player and resuming reopens the
 * current entry from its start.
 */
package tv.scene.ad.opensdk.component.teaser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tv.scene.ad.net.bean.AdControlBean;
import tv.scene.ad.net.bean.AdExt;
import tv.scene.ad.net.bean.AdFlag;
import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.component.AdEntry;
import tv.scene.ad.opensdk.component.BaseAdView;
import tv.scene.ad.opensdk.core.INormAdCreate;
import tv.scene.ad.opensdk.core.SdkStatusCode;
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

/**
 * 贴片广告播放view
 *
 */
public class TeaserAdView extends BaseAdView implements INormAdCreate.TeaserAdListener {

    private AdControlBean controlBean;

    /**
     * Seconds of play after which the countdown text changes. Set from the control bean, or else
     * from the first entry's video info.
     */
    private int exitTime = 0;
    /**
     * Total seconds across all entries. The control bean's total wins over the sum of the entries'
     * durations.
     */
    private int duration = 0;
    /**
     * Seconds left in the whole sequence, recomputed on each tick from the player position.
     */
    private int remainingTime = 5;
    private Timer timer;

    private List<AdEntry> adEntries;
    /**
     * Index of the entry now playing. onComplete raises it past the last entry (equal to the list
     * size) when the sequence finishes.
     */
    private int currentIndex = 0;
    /**
     * False after stopPlay, so the next onStart skips exposure and click setup once and then turns
     * it back on.
     */
    private boolean autoStart = true;
    private String currentUrl;

    private ViewGroup parentView;
    private int playedTime;
    /**
     * While true, onComplete does nothing, so stopping playback during a pause never advances to
     * the next entry.
     */
    private boolean paused;
    private Context context;
    private ExposureTracker exposureTracker;

    private LoadingView loadingView;
    private INormAdCreate.TeaserAdListener listener;
    private AdSlot adSlot;
    private AdClickHandler clickHandler;

    public TeaserAdView(Context context) {
        this(context, null);
    }

    public TeaserAdView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeaserAdView(final Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void createTimer() {
        timer = new Timer();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void reportExposure() {
        HwLogUtils.e("current index==========>" + currentIndex + "<==========");
        // Guards against the index passing the last entry or a null entry before handing the
        // entry's ext and index to the tracker.
        if (adEntries != null && currentIndex < adEntries.size() && adEntries.get(currentIndex) != null) {
            exposureTracker.setAdExt(adEntries.get(currentIndex).getAdExt(), currentIndex);
        }
    }

    private void startCountDown() {
        if (timer == null) {
            return;
        }
        // Ticks start at once and repeat every 500 ms on the timer thread. post moves each one to
        // the UI thread before any view or player is touched.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // While playStopped, ticks keep arriving but change nothing.
                        if (playStopped) {
                            return;
                        }
                        // When the countdown has ended, checkCountDownEnd has already released
                        // everything, so nothing is updated.
                        if (!checkCountDownEnd()) {
                            updateCountDown();
                            updateProgress();
                        }
                    }
                });
            }
        }, 0, 500);

    }

    private void updateCountDown() {
        HwLogUtils.d("curentTime:" + remainingTime + " duration: " + duration + " canExitTime:" + exitTime);
        // The slot's countdown view, the listener and this view's own onUpdate all get the same
        // three values.
        if (adSlot.getCountDownView() != null) {
            adSlot.getCountDownView().onUpdate(remainingTime, duration, exitTime);
        }

        if (listener != null) {
            listener.onUpdate(remainingTime, duration, exitTime);
        }

        onUpdate(remainingTime, duration, exitTime);
        if (countDownText != null) {
            // The text is set only when the slot displays a countdown and the first entry did not
            // select countdown style "1".
            if (adSlot.isDisplayCountDown()&&!countDownStyle) {
                // Once playedTime reaches exitTime, extra text follows the seconds.
                if (playedTime >= exitTime) {
                    countDownText.setText(remainingTime + " s \u6309\u8fd4\u56de\u952e\u8df3\u8fc7");
                } else {
                    countDownText.setText(remainingTime + " s");
                }
            }
        }
    }

    private void updateProgress() {
        try {
            if (player == null) {
                HwLogUtils.e("mPlayer is null");
                return;
            }

            int curPosition = 0;
            try {
                // Player position is in milliseconds and becomes whole seconds. If reading it
                // fails, the position counts as 0.
                curPosition = player.getCurrentPosition() / 1000;
            } catch (Exception e1) {
                HwLogUtils.e("mPlayer status exception");
            }

            int preDuration = 0;
            // Adds the durations of all earlier entries so progress counts across the sequence.
            // For example, at index 2 with earlier durations 10 and 15 and a position of 4000 ms,
            // playedTime is 4 + 25 = 29; with a 30 s total, remainingTime is 1.
            for (int i = currentIndex - 1; i >= 0; i--) {
                preDuration += adEntries.get(i).getVideoInfo().getDuration();
            }
            playedTime = (curPosition + preDuration);
            remainingTime = (this.duration - playedTime);
        } catch (Exception e) {
            HwLogUtils.e("" + e);
            // Calls the listener without a null check; any exception thrown here is not caught by
            // this method.
            listener.onError(SdkStatusCode.OTHER_ERROR, "exception:" + e);
        }
    }

    private void handleClick(AdExt ext) {
        HwLogUtils.e("=======> dealClick <=========== : " + isClickable(ext));
        if (isClickable(ext)) {
            // A new handler is built for each entry's ext and stored as the view's click handler,
            // which replaces the previous entry's handler. A click notifies the listener and stops
            // playback.
            AdClickHandler clickHandler = new AdClickHandler(context, ext, adSlot);
            clickHandler.setClickListener(new AdClickListener.ViewClickListener() {
                @Override
                public void onClick(View adView) {
                    if (listener != null) {
                        listener.onAdClicked(adView);
                    }
                    stopPlay();
                }
            });
            setViewClickListener(clickHandler);
            requestFocusIfAllowed();
        }
    }

    private void showLoading() {
        if (!adSlot.isDisplayLoading()) {
            return;
        }

        // Without a slot-supplied view, a default LoadingView of 100 by 100 pixels is centred.
        // Otherwise the slot's view is centred at its own size and told loading has started.
        if (adSlot.getLoadingView() == null) {
            loadingView = new LoadingView(context);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.addView(loadingView, params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.addView((View) adSlot.getLoadingView(), params);
            adSlot.getLoadingView().onLoadingStart();
        }
    }

    /**
     * At 0 the countdown is hidden, completion is reported and the player and timer are released,
     * so no further ticks run.
     */
    private boolean checkCountDownEnd() {
        if (remainingTime <= 0) {
            if (countDownText != null) {
                countDownText.setText("");
                countDownText.setVisibility(GONE);
            }

            if (listener != null) {
                listener.onComplete();
            }

            releasePlayer();
            return true;
        }
        return false;
    }

    private void requestFocusIfAllowed() {
        // The view is made focusable in every case, but focus is requested only when the slot
        // allows it.
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        if (adSlot != null && !adSlot.getAdNotRequestFocus()) {
            this.requestFocus();
        }
    }

    public void releaseExternal() {
        HwLogUtils.e("outterRelease");
        releasePlayer();
    }

    public void pausePlay() {
        // A pause while already stopped changes nothing, so paused is not set a second time.
        if (playStopped) {
            return;
        }
        paused = true;
        stopPlay();
    }

    public void stopPlay() {
        if (player != null) {
            // Marks the player stopped so timer ticks are ignored until onStart clears the flag.
            // The player is released but kept, so resumePlay can initialise it again.
            playStopped = true;
            autoStart = false;
            player.resetPlay();
            player.releasePlay();
        }
    }

    public void releasePlayer() {
        if (player != null) {
            player.resetPlay();
            player.releasePlay();
            player = null;
        }

        // The exposure tracker is released only for non-zero player types.
        if (exposureTracker != null&&adSlot.getPlayerType()!= 0) {
            exposureTracker.release();
        }

        if (parentView != null) {
            // Removing every child of the parent also removes this view, which detaches it and
            // calls releasePlayer again through onDetachedFromWindow.
            parentView.removeAllViews();
        }
        // Cancelling the timer and nulling it stops later ticks and lets onStart create a new
        // timer.
        cancelTimer();
    }

    public void resumeAdPlay() {
        paused = false;
        resumePlay();
    }

    public void resumePlay() {
        try {
            HwLogUtils.e("resumePlay");
            if (player != null && adEntries != null && adEntries.size() > 0) {
                // The player was released by stopPlay, so it is initialised again and its
                // listeners reattached before the current entry is opened from its start.
                player.initPlayer();
                setupPlayerListeners();
                player.open(adEntries.get(currentIndex).getPath());
            }
        } catch (Exception e) {
            HwLogUtils.e("" + e);
        }
    }

    @Override
    public void triggerClick() {
        if (clickHandler != null) {
            clickHandler.performClick(this);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getDuration() {
        return duration;
    }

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
                // A play timeout ends the whole ad. Other errors of player type 0 restart through
                // startPlayWithShell with player type 1 while canRetry allows; any other error is
                // a play error. Both non-timeout paths are reported.
                if (extra != null && extra.equals("ad_play_time_out")) {
                    releasePlayer();
                    if (listener != null) {
                        listener.onTimeout();
                    }
                } else {
                    // The switch to player type 1 rebuilds the view inside the same parent;
                    // canSwitchPlayer decides whether another retry is allowed.
                    if (playerType == 0 && canSwitchPlayer()) {
                        parentView.removeAllViews();
                        adSlot.setPlayerType(1);
                        startPlayWithShell(parentView, null);
                    } else {
                        onPlayError(new Exception("playError what:" + what + ",extra:" + extra));
                    }
                    AdReportUtils.report("009", "what:" + what + ",extra:" + extra);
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

    public void startPlay(ViewGroup parentView) {
        startPlayWithShell(parentView, null);
    }

    public void startPlayWithShell(ViewGroup parentView, IAdCorePlayerShell playerShell) {
        this.parentView = parentView;
        // A caller's shell takes the place of the player, and the slot records type 2 before
        // createPlayer runs.
        if (playerShell != null) {
            adSlot.setPlayerType(2);
            player = playerShell;
        }
        createPlayer(adSlot);
        // Without a parent, the player is still created but nothing is opened or added.
        if (this.parentView == null) {
            return;
        }
        if (player != null) {
            player.setParentView(parentView);
            // Opens the URL set by setDataSource or onComplete. On a type switch this restarts the
            // current entry.
            player.open(currentUrl);
        }
        this.parentView.addView(this, new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // ================ TeaserAdListener接口方法 ======================

    @Override
    public void onAdClicked(View view) {

    }

    @Override
    public void onComplete() {
        if (paused) {
            return;
        }
        currentIndex++;
        // With entries left, the player is reset and reused for the next URL. For example, with
        // two entries the first completion opens index 1, and the second raises the index to 2 and
        // ends the sequence.
        if (currentIndex < adEntries.size()) {
            currentUrl = adEntries.get(currentIndex).getPath();
            player.resetPlay();
            player.open(currentUrl);
        }

        if (listener != null) {
            // Both releasing and the final completion event happen only when a listener is set.
            if (currentIndex == adEntries.size()) {
                releasePlayer();
                listener.onComplete();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window always releases the player, timer and parent's children.
        super.onDetachedFromWindow();
        releasePlayer();
    }

    @Override
    public void onError(int errorCode, String errorContent) {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
            loadingView = null;
        }
        if (listener != null) {
            listener.onError(errorCode, errorContent);
        }
        releasePlayer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return handleKeyEvent(event);
    }

    @Override
    public void onPlayError(Exception e) {
        if (listener != null) {
            listener.onPlayError(e);
        }
        releasePlayer();
    }

    @Override
    public void onSkip() {
        if (listener != null) {
            listener.onSkip();
        }
        releasePlayer();
    }

    /**
     * Runs on each first frame. The timer and tracking start only for the first ad when no timer
     * exists. Later ads and resumed plays only clear playStopped.
     */
    @Override
    public void onStart() {
        HwLogUtils.e("on start will set contdouwn text");

        if (adSlot.getLoadingView() != null) {
            adSlot.getLoadingView().onLoadingComplete();
            ((View)adSlot.getLoadingView()).setVisibility(GONE);
        }

        if (loadingView != null) {
            loadingView.setVisibility(GONE);
            loadingView = null;
        }

        // Runs only on the first entry's first frame before any timer exists. Later frames,
        // including after a resume, only clear playStopped so the running timer's ticks take
        // effect again.
        if (currentIndex == 0&&timer == null) {
            HwLogUtils.e("showDuration:" + duration);
            createTimer();
            showCountDownView(adSlot);
            startCountDown();
        }else {
            playStopped = false;
        }

        if (needRestartTimer) {
            createTimer();
            startCountDown();
        }

        // The listener's onStart fires only for frames of the first entry.
        if (listener != null&&currentIndex==0) {
            listener.onStart();
        }
        // After a stop, the first frame skips exposure and click setup, because they already ran
        // for this entry, and turns autoStart back on.
        if (autoStart) {
            reportExposure();
            AdEntry entry = adEntries.get(currentIndex);
            if (entry != null) {
                handleClick(entry.getAdExt());
            }
        } else {
            autoStart = true;
        }
    }

    @Override
    public void onTeaserAdLoad(INormTeaserAd ad) {

    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onUpdate(int currentTime, int duration, int exitTime) {
        try {
            int lastDuration = 0;
            // Elapsed time is the total minus remaining; for example, a 30 s total with 12 s left
            // gives 18. The previous entry's duration, or 0 for the first, goes along with it. Any
            // failure, including a missing ext, is only logged.
            if (currentIndex > 0) {
                lastDuration = adEntries.get(currentIndex - 1).getVideoInfo().getDuration();
            }
            exposureTracker.reportProgress(duration - currentTime, currentIndex, lastDuration, true, adEntries.get(currentIndex).getAdExt().getTm());
        } catch (Exception e) {
            HwLogUtils.e("center exposure exception:" + e);
        }
    }

    // ================ 操作 ================

    public void initAd(AdSlot adSlot, List<AdEntry> adEntries, AdFlag adFlag, AdControlBean controlBean, INormAdCreate.TeaserAdListener listener) {
        this.adSlot = adSlot;
        this.adFlag = adFlag;
        this.controlBean = controlBean;
        this.listener = listener;
        showLoading();
        this.exposureTracker = new ExposureTracker();
        this.playedTime = 0;
        if (adEntries != null && adEntries.size() > 0) {
            this.adEntries = adEntries;
            AdEntry baseAdEntry = adEntries.get(0);

            // Countdown style comes only from the first entry's ext. A null style leaves
            // countDownStyle as it was.
            if(baseAdEntry != null && baseAdEntry.getAdExt() != null && baseAdEntry.getAdExt().getCount_down_style()!=null){
                countDownStyle = baseAdEntry.getAdExt().getCount_down_style().equals("1");
            }

            if (this.controlBean != null) {
                this.exitTime = this.controlBean.getExit_time();
                this.duration = this.controlBean.getTotal_duration();
            } else {
                // Without a control bean, the exit time comes from the first entry and the total
                // is the sum of every entry's duration added onto the current value.
                this.exitTime = baseAdEntry.getVideoInfo().getExit_time();
                for (int i = 0; i < adEntries.size(); i++) {
                    this.duration += adEntries.get(i).getVideoInfo().getDuration();
                }
            }
            this.remainingTime = this.duration;
            HwLogUtils.e("showDuration:" + duration);
        }
        // For any style other than "1", setAdShowing(false) is applied.
        if(!countDownStyle) {
            setAdShowing(false);
        }
        // Selects the first entry's path as the starting URL and resets the index to 0.
        AdEntry baseAdEntry = (adEntries != null && adEntries.size() > 0) ? adEntries.get(0) : null;
        if (baseAdEntry != null && baseAdEntry.getPath() != null) {
            this.setDataSource(baseAdEntry.getPath());
        }

    }

    public boolean handleKeyEvent(KeyEvent event) {
        HwLogUtils.e("dispatchEvent_action:" + event.getAction());
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                    || keyCode == KeyEvent.KEYCODE_ENTER) {
                HwLogUtils.e("dispatchEvent_action_up_viewClickListener:" + clickHandler);
                AdClickHandler clickHandler = this.clickHandler;
                // At 1 second or less remaining, the key is not consumed and no click happens.
                if (remainingTime <= 1) {
                    HwLogUtils.e("countDownTime is complete not can click");
                    return false;
                }

                // Only DPAD_CENTER or ENTER on key down, with a clickable handler, performs the
                // click and consumes the event.
                if (clickHandler != null && clickHandler.isClickable()) {
                    clickHandler.performClick(this);
                    return true;
                }
            }
        }
        return false;
    }

    public void applySizeChange(float widthPercent, float heightPercent) {
        HwLogUtils.e("onSizeChange_widthPercent:" + widthPercent);
        HwLogUtils.e("onSizeChange_heightPercent:" + heightPercent);
        // Pivots at 0,0 keep the top-left corner fixed while the countdown text scales. A factor
        // of 0.9 shrinks it to 90% of its size in each direction.
        if (countDownParams != null) {
            applySize(widthPercent, heightPercent);
        }

        if (countDownText != null) {
            countDownText.setPivotX(0f);
            countDownText.setPivotY(0f);
            countDownText.setScaleX(widthPercent);
            countDownText.setScaleY(heightPercent);
        }
    }

    public void setAdControlBean(AdControlBean controlBean) {
        this.controlBean = controlBean;
    }

    public void setAdFlag(AdFlag adFlag) {
        this.adFlag = adFlag;
    }

    public void setDataSource(String url) {
        // Resets playback to the first entry with auto start on. It is called only from initAd
        // here.
        autoStart = true;
        currentIndex = 0;
        currentUrl = url;
    }

    public void setMediaPlayListener(INormAdCreate.TeaserAdListener listener) {
        // Replaces the listener used for every playback, countdown and error callback from this
        // view.
        this.listener = listener;
    }

    public void setViewClickListener(AdClickHandler listener) {
        this.clickHandler = listener;
    }
}
