/*
 * Looks up the ad data of the playlist video now on screen, so the inherited onIndexChanged can
 * send that video's tracking calls.
 */
package tv.scene.ad.opensdk.core.tracking.exposure;

import java.util.List;

import tv.scene.ad.net.bean.AdExt;
import tv.scene.ad.opensdk.component.AdEntry;

/**
 * Exposure tracking of a video playlist.
 */
public class VideoExposureTracker extends ExposureTrackable {
    private final List<AdEntry> videos;

    public VideoExposureTracker(List<AdEntry> videos, boolean loop) {
        super(loop);
        this.videos = videos;
    }

    @Override
    protected AdExt adExtAt(int index) {
        // A null list, an out-of-range index or a null entry gives null, and setAdExt then ignores
        // that position.
        return videos != null && index >= 0 && index < videos.size() && videos.get(index) != null
                ? videos.get(index).getAdExt() : null;
    }
}
