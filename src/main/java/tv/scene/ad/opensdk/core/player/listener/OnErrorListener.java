package tv.scene.ad.opensdk.core.player.listener;

/**
 * Told of a playback error: the engine's code, its extra text ("ad_play_time_out" for a play
 * timeout) and the type of player that failed (0 the SDK's Android player, 1 the ijk player, 2 a
 * player given by the app).
 */
public interface OnErrorListener {
    void onError(int what, String extra, int playerType);
}
