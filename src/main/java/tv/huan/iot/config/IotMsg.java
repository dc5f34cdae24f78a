package tv.huan.iot.config;

import tv.huan.iot.dto.MsgDTO;

/**
 * description: 回调的功能
 */
public interface IotMsg {
    /**
     *  消息
     */
    void msg(MsgDTO msgDTO);
    /**
     * 异常时回调的方法
     */
    void error(Exception e);
    /**
     * 已连接上
     */
    void conned();
    /**
     * 已重连上
     */
    void reconned();
    /**
     * 每列心跳回调方法
     */
    void heartbeat();
    /**
     * 心跳异常时回调的方法
     */
    void heartbeatError(Exception e);
    /**
     * 连接异常时回调的方法
     */
    void connectError();
    /**
     * 重连异常时回调的方法
     */
    void reconnectError(Exception e);
    /**
     * 连接关闭时回调的方法
     */
    void close(int code, String reason);
    /**
     * 获取token是异常
     */
    void getTokenError();
    /**
     * 用于判断拉取次数判断
     */
    void checkLimit(Boolean success, String content);


}
