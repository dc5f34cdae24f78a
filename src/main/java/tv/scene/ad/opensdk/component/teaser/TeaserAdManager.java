/*
 * Singleton that loads teaser ads and hands them to the caller as INormTeaserAd objects.
 * requestTeaser asks the shared IAdRequest for ads. A usable response is turned into one AdEntry
 * per AdInfo and wrapped in a TeaserAdImpl, which reaches the caller through onTeaserAdLoad. An
 * empty, failed or throwing response goes to listener.onError and is also reported through
 * AdReportUtils. The context is held weakly and replaced whenever getInstance gets a non-null one
 * after the first call.
 */
package tv.scene.ad.opensdk.component.teaser;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tv.scene.ad.net.bean.AdInfo;
import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.component.AdEntry;
import tv.scene.ad.opensdk.core.AdRequestProvider;
import tv.scene.ad.opensdk.core.IAdRequest;
import tv.scene.ad.opensdk.core.INormAdCreate;
import tv.scene.ad.opensdk.core.SdkStatusCode;
import tv.scene.ad.opensdk.core.adrelative.AdSourceDescription;
import tv.scene.ad.opensdk.utils.AdReportUtils;

public class TeaserAdManager {

    /**
     * volatile so that the double-checked locking in getInstance sees a fully constructed
     * instance.
     */
    private static volatile TeaserAdManager instance;
    /**
     * Held weakly so the singleton does not keep a context alive. It may read null once the
     * context is collected.
     */
    private WeakReference<Context> contextRef;
    private IAdRequest adRequest;

    private TeaserAdManager(Context context) {
        contextRef = new WeakReference<>(context);
        adRequest = AdRequestProvider.getAdRequest();
    }

    /**
     * The first call creates the instance with whatever context it gets, even null. Later calls
     * swap in the new context only when it is non-null.
     */
    public static TeaserAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TeaserAdManager.class) {
                if (instance == null) {
                    instance = new TeaserAdManager(context);
                }
            }
        } else if (context != null) {
            instance.updateContext(context);
        }
        return instance;
    }

    private void dispatchAd(AdSourceDescription ad, AdSlot adSlot, INormAdCreate.TeaserAdListener listener) {
        List<AdEntry> adEntries = new ArrayList<>();
        // One AdEntry is built per AdInfo, in response order, from the video URL, ext and video
        // info. requestTeaser checks only the first info's video for null; a later info without
        // one throws here, and the try in onSuccess catches it.
        for (AdInfo info : ad.getAdInfos()) {
            adEntries.add(new AdEntry(info.getVideo().getUrl(), info.getExt(), info.getVideo()));
        }
        // contextRef.get() may return null if the context has been collected. The listener is
        // passed both as the callback here and into the ad for its own events.
        listener.onTeaserAdLoad(new TeaserAdImpl(ad.getAdControlBean(), contextRef.get(), adSlot, adEntries, ad.getAdFlag(), listener));
    }

    private void updateContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public void requestTeaser(final AdSlot adSlot, final INormAdCreate.TeaserAdListener listener) {
        // Each outcome reaches the listener through exactly one onError or onTeaserAdLoad call,
        // and each error path also calls AdReportUtils.report.
        adRequest.loadAd(adSlot, 1, new IAdRequest.AdLoadCallback() {
            @Override
            public void onError(int errorCode, String errorContent) {
                listener.onError(errorCode, errorContent);
                AdReportUtils.report("002", "TeaserManager loadError, errorCode:" + errorCode + "," +
                        "errorContent:" + errorContent);
            }

            @Override
            public void onSuccess(AdSourceDescription info) {
                if (info == null) {
                    listener.onError(-1, "response is error");
                    AdReportUtils.report("001", "TeaserManager loadSuccess,but info is null.");
                    return;
                }
                try {
                    // A response must be successful and carry at least one AdInfo before any entry
                    // is built.
                    if (info.isSuccessful() && info.getAdInfos() != null && info.getAdInfos().size() > 0) {
                        // Only the first AdInfo's video is checked before dispatch.
                        if (info.getAdInfos().get(0).getVideo() != null) {
                            dispatchAd(info, adSlot, listener);
                        } else {
                            listener.onError(-1, "no ad return");
                            AdReportUtils.report("001", "TeaserManager videoInfo=null or response is null no ad return");
                        }
                    } else {
                        listener.onError(-1, "response is error");
                        AdReportUtils.report("001", "TeaserManager loadSuccess info not null,but adInfo is null or size is 0.");
                    }
                } catch (Exception e) {
                    // Exceptions thrown while reading the response or building entries become
                    // OTHER_ERROR.
                    listener.onError(SdkStatusCode.OTHER_ERROR, "exception:" + e);
                    AdReportUtils.report("010", "exception:" + e);
                }
            }
        });
    }
}
