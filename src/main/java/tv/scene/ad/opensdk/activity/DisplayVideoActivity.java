/*
 * Full-screen activity that plays a video landing page for the AdExt passed in the "adext" extra.
 * When the "useVideoServerResource" extra is true, the landing URL goes straight to the player.
 * Otherwise a cached file named from the URL is used, and it is downloaded first if absent.
 * playVideo only sets the data source; MediaSurfaceView starts playback from its surface callback,
 * which reads it. onStop releases the player and finishes the activity, so the activity never
 * outlives being hidden.
 */
package tv.scene.ad.opensdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import dradelor.sdk.support.ad.R;

import java.io.File;

import tv.scene.ad.net.bean.AdExt;
import tv.scene.ad.net.download.AdResourceDownloader;
import tv.scene.ad.net.download.IFileDownloadListener;
import tv.scene.ad.opensdk.component.MediaSurfaceView;
import tv.scene.ad.opensdk.core.widget.LoadingView;
import tv.scene.ad.opensdk.utils.AdFileUtils;
import tv.scene.ad.opensdk.utils.FileNameUtils;

public class DisplayVideoActivity extends Activity {
    MediaSurfaceView videoView;

    private LoadingView loadingView;

    RelativeLayout rootLayout;

    /**
     * 播放视频
     */
    private void playVideo(String filePath) {
        // A path containing "http" is passed through as a remote stream. A local path is used only
        // if the file exists; otherwise nothing is set and nothing plays.
        if (filePath.contains("http") || new File(filePath).exists()) {
            videoView.setDataSource(filePath);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_video);
        videoView = findViewById(R.id.ad_video_activity_view);
        rootLayout = findViewById(R.id.displayVideoRoot);
        loadingView = new LoadingView(this);
        // The loading indicator is a fixed 200 by 200 pixel view added on top of the root layout.
        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(200, 200);
        loadingParams.addRule(RelativeLayout.END_OF);
        rootLayout.addView(loadingView, loadingParams);
    }


    @Override
    protected void onStart() {
        super.onStart();

        AdExt adExt = getIntent().getParcelableExtra("adext");

        // The flag defaults to false, so the cache-or-download path is taken unless the caller
        // asks for streaming.
        boolean useVideoServerResource = getIntent().getBooleanExtra("useVideoServerResource", false);
        if (adExt == null) {
            return;
        }

        // Streaming skips the cache lookup completely and uses the raw landing URL.
        if (useVideoServerResource) {
            playVideo(adExt.getDp().getLdp());
            return;
        }

        String fileName = FileNameUtils.getFileName(adExt.getDp().getLdp());
        String curPath = AdFileUtils.getCacheDirPath(getApplicationContext(), fileName);
        if (TextUtils.isEmpty(curPath)) {
            return;
        }
        String filePath = curPath + File.separator + fileName;
        if (new File(filePath).exists()) {
            playVideo(filePath);
        } else {
            String resourceUrl = adExt.getDp().getLdp();

            if (TextUtils.isEmpty(resourceUrl)) {
                return;
            }

            // The download goes into the directory and under the name used for the cache lookup.
            // On error the activity finishes, with nothing played.
            AdResourceDownloader.getInstance(getApplication()).downloadFile(resourceUrl, AdFileUtils.getCacheDirPath(getApplicationContext(), fileName), fileName, new IFileDownloadListener() {
                @Override
                public void loadSuccess(String absolutePath) {
                    playVideo(absolutePath);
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
        // The player is released before finish() runs, so leaving the screen stops playback and
        // frees it.
        if (videoView != null) {
            videoView.release();
        }
        finish();
    }
}
