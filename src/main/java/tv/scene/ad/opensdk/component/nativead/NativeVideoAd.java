package tv.scene.ad.opensdk.component.nativead;

import android.content.Context;
import android.view.View;

import tv.scene.ad.net.bean.AdExt;
import tv.scene.ad.net.bean.NativeVideo;
import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.component.MediaSurfaceView;

/**
 * The video of a native ad: a view that plays it (from the local copy, or from the server when the
 * slot says so) once the app lays it out.
 */
public class NativeVideoAd {
    private final NativeVideo video;
    private final MediaSurfaceView videoView;

    public NativeVideoAd(Context context, AdSlot slot, NativeVideo video, AdExt adExt) {
        this.video = video;
        videoView = new MediaSurfaceView(context);
        videoView.setDataSource(video.getUrl());
    }

    public View getNativeVideoView() {
        return videoView;
    }

    public String getUrl() {
        return video.getUrl();
    }

    public int getDuration() {
        return video.getDuration();
    }
}
