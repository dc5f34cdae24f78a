/*
 * Plays an ad video through the platform MediaPlayer, drawing into a TextureView or a SurfaceView
 * that it creates and inserts behind the parent view's other children. The constructor runs
 * initPlayer, which builds the player and routes its error, completion and buffering callbacks to
 * the listeners stored here and to BasePlayer hooks. open picks the render path and, if no surface
 * exists yet, waits for the new view's surface before startPlayback sets the source and prepares
 * asynchronously. The prepared callback starts playback, seeks and signals the first frame.
 * setParentView must come before open, and releasePlay removes the view, surface and player.
 */
package tv.scene.ad.opensdk.core.player.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.ViewGroup;

import tv.scene.ad.opensdk.basecallback.SimpleSurfaceHolder;
import tv.scene.ad.opensdk.core.player.AdJustType;
import tv.scene.ad.opensdk.core.player.PlayAdInfo;
import tv.scene.ad.opensdk.core.player.base.BasePlayer;
import tv.scene.ad.opensdk.core.player.listener.OnCompletionListener;
import tv.scene.ad.opensdk.core.player.listener.OnErrorListener;
import tv.scene.ad.opensdk.core.player.listener.OnFirstFrameListener;
import tv.scene.ad.opensdk.utils.HwLogUtils;

public class AndroidPlayer extends BasePlayer {

    /**
     * The render view is added to and removed from this container. When it is null, the view is
     * still created but is never attached.
     */
    private ViewGroup parentView;
    private MediaPlayer mediaPlayer;
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;
    private OnFirstFrameListener firstFrameListener;
    /**
     * Holds the holder passed to surfaceCreated. When it is non-null, the SurfaceView path starts
     * playback at once without building a new view.
     */
    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;
    private TextureView textureView;
    /**
     * Wraps the TextureView's SurfaceTexture. Once it is set, later opens reuse it and start at
     * once instead of creating a new TextureView.
     */
    private Surface surface;
    private Context context;
    /**
     * Guards the prepared callback so that each startPlayback call starts the player at most once.
     */
    private boolean prepared;
    /**
     * Chooses the render path for every open. It is fixed at construction.
     */
    private boolean useTexture;

