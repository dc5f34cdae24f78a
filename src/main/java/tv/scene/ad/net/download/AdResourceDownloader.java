/*
 * Downloads ad resources into a given directory and filename and removes cached images that are no
 * longer referenced. A single instance is obtained through getInstance. downloadBitmap decodes the
 * saved file and reports through IBitmapDownLoadCallBack, while downloadFile reports the saved
 * path through IFileDownloadListener. Both build a FileDownloadRequest, attach a listener that
 * deletes the target file on failure, and enqueue it on HttpClient.getDefault(). deleteStaleImages
 * compares a cache folder against the md5 values of the current AdSourceDescription.
 */
package tv.scene.ad.net.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;

import request.FileDownloadRequest;
import request.HttpClient;
import request.Result;

import tv.scene.ad.net.bean.AdInfo;
import tv.scene.ad.opensdk.core.adrelative.AdSourceDescription;
import tv.scene.ad.opensdk.utils.HwLogUtils;
import tv.scene.ad.opensdk.utils.AdFileUtils;

public class AdResourceDownloader {

    /**
     * Created lazily, guarded by the class lock in getInstance.
     */
    private static AdResourceDownloader instance;
    private Context context;

    private AdResourceDownloader(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is used, and only its application context is stored, so later
     * calls with other contexts get the same instance. Creation runs inside a class-level lock, so
     * concurrent first calls still build one object.
     */
    public static AdResourceDownloader getInstance(Context context) {
        synchronized (AdResourceDownloader.class) {
            if (instance == null) {
                instance = new AdResourceDownloader(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * Deletes cached files whose names are not among the md5 values of the current ad images.
     */
    public synchronized void deleteStaleImages(Context context, AdSourceDescription configContent, String folderName) {

        // Builds a comma-terminated list of md5 values, skipping null entries, null images and
        // empty md5 values. For md5 values a1 and b2 the list becomes "a1,b2,".
        int curImageLen = configContent.getAdInfos().size();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < curImageLen; i++) {
            AdInfo adInfo = configContent.getAdInfos().get(i);
            if (adInfo != null && adInfo.getImage() != null && !TextUtils.isEmpty(adInfo.getImage().getMd5())) {
                stringBuilder.append(adInfo.getImage().getMd5()).append(',');
            }
        }
        // If no current ad has an md5, nothing is deleted.
        if (TextUtils.isEmpty(stringBuilder)) return;
        HwLogUtils.e("curImageCache=" + stringBuilder);
        String imageCacheDir = AdFileUtils.getCacheDirPath(context, folderName);
        // An empty cache path, or a directory that is empty or cannot be listed (listFiles returns
        // null), ends the pass without deleting anything.
        if (TextUtils.isEmpty(imageCacheDir)) return;
        File dir = new File(imageCacheDir);
        File[] fList = dir.listFiles();
        if (fList == null || fList.length == 0) return;
        HwLogUtils.e("len :" + fList.length);
        for (int i = fList.length - 1; i > -1; i--) {
            HwLogUtils.e(i + " =" + fList[i].getName());
            // Membership is a substring test on the joined string. With "a1,b2," a file named b2
            // is kept and one named c3 is deleted.
            if (!stringBuilder.toString().contains(fList[i].getName())) {
                HwLogUtils.e("del file =" + fList[i].getAbsolutePath());
                fList[i].delete();
            }
        }

    }

    /**
     * Downloads url to directory/filename, then decodes the file into a Bitmap, using config when
     * the running SDK supports it. If url, directory or filename is empty, the method returns at
     * once and the callback is never called. Each listener path ends in one call to loadSuccess or
     * loadError.
     */
    public synchronized void downloadBitmap(String url, final String directory, final String filename, final Bitmap.Config config, final IBitmapDownLoadCallBack bitmapDownLoadCallBack) {

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(directory) || TextUtils.isEmpty(filename))
            return;
        HwLogUtils.e("will save file directory =" + directory + ", filename=" + filename);
        FileDownloadRequest downloadRequest = new FileDownloadRequest(directory, filename, url);
        downloadRequest.setListener(new Result.Listener<File>() {
            @Override
            public void onSuccess(Result<File> response) {
                HwLogUtils.e("download okkk");
                // A success notification without a successful result or without file data is still
                // reported as a download error.
                if (response == null || !response.isSuccess() || response.data == null) {
                    bitmapDownLoadCallBack.loadError(new Exception("download error"));
                    return;
                }
                File file = response.data;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // HARDWARE and RGBA_F16 are honoured only when SDK_INT is O (26) or above. Any other
                // config, including null, keeps ARGB_8888.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (config == Bitmap.Config.ALPHA_8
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
                            || config == Bitmap.Config.ARGB_4444
                    ) {
                        options.inPreferredConfig = config;
                    }
                }
                HwLogUtils.e("download file ok==" + file.getAbsolutePath());
                // decodeFile returns null for an unreadable image, and that case is reported as
                // an error.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                if (bitmap == null) {
                    bitmapDownLoadCallBack.loadError(new Exception("decode error"));
                    return;
                }
                bitmapDownLoadCallBack.loadSuccess(bitmap);
            }

            @Override
            public void onFailure(Result<File> response) {
                HwLogUtils.e("download file errlr");
                // The target path is rebuilt from directory and filename, so a failed download
                // leaves no file at that path.
                File file = new File(directory + File.separator + filename);
                if (file.exists()) file.delete();
                // The request's own exception is passed on when present; otherwise a generic
                // download error is reported.
                if (response != null && response.error != null) {
                    HwLogUtils.e("load err=");
                    bitmapDownLoadCallBack.loadError(response.error.getException());
                } else {
                    bitmapDownLoadCallBack.loadError(new Exception("download error"));
                }
            }
        });
        downloadRequest.enqueue(HttpClient.getDefault());
    }

    /**
     * Follows the same request flow as downloadBitmap but skips decoding: on success it passes the
     * saved file's absolute path. A null listener is allowed, and then every report is skipped.
     * Empty url, directory or filename return without any report.
     */
    public synchronized void downloadFile(String url, final String directory, final String filename, IFileDownloadListener downloadListener) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(directory) || TextUtils.isEmpty(filename))
            return;
        HwLogUtils.e("will save file directory =" + directory + ", filename=" + filename);
        FileDownloadRequest downloadRequest = new FileDownloadRequest(directory, filename, url);
        downloadRequest.setListener(new Result.Listener<File>() {
            @Override
            public void onSuccess(Result<File> response) {
                HwLogUtils.e("download file" + url + " ok");
                if (!response.isSuccess() || response.data == null) {
                    HwLogUtils.e("download file" + url + " Failed");
                    if (downloadListener != null) {
                        downloadListener.loadError(new Exception("download error"));
                    }
                    return;
                }
                if (downloadListener != null) {
                    // The path comes from the file in the response, not from directory and
                    // filename.
                    downloadListener.loadSuccess(response.data.getAbsolutePath());
                }
            }

            @Override
            public void onFailure(Result<File> result) {
                HwLogUtils.e("download file " + url + " Failed");
                // Removes whatever was written at the target path before reporting, as
                // downloadBitmap does.
                File file = new File(directory + File.separator + filename);
                if (file.exists()) file.delete();
                if (result != null && result.error != null) {
                    HwLogUtils.e("load err=");
                    if (downloadListener != null) {
                        downloadListener.loadError(result.error.getException());
                    }
                } else {
                    if (downloadListener != null) {
                        downloadListener.loadError(new Exception("download error"));
                    }
                }
            }
        });
        downloadRequest.enqueue(HttpClient.getDefault());
    }

}
