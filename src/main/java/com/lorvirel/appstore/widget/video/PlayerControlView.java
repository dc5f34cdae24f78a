/*
 * Video playback control overlay: a FrameLayout that inflates a controller layout, binds optional
 * buttons, a progress bar and text labels, and drives an attached Player. Key presses reach
 * dispatchMediaKeyEvent, which seeks by fixed 30-second offsets or toggles play and pause; button
 * clicks go through onClick to the same seek helpers. Two Runnables on the view's message queue
 * handle timing: mShowProgress refreshes position and duration about once a second, and mFadeOut
 * hides the overlay after the show timeout. setMediaPlayer must be called first, because nearly
 * every path returns early while player is null.
 */
package com.lorvirel.appstore.widget.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvirel.appstore.AppStyleables;

import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaPlayer;

import java.util.Formatter;
import java.util.Locale;

import tv.huan.iot.R;

public class PlayerControlView extends FrameLayout implements IMediaController, View.OnClickListener {

    /**
     * fastForward() writes this value back into fastForwardMs before every seek.
     */
    public static final int DEFAULT_FAST_FORWARD_MS = 30000;

    public static final int DEFAULT_REWIND_MS = 30000;

    /**
     * Default delay before mFadeOut hides the controller; the styled attribute at index 3 can
     * replace it.
     */
    public static final int DEFAULT_SHOW_TIMEOUT_MS = 3000;

    /**
     * Copied into timeBarMinUpdateIntervalMs by the constructor; no attribute overrides it.
     */
    public static final int DEFAULT_TIME_BAR_MIN_UPDATE_INTERVAL_MS = 200;

    private static final long MAX_POSITION_FOR_SEEK_TO_PREVIOUS = 3000;

    /**
     * Player being controlled. It is null until setMediaPlayer runs, and most handlers return
     * early while it is null.
     */
    @Nullable
    private Player player;

    /**
     * Each view field below comes from findViewById on the inflated layout and stays null when the
     * layout lacks that id, so every use is null-checked.
     */
    @Nullable
    private final View previousButton;
    @Nullable
    private final View nextButton;
    @Nullable
    private final View rewindButton;
    @Nullable
    private final View fastForwardButton;
    @Nullable
    private final ImageView pauseButton;
    @Nullable
    private final View playButton;
    @Nullable
    private final TextView durationView;
    @Nullable
    private final TextView positionView;
    /**
     * When it is a SeekBar, it works on a 0 to 1000 scale; setProgress maps position over duration
     * onto that range.
     */
    @Nullable
    private final ProgressBar mProgress;


    @Nullable
    private final View linupdownView;


    @Nullable
    private final TextView titleView;
    @Nullable
    private final TextView tvMenuTipView;
    @Nullable
    private final View playerDownTipView;

    @Nullable
    private final View playerMenuTipView;

    @Nullable
    private final View playerListTipView;

    /**
     * True from the moment show() makes the overlay visible until hide(); show() refreshes
     * progress and focus only on the false-to-true change.
     */
    private boolean mShowing;

    /**
     * Set while the user drags the SeekBar, so mShowProgress stops overwriting the thumb position.
     */
    private boolean mDragging;


    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow.
     */
    private boolean isAttachedToWindow;


    /**
     * Millisecond values that start from the DEFAULT constants; the constructor's styled
     * attributes may replace the first three.
     */
    private int rewindMs;
    private int fastForwardMs;
    private int showTimeoutMs;
    private int timeBarMinUpdateIntervalMs;

    /**
     * Stored so installPrevNextListeners can bind them and enable a button only when its listener
     * is non-null.
     */
    private View.OnClickListener mPrevListener, mNextListener;

    /**
     * Buffer and Formatter shared by every stringForTime call; the builder is cleared before each
     * format because Formatter appends to it.
     */
    StringBuilder mFormatBuilder;
    Formatter mFormatter;


    /**
     * Seeks 30 seconds forward from the current position. It resets the step to the default,
     * zeroes rewindMs and shows and focuses the fast-forward button, then leaves clamping and the
     * seek itself to seekToOffset.
     */
    private void fastForward(IHuanMediaPlayer player) {
        fastForwardMs = PlayerControlView.DEFAULT_FAST_FORWARD_MS;
        rewindMs = 0;
        showSeekButton(false);
        seekToOffset(player, fastForwardMs);
    }


