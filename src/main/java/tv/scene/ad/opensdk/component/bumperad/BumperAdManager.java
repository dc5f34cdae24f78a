/*
 * Loads a bumper ad through the shared IAdRequest and turns the response into a NormBumperAd for
 * the caller's listener. Only the first returned AdInfo decides between the image path and the
 * video path, and every entry is then passed through that path. Each path also works out whether a
 * button should be shown, from the first entry's ext. Request errors, empty or unusable responses
 * and exceptions all end in listener.onError plus an AdReportUtils report. One lazily created
 * instance is shared, and it keeps its Context only weakly; later getInstance calls can replace
 * that Context.
 */
package tv.scene.ad.opensdk.component.bumperad;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tv.scene.ad.net.bean.AdControlBean;
import tv.scene.ad.net.bean.AdExt;
import tv.scene.ad.net.bean.AdFlag;
import tv.scene.ad.net.bean.AdInfo;
import tv.scene.ad.net.bean.NormalImageInfo;
import tv.scene.ad.net.bean.NormalVideoInfo;
import tv.scene.ad.net.download.AdResourceDownloader;
import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.component.AdEntry;
import tv.scene.ad.opensdk.core.AdRequestProvider;
import tv.scene.ad.opensdk.core.IAdRequest;
import tv.scene.ad.opensdk.core.INormAdCreate;
import tv.scene.ad.opensdk.core.SdkStatusCode;
import tv.scene.ad.opensdk.core.adrelative.AdSourceDescription;
import tv.scene.ad.opensdk.utils.AdReportUtils;
import tv.scene.ad.opensdk.utils.HwLogUtils;

public class BumperAdManager {
    /**
     * A weak reference does not stop the context from being garbage collected; get() then returns
     * null, and that null is passed on as-is to the downloader and to NormBumperAd.
     */
    private WeakReference<Context> contextRef;
    private IAdRequest adRequest;

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly constructed instance.
     */
    private static volatile BumperAdManager instance = null;

    /**
     * Public, so callers can still build separate instances outside the singleton; each one
     * fetches its own IAdRequest from the provider.
     */
    public BumperAdManager(Context context) {
        contextRef = new WeakReference<>(context);
        adRequest = AdRequestProvider.getAdRequest();
    }

