package tv.scene.ad.opensdk.component.splashad;

/**
 * Callback for downloading a splash ad file.
 */
public interface SplashDownloadCallback {
    void onDownloadSuccess(String path);

    void onDownloadFailed();

    /**
     * In PowerOnSplashAd this is called after either onDownloadSuccess or onDownloadFailed.
     */
    void onDownloadComplete();
}
