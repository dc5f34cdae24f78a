package tv.scene.ad.opensdk.component;

import tv.scene.ad.net.bean.AdExt;
import tv.scene.ad.net.bean.NormalVideoInfo;

/**
 * One video ad of a playlist: the path (or URL) played, its extension data and its video info.
 */
public class AdEntry {
    private final String path;
    private final AdExt adExt;
    private final NormalVideoInfo videoInfo;

    public AdEntry(String path, AdExt adExt, NormalVideoInfo videoInfo) {
        this.path = path;
        this.adExt = adExt;
        this.videoInfo = videoInfo;
    }

    public String getPath() {
        return path;
    }

    public AdExt getAdExt() {
        return adExt;
    }

    public NormalVideoInfo getVideoInfo() {
        return videoInfo;
    }
}
