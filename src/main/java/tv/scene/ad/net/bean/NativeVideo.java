package tv.scene.ad.net.bean;

import androidx.annotation.Keep;

/**
 * Video of a native ad; the url is replaced by the local path once it is cached.
 */
@Keep
public class NativeVideo {
    private String url;
    private String md5;
    private int duration;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
