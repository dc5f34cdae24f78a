package com.lorvirel.appstore.utils.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.lorvirel.appstore.cross.BridgeAppActivity;
import com.lorvirel.appstore.json.GlobalConfig;
import com.lorvirel.appstore.json.model.EnvServiceCacheModel;
import com.lorvirel.appstore.json.model.ServiceModel;
import com.lorvirel.appstore.utils.AppConfig;
import com.lorvirel.common.utils.PreferenceUtils;
import com.syvovio.appstore.StandInApplication;

import iot.IotServer;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The IoT push channel as login and logout start it (IotManager.connect), against the IoT stand-in.
 * The manager lives for the process: the first test by name is its first use.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(application = StandInApplication.class)
public class IotManagerTest {
    private IotServer iot;

    /** Points the IoT settings at a stand-in that knows the given accessId, then connects. */
    private IotManager connect(String accessId) throws Exception {
        iot = IotServer.start(accessId);
        saved = GlobalConfig.INSTANCE.getGlobalServicesCache();
        EnvServiceCacheModel services = saved == null ? new EnvServiceCacheModel()
                : new Gson().fromJson(new Gson().toJson(saved), EnvServiceCacheModel.class);
        services.setIotApiUrl(new ServiceModel("iot", iot.apiAddress()));
        services.setIotSocketUrl(new ServiceModel("iot", iot.socketAddress()));
        GlobalConfig.INSTANCE.update(services);
        // As login and logout do (LoginOwnerImpl); the first use also makes the manager.
        IotManager manager = IotManager.Companion.getInstance();
        manager.connect();
        return manager;
    }

    /** The run's store settings (kept for the whole process), given back after the test. */
    private EnvServiceCacheModel saved;

    @After
    public void stop() throws Exception {
        // As logout does, so the next test's stand-in meets no socket of this one.
        IotManager.Companion.getInstance().disConnect();
        if (saved != null) GlobalConfig.INSTANCE.update(saved); else GlobalConfig.INSTANCE.reset();
        if (iot != null) iot.stop();
    }

    private static String token() {
        return PreferenceUtils.INSTANCE.getString(RuntimeEnvironment.getApplication(), "iot-accessToken", "", null);
    }

    /**
     * First use: auth by REST, one socket with the token, and an install push acknowledged by pushId opens the bridge
     * install once; after disconnect no push acts.
     */
    @Test
    public void installPushStartsTheBridgeInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        connect(AppConfig.appId);
        assertTrue(iot.awaitDevice(10));
        assertFalse(token().isEmpty());

        String title = Base64.getEncoder().encodeToString("Chess".getBytes(StandardCharsets.UTF_8));
        String pushId = iot.push(0, "{\"tpnsAction\":1,\"apkpkgname\":\"org.sample.chess\",\"title\":\"" + title + "\"}");
        assertTrue(iot.awaitAck(pushId, 5));
        Intent started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(BridgeAppActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("org.sample.chess", started.getStringExtra("apkpkgname"));
        assertEquals("Chess", started.getStringExtra("appName"));
        // One auth and one socket, so the push opens one screen.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, iot.auths());

        // Logout's disconnect: the channel stays closed, a push is neither acknowledged nor acted on.
        IotManager.Companion.getInstance().disConnect();
        Thread.sleep(2000);
        assertFalse(iot.awaitAck(iot.push(0, "{\"tpnsAction\":1,\"apkpkgname\":\"org.sample.chess\",\"title\":\"" + title + "\"}"), 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A platform that refuses the app's accessId: the result is an auth failure (code 3), no token kept, no socket. */
    @Test
    public void refusedAuthKeepsNoTokenAndOpensNoSocket() throws Exception {
        connect("another-app");
        assertTrue(iot.awaitAuth(10));
        assertFalse(iot.awaitDevice(1));
        assertTrue(token().isEmpty());
    }
}
