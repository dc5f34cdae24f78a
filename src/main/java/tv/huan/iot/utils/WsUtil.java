/*
 * Keeps one device WebSocket connection in shared static fields. conn first authenticates by HTTP
 * POST to apiAddress + "/device/auth", which writes the token and timing values back into
 * connInfo. It then builds one of two anonymous clients, chosen by the numeric device version code
 * (below 19 or from 19), and starts the connection. On open, a ping timer starts; incoming type 1
 * messages are acknowledged with type 80 and passed to IotMsg, and type 102 goes to
 * IotMsg.checkLimit. On a close not requested through connClose, reconn calls conn again in a
 * blocking loop; checkLimit, msgConfirm and connClose rely on state that conn set.
 */
package tv.huan.iot.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import javax.net.ssl.SSLParameters;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.enums.Opcode;
import org.java_websocket.framing.FramedataImpl1;
import org.java_websocket.handshake.ServerHandshake;

import tv.huan.iot.config.IotMsg;
import tv.huan.iot.dto.MsgDTO;
import tv.huan.iot.dto.WsConnInfo;
import tv.huan.iot.dto.WsConnOther;
import tv.huan.iot.dto.WsConnResult;

public class WsUtil {

    /**
     * Gates every console line and stack trace in this class; openDebug and closeDebug flip it.
     */
    private static boolean debug = false;

    /**
     * Tag used in each log prefix built by getLogInfo, giving "tv.huan.iot.utils.WsUtil" for this
     * package.
     */
    private static final String packageName = WsUtil.class.getPackage().getName()+".WsUtil";

    //连接信息
    private static WsConnInfo connInfo = null;
    //消息下发
    private static IotMsg iotMsg = null;
    //ws 设备版本19及以上
    private static WebSocketClient wsClientFrom19 = null;
    //ws 设备版本19以下
    private static WebSocketClient wsClientBelow19 = null;
    //心跳
    private static Timer timer = null;
    //心跳任务
    private static TimerTask timerTask = null;

    //连接状态
    private static boolean connStatus = false;
    //重连状态
    private static boolean reconnStatus = false;
    //主动断开 (connClose), 不重连
    private static boolean ownClose = false;
    //最近一次心跳响应时间
    private static long lastHeartbeatTime = System.currentTimeMillis();

    /**
     * 查询频次
     */
    public static void checkLimit(Long cpId, String pushId) {
        // Sends a type 101 request with cpId, pushId and the current token; if conn never ran, the
        // NullPointerException is caught here and passed to iotMsg.error when iotMsg is set.
        try {
            MsgDTO confirm = new MsgDTO();
            confirm.setMsgType((byte) 101);
            confirm.setPushId(pushId);
            confirm.setCpId(cpId);
            confirm.setAccessToken(connInfo.getAccessToken());
            // Version rule shared by every sender: the code is parsed as an integer, so "18"
            // selects the below-19 client and "19" or "25" the other; a non-numeric code throws
            // NumberFormatException and lands in the catch.
            if (Integer.valueOf(connInfo.getAuthInfoDTO().getDeviceVerCode()) < 19) {
                wsClientBelow19.send(JSON.toJSONString(confirm));
            } else {
                wsClientFrom19.send(JSON.toJSONString(confirm));
            }
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
            if (iotMsg != null) {
                iotMsg.error(e);
            }
        }
    }

    /**
     * 关闭调试日志
     */
    public static void closeDebug() {
        debug = false;
    }

