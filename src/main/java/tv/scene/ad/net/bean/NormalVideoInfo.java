/*
 * Carries a video's duration, exit_time, mimes, url, md5 and the two int values w and h as plain
 * fields with getters and setters. @Keep stops shrinking tools from removing or renaming it.
 * Unlike the image bean, it holds no download state, file path or dynamic-content check.
 */
package tv.scene.ad.net.bean;

import androidx.annotation.Keep;

/**
 * 视频信息
 */
@Keep
public class NormalVideoInfo {


    private int duration;
    private int exit_time;
    private String mimes;
    private int w;
    private int h;
    private String url;
    private String md5;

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

    public String getMimes() {
        return mimes;
    }

    public void setMimes(String mimes) {
        this.mimes = mimes;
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

}
