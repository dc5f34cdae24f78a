/*
 * Plays an ad video through ijkplayer's IjkMediaPlayer, using either a TextureView or a
 * SurfaceView that it creates behind the parent's other children. The constructor runs initPlayer,
 * which routes error, completion and buffering callbacks to the stored listeners and to BasePlayer
 * hooks. open picks the render path and, if no surface exists yet, waits for the new view's
 * surface before startIjkPlayback runs. That method turns on hardware decoding options, sets the
 * source and surface, and prepares asynchronously, and the prepared callback starts, seeks,
 * cancels the timeout and signals the first frame. SurfaceView rendering is the default, and
 * releasePlay drops the views, the surface and the player.
 */
package tv.scene.ad.opensdk.core.player.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.ViewGroup;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.scene.ad.opensdk.basecallback.SimpleSurfaceHolder;
import tv.scene.ad.opensdk.core.player.AdJustType;
import tv.scene.ad.opensdk.core.player.PlayAdInfo;
import tv.scene.ad.opensdk.core.player.base.BasePlayer;
import tv.scene.ad.opensdk.core.player.listener.OnCompletionListener;
import tv.scene.ad.opensdk.core.player.listener.OnErrorListener;
import tv.scene.ad.opensdk.core.player.listener.OnFirstFrameListener;
import tv.scene.ad.opensdk.utils.HwLogUtils;

public class IjkPlayer extends BasePlayer {

    private ViewGroup parentView;
    /**
     * Null after releasePlay. The guarded methods then log and return without effect.
     */
    private IjkMediaPlayer ijkPlayer;
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;
    private OnFirstFrameListener firstFrameListener;
    /**
     * Holds the last holder passed to surfaceCreated. When it is non-null, open can start playback
     * without a new view.
     */
    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;
    private TextureView textureView;
    /**
     * Surface over the TextureView's texture. Later opens reuse it until releasePlay clears it.
     */
    private Surface surface;
    private Context context;
    private boolean useTexture;

    public IjkPlayer(Context context) {
        // Defaults to SurfaceView rendering.
        this(context, false);
    }

    public IjkPlayer(Context context, boolean useTexture) {
        this.context = context;
        this.useTexture = useTexture;
        HwLogUtils.e("use Ijk MediaPlayer , Texture:" + this.useTexture);
        initPlayer();
    }

    @Override
    public void adjust(AdJustType adJustType) {

    }

    @Override
    protected void onPlayTimeout() {
        // Reports a timeout as code -1 with 1 as the third argument, matching every other error
        // this class reports. Nothing is sent when no listener is set.
        if (errorListener != null) {
            errorListener.onError(-1, "ad_play_time_out", 1);
        }
    }

    @Override
    public int getCurrentPosition() {
        if (ijkPlayer == null) {
            HwLogUtils.e("mediaPlayer is null");
            return 0;
        }
        // IjkMediaPlayer returns the position as a long in milliseconds. It is narrowed to int for
        // the overridden signature.
        return (int) ijkPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        if (ijkPlayer == null) {
            HwLogUtils.e("mediaPlayer is null");
            return 0;
        }
        return (int) ijkPlayer.getDuration();
    }

