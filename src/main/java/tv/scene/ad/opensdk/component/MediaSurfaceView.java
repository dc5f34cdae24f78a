/*
 * Wraps a full-size SurfaceView and drives a player shell for ad video. The data source is set
 * first. Playback then starts either from the surface callback through startPlay, which creates an
 * IjkPlayer parented to this view, or from play with an external player that is parented to a
 * given group. First-frame, error and completion events go to an INormalMediaPlayListener. Errors
 * and caught exceptions are reported through AdReportUtils with "009". On completion the player is
 * reset, released and dropped, so the next play builds a new one.
 */
package tv.scene.ad.opensdk.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tv.scene.ad.opensdk.basecallback.SimpleSurfaceHolder;
import tv.scene.ad.opensdk.core.player.listener.IAdCorePlayerShell;
import tv.scene.ad.opensdk.core.player.media.IjkPlayer;
import tv.scene.ad.opensdk.core.player.listener.OnCompletionListener;
import tv.scene.ad.opensdk.core.player.listener.OnErrorListener;
import tv.scene.ad.opensdk.core.player.listener.OnFirstFrameListener;
import tv.scene.ad.opensdk.utils.AdReportUtils;
import tv.scene.ad.opensdk.utils.HwLogUtils;

public class MediaSurfaceView extends FrameLayout {
    private SurfaceHolder holder;
    private Context context;
    private boolean muted;
    private String dataSource;
    /**
     * May be null; each callback checks it before use.
     */
    private INormalMediaPlayListener listener;

    /**
     * 为 2 时使用外部传入的 player
     */
    private int playerType;
    /**
     * Null until the first play attaches one, and null again after completion. The accessors
     * return 0 or false while it is null.
     */
    private IAdCorePlayerShell player;

    public MediaSurfaceView(Context context) {
        // This constructor plays with sound.
        this(context, false);
    }

    /**
     * Inflated from a layout (the video landing's); plays with sound.
     */
    public MediaSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        createSurfaceView();
    }

    public MediaSurfaceView(Context context, boolean muted) {
        super(context);
        this.context = context;
        this.muted = muted;
        createSurfaceView();
    }

    private void createSurfaceView() {
        HwLogUtils.e("========================> createSurfaceView <================================");
        SurfaceView surfaceView = new SurfaceView(context);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        //保持屏幕常亮
        surfaceHolder.setKeepScreenOn(true);
        // Playback waits for the surface: surfaceCreated stores the holder and then calls
        // startPlay, unless an external player is in use.
        surfaceHolder.addCallback(new SimpleSurfaceHolder() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                MediaSurfaceView.this.holder = holder;
                if (playerType != 2) {
                    startPlay();
                }
            }
        });
        //布局参数铺满父布局
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(surfaceView, layoutParams);
    }

    /**
     * An external player (playerType 2) is adopted, else the SDK's ijk player is made; all
     * listeners are then set on this.player. Mute sets both channels to zero.
     */
    private void attachPlayerListeners(IAdCorePlayerShell player) {
        if (playerType == 2) {
            this.player = player;
        } else {
            // Without a given player the view plays on the SDK's ijk player, inside itself.
            this.player = new IjkPlayer(context, false);
            this.player.setParentView(this);
        }

        if (muted) {
            this.player.setVolume(0.0F, 0.0F);
        }

        // onStart fires at the first rendered frame, not when open is called.
        this.player.setOnFirstFrameListener(new OnFirstFrameListener() {
            @Override
            public void onFirstFrame() {
                if (listener != null) {
                    listener.onStart();
                }
            }

        });
        this.player.setOnErrorListener(new OnErrorListener() {
            @Override
            public void onError(int what, String extra, int playerType) {
                if (listener != null) {
                    listener.onPlayError(new Exception("what:" + what + ",extra:" + extra));
                }

                // Errors are reported even when no listener is set.
                AdReportUtils.report("009", "what:" + what + ",extra:" + extra);
            }
        });
        this.player.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                // 播放结束，重置并释放播放器
                reset();
                // The field is cleared after release, so isPlaying, getDuration and the next play
                // see no player.
                release();
                MediaSurfaceView.this.player = null;
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
    }

    public void play(ViewGroup group, IAdCorePlayerShell player) {
        try {
            // The internal path needs the surface holder. Without it, play returns silently and
            // surfaceCreated will call it again later.
            if (player != null) {
                // playerType is never reset, so later startPlay calls also take the external
                // path.
                playerType = 2;
            } else if (holder == null) {
                return;
            }
            // An existing player is reused, so an external player passed in a later call is
            // ignored, and listeners are attached only once per player.
            if (this.player == null) {
                attachPlayerListeners(player);
            }

            // An external player is moved into the caller's group before open; the internal one
            // was already parented to this view when it was created.
            if (playerType == 2) {
                this.player.setParentView(group);
                this.player.open(dataSource);
            } else {
                this.player.open(dataSource);
            }
        } catch (Exception e) {
            HwLogUtils.e(e + "");
            AdReportUtils.report("009", "playStart:" + e.getMessage());
            if (listener != null) {
                listener.onPlayError(e);
            }
        }
    }

    public boolean isPlaying() {
        try {
            if (this.player != null) {
                return this.player.isPlaying();
            }
        } catch (Exception e) {
            HwLogUtils.e(e + "");
            AdReportUtils.report("009", "isPlaying:" + e.getMessage());
        }
        return false;
    }

    public int getCurrentPosition() {
        try {
            // Position is read only while playing, so a paused or stopped player reports 0.
            if (this.player != null && this.player.isPlaying()) {
                return this.player.getCurrentPosition();
            }
        } catch (Exception e) {
            HwLogUtils.e(e + "");
            AdReportUtils.report("009", "getCurrentPosition:" + e.getMessage());
        }
        return 0;
    }

    public int getDuration() {
        try {
            if (this.player != null) {
                return player.getDuration();
            }
        } catch (Exception e) {
            HwLogUtils.e(e + "");
            AdReportUtils.report("009", "getDuration:" + e.getMessage());
        }
        return 0;
    }

    public void startPlay() {
        // The internal-player path; it does nothing until the surface exists.
        play(null, null);
    }

    public void release() {
        HwLogUtils.e("will release ====");
        try {
            if (this.player != null) {
                this.player.releasePlay();
            }
        } catch (Exception e) {
            HwLogUtils.e(e + "");
            AdReportUtils.report("009", "release:" + e.getMessage());
        }
    }

    public void reset() {
        if (this.player != null) {
            try {
                this.player.resetPlay();
            } catch (Exception e) {
                e.printStackTrace();
                AdReportUtils.report("009", "reset:" + e.getMessage());
            }
        }
    }

    public void setDataSource(String path) {
        this.dataSource = path;
    }

    public void setVideoPlayListener(INormalMediaPlayListener listener) {
        this.listener = listener;
    }
}
