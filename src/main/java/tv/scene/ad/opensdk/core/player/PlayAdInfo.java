package tv.scene.ad.opensdk.core.player;

/**
 * A video ad prepared ahead of its showing: its source and start position (ms).
 */
public class PlayAdInfo {
    private final String url;
    private final int position;

    public PlayAdInfo(String url, int position) {
        this.url = url;
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "PlayAdInfo{" + url + " @" + position + "}";
    }
}
