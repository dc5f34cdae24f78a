/*
 * Fetches a single native ad through the shared ad request and turns the first AdInfo into a
 * NativeAdImpl. It then loads each announced part (the first image, the thumbnail and the video)
 * from the per-slot file cache or by download. Every part that completes calls notifyIfReady,
 * which delivers the ad only when each flagged part is present, so with several parts the callback
 * fires on the last one to finish. Failures go to the listener's onError: -1 for a bad response
 * and DOWNLOAD_FILE_ERROR for part failures. One instance serves the process and holds the newest
 * non-null context weakly, read through contextRef.get() by every part load.
 */
package tv.scene.ad.opensdk.component.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tv.scene.ad.net.bean.AdExt;
import tv.scene.ad.net.bean.AdInfo;
import tv.scene.ad.net.bean.AdNative;
import tv.scene.ad.net.bean.NativeImage;
import tv.scene.ad.net.bean.NativeThumbnail;
import tv.scene.ad.net.bean.NativeVideo;
import tv.scene.ad.net.download.AdResourceDownloader;
import tv.scene.ad.net.download.IBitmapDownLoadCallBack;
import tv.scene.ad.net.download.IFileDownloadListener;
import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.core.AdRequestProvider;
import tv.scene.ad.opensdk.core.IAdRequest;
import tv.scene.ad.opensdk.core.INormAdCreate;
import tv.scene.ad.opensdk.core.SdkStatusCode;
import tv.scene.ad.opensdk.core.adrelative.AdSourceDescription;
import tv.scene.ad.opensdk.utils.AdFileUtils;
import tv.scene.ad.opensdk.utils.HwLogUtils;

public class NativeAdLoader {
    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile NativeAdLoader instance;

    /**
     * Weak so the singleton does not keep a context alive; get() may return null once the context
     * is collected, and the loaders pass that value straight to views and file utilities.
     */
    private WeakReference<Context> contextRef;
    private IAdRequest adRequest;

    private NativeAdLoader(Context context) {
        contextRef = new WeakReference<>(context);
        adRequest = AdRequestProvider.getAdRequest();
    }

