package tv.scene.ad.opensdk.component;

import android.graphics.Bitmap;

import tv.scene.ad.net.bean.AdExt;
import tv.scene.ad.net.bean.AdLocation;
import tv.scene.ad.opensdk.component.bumperad.BumperImageType;

/**
 * An image ad ready to show: a decoded bitmap (static image) or a file path (dynamic image or
 * video, played by AdVideoView), with its size, duration, skip time, show type and location.
 */
public class AdComponent {
    private final BumperImageType imageType;
    private final AdExt adExt;
    private Bitmap bitmap;
    private String filePath;
    private int width;
    private int height;
    private int duration;
    private int exitTime;
    private int showType;
    private AdLocation adLocation;

    public AdComponent(BumperImageType imageType, AdExt adExt) {
        this.imageType = imageType;
        this.adExt = adExt;
    }

    public BumperImageType getImageType() {
        return imageType;
    }

    public AdExt getAdExt() {
        return adExt;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getExitTime() {
        return exitTime;
    }

    public void setExitTime(int exitTime) {
        this.exitTime = exitTime;
    }

    /**
     * 1 a full-screen ad, 2 an ad at the foot of the screen.
     */
    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public AdLocation getAdLocation() {
        return adLocation;
    }

    public void setAdLocation(AdLocation adLocation) {
        this.adLocation = adLocation;
    }
}
