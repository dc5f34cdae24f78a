package tv.scene.ad.net.bean;

import androidx.annotation.Keep;

/**
 * Timing of a whole ad response: total duration and the seconds after which the ad can be skipped.
 */
@Keep
public class AdControlBean {
    private int exit_time;
    private int total_duration;

    public int getExit_time() {
        return exit_time;
    }

    public void setExit_time(int exit_time) {
        this.exit_time = exit_time;
    }

    public int getTotal_duration() {
        return total_duration;
    }

    public void setTotal_duration(int total_duration) {
        this.total_duration = total_duration;
    }
}
