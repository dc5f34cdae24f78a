/*
 * Looks up the ad data of the carousel image now on screen, so the inherited onIndexChanged can
 * send that image's exposure calls.
 */
package tv.scene.ad.opensdk.core.tracking.exposure;

import java.util.List;

import tv.scene.ad.net.bean.AdExt;
import tv.scene.ad.net.bean.NormalImageInfo;

/**
 * Exposure tracking of an image carousel.
 */
public class ImageExposureTracker extends ExposureTrackable {
    private final List<NormalImageInfo> images;

    public ImageExposureTracker(List<NormalImageInfo> images, boolean loop) {
        super(loop);
        this.images = images;
    }

    @Override
    protected AdExt adExtAt(int index) {
        // A null list, an index outside the list or a null image gives null, and setAdExt then
        // sends nothing for that position.
        return images != null && index >= 0 && index < images.size() && images.get(index) != null
                ? images.get(index).getAdExt() : null;
    }
}