    /**
     * Binds the stored listeners; a null listener leaves its button disabled and without a click
     * handler.
     */
    private void installPrevNextListeners() {
        if (nextButton != null) {
            nextButton.setOnClickListener(mNextListener);
            nextButton.setEnabled(mNextListener != null);
        }
        if (previousButton != null) {
            previousButton.setOnClickListener(mPrevListener);
            previousButton.setEnabled(mPrevListener != null);
        }
    }

    /**
     * Self-rescheduling tick that refreshes the progress views. The delay lines the next run up
     * with the next whole second of playback: at 12345 ms it waits 1000 - 345 = 655 ms. When the
     * player is not in a playback state, or a drag is in progress, pos stays 0 and the wait is a
     * full 1000 ms. It stops rescheduling only when player is null, or when hide(), seekToOffset
     * or detach removes it.
     */
    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            if (null == player) {
                return;
            }
            long pos = 0;
            if (player.isInPlaybackState() && !mDragging) {
                pos = setProgress();
            }
            postDelayed(mShowProgress, 1000 - (pos % 1000));
        }
    };


    /**
     * Posted by show(int) with the timeout; when it runs, it hides the overlay.
     */
    private final Runnable mFadeOut = new Runnable() {

        @Override
        public void run() {
            hide();
        }
    };


    /**
     * Turns user drags on the 0 to 1000 SeekBar into player seeks and updates the position label
     * at once.
     */
    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {

                if (player != null) {
                    // Example: a duration of 120000 ms at progress 250 gives 120000 * 250 / 1000 =
                    // 30000 ms, which the label shows as 00:30.
                    long newPosition = (player.getDuration() * progress) / 1000L;
                    player.seekTo((int) newPosition);
                    if (null != positionView) {
                        positionView.setText(stringForTime((int) newPosition));
                    }
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Starting a drag re-arms the fade-out and sets mDragging, so the periodic refresh
            // leaves the thumb alone.
            show(showTimeoutMs);
            mDragging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // After the drag ends, this redraws progress from the player's real position, syncs
            // the play and pause buttons and restarts the fade-out timer.
            mDragging = false;
            setProgress();
            if (player != null) {
                updatePausePlay(player.isPlaying());
            }
            show(showTimeoutMs);
        }
    };

    /**
     * setMediaPlayer registers this only when a progress bar exists; each completed seek posts an
     * immediate progress refresh.
     */
    private final IHuanMediaPlayer.OnSeekCompleteListener onSeekCompleteListener = player -> {

        onSeekComplete(player);
    };


    /**
     * Registered by setMediaPlayer and cleared on detach; it forwards player state changes to
     * onPlayChange.
     */
    private final Player.OnPlayChangeListener onPlayChangeListener = playerState -> {
        onPlayChange(playerState);

    };


    private void onSeekComplete(IHuanMediaPlayer player) {
        this.post(mShowProgress);
    }


    /**
     * Only PLAYING and PAUSED change the buttons; other states such as buffering or ended leave
     * them as they are.
     */
    private void onPlayChange(@Player.State int playerState) {
        switch (playerState) {
            case Player.STATE_PLAYING:
                this.updatePausePlay(true);
                break;
            case Player.STATE_PAUSED: {
                this.updatePausePlay(false);
                break;
            }
        }
    }


    /**
     * true shows and focuses the rewind button, false the fast-forward button; neither branch
     * hides the other button.
     */
    private void showSeekButton(boolean rewind) {
        if (rewind) {
            //展示快退
            if (null != rewindButton) {
                rewindButton.setVisibility(VISIBLE);
                rewindButton.requestFocus();
            }
        } else {
            //展示快进
            if (null != fastForwardButton) {
                fastForwardButton.setVisibility(VISIBLE);
                fastForwardButton.requestFocus();
            }
        }
    }

    /**
     * Mirror of fastForward: seeks 30 seconds back, zeroes fastForwardMs and shows the rewind
     * button.
     */
    private void rewind(IHuanMediaPlayer player) {

        rewindMs = PlayerControlView.DEFAULT_REWIND_MS;
        fastForwardMs = 0;
        showSeekButton(true);
        seekToOffset(player, -rewindMs);
    }

    /**
     * Clamps the target to the range 0 to duration. At 10000 ms with offset -30000 the target of
     * -20000 becomes 0; at 100000 ms of a 110000 ms video with +30000 it becomes 110000. The tick
     * is removed first and posted again after the seek, so only one copy runs. A Throwable from
     * the player is printed and swallowed, and if it is thrown before the post the tick stays
     * removed.
     */
    private void seekToOffset(IHuanMediaPlayer player, long offsetMs) {
        try {
            removeCallbacks(mShowProgress);
            long positionMs = player.getCurrentPosition() + offsetMs;
            long durationMs = player.getDuration();
            positionMs = Math.max(Math.min(positionMs, durationMs), 0);

            player.seekTo((int) positionMs);
            post(mShowProgress);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Pushes position and duration into the views and returns the position in ms. It returns 0
     * when there is no player or the player is not in a playback state. The bar is left unchanged
     * when duration is 0 or less, which avoids dividing by zero; 45000 of 180000 ms gives 1000 *
     * 45000 / 180000 = 250.
     */
    private long setProgress() {
        if (player == null || !player.isInPlaybackState()) {
            return 0;
        }
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        if (mProgress != null) {
            if (duration > 0) {
                long pos = 1000L * position / duration;
                mProgress.setProgress((int) pos);
            }
        }

        if (durationView != null)
            durationView.setText(stringForTime(duration));
        if (positionView != null)
            positionView.setText(stringForTime(position));

        return position;
    }


    /**
     * 视频播放时间格式化
     */
    private String stringForTime(long milliseconds) {

        // 3725000 ms gives 3725 s, which is 1 hour, 2 minutes and 5 seconds and formats as
        // 1:02:05. 65000 ms has no hours and formats as 01:05. Hours are not wrapped, so 100 hours
        // prints as 100:mm:ss.
        int totalSeconds = (int) (milliseconds / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }


    /**
     * Switches which of the play and pause buttons is visible. The change is posted to the pause
     * button's queue through View.post, which may be called from any thread. Nothing happens if
     * either button or the player is missing.
     */
    private void updatePausePlay(boolean playing) {
        if (pauseButton != null && playButton != null && player != null) {
            if (playing) {
                pauseButton.post(() -> {
                    pauseButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);
                });
            } else {
                pauseButton.post(() -> {
                    pauseButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                });
            }
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event goes to dispatchMediaKeyEvent and super is never called, so child views
        // do not receive keys through normal dispatch.
        return dispatchMediaKeyEvent(event);
    }

    /**
     * Acts on ACTION_DOWN only. It returns false when no player is attached; otherwise it returns
     * true for every key, including keys it ignores and ACTION_UP events. Exceptions from the
     * player are printed, and the key is still reported as handled.
     */
    public boolean dispatchMediaKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (player == null) {
            return false;
        }
        try {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    // D-pad right takes the fast-forward path, and D-pad left below takes the
                    // rewind path; both are skipped while the player is idle.
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        if (player.isIdle()) {
                            break;
                        }
                        fastForward(player);
                        break;
                    }
                    case KeyEvent.KEYCODE_MEDIA_REWIND:
                    case KeyEvent.KEYCODE_DPAD_LEFT: {
                        if (player.isIdle()) {
                            break;
                        }
                        rewind(player);
                        break;
                    }

                    // These keys toggle between pause and start, but only in a playback state, so
                    // KEYCODE_MEDIA_PLAY also pauses a video that is already playing.
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER: {
                        if (player.isInPlaybackState()) {
                            if (player.isPlaying()) {
                                player.pause();
                            } else {
                                player.start();
                            }

                        }
                        break;
                    }
                    case KeyEvent.KEYCODE_MEDIA_PAUSE: {
                        // Pause is sent whatever the playback state.
                        player.pause();
                        break;
                    }
                    default:
                        break;

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return true;
    }



    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch down cancels auto-hide, so the overlay stays up while the finger is down. Touch up
        // calls show(), which posts the fade-out again with the default timeout. Events then reach
        // the children as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            // 触摸屏幕，停止自动隐藏任务
            removeCallbacks(mFadeOut);
        }else if (ev.getAction() == MotionEvent.ACTION_UP){
            show();

        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void hide() {
        // Stops the progress tick and hides the view; mShowing is reset even when hiding throws
        // IllegalArgumentException.
        try {
            removeCallbacks(mShowProgress);
            setVisibility(GONE);
        } catch (IllegalArgumentException ex) {
            Log.w("MediaController", "already removed");
        }
        mShowing = false;
    }


    @Override
    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttachedToWindow = true;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored unless a player exists and is in a playback state.
        if (player == null || !player.isInPlaybackState()) {
            return;
        }
        if (fastForwardButton == view) {
            fastForward(this.player);
        } else if (rewindButton == view) {
            rewind(this.player);
        } else if (playButton == view) {
            // A video that has ended restarts from 0; otherwise start is called only when paused.
            // Play and pause both update the buttons directly rather than waiting for
            // onPlayChange.
            if (this.player.getPlaybackState() == Player.STATE_ENDED) {
                this.player.seekTo(0);
                this.player.start();
            } else {
                if (!this.player.isPlaying()) {
                    this.player.start();
                }
            }
            updatePausePlay(true);
        } else if (pauseButton == view) {
            this.player.pause();
            updatePausePlay(false);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttachedToWindow = false;
        // Unregisters the state listener and cancels both pending runnables. The player reference
        // is kept, and the seek-complete listener stays registered.
        if (player != null){
            player.setOnPlayChangeListener(null);
        }

        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
    }

    @Override
    public void reset() {
        // Sets the bar to 0 and both labels to 00:00, and seeks the player to 0 when it is in a
        // playback state; failures are printed and swallowed.
        try {
            if (mProgress != null) {
                mProgress.setProgress(0);
            }
            if (player != null) {
                if (player.isInPlaybackState()) {
                    player.seekTo(0);
                }
            }
            if (durationView != null) {
                durationView.setText(stringForTime(0));
            }
            if (positionView != null) {
                positionView.setText(stringForTime(0));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getControllerView() {
        return this;
    }


    @Override
    public void setMediaPlayer(Player player) {
        // Registers onPlayChangeListener on a new non-null player; passing null instead
        // unregisters it from the previous player.
        if (null != player){
            player.setOnPlayChangeListener(onPlayChangeListener);
        }else if (null != this.player){
            this.player.setOnPlayChangeListener(null);
        }
        this.player = player;
        if (player != null) {
            // The seek-complete listener is installed only when the layout has a progress bar,
            // since its only job is a progress refresh.
            if (null != mProgress) {
                player.setOnSeekCompleteListener(onSeekCompleteListener);
            }
        }
    }

    @Override
    public void setAnchorView(View view) {

    }

    @Override
    public void setPlayDownTipVisible(int visibility) {
        if (this.playerDownTipView != null) {
            playerDownTipView.setVisibility(visibility);
        }
    }

    @Override
    public void setPlayListTipVisible(int visibility) {
        if (this.playerListTipView != null) {
            playerListTipView.setVisibility(visibility);
        }
    }

    @Override
    public void setPlayMenuTipVisible(int visibility) {
        if (this.playerMenuTipView != null) {
            playerMenuTipView.setVisibility(visibility);
        }
    }

    public void setPrevNextListeners(OnClickListener next, @Nullable OnClickListener prev) {
        mNextListener = next;
        mPrevListener = prev;
        installPrevNextListeners();
        // Both buttons become visible even with a null listener; installPrevNextListeners leaves
        // such a button disabled.
        if (nextButton != null) {
            nextButton.setVisibility(VISIBLE);
        }
        if (previousButton != null) {
            previousButton.setVisibility(VISIBLE);
        }
    }


    @Override
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Shows the controller for the configured timeout.
     */
    @Override
    public void show() {
        show(showTimeoutMs);
    }

    @Override
    public void show(int time) {
        if (!mShowing) {
            if (player != null && player.isInPlaybackState()) {
                setProgress();
            }

            if (pauseButton != null) {
                pauseButton.requestFocus();
            }
            mShowing = true;
            setVisibility(VISIBLE);
        }
        if (player != null) {
            if (player.isInPlaybackState()) {
                updatePausePlay(player.isPlaying());
            }

        }

        post(mShowProgress);
        if (time != 0) {
            removeCallbacks(mFadeOut);
            postDelayed(mFadeOut, time);
        }
    }

    @Override
    public void setPlayMenuTipVisible(boolean v) {
        if (playerMenuTipView != null) {
            playerMenuTipView.setVisibility(VISIBLE);
        }
        if (v) {
            //看配置
            if (linupdownView != null) {
                linupdownView.setVisibility(GONE);
            }
            if (tvMenuTipView != null) {
                tvMenuTipView.setText("查看设置");
            }
        } else {
            //看列表
            if (linupdownView != null) {
                linupdownView.setVisibility(VISIBLE);
            }
            if (tvMenuTipView != null) {
                tvMenuTipView.setText("查看列表");
            }
        }

    }

    public PlayerControlView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }


    public PlayerControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        // The last argument is the controller layout; -1 selects the default one
        int playerControllerLayoutId = defStyleRes;
        if (playerControllerLayoutId == -1) {
            playerControllerLayoutId = R.layout.huanju_player_controller_layout;
        }
        rewindMs = DEFAULT_REWIND_MS;
        fastForwardMs = DEFAULT_FAST_FORWARD_MS;
        showTimeoutMs = DEFAULT_SHOW_TIMEOUT_MS;
        timeBarMinUpdateIntervalMs = DEFAULT_TIME_BAR_MIN_UPDATE_INTERVAL_MS;
        // Styled attributes override the defaults by index in AppStyleables.PlayerControlView: 0
        // is the layout, 1 fast-forward ms, 2 rewind ms and 3 the show timeout ms. The TypedArray
        // is recycled in finally, even if a read throws.
        if (attrs != null) {
            TypedArray a =
                    context.getTheme().obtainStyledAttributes(attrs, AppStyleables.PlayerControlView, 0, 0);
            try {
                rewindMs = a.getInt(2, rewindMs);
                fastForwardMs = a.getInt(1, fastForwardMs);
                showTimeoutMs = a.getInt(3, showTimeoutMs);
                playerControllerLayoutId =
                        a.getResourceId(0, playerControllerLayoutId);
            } finally {
                a.recycle();
            }
        }

        // Inflates straight into this view. FOCUS_AFTER_DESCENDANTS lets this container take focus
        // only when none of the layout's children want it.
        LayoutInflater.from(context).inflate(playerControllerLayoutId, this);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        durationView = findViewById(R.id.debug_info_duration);
        positionView = findViewById(R.id.debug_info_position);
        titleView = findViewById(R.id.play_title);
        playerListTipView = findViewById(R.id.player_controller_tip_list);
        playerMenuTipView = findViewById(R.id.player_controller_tip_menu);
        playerDownTipView = findViewById(R.id.player_controller_tip_down);
        tvMenuTipView = findViewById(R.id.tv_menu_tip_view);
        linupdownView = findViewById(R.id.menu_linear);
        mProgress = findViewById(R.id.mediacontroller_progress);
        if (mProgress != null) {
            // setMax(1000) and the seek listener apply only to a SeekBar; a plain ProgressBar
            // keeps its own max, while setProgress still writes values from 0 to 1000.
            if (mProgress instanceof SeekBar) {
                SeekBar seeker = (SeekBar) mProgress;
                seeker.setOnSeekBarChangeListener(mSeekListener);
                mProgress.setMax(1000);
            }
        }
        // Play, pause, rewind and fast-forward send their clicks to onClick; previous and next get
        // theirs from setPrevNextListeners.
        playButton = findViewById(R.id.player_headpose_btn_play);
        if (playButton != null) {
            playButton.setOnClickListener(this);
        }
        pauseButton = findViewById(R.id.player_headpose_btn_pause);
        if (pauseButton != null) {
            pauseButton.setOnClickListener(this);
        }
        previousButton = findViewById(R.id.prev_btn);
        nextButton = findViewById(R.id.next_btn);
        rewindButton = findViewById(R.id.exo_rew);
        if (rewindButton != null) {
            rewindButton.setOnClickListener(this);
        }
        fastForwardButton = findViewById(R.id.ffwd);
        if (fastForwardButton != null) {
            fastForwardButton.setOnClickListener(this);
        }
        mFormatBuilder = new StringBuilder();
        // Uses the default locale for the digits that stringForTime formats.
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

    }
}
