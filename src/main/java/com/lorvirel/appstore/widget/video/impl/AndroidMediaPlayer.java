/*
 * Wraps the Huan engine so every engine call records a playback state that one listener hears
 * about and callers can poll. setDataSource keeps the path so retry() can reopen it after a reset.
 * Error details sit in errorStatus, which starts as unknown and changes only through
 * setErrorStatus.
 */
package com.lorvirel.appstore.widget.video.impl;

import com.lorvirel.appstore.widget.video.Player;

import java.io.IOException;

import dradelor.sdk.support.player.ijk.player.huan.depend.HuanMediaPlayer;

/**
 * The HuanMediaPlayer the video views play through, with the playback state that Player adds.
 * The engine calls move the state (prepareAsync to preparing, start to playing, pause to paused,
 * stop/reset/release to idle); the views set the rest from the player's callbacks.
 */
public class AndroidMediaPlayer extends HuanMediaPlayer implements Player {

    private int playbackState = STATE_IDLE;
    private int errorStatus = MEDIA_ERROR_UNKNOWN;
    private OnPlayChangeListener onPlayChangeListener;
    private String path;

    public AndroidMediaPlayer(int playerType) {
        super(playerType);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlaybackState(int playerState) {
        // The state is stored before the listener, if one is set, is called with it on the
        // caller's thread.
        playbackState = playerState;
        if (onPlayChangeListener != null) {
            onPlayChangeListener.onChange(playerState);
        }
    }

    @Override
    public boolean isInPlaybackState() {
        // True for any state but error, idle and preparing, such as playing or paused.
        return playbackState != STATE_ERROR && playbackState != STATE_IDLE && playbackState != STATE_PREPARING;
    }

    @Override
    public boolean isIdle() {
        return playbackState == STATE_IDLE;
    }

    @Override
    public int getErrorStatus() {
        return errorStatus;
    }

    @Override
    public void setErrorStatus(int errorStatus) {
        this.errorStatus = errorStatus;
    }

    @Override
    public void setOnPlayChangeListener(OnPlayChangeListener onPlayChangeListener) {
        this.onPlayChangeListener = onPlayChangeListener;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        this.path = path;
        super.setDataSource(path);
    }

    @Override
    public void prepareAsync() {
        // The state moves only after the engine call returns, as in each call below, so a call
        // that throws keeps the old state.
        super.prepareAsync();
        setPlaybackState(STATE_PREPARING);
    }

    @Override
    public void start() {
        super.start();
        setPlaybackState(STATE_PLAYING);
    }

    @Override
    public void pause() {
        super.pause();
        setPlaybackState(STATE_PAUSED);
    }

    @Override
    public void stop() {
        super.stop();
        setPlaybackState(STATE_IDLE);
    }

    @Override
    public void reset() {
        super.reset();
        setPlaybackState(STATE_IDLE);
    }

    @Override
    public void release() {
        super.release();
        setPlaybackState(STATE_IDLE);
    }

    /**
     * Opens the last path again from the start.
     */
    @Override
    public void retry() {
        // With no recorded path, as before the first setDataSource, retry does nothing.
        if (path == null) {
            return;
        }
        try {
            // reset() reports idle, so during a retry a listener hears idle and then preparing.
            reset();
            setDataSource(path);
            prepareAsync();
        } catch (IOException e) {
            // The status is set before the state, so a listener reacting to the error state can
            // already read it.
            setErrorStatus(MEDIA_ERROR_IO);
            setPlaybackState(STATE_ERROR);
        }
    }
}
