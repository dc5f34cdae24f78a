/*
 * Declares the engine-neutral player contract: media is given through one of the setDataSource
 * forms, prepareAsync prepares it, and start, pause, seekTo and stop drive playback until reset or
 * release. Results of work that finishes later come back through the listener interfaces at the
 * end, each installed by its own setter. IllegalStateException on prepareAsync, start, stop, pause
 * and seekTo lets an engine refuse a call its current state doesn't allow. The setDataSource forms
 * may also throw IOException, IllegalArgumentException or SecurityException for a source that
 * can't be opened.
 */
package dradelor.sdk.support.player.ijk.player.huan.depend.standard;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * The player API the app plays through, whatever engine sits behind it. Callbacks hand back the
 * IHuanMediaPlayer that raised them.
 */
public interface IHuanMediaPlayer {
    /**
     * Gives the video output as a SurfaceHolder; setSurface gives it as a bare Surface instead.
     */
    void setDisplay(SurfaceHolder sh);

    /**
     * Plays bytes the app serves through readAt and getSize, rather than a location the engine
     * opens itself.
     */
    void setDataSource(IHuanMediaDataSource mediaDataSource);

    void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    /**
     * Same as the two-argument form, with extra headers to send when the Uri is fetched.
     */
    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException;

    void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    String getDataSource();

    /**
     * Returns before preparation ends; its end is reported to the OnPreparedListener rather than
     * by this call returning.
     */
    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void setScreenOnWhilePlaying(boolean screenOn);

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    /**
     * The target is in milliseconds, and the OnSeekCompleteListener hears when the seek has
     * finished.
     */
    void seekTo(long msec) throws IllegalStateException;

    long getCurrentPosition();

    long getDuration();

    void release();

    void reset();

    void setVolume(float leftVolume, float rightVolume);

    int getAudioSessionId();

    HuanMediaInfo getMediaInfo();

    void setLogEnabled(boolean enable);

    boolean isPlayable();

    void setAudioStreamType(int streamtype);

    void setKeepInBackground(boolean keepInBackground);

    int getVideoSarNum();

    int getVideoSarDen();

    void setWakeMode(Context context, int mode);

    void setLooping(boolean looping);

    boolean isLooping();

    /**
     * One IHuanTrackInfo per track of the current media, each giving its kind through
     * getTrackType.
     */
    IHuanTrackInfo[] getTrackInfo();

    void setSurface(Surface surface);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnTimedTextListener(OnTimedTextListener listener);

    interface OnPreparedListener {
        void onPrepared(IHuanMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IHuanMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IHuanMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IHuanMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IHuanMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnErrorListener {
        boolean onError(IHuanMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IHuanMediaPlayer mp, int what, int extra);
    }

    interface OnTimedTextListener {
        void onTimedText(IHuanMediaPlayer mp, HuanTimedText text);
    }
}
