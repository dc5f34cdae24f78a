package tv.scene.ad.opensdk.core.click;

/**
 * Listeners of ad clicks.
 */
public interface AdClickListener {
    /**
     * Told after a click on an ad view has opened the ad's landing.
     */
    interface ViewClickListener {
        void onClick(android.view.View view);
    }
}
