/*
 * Sizes a TextureView with RenderMeasure and turns its SurfaceTexture events into IRenderCallback
 * calls through one ISurfaceHolder. A Surface is made when the texture becomes available and is
 * shared by every bind until the texture is destroyed; it is released only after the callbacks
 * have been told. The format is always reported as 0, as the texture listener gives none.
 */
package com.lorvirel.appstore.widget.video.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaPlayer;

/**
 * Renders through a TextureView: the player gets a Surface made on the view's SurfaceTexture.
 * Unlike the SurfaceView it can be turned, and it does not wait for a resize.
 */
public class TextureRenderView extends TextureView implements IRenderView, TextureView.SurfaceTextureListener {

    private final RenderMeasure measure = new RenderMeasure();
    private final CopyOnWriteArrayList<IRenderCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Null before the texture is available and after it is destroyed; addRenderCallback checks it
     * before replaying.
     */
    private Surface surface;
    private int surfaceWidth;
    private int surfaceHeight;
    private final ISurfaceHolder surfaceHolder = new ISurfaceHolder() {
        @Override
        public void bindToMediaPlayer(IHuanMediaPlayer mp) {
            if (mp != null) {
                // Passes whatever Surface exists at call time, so binding before
                // onSurfaceTextureAvailable passes null.
                mp.setSurface(surface);
            }
        }

        @NonNull
        @Override
        public IRenderView getRenderView() {
            return TextureRenderView.this;
        }
    };

    public TextureRenderView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    /**
     * Gives the wrapper without waiting for a surface event.
     */
    public ISurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean shouldWaitForResize() {
        return false;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            measure.videoWidth = videoWidth;
            measure.videoHeight = videoHeight;
            // No fixed buffer size is set here; only the measured size changes.
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        if (videoSarNum > 0 && videoSarDen > 0) {
            measure.sarNum = videoSarNum;
            measure.sarDen = videoSarDen;
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation(int degree) {
        // RenderMeasure swaps the specs only for 90 and 270, while setRotation turns the drawn
        // view by any degree.
        measure.rotation = degree;
        setRotation(degree);
        requestLayout();
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        measure.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measure.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measure.measuredWidth, measure.measuredHeight);
    }

    @Override
    public void addRenderCallback(@NonNull IRenderCallback callback) {
        callbacks.add(callback);
        if (surface != null) {
            callback.onSurfaceCreated(surfaceHolder, surfaceWidth, surfaceHeight);
            // Replays creation and size with the stored values.
            callback.onSurfaceChanged(surfaceHolder, 0, surfaceWidth, surfaceHeight);
        }
    }

    @Override
    public void removeRenderCallback(@NonNull IRenderCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        // Each available texture gets a new Surface; the previous one was released on destroy.
        surface = new Surface(texture);
        surfaceWidth = width;
        surfaceHeight = height;
        for (IRenderCallback callback : callbacks) {
            callback.onSurfaceCreated(surfaceHolder, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
        // The stored size is not cleared on destroy; replay is gated on the surface instead.
        surfaceWidth = width;
        surfaceHeight = height;
        for (IRenderCallback callback : callbacks) {
            callback.onSurfaceChanged(surfaceHolder, 0, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        // Callbacks hear of the loss before the Surface is released, so they can unbind while it
        // is still valid.
        for (IRenderCallback callback : callbacks) {
            callback.onSurfaceDestroyed(surfaceHolder);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
    }
}
