/*
 * Full-screen activity that shows an image landing page for the AdExt passed in the "adext" extra.
 * onStart builds a cache file path from the landing URL. If that file exists it is decoded and
 * shown at once. Otherwise the URL is downloaded into the same directory under the same name and
 * shown when the download succeeds. A failed decode, a missing image view or a download error
 * finishes the activity. A missing extra or an empty cache path just returns and leaves the screen
 * blank.
 */
package tv.scene.ad.opensdk.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import dradelor.sdk.support.ad.R;

import java.io.File;

import tv.scene.ad.net.bean.AdExt;
import tv.scene.ad.net.download.AdResourceDownloader;
import tv.scene.ad.net.download.IFileDownloadListener;
import tv.scene.ad.opensdk.utils.AdFileUtils;
import tv.scene.ad.opensdk.utils.FileNameUtils;
import tv.scene.ad.opensdk.utils.HwLogUtils;

public class DisplayImageActivity extends Activity {
    ImageView adImageView;

    /**
     * 展示图片
     */
    private void showImageFile(String filePath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 keeps full colour quality, at 4 bytes per pixel.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            HwLogUtils.e("download file ok==" + filePath);
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            // decodeFile returns null when it cannot read the file. The activity then closes
            // instead of showing an empty view.
            if (bitmap == null || adImageView == null) {
                finish();
                return;
            }
            adImageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            HwLogUtils.e("the exception ==" + e.toString());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_image);
        adImageView = findViewById(R.id.ad_iamge_activity_view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible, so the lookup and any download are
        // repeated after the activity comes back from the background.
        AdExt adExt = getIntent().getParcelableExtra("adext");
        if (adExt == null) {
            return;
        }
        // Both the file name and the cache directory are derived from the landing URL; the
        // directory lookup also takes the file name.
        String fileName = FileNameUtils.getFileName(adExt.getDp().getLdp());
        String curPath = AdFileUtils.getCacheDirPath(getApplicationContext(), fileName);
        if (TextUtils.isEmpty(curPath)) {
            return;
        }
        String filePath = curPath + File.separator + fileName;
        // On a cache miss, the download below is given the same directory and name that were used
        // for this lookup.
        if (new File(filePath).exists()) {
            showImageFile(filePath);
        } else {
            String resourceUrl = adExt.getDp().getLdp();
            if (TextUtils.isEmpty(resourceUrl)) {
                return;
            }
            // On success the callback shows the file at the absolute path the downloader reports;
            // on error the activity finishes.
            AdResourceDownloader.getInstance(getApplication()).downloadFile(resourceUrl, AdFileUtils.getCacheDirPath(getApplicationContext(), fileName), fileName, new IFileDownloadListener() {
                @Override
                public void loadSuccess(String absolutePath) {
                    showImageFile(absolutePath);
                }

                @Override
                public void loadError(Exception e) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
