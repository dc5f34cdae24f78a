/*
 * Requests one point ad for a slot, gets its image onto disk or into memory and puts an AiAdView
 * for it in the container. The listener gets an IAIAd that drives the view. showAd checks the
 * response. loadImage takes the first ad's image from the md5 cache or downloads it, as a file for
 * a dynamic image or a bitmap for a still one. show then replaces the current view. generation is
 * read when each asynchronous step starts and checked when it returns, so release() makes loads
 * begun before it drop their results.
 */
package tv.scene.ad.opensdk.component.aiad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import tv.scene.ad.net.bean.AdInfo;
import tv.scene.ad.net.bean.NormalImageInfo;
import tv.scene.ad.net.download.AdResourceDownloader;
import tv.scene.ad.net.download.IBitmapDownLoadCallBack;
import tv.scene.ad.net.download.IFileDownloadListener;
import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.component.AdComponent;
import tv.scene.ad.opensdk.component.bumperad.BumperImageType;
import tv.scene.ad.opensdk.core.AdRequestProvider;
import tv.scene.ad.opensdk.core.IAdRequest;
import tv.scene.ad.opensdk.core.INormAdCreate;
import tv.scene.ad.opensdk.core.SdkStatusCode;
import tv.scene.ad.opensdk.core.adrelative.AdSourceDescription;
import tv.scene.ad.opensdk.utils.AdFileUtils;
import tv.scene.ad.opensdk.utils.AdReportUtils;

/**
 * Requests a point (AI) ad and shows it at once in a container over the programme: a still image
 * (decoded bitmap) or a dynamic image file, each cached per slot under its md5.
 */
public class AiAdManager {
    private static volatile AiAdManager instance;
    /**
     * Weak so the singleton keeps no context alive; getInstance replaces it with each non-null
     * context passed, and loadImage and show read it only when they run.
     */
    private WeakReference<Context> contextRef;
    private final IAdRequest adRequest;
    private AiAdView current;
    private int generation;

    private AiAdManager(Context context) {
        contextRef = new WeakReference<>(context);
        adRequest = AdRequestProvider.getAdRequest();
    }

