package tv.scene.ad.net.bean;

import androidx.annotation.Keep;

/**
 * One tracking (exposure) call of an ad: the url is requested once the ad has played t seconds.
 */
@Keep
public class AdTm {
    private int t;
    private String url;

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
