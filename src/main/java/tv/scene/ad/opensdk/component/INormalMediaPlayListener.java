package tv.scene.ad.opensdk.component;

/**
 * Playback events of a video shown by the SDK (MediaSurfaceView, the bumper ad).
 */
public interface INormalMediaPlayListener {
    void onStart();

    void onComplete();

    void onPlayError(Exception exception);

    void onSkip();
}
