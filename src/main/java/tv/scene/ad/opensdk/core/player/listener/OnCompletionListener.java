package tv.scene.ad.opensdk.core.player.listener;

/**
 * Told when the ad player has played its media to the end.
 */
public interface OnCompletionListener {
    void onCompletion();
}