    /**
     * The first call creates the instance with whatever context is given, even null; later calls
     * only swap in the new context when it is non-null.
     */
    public static BumperAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BumperAdManager.class) {
                if (instance == null) {
                    instance = new BumperAdManager(context);
                }
            }
        } else {
            if (context != null) {
                instance.updateContext(context);
            }
        }

        return instance;
    }

    /**
     * The listener must be non-null, since every outcome, including errors, is delivered to it
     * without a check.
     */
    public void loadBumperAd(final AdSlot slot, final INormAdCreate.BumperAdListener listener) {
        HwLogUtils.e("will load ad");
        adRequest.loadAd(slot, 1, new IAdRequest.AdLoadCallback() {
            @Override
            public void onError(int errorCode, String errorContent) {
                listener.onError(errorCode, errorContent);
                String content = "BumperManager" + " loadError, errorCode:" + errorCode + ",errorContent:" + errorContent;
                AdReportUtils.report("002", content);
            }

            @Override
            public void onSuccess(AdSourceDescription description) {
                if (description != null) {
                    try {
                        // A usable response must be flagged successful and hold at least one
                        // AdInfo; otherwise the caller gets error -1.
                        if (description.isSuccessful() && description.getAdInfos() != null && description.getAdInfos().size() > 0) {
                            List<AdInfo> response = description.getAdInfos();
                            // Stale cached images for this slot's code id are cleared before the
                            // new response is handled.
                            AdResourceDownloader.getInstance(contextRef.get()).deleteStaleImages(contextRef.get(), description, slot.getCodeId());
                            HwLogUtils.e("the ad size==" + response.size());
                            // Only the first entry picks the media type; if it has an image URL,
                            // all entries go down the image path, even ones that carry video.
                            AdInfo adInfo = response.get(0);
                            NormalImageInfo imageInfo = adInfo.getImage();
                            NormalVideoInfo videoInfo = adInfo.getVideo();

                            // When both an image URL and a video URL are present, the image path
                            // wins.
                            if (imageInfo != null && !TextUtils.isEmpty(imageInfo.getUrl())) {
                                //图片广告
                                handleImageResponse(description, slot, listener);

                            } else if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getUrl())) {
                                //视频广告
                                handleVideoResponse(description, slot, listener);
                            } else {
                                listener.onError(-1, "bumper response is error");
                                AdReportUtils.report("005", "BumperManager loadSuccess info not null,but adInfo is null or size is 0.");
                            }
                        } else {
                            listener.onError(-1, "response is error");
                            AdReportUtils.report("005", "BumperManager loadSuccess, info is null or AdInfos size=0");
                        }
                    } catch (Exception e) {
                        listener.onError(SdkStatusCode.OTHER_ERROR, "exception:" + e);
                        AdReportUtils.report("010", "exception:" + e);
                    }
                } else {
                    listener.onError(-1, "response is error");
                    AdReportUtils.report("001", "BumperManager loadSuccess,but info is null.");
                }
            }
        });
    }

    /**
     * 处理视频bumper数据
     * @param adInfoResponse 广告信息数据表
     * @param slot 广告请求初始值
     * @param adListener 广告监听
     */
    private void handleVideoResponse(AdSourceDescription adInfoResponse, AdSlot slot, INormAdCreate.BumperAdListener adListener) {
        List<AdInfo> adInfoRes = adInfoResponse.getAdInfos();
        AdInfo adInfo = adInfoRes.get(0);
        // The button flag is true only when the first entry's ext has a dp whose ldp_type is above
        // 0.
        boolean btnShown = false;
        if (adInfo != null) {
            AdExt ext = adInfo.getExt();
            if (ext != null) {
                if (ext.getDp() != null && ext.getDp().getLdp_type() > 0) {
                    btnShown = true;
                }
            }
        }

        List<AdEntry> adEntries = new ArrayList<>();
        // Each AdInfo becomes one AdEntry built from its video URL, ext and video info, keeping
        // the response order.
        for (AdInfo info : adInfoResponse.getAdInfos()) {
            AdEntry entry = new AdEntry(info.getVideo().getUrl(), info.getExt(), info.getVideo());
            adEntries.add(entry);
        }

        // A video ad gets null for the image list and takes the show style of the first entry
        // only.
        NormBumperAd normBumperAd = new NormBumperAd(adInfoResponse.getAdControlBean(), contextRef.get(),
                adEntries, null, adInfo.getShow_style(), slot, adInfoResponse.getAdFlag(), adListener);
        adListener.onBumperAdLoad(normBumperAd, btnShown);
    }

    /**
     * 处理图片bumper数据
     * @param adInfosRes 广告信息数据表
     * @param slot 广告请求初始值
     * @param adListener 广告监听
     */
    private void handleImageResponse(AdSourceDescription adInfosRes, AdSlot slot, INormAdCreate.BumperAdListener adListener) {
        List<NormalImageInfo> imageInfos = new ArrayList<>();
        for (AdInfo adInfo : adInfosRes.getAdInfos()) {
            NormalImageInfo imageInfo = adInfo.getImage();
            // 广告图层样式
            imageInfo.setAdStyle(adInfo.getShow_style());
            // 扩展字段
            imageInfo.setAdExt(adInfo.getExt());
            // A zero duration is replaced with 5; for example, an image sent with duration 0 is
            // passed on with 5, while one with 8 keeps 8.
            if (imageInfo.getDuration() == 0) {
                imageInfo.setDuration(5);
            }
            imageInfos.add(imageInfo);
        }

        notifyImageAdLoaded(adInfosRes.getAdControlBean(), imageInfos, slot, adInfosRes.getAdFlag(), adListener);
    }

    private void notifyImageAdLoaded(AdControlBean controlBean, List<NormalImageInfo> imageInfos, AdSlot slot, AdFlag adFlag, final INormAdCreate.BumperAdListener adListener) {
        try {
            boolean btnShow = false;

            if (imageInfos != null && imageInfos.size() > 0) {
                NormalImageInfo imageInfo = imageInfos.get(0);
                if (imageInfo != null) {
                    AdExt ext = imageInfo.getAdExt();
                    if (ext != null) {
                        if (ext.getDp() != null && ext.getDp().getLdp_type() > 0) {
                            btnShow = true;
                        }
                    }

                }
            }

            // An image ad gets null video entries and a fixed show style of 0, because each image
            // already holds its own style.
            NormBumperAd bumperAd = new NormBumperAd(controlBean, contextRef.get(), null, imageInfos, 0, slot,
                    adFlag, adListener);

            adListener.onBumperAdLoad(bumperAd, btnShow);
        } catch (Exception e) {
            String msg = "image exist, not load error : " + e;
            adListener.onError(SdkStatusCode.DOWNLOAD_FILE_ERROR, msg);
            AdReportUtils.report("005", "BumperManager createNormBumperAd Exception:" + msg);

        }
    }

    /**
     * Called only from getInstance and not synchronized; it replaces the reference rather than
     * changing the old one.
     */
    private void updateContext(Context context) {
        contextRef = new WeakReference<>(context);
    }
}
