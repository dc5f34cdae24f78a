/*
 * Requests a splash ad for a slot and turns the response into a playable object delivered through
 * the listener's onSplashAdLoad, or into an onError call. loadSplashAd checks the first AdInfo:
 * show style 1 goes to PowerOnSplashAd, an image URL goes to handleImageAd, and otherwise a video
 * URL goes to handleVideoAd. handleImageAd uses a cached bitmap when one exists for the image's
 * MD5 and downloads it otherwise, wrapping it in an AdComponent; handleVideoAd turns every AdInfo
 * into an AdEntry. The singleton holds its context weakly and swaps it on later getInstance calls,
 * and several failure paths clear the slot's power-on files.
 */
package tv.scene.ad.opensdk.component.splashad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tv.scene.ad.net.bean.AdExt;
import tv.scene.ad.net.bean.AdInfo;
import tv.scene.ad.net.bean.NormalImageInfo;
import tv.scene.ad.net.bean.NormalVideoInfo;
import tv.scene.ad.net.download.AdResourceDownloader;
import tv.scene.ad.net.download.IBitmapDownLoadCallBack;
import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.component.AdComponent;
import tv.scene.ad.opensdk.component.AdEntry;
import tv.scene.ad.opensdk.component.bumperad.BumperImageType;
import tv.scene.ad.opensdk.core.AdRequestProvider;
import tv.scene.ad.opensdk.core.IAdRequest;
import tv.scene.ad.opensdk.core.INormAdCreate;
import tv.scene.ad.opensdk.core.SdkStatusCode;
import tv.scene.ad.opensdk.core.adrelative.AdSourceDescription;
import tv.scene.ad.opensdk.utils.AdFileUtils;
import tv.scene.ad.opensdk.utils.AdReportUtils;
import tv.scene.ad.opensdk.utils.HwLogUtils;

/**
 * Loads splash ads and builds the matching INormSplashAd.
 */
public class SplashAdManager{

    /**
     * Marked volatile so the double-checked locking in getInstance hands other threads a fully
     * built instance.
     */
    private volatile static SplashAdManager instance;
    /**
     * Held weakly so the singleton does not keep a context alive; get() may return null once that
     * context has been collected.
     */
    private WeakReference<Context> contextRef;
    private IAdRequest adRequest;

    private SplashAdManager(Context context) {
        this.contextRef = new WeakReference<Context>(context);
        this.adRequest = AdRequestProvider.getAdRequest();
    }

