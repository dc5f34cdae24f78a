package tv.scene.ad.opensdk.basecallback;

import android.view.SurfaceHolder;

/**
 * SurfaceHolder.Callback with empty methods, so a user overrides only what it needs.
 */
public class SimpleSurfaceHolder implements SurfaceHolder.Callback {
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
