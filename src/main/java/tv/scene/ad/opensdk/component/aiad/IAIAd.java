package tv.scene.ad.opensdk.component.aiad;

import android.view.View;

import androidx.annotation.Keep;

/**
 * A point (AI) ad on screen.
 */
@Keep
public interface IAIAd {
    View getAIView();

    void clickView();

    void pauseAdPlay();

    void resumeAdPlay();
}
