package tv.scene.ad.opensdk.component.nativead;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

import tv.scene.ad.net.bean.FilterWords;

/**
 * A native ad: its texts and its parts (image, thumbnail, video) for the app to lay out itself.
 */
@Keep
public interface INormNativeAd {
    View getAdView();

    String getDescription();

    int getDuration();

    List<FilterWords> getFilterWords();

    NativeImageAd getImageInfo();

    int getImageMode();

    int getInteractionType();

    Map<String, Object> getMediaExtraInfo();

    NativeThumbnailAd getThumbnail();

    String getTitle();

    NativeVideoAd getVideo();

    /**
     * Makes the view open the ad's landing when clicked and tell the listener.
     */
    void registerViewForInteraction(ViewGroup container, View view, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, INormNativeAd ad);
    }
}