    /**
     * Builds a new IjkMediaPlayer and attaches its callbacks. Since releasePlay nulls the field,
     * only this method makes the player usable again.
     */
    @Override
    public void initPlayer() {
        HwLogUtils.e("initPlayer");
        ijkPlayer = new IjkMediaPlayer();
        ijkPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                // An error ends the wait for playback, so the pending timeout is cancelled before
                // the error is forwarded.
                cancelPlayTimeout();
                if (errorListener != null) {
                    errorListener.onError(what, "" + extra, 1);
                }
                return false;
            }
        });

        ijkPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        });

        ijkPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                // Only buffering start and buffering end map to BasePlayer hooks. Other info codes
                // are ignored, and false is returned.
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        HwLogUtils.e("buffering start");
                        onBufferingStart();
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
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
        if (ijkPlayer == null) {
            HwLogUtils.e("mediaPlayer is null");
            return false;
        }
        return ijkPlayer.isPlaying();
    }

    @Override
    public boolean isTextureRender() {
        // Reports the render path actually chosen at construction.
        return useTexture;
    }

    @Override
    public void open(String url) {
        open(url, 0);
    }

    @Override
    public void open(String url, final int position) {
        super.open(url, position);
        // Returns without opening once the player has been released. Otherwise the fixed render
        // path decides which helper opens the url.
        if (ijkPlayer == null) {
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
        if (ijkPlayer == null) {
            HwLogUtils.e("mediaPlayer is null");
            return;
        }
        ijkPlayer.pause();
    }

    @Override
    public void releasePlay() {
        HwLogUtils.e("ijk release");
        // Views are removed only when a parent is set. The surface is released before the player,
        // and afterwards open returns early until initPlayer runs again.
        if (surfaceView != null && parentView != null) {
            parentView.removeView(surfaceView);
            if (surfaceView.getHolder() != null && surfaceView.getHolder().getSurface() != null) {
                surfaceView.getHolder().getSurface().release();
                // Without a holder, the next open creates a new SurfaceView.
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
            if (surface != null) {
                surface.release();
            }
            surface = null;
        }
        if (ijkPlayer == null) {
            HwLogUtils.e("mediaPlayer is null");
            return;
        }
        ijkPlayer.release();
        ijkPlayer = null;
    }

    @Override
    public void resetPlay() {
        if (ijkPlayer == null) {
            HwLogUtils.e("mediaPlayer is null");
            return;
        }
        // Returns the player to idle, so a new open must set the source again.
        ijkPlayer.reset();
    }

    @Override
    public void resume() {
        if (ijkPlayer == null) {
            HwLogUtils.e("mediaPlayer is null");
            return;
        }
        // A start in the wrong state is caught and reported as code 12 instead of being thrown.
        try {
            ijkPlayer.start();
        } catch (Exception e) {
            HwLogUtils.e("" + e);
            if (errorListener != null) {
                errorListener.onError(12, "12", 1);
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
        if (ijkPlayer == null) {
            HwLogUtils.e("mediaPlayer is null");
            return;
        }
        ijkPlayer.setVolume(left, right);
    }

    @Override
    public void start() {
        if (ijkPlayer == null) {
            HwLogUtils.e("mediaPlayer is null");
            return;
        }
        ijkPlayer.start();
    }

    @Override
    public void startByPreload(PlayAdInfo playAdInfo) {

    }

    private void startIjkPlayback(final String videoPath, final int position) {
        // Runs only after a surface or holder exists. The options are set before setDataSource and
        // prepareAsync so that they apply to this source.
        try {
            // These options turn on MediaCodec hardware decoding, including HEVC, rotation from
            // stream metadata and resolution changes mid-stream.
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", 1L);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1L);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1L);
            ijkPlayer.setDataSource(videoPath);
            // Binds whichever target the chosen render path produced.
            if (useTexture) {
                ijkPlayer.setSurface(surface);
            } else {
                ijkPlayer.setDisplay(surfaceHolder);
            }
            ijkPlayer.prepareAsync();
            ijkPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    // Starts and then seeks in milliseconds, so open(url, 3000) plays from 3000
                    // ms, while 0 plays from the beginning.
                    ijkPlayer.start();
                    if (position != 0) {
                        ijkPlayer.seekTo(position);
                    }
                    // The timeout is cancelled only after start and seek have been issued.
                    cancelPlayTimeout();
                    if (firstFrameListener != null) {
                        firstFrameListener.onFirstFrame();
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while setting options, the source or the surface, or while preparing, is
            // reported as code 12 with message "12".
            HwLogUtils.e("e:" + e);
            if (errorListener != null) {
                errorListener.onError(12, "12", 1);
            }
        }
    }

    private void openWithSurfaceView(final String videoPath, final int position) {
        // Starts at once when a holder exists. Otherwise it creates a SurfaceView and waits for
        // surfaceCreated, which happens only after the view is attached to a parent.
        if (surfaceHolder != null) {
            startIjkPlayback(videoPath, position);
        } else {
            surfaceView = new SurfaceView(context);
            SurfaceHolder viewHolder = surfaceView.getHolder();
            viewHolder.setKeepScreenOn(true);
            viewHolder.addCallback(new SimpleSurfaceHolder() {
                // Separates the first surfaceCreated, which starts playback, from later ones that
                // fire when this view's surface is recreated.
                private boolean started;

                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    surfaceHolder = holder;
                    // A recreated surface is only rebound to the existing player, so playback
                    // continues instead of reloading the source.
                    if (started) {
                        if (ijkPlayer != null) {
                            ijkPlayer.setDisplay(holder);
                        }
                        return;
                    }
                    started = true;
                    startIjkPlayback(videoPath, position);
                }
            });
            if (parentView != null) {
                // Index 0 puts the video behind the parent's other children, and the view fills
                // the parent in both directions.
                parentView.addView(surfaceView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    private void openWithTextureView(final String videoPath, final int position) {
        // Mirrors the SurfaceView path, keyed on the stored Surface.
        if (surface != null) {
            startIjkPlayback(videoPath, position);
        } else {
            textureView = new TextureView(context);
            textureView.setKeepScreenOn(true);
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                    // Stored so that later opens reuse it and releasePlay can release it.
                    surface = new Surface(surfaceTexture);
                    startIjkPlayback(videoPath, position);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

                }

                // true lets TextureView release the SurfaceTexture.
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
