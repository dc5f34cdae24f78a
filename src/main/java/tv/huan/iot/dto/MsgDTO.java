/*
 * Holds one pushed message as handed to IotMsg.msg: push id, message type, client id, content,
 * access token, summary title, show-now flag and display type. All fields are boxed wrappers that
 * the constructor leaves null, so a reader must null-check them before unboxing.
 */
package tv.huan.iot.dto;

import java.io.Serializable;

/**
 * description: 消息对象
 */
public class MsgDTO implements Serializable {

    /** 推送ID */
    private String pushId;
    /** 消息类型 */
    private Byte msgType;
    /** 客户ID */
    private Long cpId;
    /** 内容 */
    private String content;
    /** token */
    private String accessToken;
    /** 摘要原因 */
    private String title;
    /** 立即展示与否 */
    private Boolean flag;
    /** 展示类型 */
    private Integer type ;

    public MsgDTO() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getContent() {
        return content;
    }

    public Long getCpId() {
        return cpId;
    }

    /**
     * Returns null while unset; using the result directly as a condition then throws
     * NullPointerException.
     */
    public Boolean getFlag() {
        return flag;
    }

    public Byte getMsgType() {
        return msgType;
    }

    public String getPushId() {
        return pushId;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCpId(Long cpId) {
        this.cpId = cpId;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public void setMsgType(Byte msgType) {
        this.msgType = msgType;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
