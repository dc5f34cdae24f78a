/*
 * Plays an ad video on the IMediaPlayer from createMediaPlayer (by default an AndroidMediaPlayer)
 * and shows it on either a SurfaceView or a TextureView added at index 0 of a parent view. open
 * chooses the view type from textureRender. The chosen path creates its view on first use and
 * waits for the surface callback. startPlayback then sets the source and prepares asynchronously,
 * and only once prepared does it attach the surface, start, seek and report the first frame.
 * Engine errors and completion go to the listeners given through the setters. releasePlay detaches
 * the views, releases the surfaces and drops the engine, after which the playback calls return
 * early until initPlayer runs again.
 */
package dradelor.sdk.support.ad;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.ViewGroup;

import dradelor.sdk.support.player.manager.log.PLog;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.scene.ad.opensdk.basecallback.SimpleSurfaceHolder;
import tv.scene.ad.opensdk.core.player.AdJustType;
import tv.scene.ad.opensdk.core.player.PlayAdInfo;
import tv.scene.ad.opensdk.core.player.listener.OnCompletionListener;
import tv.scene.ad.opensdk.core.player.listener.OnErrorListener;
import tv.scene.ad.opensdk.core.player.listener.OnFirstFrameListener;

public class AndroidADMediaPlayer implements IADMediaPlayer {

    private Context context;

    /**
     * Created by initPlayer in the constructor and set to null by releasePlay; the public playback
     * methods check it before use.
     */
    private IMediaPlayer mediaPlayer;

    /**
     * Non-null once the SurfaceView's first surface exists. While it is set, a later open reuses
     * that surface instead of building a new view.
     */
    private SurfaceHolder surfaceHolder;

    private SurfaceView surfaceView;

    private ViewGroup parentView;

    private OnErrorListener errorListener;

    private OnCompletionListener completionListener;

    private OnFirstFrameListener firstFrameListener;

    private TextureView textureView;

    /**
     * Wraps the TextureView's SurfaceTexture; when non-null, texture playback can start at once.
     */
    private Surface surface;

    /**
     * Fixed at construction; it decides the view type for every open.
     */
    private boolean textureRender;

    public AndroidADMediaPlayer(Context context) {
        this(context, false);
    }

    /**
     * initPlayer runs here, so the engine exists and its error and completion listeners are wired
     * before any open call.
     */
    public AndroidADMediaPlayer(Context context, boolean textureRender) {
        this.context = context;
        this.textureRender = textureRender;
        initPlayer();
    }



    /**
     * Reached only once a surface or holder exists. The source is set and prepared without
     * blocking, and everything visible happens in onPrepared.
     */
    private void startPlayback(final String url, final int startPosition) {
        if (PLog.isLoggable(Log.DEBUG)) {
            PLog.d("AndroidADPlayer", this + "----mediaStart--->>>>>>>>>" + url);
        }
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    if (PLog.isLoggable(Log.DEBUG)) {
                        PLog.d("AndroidADPlayer", this + "---------onPrepared------->>>>>>>>>");
                    }
                    // The surface is attached only after preparation, using whichever of surface
                    // or surfaceHolder the render path filled in.
                    if (textureRender) {
                        mediaPlayer.setSurface(surface);
                    } else {
                        mediaPlayer.setDisplay(surfaceHolder);
                    }
                    mediaPlayer.start();
                    // The seek comes after start, so a nonzero position such as 5000 ms starts
                    // playback and then jumps to 5 s; a position of 0 skips the seek.
                    if(startPosition != 0){
                        mediaPlayer.seekTo(startPosition);
                    }
                    // Fired right after start, not when a frame is actually rendered.
                    if (firstFrameListener != null) {
                        firstFrameListener.onFirstFrame();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (PLog.isLoggable(Log.DEBUG)) {
                PLog.d("AndroidADPlayer", this + "----error-xxxxxxxxx--->>>>>>>>>");
            }
            if (errorListener != null) {
                // A setDataSource or prepareAsync failure is reported as what 12 with the text
                // "12".
                errorListener.onError(12, "12", 1);
            }
        }
    }

