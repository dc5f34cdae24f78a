package tv.scene.ad.net.bean;

import androidx.annotation.Keep;

/**
 * One ad of an ad response: image or video (or the native parts), its extension data, and its show style (1 = power-on ad downloaded for the boot animation).
 */
@Keep
public class AdInfo {
    private NormalImageInfo image;
    private NormalVideoInfo video;
    private AdExt ext;
    private int show_style;
    private AdNative ad_native;

    public NormalImageInfo getImage() {
        return image;
    }

    public void setImage(NormalImageInfo image) {
        this.image = image;
    }

    public NormalVideoInfo getVideo() {
        return video;
    }

    public void setVideo(NormalVideoInfo video) {
        this.video = video;
    }

    public AdExt getExt() {
        return ext;
    }

    public void setExt(AdExt ext) {
        this.ext = ext;
    }

    public int getShow_style() {
        return show_style;
    }

    public void setShow_style(int show_style) {
        this.show_style = show_style;
    }

    public AdNative getAd_native() {
        return ad_native;
    }

    public void setAd_native(AdNative ad_native) {
        this.ad_native = ad_native;
    }
}