    public AndroidPlayer(Context context) {
        // Uses texture rendering on API 21 (Lollipop) and above, and SurfaceView rendering below
        // that.
        this(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    public AndroidPlayer(Context context, boolean useTexture) {
        this.context = context;
        this.useTexture = useTexture;
        HwLogUtils.e("use Android MediaPlayer texture : " + this.useTexture);
        initPlayer();
    }

    @Override
    public void adjust(AdJustType adJustType) {

    }

    @Override
    protected void onPlayTimeout() {
        // Reports a playback timeout as code -1. Every error this class reports passes 0 as the
        // third argument, while IjkPlayer passes 1.
        errorListener.onError(-1, "ad_play_time_out", 0);
    }

    @Override
    public int getCurrentPosition() {
        if (mediaPlayer == null) {
            HwLogUtils.e("mediaPlayer is null");
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        if (mediaPlayer == null) {
            HwLogUtils.e("mediaPlayer is null");
            return 0;
        }
        HwLogUtils.e("getDuration:" + mediaPlayer.getDuration());
        return mediaPlayer.getDuration();
    }

    /**
     * Creates a fresh MediaPlayer and attaches its callbacks. After releasePlay, this is the only
     * place mediaPlayer becomes non-null again.
     */
    @Override
    public void initPlayer() {
        HwLogUtils.e("initPlayer");
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                HwLogUtils.e("onError_what:" + what + ",extra:" + extra + ",mOnErrorListener:" + errorListener);
                // An error ends the wait for playback, so the pending timeout is cancelled before
                // the error is forwarded.
                cancelPlayTimeout();
                if (errorListener != null) {
                    errorListener.onError(what, "" + extra, 0);
                }
                // Returning false makes the platform also call the completion callback, so the
                // completion listener fires after an error as well.
                return false;
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                HwLogUtils.e("onCompletion_");
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        });


        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Only buffering start and buffering end are handled, each mapped to a BasePlayer
                // hook. Other info codes are ignored.
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        HwLogUtils.e("buffering start");
                        onBufferingStart();
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        HwLogUtils.e("buffering end");
                        onBufferingEnd();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer == null) {
            HwLogUtils.e("mediaPlayer is null");
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    @Override
    public boolean isTextureRender() {
        // Always reports false, even when frames go through a TextureView.
        return false;
    }

    @Override
    public void open(String url) {
        HwLogUtils.e("Android mediaPlayer open");
        open(url, 0);
    }

    @Override
    public void open(String url, final int position) {
        super.open(url, position);
        // Returns without opening anything once the player has been released. Otherwise the render
        // path chosen at construction decides which helper opens the url.
        if (mediaPlayer == null) {
            HwLogUtils.e("mediaPlayer is null");
            return;
        }

        if (useTexture) {
            openWithTextureView(url, position);
        } else {
            openWithSurfaceView(url, position);
        }

    }

    @Override
    public void pause() {
        if (mediaPlayer == null) {
            HwLogUtils.e("mediaPlayer is null");
            return;
        }
        mediaPlayer.pause();
    }

    @Override
    public void releasePlay() {
        // Tears down in order: the SurfaceView and its surface, then the TextureView with its
        // listener and Surface, then the player. Views are removed only when a parent is set.
        if (surfaceView != null && parentView != null) {
            parentView.removeView(surfaceView);
            if (surfaceView.getHolder() != null && surfaceView.getHolder().getSurface() != null) {
                surfaceView.getHolder().getSurface().release();
                // Clearing the holder makes the next open build a new SurfaceView.
                surfaceHolder = null;
            }
            surfaceView = null;
        }
        if (textureView != null && parentView != null) {
            parentView.removeView(textureView);
            // Detaching the listener keeps its callbacks from reaching this player after the view
            // is removed.
            textureView.setSurfaceTextureListener(null);
            textureView = null;
            if (this.surface != null) {
                this.surface.release();
            }
            // With the Surface cleared, the next open creates a new TextureView.
            this.surface = null;
        }

        if (mediaPlayer == null) {
            HwLogUtils.e("mediaPlayer is null");
            return;
        }
        mediaPlayer.release();
        // After this, the null guards make later calls log and return. initPlayer must run again
        // before this instance can play.
        mediaPlayer = null;
    }

    @Override
    public void resetPlay() {
        if (mediaPlayer == null) {
            HwLogUtils.e("mediaPlayer is null");
            return;
        }
        // reset returns the player to the idle state, so a new open must set the data source again
        // before playback.
        mediaPlayer.reset();
    }

    @Override
    public void resume() {
        if (mediaPlayer == null) {
            HwLogUtils.e("mediaPlayer is null");
            return;
        }
        // start can throw when the player is in the wrong state. The exception is caught and
        // reported as code 12 with message "12" instead of escaping.
        try {
            mediaPlayer.start();
        } catch (Exception ex) {
            HwLogUtils.e("" + ex);
            if (errorListener != null) {
                errorListener.onError(12, "12", 0);
            }
        }
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        this.completionListener = onCompletionListener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.errorListener = onErrorListener;
    }

    @Override
    public void setOnFirstFrameListener(OnFirstFrameListener onFirstFrameListener) {
        this.firstFrameListener = onFirstFrameListener;
    }

    @Override
    public void setParentView(ViewGroup avDirectlyImage) {
        this.parentView = avDirectlyImage;
    }

    @Override
    public void setParentView(ViewGroup parentAd, ViewGroup player) {
        // Only the first container is kept. The second argument is not stored.
        this.parentView = parentAd;
    }

    @Override
    public void setVolume(float left, float right) {
        if (mediaPlayer == null) {
            HwLogUtils.e("mediaPlayer is null");
            return;
        }
        mediaPlayer.setVolume(left, right);
    }

    @Override
    public void start() {
        if (mediaPlayer == null) {
            HwLogUtils.e("mediaPlayer is null");
            return;
        }
        mediaPlayer.start();
    }

    @Override
    public void startByPreload(PlayAdInfo playAdInfo) {

    }

    /**
     * 开始播放
     */
    private void startPlayback(final String videoPath, final int position, final boolean init) {
        try {
            // Cleared on every call so that the prepared callback below acts once for this source.
            prepared = false;
            mediaPlayer.setDataSource(videoPath);
            // Binds whichever target the chosen render path produced. The open helpers call this
            // method only after that surface or holder exists.
            if (useTexture) {
                mediaPlayer.setSurface(surface);
            } else {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Ignores a repeated prepared callback for the same source.
                    if (prepared) {
                        return;
                    }
                    prepared = true;
                    HwLogUtils.e("Android mediaPlayer Prepared");
                    cancelPlayTimeout();
                    // Starts before seeking. The position is in milliseconds, so open(url, 5000)
                    // begins playing and then jumps to 5 s, while 0 plays from the start.
                    mediaPlayer.start();
                    if (position != 0) {
                        mediaPlayer.seekTo(position);
                    }
                    // Fires as soon as preparation finishes and start is called, not when a frame
                    // has actually been drawn.
                    if (firstFrameListener != null) {
                        firstFrameListener.onFirstFrame();
                    }
                }
            });

        } catch (Exception e) {
            // Any failure from setDataSource, binding the surface or prepareAsync is reported as
            // code 12 with message "12".
            HwLogUtils.e("e:" + e);
            if (errorListener != null) {
                errorListener.onError(12, "12", 0);
            }
        }
    }

    private void openWithSurfaceView(final String videoPath, final int position) {
        // If a holder exists from an earlier open, playback starts now. Otherwise a new
        // SurfaceView is created and playback waits for its surfaceCreated callback.
        if (surfaceHolder != null) {
            startPlayback(videoPath, position, false);
        } else {
            surfaceView = new SurfaceView(context);
            SurfaceHolder viewHolder = surfaceView.getHolder();
            viewHolder.setKeepScreenOn(true);
            viewHolder.addCallback(new SimpleSurfaceHolder() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    HwLogUtils.e("Android mediaPlayer surfaceCreated");
                    surfaceHolder = holder;
                    startPlayback(videoPath, position, true);
                }
            });
            if (parentView != null) {
                // Index 0 puts the video behind the parent's other children, and the view fills
                // the parent in both directions. Without a parent no surface is created, so
                // playback never begins.
                parentView.addView(surfaceView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    private void openWithTextureView(final String videoPath, final int position) {
        // Follows the same two cases as the SurfaceView path, keyed on the stored Surface.
        if (surface != null) {
            startPlayback(videoPath, position, false);
        } else {
            textureView = new TextureView(context);
            textureView.setKeepScreenOn(true);
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                    // Wraps the texture in a Surface the player can draw into. It is stored so
                    // that releasePlay can release it and later opens can reuse it.
                    surface = new Surface(surfaceTexture);
                    startPlayback(videoPath, position, true);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

                }

                // Returning true lets TextureView release the SurfaceTexture.
                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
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
    }

}