    /**
     * 连接
     *
     * @param connInfo 连接参数
     * @param iotMsg   消息下发
     * @return 连接结果
     */
    public static WsConnResult conn(WsConnInfo connInfo, IotMsg iotMsg) {

        // Result codes: 1 bad parameters, 3 auth failed, 4 client not built, 99 exception, 0
        // started. Code 0 only means connect() was started, which in this library runs on its own
        // thread; the open itself shows up later through onOpen, iotMsg.conned and connStatus.
        WsConnResult result = new WsConnResult();

        // Returns before any static state is touched.
        if (connInfo == null || iotMsg == null) {
            result.setSuccess(false);
            result.setCode((byte) 1);
            if (debug) {
                System.out.println(getLogInfo() + " :: param error: connInfo is null or iotMsg is null");
            }
            return result;
        }

        // connAddress must be non-empty, while apiAddress and auth info need only be non-null, so
        // an empty apiAddress passes this check.
        if (connInfo.getConnAddress() == null || "".equals(connInfo.getConnAddress()) || connInfo.getApiAddress() == null || connInfo.getAuthInfoDTO() == null) {
            result.setCode((byte) 1);
            result.setSuccess(false);
            if (debug) {
                System.out.println(getLogInfo() + " :: param error: api address is null or conn address is null");
            }
            return result;
        }

        // A missing version defaults to "19", so the from-19 client is used; the caller's auth
        // info object is changed in place.
        if (connInfo.getAuthInfoDTO().getDeviceVerCode() == null || "".equals(connInfo.getAuthInfoDTO().getDeviceVerCode())) {
            connInfo.getAuthInfoDTO().setDeviceVerCode("19");
        }

        // Stored before auth so that callbacks and later senders read the same objects; they stay
        // stored even when auth then fails.
        WsUtil.connInfo = connInfo;
        WsUtil.iotMsg = iotMsg;
        // Not while a reconnect waits: it must still see an own close made during its wait.
        if (!reconnStatus) ownClose = false;

        try {

            // getConnAuth fills the token, heartbeat and reconnect values into connInfo and
            // result.other in place; each later step reads them from there.
            if (!getConnAuth(connInfo, result)) {
                result.setCode((byte) 3);
                result.setSuccess(false);
                iotMsg.getTokenError();
                if (debug) {
                    System.out.println(getLogInfo() + " :: accessToken is null");
                }
                return result;
            }

            // Only the client for the chosen version is replaced; the other static reference keeps
            // whatever it held.
            if (Integer.valueOf(WsUtil.connInfo.getAuthInfoDTO().getDeviceVerCode()) < 19) {
                wsClientBelow19 = getClientBelow19();
                if (wsClientBelow19 == null) {
                    result.setCode((byte) 4);
                    result.setSuccess(false);
                    iotMsg.connectError();
                    if (debug) {
                        System.out.println(getLogInfo() + " :: ws client is null");
                    }
                    return result;
                }
                // A timeout of 0 turns off the library's own lost-connection check, so liveness
                // depends on the ping timer started in onOpen.
                wsClientBelow19.setConnectionLostTimeout(0);
                wsClientBelow19.connect();
            } else {
                wsClientFrom19 = getClientFrom19();
                if (wsClientFrom19 == null) {
                    result.setCode((byte) 4);
                    result.setSuccess(false);
                    iotMsg.connectError();
                    if (debug) {
                        System.out.println(getLogInfo() + " :: ws client is null");
                    }
                    return result;
                }
                wsClientFrom19.setConnectionLostTimeout(0);
                wsClientFrom19.connect();
            }

            // The token copied here is the one just issued by getConnAuth.
            result.setSuccess(true);
            result.setCode((byte) 0);
            result.setAccessToken(connInfo.getAccessToken());
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
            result.setCode((byte) 99);
            result.setSuccess(false);
            iotMsg.error(e);
        }

        return result;
    }

