package tv.scene.ad.opensdk.core.player.listener;

/**
 * Told when the ad's first frame is on screen, that is when the ad starts.
 */
public interface OnFirstFrameListener {
    void onFirstFrame();
}