    /**
     * The first call creates the instance with the given context; later calls only swap in a
     * non-null context, so passing null later keeps the previous one.
     */
    public static NativeAdLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (NativeAdLoader.class) {
                if (instance == null) {
                    instance = new NativeAdLoader(context);
                }
            }
        } else {
            if (context != null) {
                instance.updateContext(context);
            }
        }

        return instance;
    }

    public void loadAd(Context context, AdSlot adSlot,
                       final INormAdCreate.NativeAdListener normNativeAdListener) {
        if (context != null) {
            // A non-null context replaces the stored one before the request, so the part loads
            // that follow use it.
            updateContext(context);
        }

        // Only one ad is requested, and only the first AdInfo of the response is used below.
        int adCount = 1;
        adRequest.loadAd(adSlot, adCount, new IAdRequest.AdLoadCallback() {
            @Override public void onError(int code, String message) {
                normNativeAdListener.onError(code, message);
            }

            @Override public void onSuccess(AdSourceDescription adSourceDescription) {
                // Null, unsuccessful, empty-list and missing-native responses all map to the same
                // -1 "response is error" callback.
                if (adSourceDescription == null || !adSourceDescription.isSuccessful()) {
                    normNativeAdListener.onError(-1, "response is error");
                    return;
                }
                List<AdInfo> adInfoList = adSourceDescription.getAdInfos();
                if (adInfoList == null || adInfoList.size() <= 0) {
                    normNativeAdListener.onError(-1, "response is error");
                    return;
                }
                AdInfo adInfo = adSourceDescription.getAdInfos().get(0);
                AdNative adNative = adInfo.getAd_native();
                if (adNative == null) {
                    normNativeAdListener.onError(-1, "response is error");
                    return;
                }
                // Built with the context stored at response time, which may differ from the one
                // passed to loadAd if another caller updated the singleton in between.
                NativeAdImpl nativeAd =
                        new NativeAdImpl(contextRef.get(), adSlot, adNative.getTitle(),
                                adNative.getDescription(),
                                adInfo.getExt());

                // Counts announced parts; for example, an image list plus a video URL gives 2. All
                // flags are set before any load starts because cache hits call notifyIfReady
                // synchronously, and a flag set later would let the first finished part deliver
                // the ad alone.
                int validNativeCount = 0;
                List<NativeImage> image = adNative.getImage();
                if (image != null && image.size() > 0) {
                    nativeAd.setHasImage(true);
                    validNativeCount++;
                }
                NativeThumbnail nativeThumbnail = adNative.getThumbnail();
                // A thumbnail needs a non-empty URL, whereas the video check below only needs a
                // non-null one, so an empty video URL still counts as a part.
                if (nativeThumbnail != null && !TextUtils.isEmpty(nativeThumbnail.getUrl())) {
                    nativeAd.setHasThumbnail(true);
                    validNativeCount++;
                }

                NativeVideo nativeVideo = adNative.getVideo();
                if (nativeVideo != null && nativeVideo.getUrl() != null) {
                    nativeAd.setHasVideo(true);
                    validNativeCount++;
                }
                if (nativeAd.hasImage()) {
                    // Only the first image of the list is loaded; the rest are ignored.
                    loadImageAd(image.get(0), adSlot, normNativeAdListener, nativeAd);
                }

                if (nativeAd.hasThumbnail()) {
                    loadThumbnailAd(nativeThumbnail, adSlot, normNativeAdListener, nativeAd);
                }

                if (nativeAd.hasVideo()) {
                    loadVideoAd(nativeVideo, adSlot, normNativeAdListener, nativeAd,
                            adInfo.getExt());
                }

                // An ad without any image, thumbnail or video is treated as an invalid response
                if (validNativeCount == 0) {
                    normNativeAdListener.onError(-1, "response is error");
                }
            }
        });
    }

    private void loadImageAd(final NativeImage image, final AdSlot adSlot,
                             final INormAdCreate.NativeAdListener normNativeAdListener,
                             final NativeAdImpl nativeAd) {
        // An empty path means no cached file exists for this MD5 under the slot's code id, so the
        // image is downloaded into that slot's cache directory; otherwise the cached file is
        // decoded directly.
        String cachePath =
                AdFileUtils.getCachedPath(contextRef.get(), image.getMd5(), adSlot.getCodeId());
        if (TextUtils.isEmpty(cachePath)) {
            AdResourceDownloader.getInstance(contextRef.get())
                    .downloadBitmap(image.getUrl(),
                            AdFileUtils.getCacheDirPath(contextRef.get(), adSlot.getCodeId()),
                            image.getMd5(), adSlot.getBitmapOptionsInPreferredConfig(),
                            new IBitmapDownLoadCallBack() {
                                @Override public void loadSuccess(Bitmap bitmap) {
                                    HwLogUtils.e("download success create bitmap");
                                    ImageView imageView = new ImageView(contextRef.get());
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    imageView.setImageBitmap(bitmap);
                                    NativeImageAd nativeImageAd =
                                            new NativeImageAd(bitmap, imageView, image.getUrl());
                                    nativeAd.setImageAd(nativeImageAd);
                                    notifyIfReady(normNativeAdListener, nativeAd);
                                }

                                // Reports the failure, but the other parts keep loading; their
                                // later completions still call notifyIfReady, which cannot succeed
                                // because this part stays null, so the ad is not delivered for
                                // this request.
                                @Override public void loadError(Exception error) {
                                    if (error != null) {
                                        normNativeAdListener.onError(SdkStatusCode.DOWNLOAD_FILE_ERROR, error.toString());
                                    } else {
                                        normNativeAdListener.onError(SdkStatusCode.DOWNLOAD_FILE_ERROR, "load error");
                                    }
                                }
                            });
        } else {
            // A cached file that fails to decode is reported as a download error rather than
            // triggering a fresh download.
            Bitmap bitmap = BitmapFactory.decodeFile(cachePath);
            if (bitmap == null) {
                normNativeAdListener.onError(SdkStatusCode.DOWNLOAD_FILE_ERROR, "decode error");
                return;
            }
            ImageView imageView = new ImageView(contextRef.get());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageBitmap(bitmap);
            NativeImageAd nativeImageAd = new NativeImageAd(bitmap, imageView, image.getUrl());
            // Only the cache-hit branch sets the size; when w or h is not a decimal integer the
            // size is left unset, as in the download branch.
            try {
                nativeImageAd.setWidth(Integer.parseInt(image.getW()));
                nativeImageAd.setHeight(Integer.parseInt(image.getH()));
            } catch (NumberFormatException e) {
                HwLogUtils.e("image size not set: " + e.toString());
            }
            nativeAd.setImageAd(nativeImageAd);
            notifyIfReady(normNativeAdListener, nativeAd);
        }
    }

    private void loadThumbnailAd(final NativeThumbnail nativeThumbnail, final AdSlot adSlot,
                                 final INormAdCreate.NativeAdListener normNativeAdListener,
                                 final NativeAdImpl nativeAd) {
        // Same cache-or-download flow as loadImageAd, keyed by the thumbnail's MD5 under the
        // slot's code id.
        String cachePath = AdFileUtils.getCachedPath(contextRef.get(), nativeThumbnail.getMd5(),
                adSlot.getCodeId());
        if (TextUtils.isEmpty(cachePath)) {
            AdResourceDownloader.getInstance(contextRef.get())
                    .downloadBitmap(nativeThumbnail.getUrl(),
                            AdFileUtils.getCacheDirPath(contextRef.get(), adSlot.getCodeId()),
                            nativeThumbnail.getMd5(), adSlot.getBitmapOptionsInPreferredConfig(),
                            new IBitmapDownLoadCallBack() {
                                @Override public void loadSuccess(Bitmap bitmap) {
                                    HwLogUtils.e("download nativeThumbnail success create bitmap");
                                    ImageView imageView = new ImageView(contextRef.get());
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    imageView.setImageBitmap(bitmap);
                                    NativeThumbnailAd nativeThumbnailAd =
                                            new NativeThumbnailAd(bitmap, imageView,
                                                    nativeThumbnail.getUrl());
                                    nativeAd.setThumbnailAd(nativeThumbnailAd);
                                    notifyIfReady(normNativeAdListener, nativeAd);
                                }

                                // As with the image, a failure here leaves hasThumbnail set with
                                // no part, so notifyIfReady never delivers the ad.
                                @Override public void loadError(Exception error) {
                                    if (error != null) {
                                        normNativeAdListener.onError(SdkStatusCode.DOWNLOAD_FILE_ERROR, error.toString());
                                    } else {
                                        normNativeAdListener.onError(SdkStatusCode.DOWNLOAD_FILE_ERROR, "load error");
                                    }
                                }
                            });
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(cachePath);
            if (bitmap == null) {
                normNativeAdListener.onError(SdkStatusCode.DOWNLOAD_FILE_ERROR, "decode error");
                return;
            }
            ImageView imageView = new ImageView(contextRef.get());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageBitmap(bitmap);
            NativeThumbnailAd nativeThumbnailAd =
                    new NativeThumbnailAd(bitmap, imageView, nativeThumbnail.getUrl());
            // Same rule as for the image: the size is set only when w and h parse as integers.
            try {
                nativeThumbnailAd.setWidth(Integer.parseInt(nativeThumbnail.getW()));
                nativeThumbnailAd.setHeight(Integer.parseInt(nativeThumbnail.getH()));
            } catch (NumberFormatException e) {
                HwLogUtils.e("thumbnail size not set: " + e.toString());
            }
            nativeAd.setThumbnailAd(nativeThumbnailAd);
            notifyIfReady(normNativeAdListener, nativeAd);
        }
    }

    private void loadVideoAd(final NativeVideo nativeVideo, final AdSlot adSlot,
                             final INormAdCreate.NativeAdListener normNativeAdListener,
                             final NativeAdImpl nativeAd, final AdExt adExt) {
        // When the slot asks for server playback, the video part is built straight from the
        // response URL, with no cache lookup or download.
        if (adSlot.isUseVideoServerResource()) {
            NativeVideoAd nativeVideoAd =
                    new NativeVideoAd(contextRef.get(), adSlot, nativeVideo, adExt);
            nativeAd.setVideoAd(nativeVideoAd);
            notifyIfReady(normNativeAdListener, nativeAd);
            return;
        }

        // Otherwise the video is looked up in the slot cache by MD5; downloadFile is used here
        // instead of downloadBitmap because the result is a file path, not decoded pixels.
        String videoCachePath = AdFileUtils.getCachedPath(contextRef.get(), nativeVideo.getMd5(),
                adSlot.getCodeId());
        if (TextUtils.isEmpty(videoCachePath)) {
            AdResourceDownloader.getInstance(contextRef.get())
                    .downloadFile(nativeVideo.getUrl(),
                            AdFileUtils.getCacheDirPath(contextRef.get(), adSlot.getCodeId()),
                            nativeVideo.getMd5(), new IFileDownloadListener() {
                                @Override public void loadSuccess(String path) {
                                    HwLogUtils.e("load success path=" + path);
                                    // The response's video URL is overwritten in place with the
                                    // local path, so NativeVideoAd plays the downloaded file.
                                    nativeVideo.setUrl(path);
                                    NativeVideoAd nativeVideoAd =
                                            new NativeVideoAd(contextRef.get(), adSlot, nativeVideo,
                                                    adExt);
                                    nativeAd.setVideoAd(nativeVideoAd);
                                    notifyIfReady(normNativeAdListener, nativeAd);
                                }

                                @Override public void loadError(Exception error) {
                                    if (error != null) {
                                        HwLogUtils.e("load error=" + error.toString());
                                        normNativeAdListener.onError(SdkStatusCode.DOWNLOAD_FILE_ERROR, error.toString());
                                    } else {
                                        normNativeAdListener.onError(SdkStatusCode.DOWNLOAD_FILE_ERROR, "load error");
                                    }
                                }
                            });
        } else {
            // Exceptions from building NativeVideoAd on the cached path, or thrown by
            // notifyIfReady and the listener it calls, are reported as DOWNLOAD_FILE_ERROR.
            try {
                nativeVideo.setUrl(videoCachePath);
                NativeVideoAd nativeVideoAd =
                        new NativeVideoAd(contextRef.get(), adSlot, nativeVideo, adExt);
                nativeAd.setVideoAd(nativeVideoAd);
                notifyIfReady(normNativeAdListener, nativeAd);
            } catch (Exception e) {
                normNativeAdListener.onError(SdkStatusCode.DOWNLOAD_FILE_ERROR, e.toString());
            }
        }
    }

    // Delivers the ad only once every announced resource has been loaded
    private void notifyIfReady(INormAdCreate.NativeAdListener normNativeAdListener,
                               NativeAdImpl nativeAd) {
        // Builds one readiness flag per announced part; a part counts as ready only when its
        // object exists and both its source (a bitmap or video view) and its URL are non-null.
        boolean isReady;
        List<Boolean> booleans = new ArrayList<>();
        if (nativeAd.hasImage()) {
            boolean image = nativeAd.getImageInfo() != null;
            if (image && nativeAd.getImageInfo().getImageSource() == null) {
                image = false;
            }
            if (image && nativeAd.getImageInfo().getUrl() == null) {
                image = false;
            }
            booleans.add(image);
        }

        if (nativeAd.hasVideo()) {
            boolean video = nativeAd.getVideoAd() != null;
            if (video && nativeAd.getVideoAd().getNativeVideoView() == null) {
                video = false;
            }
            if (video && nativeAd.getVideoAd().getUrl() == null) {
                video = false;
            }
            booleans.add(video);
        }
        if (nativeAd.hasThumbnail()) {
            boolean thumbnail = (nativeAd.getThumbnailAd() != null);
            if (thumbnail && nativeAd.getThumbnailAd().getImageSource() == null) {
                thumbnail = false;
            }
            if (thumbnail && nativeAd.getThumbnailAd().getUrl() == null) {
                thumbnail = false;
            }
            booleans.add(thumbnail);
        }
        // An empty list leaves isReady true, but this method is only reached from a part loader,
        // so at least one flag is set.
        isReady = true;
        for (Boolean ready : booleans) {
            if (!ready) {
                isReady = false;
                break;
            }
        }
        // For example, with an image and a video announced, a cached image completes first and
        // finds the video null, so nothing is sent; the video completion then finds both parts
        // ready and sends a one-element list.
        if (isReady) {
            List<INormNativeAd> nativeAds = new ArrayList<>();
            nativeAds.add(nativeAd);
            normNativeAdListener.onNativeAdLoad(nativeAds);
        }
    }

    /**
     * Replaces the reference rather than clearing the old one, so the newest non-null context is
     * used by all later part loads.
     */
    private void updateContext(Context context) {
        this.contextRef = new WeakReference<>(context);
    }
}
