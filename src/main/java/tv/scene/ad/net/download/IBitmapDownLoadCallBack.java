/*
 * Receives either the decoded Bitmap or the Exception that ended the download.
 */
package tv.scene.ad.net.download;

import android.graphics.Bitmap;

/**
 * Outcome of AdResourceDownloader.downloadBitmap.
 */
public interface IBitmapDownLoadCallBack {
    void loadSuccess(Bitmap bitmap);

    void loadError(Exception e);
}
