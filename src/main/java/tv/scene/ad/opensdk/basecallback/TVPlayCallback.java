package tv.scene.ad.opensdk.basecallback;

/**
 * Asked by point (AI) ads for the position of the programme the app plays, in seconds.
 */
public interface TVPlayCallback {
    int getPlayTime();
}
