package tv.scene.ad.net.bean;

import androidx.annotation.Keep;

/**
 * Landing of an ad click: ldp is the landing URL (web page, image, video) or, for an app landing, an intent URI; ldp_type is SdkStatusCode TOIMAGE 1, TOVIDEO 2, TOH5 3 or TOAPP 4 (0 = not clickable); open_type says how an app landing is opened (START_ACTIVITY 1, START_SERVICE 2, SEND_BROADCAST 3).
 */
@Keep
public class AdDp {
    private String ldp;
    private int ldp_type;
    private int open_type;

    public String getLdp() {
        return ldp;
    }

    public void setLdp(String ldp) {
        this.ldp = ldp;
    }

    public int getLdp_type() {
        return ldp_type;
    }

    public void setLdp_type(int ldp_type) {
        this.ldp_type = ldp_type;
    }

    public int getOpen_type() {
        return open_type;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }
}
