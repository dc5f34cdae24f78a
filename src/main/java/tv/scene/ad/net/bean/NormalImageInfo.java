/*
 * Holds one ad image's description together with its local state. Parsed values sit in plain
 * fields with getters and setters, alongside the download flag, saved file path, component,
 * location and extension data. @Keep stops shrinking tools from removing or renaming the class and
 * its members, so the field names stay as written. isDynamicImage is the only method that computes
 * anything.
 */
package tv.scene.ad.net.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import tv.scene.ad.opensdk.component.AdComponent;

@Keep
public class NormalImageInfo {

    private int exit_time;
    private int duration;
    private int w;
    private int h;
    private String mimes;
    private String url;
    private String md5;
    private int adStyle;
    private int show_style;
    /**
     * Starts as false and stays false until a caller sets it through setDownloadOk.
     */
    private boolean downloadOk;
    /**
     * Starts as null and is filled in only by callers, never by this class.
     */
    private String filePath;
    private AdComponent bitmapInfo;
    private AdLocation location;
    private AdExt adExt;


    public AdLocation getLocation() {
        return location;
    }

    public void setLocation(AdLocation location) {
        this.location = location;
    }

    public AdComponent getBitmapInfo() {
        return bitmapInfo;
    }

    public void setBitmapInfo(AdComponent bitmapInfo) {
        this.bitmapInfo = bitmapInfo;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isDownloadOk() {
        return downloadOk;
    }

    public void setDownloadOk(boolean downloadOk) {
        this.downloadOk = downloadOk;
    }

    public int getShow_style() {
        return show_style;
    }

    public void setShow_style(int show_style) {
        this.show_style = show_style;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getExit_time() {
        return exit_time;
    }

    public void setExit_time(int exit_time) {
        this.exit_time = exit_time;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public String getMimes() {
        return mimes;
    }

    public void setMimes(String mimes) {
        this.mimes = mimes;
    }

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

    public AdExt getAdExt() {
        return adExt;
    }

    public void setAdExt(AdExt adExt) {
        this.adExt = adExt;
    }

    /**
     * True only when mimes is non-empty and contains the text gif. So "image/gif" counts as
     * dynamic, while "image/png", null and "" do not. The check is case-sensitive, so "image/GIF"
     * also returns false.
     */
    public boolean isDynamicImage() {
        return !TextUtils.isEmpty(getMimes()) && getMimes().contains("gif");
    }

}
