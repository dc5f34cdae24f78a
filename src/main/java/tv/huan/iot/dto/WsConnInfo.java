/*
 * Collects what a WebSocket connection needs: connection and API addresses, access id and secret
 * key, the AuthInfoDTO to send, heartbeat and reconnect settings, and the accessToken stored once
 * the server accepts the connection. Heartbeat time defaults to 60, reconnect time to 10 and
 * reconnect count to 5; all other fields start null.
 */
package tv.huan.iot.dto;

import java.io.Serializable;

/**
 * description: WebSocket连接信息
 */
public class WsConnInfo implements Serializable {

    /**
     * 授权需要的内容
     */
    private AuthInfoDTO authInfoDTO;

    /**
     * 连接地址
     */
    private String connAddress;

    /**
     * 访问秘钥
     */
    private String secretKey;

    /**
     * 访问Id
     */
    private String accessId;

    /**
     * 心跳时间
     */
    private Integer heartbeatTime = 60;

    /**
     * 重连时间
     */
    private Integer reconnTime = 10;

    /**
     * 重连次数
     */
    private Integer reconnCount = 5;

    /**
     * API请求地址
     */
    private String apiAddress;

    /**
     * 与服务端连接成功时的authKey
     */
    private String accessToken;

    public WsConnInfo() {
    }

    public String getAccessId() {
        return accessId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getApiAddress() {
        return apiAddress;
    }

    public AuthInfoDTO getAuthInfoDTO() {
        return authInfoDTO;
    }

    public String getConnAddress() {
        return connAddress;
    }

    /**
     * Returns 60 unless changed; the setters accept null, and unboxing a null here to int throws
     * NullPointerException.
     */
    public Integer getHeartbeatTime() {
        return heartbeatTime;
    }

    /**
     * Returns 5 unless setReconnCount replaced it.
     */
    public Integer getReconnCount() {
        return reconnCount;
    }

    public Integer getReconnTime() {
        return reconnTime;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    /**
     * Stores the token from a successful connection; it stays null until set.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setApiAddress(String apiAddress) {
        this.apiAddress = apiAddress;
    }

    public void setAuthInfoDTO(AuthInfoDTO authInfoDTO) {
        this.authInfoDTO = authInfoDTO;
    }

    public void setConnAddress(String connAddress) {
        this.connAddress = connAddress;
    }

    public void setHeartbeatTime(Integer heartbeatTime) {
        this.heartbeatTime = heartbeatTime;
    }

    public void setReconnCount(Integer reconnCount) {
        this.reconnCount = reconnCount;
    }

    public void setReconnTime(Integer reconnTime) {
        this.reconnTime = reconnTime;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
