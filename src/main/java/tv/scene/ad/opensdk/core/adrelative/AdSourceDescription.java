/*
 * Bean that fastjson fills from an ad server response. JSONField maps the snake_case keys onto the
 * ad list, control and flag properties, and the other properties map by their own names. Callers
 * check isSuccessful, then take ad infos and the shared control and flag from it.
 */
package tv.scene.ad.opensdk.core.adrelative;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import tv.scene.ad.net.bean.AdControlBean;
import tv.scene.ad.net.bean.AdFlag;
import tv.scene.ad.net.bean.AdInfo;
import tv.scene.ad.opensdk.core.SdkStatusCode;

/**
 * An ad server response: its code and message, the ads ("ad_infos"), their shared timing
 * ("control") and badge ("ad_flag"). adId is the code id of the slot that asked for it.
 */
@Keep
public class AdSourceDescription {
    private String code;
    private String message;
    private List<AdInfo> adInfos;
    private AdControlBean adControlBean;
    private AdFlag adFlag;
    private String adId;

    public boolean isSuccessful() {
        // equals is called on the constant, so a missing code gives false rather than an
        // exception.
        return SdkStatusCode.RESPONSE_SUCCESS.equals(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @JSONField(name = "ad_infos")
    public List<AdInfo> getAdInfos() {
        return adInfos;
    }

    @JSONField(name = "ad_infos")
    public void setAdInfos(List<AdInfo> adInfos) {
        this.adInfos = adInfos;
    }

    @JSONField(name = "control")
    public AdControlBean getAdControlBean() {
        return adControlBean;
    }

    @JSONField(name = "control")
    public void setAdControlBean(AdControlBean adControlBean) {
        this.adControlBean = adControlBean;
    }

    @JSONField(name = "ad_flag")
    public AdFlag getAdFlag() {
        return adFlag;
    }

    @JSONField(name = "ad_flag")
    public void setAdFlag(AdFlag adFlag) {
        this.adFlag = adFlag;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }
}