    /**
     * The first call creates the instance with its context. Each later call with a non-null
     * context replaces the stored one, so the most recent caller's context is used for downloading
     * and decoding.
     */
    public static SplashAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SplashAdManager.class) {
                if (instance == null) {
                    instance = new SplashAdManager(context);
                }
            }
        } else {
            if (context != null) {
                instance.updateContext(context);
            }
        }
        return instance;
    }

    private void handleImageAd(final AdSourceDescription description, final AdSlot adSlot,
                               final INormAdCreate.SplashAdListener listener) {
        // Removes stale cached images for this slot's code id before the cache lookup below.
        AdResourceDownloader.getInstance(contextRef.get()).deleteStaleImages(contextRef.get(),
                description, adSlot.getCodeId());
        final NormalImageInfo imageInfo = description.getAdInfos().get(0).getImage();
        final AdInfo adInfo = description.getAdInfos().get(0);

        // An empty path means there is no cached file for this image's MD5 under the slot's code
        // id, which selects the download branch below.
        String adPath = AdFileUtils.getCachedPath(contextRef.get(), imageInfo.getMd5(), adSlot.getCodeId());
        HwLogUtils.e("the adsource adpath=" + adPath);

        AdExt adExt = adInfo.getExt();
        // The ad is clickable only when its landing info has an ldp_type above zero; an ldp_type
        // of 0 or a missing ext gives false.
        boolean clickable = adExt != null && adExt.getDp() != null && adExt.getDp().getLdp_type() > 0;
        if (TextUtils.isEmpty(adPath)) {
            // no cached image yet, download it first
            AdResourceDownloader.getInstance(contextRef.get()).downloadBitmap(
                    imageInfo.getUrl(),
                    AdFileUtils.getCacheDirPath(contextRef.get(), adSlot.getCodeId()),
                    imageInfo.getMd5(),
                    adSlot.getBitmapOptionsInPreferredConfig(),
                    new IBitmapDownLoadCallBack() {
                        // Download failures go to the listener as DOWNLOAD_FILE_ERROR and are
                        // reported under "005", with a fixed message when no exception is
                        // supplied.
                        @Override
                        public void loadError(Exception e) {
                            String msg = (e != null) ? e.getMessage() : "downloadImage load error";
                            listener.onError(SdkStatusCode.DOWNLOAD_FILE_ERROR, msg);
                            AdReportUtils.report("005",
                                    "SplashManager handleImageAd loadError :" + msg);
                        }

                        @Override
                        public void loadSuccess(Bitmap saveBitmap) {
                            // Builds the static-image component from the downloaded bitmap and the
                            // image's exit time, duration and size, then hands the listener a
                            // delegate with no video entries.
                            AdComponent adComponent = new AdComponent(BumperImageType.STATIC_IAMGE,
                                    adInfo.getExt());
                            adComponent.setBitmap(saveBitmap);

                            if (imageInfo != null) {
                                adComponent.setExitTime(imageInfo.getExit_time());
                                adComponent.setDuration(imageInfo.getDuration());
                                adComponent.setWidth(imageInfo.getW());
                                adComponent.setHeight(imageInfo.getH());
                            }
                            SplashAdDelegate splashAdDelegate = new SplashAdDelegate(
                                    description.getAdControlBean(),
                                    contextRef.get(),
                                    adSlot,
                                    null,
                                    adComponent,
                                    description.getAdFlag(),
                                    listener
                            );
                            listener.onSplashAdLoad(splashAdDelegate, clickable);
                        }
                    }
            );
        } else {
            try {
                // ARGB_8888 is the default; the slot's config replaces it only when it appears in
                // the list for the running API level.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                final Bitmap.Config config = adSlot.getBitmapOptionsInPreferredConfig();
                // only take the slot's config if it is one this API level accepts
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (adSlot.getBitmapOptionsInPreferredConfig() == Bitmap.Config.ALPHA_8
                            || config == Bitmap.Config.ARGB_8888
                            || config == Bitmap.Config.HARDWARE
                            || config == Bitmap.Config.RGB_565
                            || config == Bitmap.Config.RGBA_F16
                            || config == Bitmap.Config.ARGB_4444) {
                        options.inPreferredConfig = config;
                    }
                } else {
                    if (config == Bitmap.Config.ALPHA_8
                            || config == Bitmap.Config.ARGB_8888
                            || config == Bitmap.Config.RGB_565
                            || config == Bitmap.Config.ARGB_4444) {
                        options.inPreferredConfig = config;
                    }
                }

                Bitmap bitmap = BitmapFactory.decodeFile(adPath, options);
                // A file that cannot be decoded is turned into an exception, so the catch below
                // reports it like a download failure.
                if (bitmap == null) {
                    throw new IllegalStateException("decode cached image failed");
                }

                AdComponent adComponent = new AdComponent(BumperImageType.STATIC_IAMGE, adInfo.getExt());
                adComponent.setExitTime(imageInfo.getExit_time());
                adComponent.setDuration(imageInfo.getDuration());
                adComponent.setWidth(imageInfo.getW());
                adComponent.setHeight(imageInfo.getH());
                adComponent.setBitmap(bitmap);

                SplashAdDelegate splashAdDelegate = new SplashAdDelegate(description.getAdControlBean(),
                        contextRef.get(),
                        adSlot,
                        null,
                        adComponent,
                        description.getAdFlag(),
                        listener);
                listener.onSplashAdLoad(splashAdDelegate, clickable);
            } catch (Exception e) {
                listener.onError(SdkStatusCode.DOWNLOAD_FILE_ERROR, e.getMessage());
                AdReportUtils.report("005",
                        "SplashManager handleImageAd Exception:" + e.getMessage());
            }
        }
    }

    /**
     * Wraps the new context weakly and drops the reference to the previous one.
     */
    private void updateContext(Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }

    /**
     * Every AdInfo becomes one AdEntry, in response order, so each needs a video object. Only the
     * first AdInfo decides clickable. Exceptions here reach the catch in loadSplashAd and become
     * code 12.
     */
    private void handleVideoAd(AdSourceDescription description, AdSlot adSlot,
                               INormAdCreate.SplashAdListener listener) {
        List<AdInfo> adInfoList = description.getAdInfos();
        AdInfo adInfo = null;
        boolean clickable = false;
        if (adInfoList.get(0) != null) {
            adInfo = adInfoList.get(0);
            AdExt adExt = adInfo.getExt();
            if (adExt != null && adExt.getDp() != null && adExt.getDp().getLdp_type() > 0) {
                clickable = true;
            }
        }
        // Because this list is non-empty, SplashAdDelegate sets up its view for video, and the
        // image component is passed as null.
        List<AdEntry> adEntries = new ArrayList<AdEntry>();
        for (AdInfo info : description.getAdInfos()) {
            AdEntry entry = new AdEntry(info.getVideo().getUrl(), info.getExt(), info.getVideo());
            adEntries.add(entry);
        }
        SplashAdDelegate splashAdDelegate = new SplashAdDelegate(description.getAdControlBean(),
                contextRef.get(),
                adSlot,
                adEntries,
                null,
                description.getAdFlag(),
                listener);
        listener.onSplashAdLoad(splashAdDelegate, clickable);
    }


    /**
     * Every listener call happens inside this response callback, which chooses between the
     * power-on, image and video kinds of splash ad.
     */
    public void loadSplashAd(final AdSlot adSlot, final INormAdCreate.SplashAdListener listener) {
        adRequest.loadAd(adSlot, 1, new IAdRequest.AdLoadCallback() {
            @Override
            public void onSuccess(AdSourceDescription description) {
                // A null response is an error with code -1, and power-on files left from earlier
                // loads are cleared.
                if (description == null) {
                    listener.onError(-1, "response is error");
                    AdReportUtils.report("001", "SplashManager loadSuccess,but info is null.");
                    AdFileUtils.clearPowerOnAdFiles(adSlot);
                    return;
                }
                try {
                    if (description.isSuccessful() && description.getAdInfos() != null && description.getAdInfos().size() > 0) {
                        AdInfo adInfo = description.getAdInfos().get(0);
                        // Show style is read from the first AdInfo only. This branch needs the
                        // slot's power-on path and returns early without trying image or video.
                        // PowerOnSplashAd reports through the listener itself, so the created
                        // object is not kept here.
                        if (adInfo.getShow_style() == 1) {
                            if (TextUtils.isEmpty(adSlot.getPowerOnAdPath())) {
                                HwLogUtils.e("power on ad path is empty");
                                listener.onError(SdkStatusCode.POWER_ON_AD_PATH_EMPTY, "power on ad path is empty");
                                return;
                            }
                            HwLogUtils.e("PowerOnNormAd");
                            new PowerOnSplashAd(contextRef.get(), description, adSlot, listener);
                            return;
                        }
                        final NormalImageInfo imageAdInfo = adInfo.getImage();

                        NormalVideoInfo videoInfo = adInfo.getVideo();
                        // An image with a URL wins when the response carries both, so an AdInfo
                        // with both an image URL and a video URL is shown as an image.
                        if (imageAdInfo != null && !TextUtils.isEmpty(imageAdInfo.getUrl())) {
                            handleImageAd(description, adSlot, listener);
                        } else if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getUrl())) {
                            handleVideoAd(description, adSlot, listener);
                        } else {
                            listener.onError(-1, "response is null");
                            AdReportUtils.report("001",
                                    "both imageaAdInfo=null and videoInfo=null or response is null");
                        }
                    } else {
                        // 无广告或广告填充失败
                        listener.onError(-1, "response is error");
                        AdReportUtils.report("001",
                                "SplashManager loadSuccess info not null,but adInfo is null or size is 0.");
                        // Unlike a response that has neither an image nor a video, an empty or
                        // unsuccessful response also clears the power-on files.
                        AdFileUtils.clearPowerOnAdFiles(adSlot);
                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the response, including one from
                    // handleImageAd or handleVideoAd, becomes OTHER_ERROR and a "010" report; the
                    // power-on files are left as they are.
                    listener.onError(SdkStatusCode.OTHER_ERROR, "exception:" + e);
                    AdReportUtils.report("010", "exception:" + e);
                }
            }

            @Override
            public void onError(int status, String msg) {
                // Request failures keep the request's own status and message, and the power-on
                // files are cleared, as for an empty response.
                listener.onError(status, msg);
                AdReportUtils.report("002",
                        "SplashManager loadError, errorCode:" + status + ",errorContent:" + msg);
                AdFileUtils.clearPowerOnAdFiles(adSlot);
            }
        }
        );
    }


}
