/*
 * Holds the server's answer to a connection request: a success flag, a response code, the access
 * token and the WsConnOther extras.
 */
package tv.huan.iot.dto;

import java.io.Serializable;

/**
 * description: 返回参数对象
 */
public class WsConnResult implements Serializable {

    /** 响应结果 */
    private Boolean success;
    /** 响应码 */
    private Byte code;
    /** 验证凭证 */
    private String accessToken;
    /** 其它信息  */
    private WsConnOther other ;

    public WsConnResult() { }

    public String getAccessToken() {
        return accessToken;
    }

    public Byte getCode() {
        return code;
    }

    public WsConnOther getOther() {
        return other;
    }

    public Boolean getSuccess() {
        return success;
    }
    /**
     * Returns the same field as getSuccess; it is null until setSuccess is called, so unboxing it
     * to boolean can throw.
     */
    public Boolean isSuccess(){
        return this.success;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCode(Byte code) {
        this.code = code;
    }

    public void setOther(WsConnOther other) {
        this.other = other;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }



}
