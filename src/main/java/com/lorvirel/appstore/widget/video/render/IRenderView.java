package com.lorvirel.appstore.widget.video.render;

import android.view.View;

import androidx.annotation.NonNull;

import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaPlayer;

/**
 * A view the player draws into. Aspect ratios: 0 fit inside the view, 1 fill the view (cropping),
 * 2 the video's own size, 3 stretch to the view, 4 16:9 inside the view, 5 4:3 inside the view.
 */
public interface IRenderView {

    View getView();

    /**
     * True when playback should wait for the surface to reach the video size.
     */
    boolean shouldWaitForResize();

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    void setVideoRotation(int degree);

    void setAspectRatio(int aspectRatio);

    void addRenderCallback(@NonNull IRenderCallback callback);

    void removeRenderCallback(@NonNull IRenderCallback callback);

    interface ISurfaceHolder {
        void bindToMediaPlayer(IHuanMediaPlayer mp);

        @NonNull
        IRenderView getRenderView();
    }

    interface IRenderCallback {
        void onSurfaceCreated(@NonNull ISurfaceHolder holder, int width, int height);

        void onSurfaceChanged(@NonNull ISurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(@NonNull ISurfaceHolder holder);
    }
}