    /**
     * 断开连接
     */
    public static void connClose() {
        // Setting the flag first lets the onClose callback and a waiting reconn loop see that this
        // close was requested.
        ownClose = true;
        try {
            if (timerTask != null) {
                timerTask.cancel();
            }
            if (timer != null) {
                timer.cancel();
            }
            // Nulling the timer makes startHeartbeatTask create a fresh one on the next open,
            // since a cancelled Timer cannot be scheduled again.
            timerTask = null;
            timer = null;
            // The close triggers the client's onClose callback, which reads ownClose as true and
            // skips reconn; exceptions, for example when connInfo is still null, are ignored.
            if (Integer.valueOf(connInfo.getAuthInfoDTO().getDeviceVerCode()) < 19) {
                wsClientBelow19.close();
            } else {
                wsClientFrom19.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 调试日志否
     *
     * @return 是 : true; 否 : false
     */
    public static boolean debugStatus() {
        return debug;
    }

    /**
     * 初始化ws客户端
     */
    private static WebSocketClient getClientBelow19() {
        try {
            // The token is appended as a query parameter, so connAddress "X" becomes
            // "X?ACCESS_TOKEN=<token>"; a bad URI is caught below, reported, and makes conn return
            // code 4.
            URI url = new URI(connInfo.getConnAddress() + "?ACCESS_TOKEN=" + connInfo.getAccessToken());
            return new WebSocketClient(url, getHeader()) {
                @Override
                /**
                 * This method is called after (and if) a connection has been established properly.
                 */
                public void onOpen(ServerHandshake handshakedata) {
                    if (debug) {
                        System.out.println(getLogInfo() + " :: web socket is open");
                    }
                    // Setting connStatus is what ends a waiting reconn loop; clearing ownClose
                    // lets a later unrequested close reconnect again.
                    iotMsg.conned();
                    connStatus = true;
                    ownClose = false;
                    startHeartbeatTask();
                }

                @Override
                /**
                 * Callback for string messages received from the remote host
                 */
                public void onMessage(String message) {
                    // The placeholder text is replaced by the current token before parsing, so the
                    // parsed message carries the live token.
                    message = message.replaceAll("REPORT_STAT_ACCESS_TOKEN", connInfo.getAccessToken());
                    if (debug) {
                        System.out.println(getLogInfo() + " :: web socket message = " + message);
                    }
                    MsgDTO msgDTO = JSON.parseObject(message, MsgDTO.class);

                    // Only type 1 with a non-empty pushId is acknowledged, with type 80 sent
                    // before iotMsg.msg is called; a type 1 without pushId is dropped, and types
                    // other than 1 and 102 are ignored.
                    if (msgDTO.getMsgType() == 1 && msgDTO.getPushId() != null && !"".equals(msgDTO.getPushId())) {
                        MsgDTO confirm = new MsgDTO();
                        confirm.setMsgType((byte) 80);
                        confirm.setPushId(msgDTO.getPushId());
                        wsClientBelow19.send(JSON.toJSONString(confirm));
                        if (iotMsg != null) {
                            iotMsg.msg(msgDTO);
                        }
                    }

                    if (msgDTO.getMsgType() == 102 && iotMsg != null) {
                        // The flag and pushId of a type 102 reply go to IotMsg.checkLimit, which
                        // answers a request sent by this class's checkLimit.
                        iotMsg.checkLimit(msgDTO.getFlag(), msgDTO.getPushId());
                    }
                }

                @Override
                /**
                 * Callback for errors
                 */
                public void onError(Exception ex) {
                    if (debug) {
                        System.out.println(getLogInfo() + " :: web socket is error, error info: message = " + ex.getMessage());
                        ex.printStackTrace();
                    }
                    // Only notifies; closing and reconnecting are left to onClose.
                    iotMsg.connectError();
                }

                @Override
                /**
                 * Called after the websocket connection has been closed.
                 **/
                public void onClose(int code, String reason, boolean remote) {
                    if (debug) {
                        System.out.println(getLogInfo() + " :: web socket is close, close info : code = " + code + ", reason = " + reason + ", wasClean = " + remote);
                    }
                    // Order matters here: the heartbeat is stopped first, connStatus is cleared so
                    // the reconnect loop actually runs, and the caller's close notification is
                    // sent only after reconn returns. A close of our own (connClose, its flag read
                    // before the call below sets it, then put back) is not reconnected.
                    boolean own = ownClose;
                    connClose();
                    ownClose = own;
                    connStatus = false;
                    if (!own) {
                        reconn();
                    }
                    iotMsg.close(code, reason);
                }
            };
        } catch (Exception e) {
            if (debug) {
                System.out.println(getLogInfo() + " :: get client is error, error info: message = " + e.getMessage());
                e.printStackTrace();
            }
            iotMsg.error(e);
            return null;
        }
    }

    /**
     * 初始化ws客户端
     */
    private static WebSocketClient getClientFrom19() {
        try {
            URI url = new URI(connInfo.getConnAddress() + "?ACCESS_TOKEN=" + connInfo.getAccessToken());
            return new WebSocketClient(url, getHeader()) {
                @Override
                /**
                 *
                 * Called after an opening handshake has been performed and the given websocket is ready to be written on.
                 *
                 */
                public void onOpen(ServerHandshake handshakedata) {
                    if (debug) {
                        System.out.println(getLogInfo() + " :: web socket is open");
                    }
                    iotMsg.conned();
                    connStatus = true;
                    ownClose = false;
                    startHeartbeatTask();
                }

                @Override
                /**
                 *
                 * Callback for string messages received from the remote host
                 *
                 */
                public void onMessage(String message) {
                    // Same message handling as the below-19 client, except that the client used
                    // for the acknowledgement is chosen again by version code at send time.
                    message = message.replaceAll("REPORT_STAT_ACCESS_TOKEN", connInfo.getAccessToken());
                    if (debug) {
                        System.out.println(getLogInfo() + " :: web socket message = " + message);
                    }
                    MsgDTO msgDTO = JSON.parseObject(message, MsgDTO.class);

                    if (msgDTO.getMsgType() == 1 && msgDTO.getPushId() != null && !"".equals(msgDTO.getPushId())) {
                        MsgDTO confirm = new MsgDTO();
                        confirm.setMsgType((byte) 80);
                        confirm.setPushId(msgDTO.getPushId());
                        if (Integer.valueOf(connInfo.getAuthInfoDTO().getDeviceVerCode()) < 19) {
                            FramedataImpl1.get(Opcode.PING);
                            wsClientBelow19.send(JSON.toJSONString(confirm));
                        } else {
                            FramedataImpl1.get(Opcode.PING);
                            wsClientFrom19.send(JSON.toJSONString(confirm));
                        }
                        if (iotMsg != null) {
                            iotMsg.msg(msgDTO);
                        }
                    }

                    if (msgDTO.getMsgType() == 102 && iotMsg != null) {
                        iotMsg.checkLimit(msgDTO.getFlag(), msgDTO.getPushId());
                    }
                }

                @Override
                protected void onSetSSLParameters(SSLParameters sslParameters) {
                    try {
                        super.onSetSSLParameters(sslParameters);
                    } catch (NoSuchMethodError e) {
                        if (debug) {
                            System.out.println(getLogInfo() + " :: endpoint identification not supported on this platform");
                        }
                    }
                }

                @Override
                /**
                 * Callback for errors
                 */
                public void onError(Exception ex) {
                    if (debug) {
                        System.out.println(getLogInfo() + " :: web socket is error, error info: message = " + ex.getMessage());
                        ex.printStackTrace();
                    }
                    // Only notifies, as in the below-19 client.
                    iotMsg.connectError();
                }

                @Override
                /**
                 * Called after the websocket connection has been closed.
                 **/
                public void onClose(int code, String reason, boolean remote) {
                    if (debug) {
                        System.out.println(getLogInfo() + " :: web socket is close, close info : code = " + code + ", reason = " + reason + ", wasClean = " + remote);
                    }
                    // Same close sequence as the below-19 client, explained there.
                    boolean own = ownClose;
                    connClose();
                    ownClose = own;
                    connStatus = false;
                    if (!own) {
                        reconn();
                    }
                    iotMsg.close(code, reason);
                }
            };
        } catch (Exception e) {
            if (debug) {
                System.out.println(getLogInfo() + " :: get client is error, error info: message = " + e.getMessage());
                e.printStackTrace();
            }
            iotMsg.error(e);
            return null;
        }
    }

    /**
     * 鉴权
     *
     * @return 是 : true; 否 : false
     */
    private static boolean getConnAuth(WsConnInfo connInfo, WsConnResult result) {
        // The body holds the auth info as JSON, passed through SecurityUtil.encode, plus the SDK
        // version under "ver".
        JSONObject body = new JSONObject();
        body.put("data", SecurityUtil.encode(JSON.toJSONString(connInfo.getAuthInfoDTO()).getBytes()));
        body.put("ver", connInfo.getAuthInfoDTO().getIotSdkVersion());
        Map<String, String> header = new HashMap<>();
        // Seconds since the epoch, e.g. 1234567890123 ms becomes "1234567890"; seq is a fresh
        // random UUID for each call.
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        header.put("seq", UUID.randomUUID().toString());
        header.put("accessId", connInfo.getAccessId());
        header.put("timeStamp", timeStamp);
        header.put("sign", null);
        // A failure thrown here or by JSON parsing propagates to conn, which reports it as code
        // 99.
        String authResult = HttpClient.doPost(connInfo.getApiAddress() + "/device/auth", header, body.toJSONString());
        if (debug) {
            System.out.println(getLogInfo() + " :: auth result = " + authResult);
        }
        // A null or empty reply means failure; fastjson's getIntValue reads a missing "code" as 0,
        // so only a present non-zero code or a missing "result" object is rejected.
        if (authResult != null && !"".equals(authResult)) {
            JSONObject authResultObject = JSON.parseObject(authResult);
            if (authResultObject.getIntValue("code") == 0 && authResultObject.getJSONObject("result") != null) {
                connInfo.setAccessToken(authResultObject.getJSONObject("result").getString("accessToken"));
                connInfo.setHeartbeatTime(authResultObject.getJSONObject("result").getInteger("heartbeatTime"));
                connInfo.setReconnTime(authResultObject.getJSONObject("result").getInteger("reconnTime"));
                connInfo.setReconnCount(authResultObject.getJSONObject("result").getInteger("reconnCount"));
                WsConnOther connOther = new WsConnOther();
                connOther.setLimitPullDay(authResultObject.getJSONObject("result").getLong("limitPullDay"));
                connOther.setLimitPullWeek(authResultObject.getJSONObject("result").getLong("limitPullWeek"));
                connOther.setLimitPullMonth(authResultObject.getJSONObject("result").getLong("limitPullMonth"));
                connOther.setLimitPullYear(authResultObject.getJSONObject("result").getLong("limitPullYear"));
                connOther.setUnInterstitialTime(authResultObject.getJSONObject("result").getLong("unInterstitialTime"));
                try {
                    // The comma list "a,b" becomes [a, b]; if the field is absent, split throws on
                    // null and the list is simply left unset.
                    connOther.setDistActiveWL(Arrays.asList(authResultObject.getJSONObject("result").getString("distActiveWL").split(",")));
                } catch (Exception e) {
                }
                // result.other is set only on success, so callers see null on failure.
                result.setOther(connOther);
                return true;
            }
        }
        return false;
    }

    /**
     * 获取请求头
     */
    private static Map<String, String> getHeader() {
        // Built when a client is created, so the handshake carries the token issued by the auth
        // call just before.
        Map<String, String> header = new HashMap<>();
        header.put("ACCESS_TOKEN", connInfo.getAccessToken());
        header.put("SDK_VERSION", connInfo.getAuthInfoDTO().getIotSdkVersion());
        return header;
    }

    /**
     * 获取日志信息
     *
     * @return 日志信息
     */
    private static String getLogInfo() {
        // Callers append " :: text", so each line reads time, tag, then the message.
        return DateUtil.getCurrentDateTimeStr() + " :: " + packageName + " :: ";
    }

    /**
     * 获取连接状态
     *
     * @return 已连接 : true; 未连接 : false
     */
    public static boolean isConnStatus() {
        return connStatus;
    }

    /**
     * 获取重连状态
     *
     * @return 已开启 : true; 未开启 : false
     */
    public static boolean isReconnStatus() {
        return reconnStatus;
    }

    /**
     * 消息确认
     */
    public static void msgConfirm(int msgType, String pushId) {
        // Like checkLimit but with a caller-chosen type narrowed to a byte, so values above 127
        // wrap, e.g. 200 becomes -56.
        try {
            MsgDTO confirm = new MsgDTO();
            confirm.setMsgType((byte) msgType);
            confirm.setPushId(pushId);
            confirm.setAccessToken(connInfo.getAccessToken());
            if (Integer.valueOf(connInfo.getAuthInfoDTO().getDeviceVerCode()) < 19) {
                wsClientBelow19.send(JSON.toJSONString(confirm));
            } else {
                wsClientFrom19.send(JSON.toJSONString(confirm));
            }
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
            if (iotMsg != null) {
                iotMsg.error(e);
            }
        }
    }

    /**
     * 开启调试日志
     */
    public static void openDebug() {
        debug = true;
    }

    /**
     * 开始重连
     */
    public static void reconn() {
        // Returns if a loop is already running or conn never stored connection info; the flag is
        // negated on entry and again on every exit.
        if (reconnStatus || connInfo == null) {
            return;
        } else {
            if (debug) {
                System.out.println(getLogInfo() + " :: start reconn");
            }
            reconnStatus = !reconnStatus;
            // Closes the current client of the matching version; when called from onClose, that
            // socket is already closed.
            if (Integer.valueOf(connInfo.getAuthInfoDTO().getDeviceVerCode()) < 19) {
                if (wsClientBelow19 != null) {
                    wsClientBelow19.close();
                }
            } else {
                if (wsClientFrom19 != null) {
                    wsClientFrom19.close();
                }
            }
            // Each round calls conn, which re-authenticates and builds a new client, then sleeps
            // reconnTime seconds so onOpen can set connStatus. With reconnTime 5 and reconnCount 3
            // there are at most three attempts, about 15 seconds in all, before reconnectError
            // with "reconn finish".
            int connCount = 0;
            //达到重连次数后则不继续重连
            // An own close (connClose) during the wait ends it too.
            while (!connStatus && !ownClose) {
                connCount++;
                try {
                    if (debug) {
                        System.out.println(getLogInfo() + " :: reconn count : " + connCount);
                    }
                    // conn's result is ignored; success is judged only by connStatus. conn leaves
                    // ownClose alone here because reconnStatus is true.
                    conn(connInfo, iotMsg);
                } catch (Exception e) {
                    iotMsg.reconnectError(e);
                    e.printStackTrace();
                } finally {
                    try {
                        // Blocks the calling thread, which is the client's callback thread when
                        // reached from onClose; a null reconnTime fails the unboxing and the catch
                        // below skips the wait.
                        Thread.sleep(connInfo.getReconnTime() * 1000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (debug) {
                        System.out.println(getLogInfo() + " :: reconn count : " + connCount + ", result : " + connStatus);
                    }
                    if (!connStatus) {
                        // Counts attempts from 1, so a reconnCount of 1 allows exactly one try.
                        if (connCount >= connInfo.getReconnCount()) {
                            iotMsg.reconnectError(new RuntimeException("reconn finish"));
                            reconnStatus = !reconnStatus;
                            return;
                        }
                        if (debug) {
                            System.out.println(getLogInfo() + " :: start next reconn");
                        }
                    } else {
                        iotMsg.reconned();
                        reconnStatus = !reconnStatus;
                        return;
                    }
                }
            }
            //已连接时释放重连状态
            reconnStatus = !reconnStatus;
        }
    }

    /**
     * 启动心跳
     */
    private static void startHeartbeatTask() {
        // Cancelling the previous task keeps a single pinger on the shared timer when onOpen fires
        // again.
        try {
            if (timerTask != null) {
                timerTask.cancel();
            }
        } catch (Exception e) {
        }
        // Created lazily; new Timer() runs a non-daemon thread, which stays alive until connClose
        // cancels it.
        if (timer == null) {
            timer = new Timer();
        }

        //创建新心跳任务
        timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    // Pings whichever client matches the version at run time; a null client is
                    // skipped without an error.
                    if (Integer.valueOf(connInfo.getAuthInfoDTO().getDeviceVerCode()) < 19) {
                        FramedataImpl1 pingMsg = FramedataImpl1.get(Opcode.PING);
                        if (wsClientBelow19 != null) {
                            wsClientBelow19.sendFrame(pingMsg);
                        }
                    } else {
                        FramedataImpl1 pingMsg = FramedataImpl1.get(Opcode.PING);
                        if (wsClientFrom19 != null) {
                            wsClientFrom19.sendFrame(pingMsg);
                        }
                    }
                    if (debug) {
                        System.out.println(getLogInfo() + " :: 发送心跳包");
                    }
                } catch (Exception e) {
                    if (debug) {
                        System.out.println(getLogInfo() + " :: 发送心跳包异常");
                        e.printStackTrace();
                    }
                    // Failures are reported and the task keeps its schedule.
                    iotMsg.heartbeatError(e);
                }
            }
        };
        //开启心跳
        timer.schedule(timerTask, 0, connInfo.getHeartbeatTime() * 1000 / 4);
    }
}
