package tv.scene.ad.opensdk.basecallback;

/**
 * A count-down the app draws itself for an ad; told on each tick the seconds left, the ad's total
 * seconds and the seconds after which it can be skipped.
 */
public interface ICountDownView {
    void onUpdate(int current, int total, int canExitTime);
}
