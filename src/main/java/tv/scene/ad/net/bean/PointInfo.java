package tv.scene.ad.net.bean;

import androidx.annotation.Keep;

/**
 * A cue point ("sell point") of a programme where a point ad may show: video, episode, time in seconds, tag and the ad id to request there.
 */
@Keep
public class PointInfo {
    private String v_id;
    private String h_id;
    private int point_time;
    private String tag_id;
    private String ad_id;

    public String getV_id() {
        return v_id;
    }

    public void setV_id(String v_id) {
        this.v_id = v_id;
    }

    public String getH_id() {
        return h_id;
    }

    public void setH_id(String h_id) {
        this.h_id = h_id;
    }

    public int getPoint_time() {
        return point_time;
    }

    public void setPoint_time(int point_time) {
        this.point_time = point_time;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }
}
