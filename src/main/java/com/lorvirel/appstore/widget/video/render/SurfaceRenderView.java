/*
 * Sizes a SurfaceView for the video with RenderMeasure and relays the platform's SurfaceHolder
 * events to any number of IRenderCallbacks, each getting the same ISurfaceHolder wrapper. The
 * video size goes both to the measured view size and to the holder's fixed buffer size. The
 * surface state and last size are kept so callbacks added later can be caught up.
 */
package com.lorvirel.appstore.widget.video.render;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaPlayer;

/**
 * Renders through a SurfaceView: the player gets the view's SurfaceHolder as its display.
 */
public class SurfaceRenderView extends SurfaceView implements IRenderView, SurfaceHolder.Callback {

    private final RenderMeasure measure = new RenderMeasure();
    /**
     * Copy-on-write, so a callback may add or remove callbacks while being notified; the same
     * callback added twice is stored and called twice.
     */
    private final CopyOnWriteArrayList<IRenderCallback> callbacks = new CopyOnWriteArrayList<>();
    private final ISurfaceHolder surfaceHolder = new ISurfaceHolder() {
        @Override
        public void bindToMediaPlayer(IHuanMediaPlayer mp) {
            if (mp != null) {
                // Hands over the holder itself rather than a surface; a null player is ignored.
                mp.setDisplay(getHolder());
            }
        }

        @NonNull
        @Override
        public IRenderView getRenderView() {
            return SurfaceRenderView.this;
        }
    };
    private boolean created;
    private int format;
    private int surfaceWidth;
    private int surfaceHeight;

    public SurfaceRenderView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean shouldWaitForResize() {
        return true;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            measure.videoWidth = videoWidth;
            measure.videoHeight = videoHeight;
            // The buffer takes the video's pixel size while the view takes the fitted size from
            // onMeasure, so the surface is scaled into the view.
            getHolder().setFixedSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        // Non-positive values are ignored and the earlier ratio stays, the same rule as for the
        // video size.
        if (videoSarNum > 0 && videoSarDen > 0) {
            measure.sarNum = videoSarNum;
            measure.sarDen = videoSarDen;
            requestLayout();
        }
    }

    /**
     * A SurfaceView cannot be turned, so the rotation is ignored.
     */
    @Override
    public void setVideoRotation(int degree) {
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        // Any value is stored; values other than 1 to 5 measure as fit.
        measure.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measure.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measure.measuredWidth, measure.measuredHeight);
    }

    /**
     * A callback added after the surface exists hears about it at once.
     */
    @Override
    public void addRenderCallback(@NonNull IRenderCallback callback) {
        callbacks.add(callback);
        if (created) {
            callback.onSurfaceCreated(surfaceHolder, surfaceWidth, surfaceHeight);
            callback.onSurfaceChanged(surfaceHolder, format, surfaceWidth, surfaceHeight);
        }
    }

    @Override
    public void removeRenderCallback(@NonNull IRenderCallback callback) {
        // Removes one occurrence only.
        callbacks.remove(callback);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        created = true;
        for (IRenderCallback callback : callbacks) {
            // The size is reported as 0x0 here; the real size follows in surfaceChanged.
            callback.onSurfaceCreated(surfaceHolder, 0, 0);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        // Format and size are kept for replaying to callbacks added later.
        this.format = format;
        surfaceWidth = width;
        surfaceHeight = height;
        for (IRenderCallback callback : callbacks) {
            callback.onSurfaceChanged(surfaceHolder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        created = false;
        // Clearing created and the size stops addRenderCallback from replaying a surface that is
        // gone.
        surfaceWidth = 0;
        surfaceHeight = 0;
        for (IRenderCallback callback : callbacks) {
            callback.onSurfaceDestroyed(surfaceHolder);
        }
    }
}
