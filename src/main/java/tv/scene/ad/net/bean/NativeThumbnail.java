/*
 * Plain bean for a native-ad thumbnail; its fields match NativeImage one for one, but it is a
 * separate type.
 */
package tv.scene.ad.net.bean;

import androidx.annotation.Keep;

/**
 * Thumbnail of a native ad; the server sends its size as strings.
 */
@Keep
public class NativeThumbnail {
    private String url;
    private String md5;
    /**
     * Kept as text, so a missing or non-numeric width is not rejected here; h is the same.
     */
    private String w;
    private String h;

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

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }
}
