package tv.scene.ad.opensdk.core.player.base;

import android.os.Handler;
import android.os.Looper;

import tv.scene.ad.opensdk.core.player.listener.IAdCorePlayerShell;

/**
 * Base of the SDK's own players: guards each open with a play timeout. If the media neither starts
 * nor fails within PLAY_TIMEOUT_MS (a stall while buffering counts afresh), onPlayTimeout runs;
 * subclasses cancel the timeout once playback is prepared or has failed.
 */
public abstract class BasePlayer implements IAdCorePlayerShell {
    public static final int PLAY_TIMEOUT_MS = 10000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutTask = this::onPlayTimeout;

    @Override
    public void open(String url, int position) {
        startPlayTimeout();
    }

    protected void startPlayTimeout() {
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, PLAY_TIMEOUT_MS);
    }

    protected void cancelPlayTimeout() {
        handler.removeCallbacks(timeoutTask);
    }

    protected abstract void onPlayTimeout();

    protected void onBufferingStart() {
        startPlayTimeout();
    }

    protected void onBufferingEnd() {
        cancelPlayTimeout();
    }
}
