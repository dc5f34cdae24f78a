package tv.scene.ad.opensdk.core.tracking.exposure;

/**
 * An exposure tracker over a list of ads shown one after another: index is the one on screen.
 * When the list loops, its ads are tracked again on each round.
 */
public abstract class ExposureTrackable extends ExposureTracker {
    public int index;
    protected final boolean loop;

    protected ExposureTrackable(boolean loop) {
        this.loop = loop;
    }

    /**
     * The ad at this index is now on screen.
     */
    public void onIndexChanged(int index) {
        if (loop && index < this.index) {
            release();
        }
        this.index = index;
        setAdExt(adExtAt(index), index);
    }

    protected abstract tv.scene.ad.net.bean.AdExt adExtAt(int index);
}