    /**
     * With no parent view set, the new SurfaceView is never attached, so surfaceCreated never
     * fires and playback does not begin.
     */
    private void playWithSurfaceView(final String url, final int startPosition) {
        if (PLog.isLoggable(Log.DEBUG)) {
            PLog.d("AndroidADPlayer", this + "--1--useSurfaceViewPlay--->>>>>>>>>" + url);
        }
        if (surfaceHolder != null) {
            startPlayback(url, startPosition);
            return;
        }
        if (PLog.isLoggable(Log.DEBUG)) {
            PLog.d("AndroidADPlayer", this + "--2--useSurfaceViewPlay--->>>>>>>>>");
        }
        surfaceView = new SurfaceView(context);
        SurfaceHolder holder = surfaceView.getHolder();
        // Keeps the display awake while this surface is shown.
        holder.setKeepScreenOn(true);
        holder.addCallback(new SimpleSurfaceHolder() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (PLog.isLoggable(Log.DEBUG)) {
                    PLog.d("AndroidADPlayer", this + "--3--surfaceCreated--->>>>>>>>>");
                }
                if (surfaceHolder != null) {
                    // A recreated surface only needs to be rebound to the running player.
                    if (mediaPlayer != null) {
                        mediaPlayer.setDisplay(holder);
                    }
                    return;
                }
                surfaceHolder = holder;
                startPlayback(url, startPosition);
            }
        });

        if (parentView != null) {
            parentView.addView(surfaceView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Same flow as the SurfaceView path: reuse an existing Surface, or add a TextureView and start
     * from onSurfaceTextureAvailable. It likewise never starts without a parent view.
     */
    private void playWithTexture(final String url, final int startPosition) {
        if (PLog.isLoggable(Log.DEBUG)) {
            PLog.d("AndroidADPlayer", this + "---1-useTexturePlay--->>>>>>>>>" + url);
        }
        if (surface != null) {
            startPlayback(url,startPosition);
            return;
        }
        if (PLog.isLoggable(Log.DEBUG)) {
            PLog.d("AndroidADPlayer", this + "--2--useTexturePlay--->>>>>>>>>" + url);
        }
        textureView = new TextureView(context);
        textureView.setKeepScreenOn(true);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                surface = new Surface(surfaceTexture);
                startPlayback(url, startPosition);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true lets the TextureView release the SurfaceTexture itself after
                // destruction.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });

        if (parentView != null) {
            parentView.addView(textureView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void adjust(AdJustType adJustType) {
        if (PLog.isLoggable(Log.DEBUG)) {
            PLog.d("AndroidADPlayer", this + "----adjust--->>>>>>>>>" + adJustType);
        }
    }

    @Override
    public int getCurrentPosition() {
        // The engine reports a long, which is cast to int. After release, 0 is returned.
        return mediaPlayer == null ? 0:(int)mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mediaPlayer == null ? 0:(int)mediaPlayer.getDuration();
    }

    @Override
    public void initPlayer() {
        if (PLog.isLoggable(Log.DEBUG)) {
            PLog.d("AndroidADPlayer", this + "----initPlayer--->>>>>>>>>");
        }
        mediaPlayer = createMediaPlayer();
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                if (errorListener != null) {
                    // The error code is passed through and the extra value is sent as text.
                    // Returning true marks the error as handled, so completion is not also reported.
                    errorListener.onError(what, extra + "", 1);
                    return true;
                }
                return false;
            }
        });

        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer == null ? false:mediaPlayer.isPlaying();
    }

    @Override
    public boolean isTextureRender() {
        return textureRender;
    }

    /**
     * The engine behind this player; subclasses play on another one.
     */
    protected IMediaPlayer createMediaPlayer() {
        return new AndroidMediaPlayer();
    }

    @Override
    public void open(String filePath) {
        // Opening without a position starts at 0, which skips the seek in startPlayback.
        open(filePath, 0);
    }

    @Override
    public void pause() {
        if (PLog.isLoggable(Log.DEBUG)) {
            PLog.d("AndroidADPlayer", this + "----pause--->>>>>>>>>");
        }
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.pause();
    }

    /**
     * Views are removed and surfaces released only when a parent view is set. The engine is
     * released and nulled in either case, so later calls fall through.
     */
    @Override
    public void releasePlay() {
        if (PLog.isLoggable(Log.DEBUG)) {
            PLog.d("AndroidADPlayer", this + "----releasePlay--->>>>>>>>>");
        }

        if (surfaceView != null && parentView != null) {
            parentView.removeView(surfaceView);
            if (surfaceView.getHolder() != null && surfaceView.getHolder().getSurface() != null) {
                surfaceView.getHolder().getSurface().release();
                // Clearing the holder makes the next SurfaceView open build a fresh view instead
                // of reusing the released surface.
                surfaceHolder = null;
            }
            surfaceView = null;
        }

        if (textureView != null && parentView != null) {
            parentView.removeView(textureView);
            // Detaching the listener first stops any later texture callback from reaching this
            // player.
            textureView.setSurfaceTextureListener(null);
            textureView = null;
            if (surface != null) {
                surface.release();
            }
            surface = null;
        }

        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.release();
        mediaPlayer = null;
    }

    @Override
    public void resetPlay() {
        if (PLog.isLoggable(Log.DEBUG)) {
            PLog.d("AndroidADPlayer", this + "----resetPlay--->>>>>>>>>");
        }
        try {
            if (mediaPlayer != null) {
                // reset returns the engine to idle so a new source can be set; any failure is only
                // printed.
                mediaPlayer.reset();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void resume() {
        if (PLog.isLoggable(Log.DEBUG)) {
            PLog.d("AndroidADPlayer", this + "----resume--->>>>>>>>>");
        }
        if (mediaPlayer == null) {
            return;
        }
        try {
            // A start failure, such as an engine that is not prepared, is reported with the same
            // code 12 as a failed open.
            mediaPlayer.start();
        } catch (Exception e) {
            if(errorListener != null) {
                errorListener.onError(12, "12", 1);
            }
        }
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnFirstFrameListener(OnFirstFrameListener listener) {
        firstFrameListener = listener;
    }

    @Override
    public void setParentView(ViewGroup viewGroup, ViewGroup maskviewGroup) {
        // The mask group is ignored; only the main group receives the video view.
        parentView = viewGroup;
    }

    @Override
    public void setParentView(ViewGroup viewGroup) {
        parentView = viewGroup;
    }

    @Override
    public void setVolume(float left, float right) {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setVolume(left, right);
    }

    @Override
    public void start() {
        if(mediaPlayer == null) {
            return;
        }
        if (PLog.isLoggable(Log.DEBUG)) {
            PLog.d("AndroidADPlayer", this + "----start--->>>>>>>>>");
        }
        mediaPlayer.start();
    }

    @Override
    public void startByPreload(PlayAdInfo playAdInfo) {
        if (PLog.isLoggable(Log.DEBUG)) {
            PLog.d("AndroidADPlayer", this + "----startByPreload--->>>>>>>>>" + playAdInfo);
        }
    }

    @Override
    public void setTimeout(int timeout) {

    }

    @Override
    public void open(String filePath, int startPosition) {
        if (PLog.isLoggable(Log.DEBUG)) {
            PLog.d("AndroidADPlayer", this + "----open--->>>>>>>>>" + filePath);
        }
        // After releasePlay the engine is null, and open does nothing until initPlayer runs again.
        if (mediaPlayer == null) {
            return;
        }
        if (PLog.isLoggable(Log.DEBUG)) {
            PLog.d("AndroidADPlayer", this + "--2--open--->>>>>>>>>" + filePath);
        }
        if (textureRender) {
            playWithTexture(filePath, startPosition);
        } else {
            playWithSurfaceView(filePath, startPosition);
        }
    }
}
