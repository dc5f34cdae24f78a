package tv.scene.ad.opensdk.basecallback;

/**
 * A loading view (an android View) the app gives for video ads: shown until the first frame.
 */
public interface ILoadingView {
    void onLoadingStart();

    void onLoadingComplete();
}