    public static AiAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AiAdManager.class) {
                if (instance == null) {
                    instance = new AiAdManager(context);
                }
            }
        } else if (context != null) {
            // Later callers' contexts replace the first one; a null context leaves the stored
            // reference as it is.
            instance.contextRef = new WeakReference<>(context);
        }
        return instance;
    }

    public void showAd(final ViewGroup container, final AdSlot slot, final INormAdCreate.AIAdListener listener) {
        // Captured before the request; a release() while the request is out makes seq stale and
        // the response is ignored.
        final int seq = generation;
        adRequest.loadAd(slot, 1, new IAdRequest.AdLoadCallback() {
            @Override
            public void onSuccess(AdSourceDescription description) {
                if (seq != generation) {
                    return;
                }
                // Only the first ad is used. A null or unsuccessful response, an empty ad list, or
                // a first ad without an image or image URL ends with code -1 and no view.
                if (description == null || !description.isSuccessful() || description.getAdInfos() == null
                        || description.getAdInfos().isEmpty() || description.getAdInfos().get(0).getImage() == null
                        || TextUtils.isEmpty(description.getAdInfos().get(0).getImage().getUrl())) {
                    listener.onError(-1, "response is error");
                    return;
                }
                loadImage(container, slot, description, listener);
            }

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
                // Request failures go to the listener and are also reported with code "002" and
                // the server's code and message.
                AdReportUtils.report("002", "AiAdManager loadError, errorCode:" + code + ",errorContent:" + message);
            }
        });
    }

    private void loadImage(final ViewGroup container, final AdSlot slot, final AdSourceDescription description,
                           final INormAdCreate.AIAdListener listener) {
        // WeakReference.get can give null once the context has been collected; the value is passed
        // on as it is.
        final Context context = contextRef.get();
        final int seq = generation;
        final AdInfo adInfo = description.getAdInfos().get(0);
        final NormalImageInfo image = adInfo.getImage();
        // The component carries the image's type, size, duration, exit time, show style and
        // location to the view.
        final AdComponent component = new AdComponent(image.isDynamicImage()
                ? BumperImageType.DYNAMIC_IMAGE : BumperImageType.STATIC_IAMGE, adInfo.getExt());
        component.setWidth(image.getW());
        component.setHeight(image.getH());
        component.setDuration(image.getDuration());
        component.setExitTime(image.getExit_time());
        component.setShowType(image.getShow_style());
        component.setAdLocation(image.getLocation());
        // The cache is looked up by md5 and slot code id. On a hit no download happens. A still
        // image is decoded here, and a failed decode is reported as DOWNLOAD_FILE_ERROR before
        // anything is shown.
        String cached = AdFileUtils.getCachedPath(context, image.getMd5(), slot.getCodeId());
        if (!TextUtils.isEmpty(cached)) {
            component.setFilePath(cached);
            if (!image.isDynamicImage()) {
                Bitmap bitmap = BitmapFactory.decodeFile(cached);
                if (bitmap == null) {
                    listener.onError(SdkStatusCode.DOWNLOAD_FILE_ERROR, "decode error");
                    return;
                }
                component.setBitmap(bitmap);
            }
            show(container, slot, description, component, listener);
            return;
        }
        // On a cache miss the image is downloaded into the slot's cache directory under its md5,
        // so the next request for the same image finds it cached; the success handlers check seq
        // before showing.
        String dir = AdFileUtils.getCacheDirPath(context, slot.getCodeId());
        if (image.isDynamicImage()) {
            AdResourceDownloader.getInstance(context).downloadFile(image.getUrl(), dir, image.getMd5(),
                    new IFileDownloadListener() {
                        @Override
                        public void loadSuccess(String absolutePath) {
                            if (seq != generation) {
                                return;
                            }
                            component.setFilePath(absolutePath);
                            show(container, slot, description, component, listener);
                        }

                        @Override
                        public void loadError(Exception e) {
                            listener.onError(SdkStatusCode.DOWNLOAD_FILE_ERROR, e == null ? "download error" : e.toString());
                        }
                    });
        } else {
            AdResourceDownloader.getInstance(context).downloadBitmap(image.getUrl(), dir, image.getMd5(),
                    slot.getBitmapOptionsInPreferredConfig(), new IBitmapDownLoadCallBack() {
                        @Override
                        public void loadSuccess(Bitmap bitmap) {
                            if (seq != generation) {
                                return;
                            }
                            component.setBitmap(bitmap);
                            show(container, slot, description, component, listener);
                        }

                        @Override
                        public void loadError(Exception e) {
                            listener.onError(SdkStatusCode.DOWNLOAD_FILE_ERROR, e == null ? "download error" : e.toString());
                        }
                    });
        }
    }

    private void show(ViewGroup container, AdSlot slot, AdSourceDescription description, AdComponent component,
                      INormAdCreate.AIAdListener listener) {
        // release() bumps generation and removes the current view. Restoring the saved value means
        // that replacing the view does not count as a release, so other loads begun under the same
        // generation can still show.
        int seq = generation;
        release();
        generation = seq;
        final AiAdView view = new AiAdView(contextRef.get(), container, slot, description.getAdControlBean(),
                description.getAdFlag(), component, listener);
        current = view;
        // Clickable when the ad's ext has a dp whose ldp_type is positive.
        boolean clickable = component.getAdExt() != null && component.getAdExt().getDp() != null
                && component.getAdExt().getDp().getLdp_type() > 0;
        // The IAIAd handed out drives this one view; after a later show or release it still refers
        // to the released view.
        listener.onAdLoad(new IAIAd() {
            @Override
            public View getAIView() {
                return view;
            }

            @Override
            public void clickView() {
                view.triggerClick();
            }

            @Override
            public void pauseAdPlay() {
                view.pause();
            }

            @Override
            public void resumeAdPlay() {
                view.resume();
            }
        }, clickable);
    }

    /**
     * Takes the ad on screen away.
     */
    public void release() {
        // Bumped first, so loads and downloads in flight are invalidated even when no view is on
        // screen.
        generation++;
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
