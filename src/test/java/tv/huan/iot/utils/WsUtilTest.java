package tv.huan.iot.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import iot.IotServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.huan.iot.config.IotMsg;
import tv.huan.iot.dto.AuthInfoDTO;
import tv.huan.iot.dto.MsgDTO;
import tv.huan.iot.dto.WsConnInfo;
import tv.huan.iot.dto.WsConnResult;

@RunWith(RobolectricTestRunner.class)
public class WsUtilTest {
    private IotServer server;
    private final LinkedBlockingQueue<MsgDTO> pushes = new LinkedBlockingQueue<>();
    private final CountDownLatch tokenError = new CountDownLatch(1);

    private final IotMsg client = new IotMsg() {
        public void msg(MsgDTO msgDTO) { pushes.add(msgDTO); }
        public void error(Exception e) { }
        public void conned() { }
        public void reconned() { }
        public void heartbeat() { }
        public void heartbeatError(Exception e) { }
        public void connectError() { }
        public void reconnectError(Exception e) { }
        public void close(int code, String reason) { }
        public void getTokenError() { tokenError.countDown(); }
        public void checkLimit(Boolean success, String content) { }
    };

    @Before
    public void start() throws Exception {
        server = IotServer.start("YOUR_IOT_APP_ID");
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private WsConnInfo info(String accessId) {
        WsConnInfo info = new WsConnInfo();
        info.setApiAddress(server.apiAddress());
        info.setConnAddress(server.socketAddress());
        info.setAccessId(accessId);
        info.setHeartbeatTime(60);
        info.setReconnTime(1);
        info.setReconnCount(1);
        AuthInfoDTO auth = new AuthInfoDTO();
        auth.setDeviceNum("TV-0001");
        auth.setDeviceVerCode("35");
        info.setAuthInfoDTO(auth);
        return info;
    }

    /** Auth, socket with the token, then an install push is acknowledged by pushId and handed on. */
    @Test
    public void installPushIsAcknowledgedAndHandedOn() throws Exception {
        WsConnResult result = WsUtil.conn(info("YOUR_IOT_APP_ID"), client);
        assertEquals(0, result.getCode().intValue());
        assertEquals(3L, result.getOther().getLimitPullDay().longValue());
        assertTrue(server.awaitDevice(5));

        String content = "{\"tpnsAction\":1,\"apkpkgname\":\"com.example.game\",\"title\":\"R2FtZQ==\"}";
        String pushId = server.push(0, content);
        assertTrue(server.awaitAck(pushId, 5));
        MsgDTO msg = pushes.poll(5, TimeUnit.SECONDS);
        assertEquals(pushId, msg.getPushId());
        assertEquals(0, msg.getType().intValue());
        assertEquals(content, msg.getContent());
    }

    /** An accessId the platform doesn't know: result code 3, getTokenError, no socket. */
    @Test
    public void failedAuthGivesCodeThree() throws Exception {
        WsConnResult result = WsUtil.conn(info("other-app"), client);
        assertEquals(3, result.getCode().intValue());
        assertFalse(result.isSuccess());
        assertTrue(tokenError.await(1, TimeUnit.SECONDS));
        assertFalse(server.awaitDevice(1));
    }
}
