/*
 * Player contract built on IHuanMediaPlayer that adds an explicit playback state, an error code, a
 * state-change listener and retry. State and error values are plain ints restricted by the nested
 * @IntDef annotations, so lint flags other literals passed where @State or @ErrorStatus is
 * expected.
 */
package com.lorvirel.appstore.widget.video;

import androidx.annotation.IntDef;

import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaPlayer;

public interface Player extends IHuanMediaPlayer {

    @IntDef({STATE_IDLE, STATE_PREPARING, STATE_READY, STATE_PLAYING, STATE_PAUSED, STATE_ENDED, STATE_BUFFERING,STATE_VIDEO_RENDER,STATE_ERROR})
    @interface State {
    }

    /**
     * Normal states count up from 0 for idle; the error state uses -1, outside that range.
     */
    int STATE_IDLE = 0;
    int STATE_PREPARING = 1;
    int STATE_READY = 2;
    int STATE_PLAYING = 3;
    int STATE_PAUSED = 4;
    int STATE_ENDED = 5;
    int STATE_BUFFERING = 6;
    int STATE_VIDEO_RENDER = 7;


    int STATE_ERROR = -1;


    @IntDef({MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_SERVER_DIED, MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK, MEDIA_ERROR_SYSTEM, MEDIA_ERROR_IO, MEDIA_ERROR_MALFORMED, MEDIA_ERROR_FILE, MEDIA_ERROR_TIMED_OUT, MEDIA_ERROR_UNSUPPORTED})
    @interface ErrorStatus {
    }

    /**
     * Error codes mix positive and negative values, so callers compare against the constants
     * rather than checking the sign.
     */
    int MEDIA_ERROR_UNKNOWN = 1;
    int MEDIA_ERROR_SERVER_DIED = 100;
    int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;

    int MEDIA_ERROR_SYSTEM = 0x80000000;
    int MEDIA_ERROR_IO = -1004;
    int MEDIA_ERROR_MALFORMED = -1007;
    int MEDIA_ERROR_FILE = -300;
    int MEDIA_ERROR_TIMED_OUT = -110;
    int MEDIA_ERROR_UNSUPPORTED = -1010;







    @State
    int getPlaybackState();


    boolean isInPlaybackState();


    boolean isIdle();



    @ErrorStatus
    int getErrorStatus();

    void setErrorStatus(@ErrorStatus int errorStatus);

    void setPlaybackState(@State int playerState);

    void setOnPlayChangeListener(Player.OnPlayChangeListener onPlayChangeListener);


    interface OnPlayChangeListener {

        void onChange(@State int playerState);
    }

    void retry();

}
