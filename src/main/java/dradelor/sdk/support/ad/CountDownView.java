package dradelor.sdk.support.ad;

import android.content.Context;

import dradelor.sdk.support.player.manager.model.IVideoUrl;
import tv.scene.ad.opensdk.basecallback.ICountDownView;

/**
 * Follows the count-down of the ad the ad player shows, so the player can answer for the ad's
 * position, duration and skip time (in milliseconds), and tells its listener when it reaches 0.
 */
public class CountDownView implements ICountDownView {
    private int current;
    private int total;
    private int canExitTime;
    private CountDownListener listener;

    public CountDownView(Context context) {
    }

    /**
     * Starts following the ad of this url afresh.
     */
    public void init(IVideoUrl videoUrl) {
        current = 0;
        total = 0;
        canExitTime = 0;
    }

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUpdate(int current, int total, int canExitTime) {
        this.current = current;
        this.total = total;
        this.canExitTime = canExitTime;
        if (current <= 0 && listener != null) {
            listener.onCountDownComplete();
        }
    }

    public long getCanExitTime() {
        return canExitTime * 1000L;
    }

    /**
     * Time played so far.
     */
    public long getCurrentPosition() {
        return Math.max(0, total - current) * 1000L;
    }

    public long getDuration() {
        return total * 1000L;
    }

    public interface CountDownListener {
        void onCountDownComplete();
    }
}
