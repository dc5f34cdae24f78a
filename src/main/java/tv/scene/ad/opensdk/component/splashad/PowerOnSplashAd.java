/*
 * Downloads a power-on video into the slot's power-on ad path and reports the outcome through the
 * splash listener, without showing anything itself. All the work happens in the constructor: it
 * reads the first AdInfo, then downloadAd either reuses a local file whose MD5 matches or clears
 * the folder and fetches the file. The download callback turns each outcome into listener calls:
 * success sets up the exposure tracker and passes this object to onSplashAdLoad, failure sends
 * onError, and both paths end with onComplete. The INormSplashAd methods return zero, null or
 * false and do nothing.
 */
package tv.scene.ad.opensdk.component.splashad;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.Map;

import tv.scene.ad.net.bean.AdInfo;
import tv.scene.ad.net.download.AdResourceDownloader;
import tv.scene.ad.net.download.IFileDownloadListener;
import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.core.INormAdCreate;
import tv.scene.ad.opensdk.core.SdkStatusCode;
import tv.scene.ad.opensdk.core.adrelative.AdSourceDescription;
import tv.scene.ad.opensdk.core.tracking.exposure.ExposureTracker;
import tv.scene.ad.opensdk.core.player.listener.IAdCorePlayerShell;
import tv.scene.ad.opensdk.utils.AdFileUtils;
import tv.scene.ad.opensdk.utils.HwLogUtils;

/**
 * Power-on splash ad: downloads the video file into the slot's power-on ad path.
 */
public class PowerOnSplashAd implements INormSplashAd {

    private Context context;
    private ExposureTracker exposureTracker;
    private AdSlot adSlot;

    private INormAdCreate.SplashAdListener listener;

    /**
     * Folder for the downloaded file, copied from the slot; SplashAdManager builds this class only
     * after checking that the path is not empty.
     */
    private String adPath;

    public PowerOnSplashAd(Context context, AdSourceDescription description,
                           AdSlot adSlot, INormAdCreate.SplashAdListener listener) {
        try {
            this.context = context;
            this.adSlot = adSlot;
            this.listener = listener;
            this.adPath = adSlot.getPowerOnAdPath();
            exposureTracker = new ExposureTracker();
            // An empty ad list throws here, and the catch below turns that into a POWER_ON_ERROR;
            // a missing AdInfo or video also ends in an error and removes any power-on files kept
            // from earlier loads.
            AdInfo adInfo = description.getAdInfos().get(0);
            if (adInfo == null || adInfo.getVideo() == null) {
                listener.onError(SdkStatusCode.POWER_ON_ERROR, "e: adInfo is null");
                AdFileUtils.clearPowerOnAdFiles(adSlot);
                return;
            }
            downloadAd(adInfo.getVideo().getUrl(), adInfo.getVideo().getMd5(), adInfo.getVideo().getMimes(), new SplashDownloadCallback() {
                @Override
                public void onDownloadSuccess(String splashPath) {
                    // Runs before onSplashAdLoad so the tracker already holds the ad's ext and tm
                    // when the caller receives this object; the ad is always reported as not
                    // clickable.
                    exposureTracker.setAdExt(adInfo.getExt(), 0);
                    exposureTracker.setTm(adInfo.getExt().getTm());
                    listener.onSplashAdLoad(PowerOnSplashAd.this, false);
                }

                @Override
                public void onDownloadFailed() {
                    listener.onError(SdkStatusCode.POWER_ON_ERROR, "download ad file failure");
                }

                @Override
                public void onDownloadComplete() {
                    listener.onComplete();
                }
            });
        } catch (Exception e) {
            // Catches failures thrown while the constructor runs, including failures in the
            // callbacks when a local file is reused, because those callbacks are called
            // synchronously.
            listener.onError(SdkStatusCode.POWER_ON_ERROR, "e:" + e);
        }
    }


    /**
     * Each download outcome calls onDownloadComplete last, after onDownloadSuccess or
     * onDownloadFailed; an empty URL or MD5 instead reports the error straight to the listener and
     * never touches the callback.
     */
    private void downloadAd(String url, String md5, String suffix, final SplashDownloadCallback callback) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(md5)) {
            HwLogUtils.e("ad info url or md5 is empty");
            listener.onError(SdkStatusCode.POWER_ON_ERROR, "ad info url or md5 is empty");
            AdFileUtils.clearPowerOnAdFiles(adSlot);
            return;
        }

        // The file is named after its expected MD5, so MD5 "a1b2" with suffix "mp4" gives
        // "a1b2.mp4", and a later load of the same ad looks for the same file.
        final String adFileName = md5 + "." + suffix;
        //判断文件夹是否存在
        File folder = new File(adPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(adPath, adFileName);
        boolean fileExist = file.exists();
        final String fileMD5 = AdFileUtils.getFileMd5(file);

        // A cached copy counts only when it exists and its content hash equals the expected MD5;
        // otherwise the power-on files are cleared before the fresh download starts.
        if (fileExist && fileMD5.equals(md5)) {
            HwLogUtils.e("local file exist not download");
            callback.onDownloadSuccess(file.getAbsolutePath());
            callback.onDownloadComplete();
            return;
        } else {
            AdFileUtils.clearPowerOnAdFiles(adSlot);
        }
        HwLogUtils.e("start download ad file");
        // Saves into adPath under adFileName; loadSuccess passes the saved path on as the splash
        // path.
        AdResourceDownloader.getInstance(context).downloadFile(url, adPath, adFileName, new IFileDownloadListener() {
            @Override
            public void loadError(Exception e) {
                HwLogUtils.e("download error :" + e);
                callback.onDownloadFailed();
                callback.onDownloadComplete();
            }

            @Override
            public void loadSuccess(String savePath) {
                HwLogUtils.e("download success filePath:" + savePath);
                callback.onDownloadSuccess(savePath);
                callback.onDownloadComplete();
            }
        });
    }

    /**
     * Key events are never consumed here, so the host keeps handling them.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public AdType getInteractionType() {
        return null;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }

    @Override
    public int getMediaHeight() {
        return 0;
    }

    @Override
    public int getMediaWidth() {
        return 0;
    }

    @Override
    public int getSkipTime() {
        return 0;
    }

    @Override
    public View getSplashView() {
        return null;
    }

    @Override
    public void pauseAdPlay() {

    }

    @Override
    public void release() {

    }

    @Override
    public void resumeAdPlay() {

    }

    @Override
    public void setSplashAdListener(INormAdCreate.SplashAdListener splashAdListener) {

    }

    @Override
    public void startPlay(ViewGroup container) {

    }

    @Override
    public void startPlay(ViewGroup container, IAdCorePlayerShell iAdCorePlayerShell) {

    }
}
