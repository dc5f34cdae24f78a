package com.lorvirel.appstore.utils.iot;

import static com.lorvirel.appstore.newUI.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.lorvirel.appstore.cross.BridgeAppActivity;
import com.lorvirel.appstore.databinding.DetailBindingImpl;
import com.lorvirel.appstore.json.GlobalConfig;
import com.lorvirel.appstore.json.model.EnvServiceCacheModel;
import com.lorvirel.appstore.json.model.ServiceModel;
import com.lorvirel.appstore.login.SignInTest;
import com.lorvirel.appstore.R;
import com.lorvirel.appstore.newUI.ConsumerActivity;
import com.lorvirel.appstore.newUI.ConsumerLoginActivity;
import com.lorvirel.appstore.newUI.HomeActivity;
import com.lorvirel.appstore.newUI.UserLoginActivity;
import com.lorvirel.appstore.utils.AppConfig;
import com.lorvirel.appstore.widget.dialog.UserLogoutDialog;
import com.lorvirel.common.utils.PreferenceUtils;
import com.syvovio.appstore.HomeScreenTest;
import com.syvovio.appstore.StandInApplication;

import iot.IotServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The IoT push channel as the app opens and closes it: a sign-in restored at start, the QR sign-in, the user
 * centre's log-out, against the IoT stand-in, with the store's controller switching IoT on (iotflag 1).
 * The app's managers live for the process: the first test by name has the start's restore.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class IotManagerTest {
    private static final String CHESS = "{\"tpnsAction\":1,\"apkpkgname\":\"org.sample.chess\",\"title\":\""
            + Base64.getEncoder().encodeToString("Chess".getBytes(StandardCharsets.UTF_8)) + "\"}";
    private IotServer iot;
    private HomeActivity home;
    /** The run's store settings (kept for the whole process), given back after the test. */
    private EnvServiceCacheModel saved;

    @BeforeClass
    public static void iotSwitchedOn() throws Exception {
        StandInApplication.catalogue(cat -> cat.getAsJsonObject("controller").addProperty("iotflag", 1));
    }

    /** An IoT platform that knows the given accessId, named in the app's settings; then the launcher's start. */
    private void start(String accessId) throws Exception {
        iot = IotServer.start(accessId);
        saved = GlobalConfig.INSTANCE.getGlobalServicesCache();
        EnvServiceCacheModel services = saved == null ? new EnvServiceCacheModel()
                : new Gson().fromJson(new Gson().toJson(saved), EnvServiceCacheModel.class);
        services.setIotApiUrl(new ServiceModel("iot", iot.apiAddress()));
        services.setIotSocketUrl(new ServiceModel("iot", iot.socketAddress()));
        GlobalConfig.INSTANCE.update(services);
        home = HomeScreenTest.launchAndConsent();
        waitFor(AppConfig.INSTANCE::isIotEnabled, 5000);
    }

    @After
    public void stop() throws Exception {
        // The app's own close, so the next test's stand-in meets no socket of this one.
        IotManager.Companion.getInstance().disConnect();
        if (saved != null) GlobalConfig.INSTANCE.update(saved); else GlobalConfig.INSTANCE.reset();
        if (iot != null) iot.stop();
    }

    private static String token() {
        return PreferenceUtils.INSTANCE.getString(RuntimeEnvironment.getApplication(), "iot-accessToken", "", null);
    }

    /**
     * The QR sign-in from the title bar's 登录 entry (signed in, the entry opens the user centre, whose 登录 lists the
     * accounts, the first tile adding one): the phone confirms the QR, and the screens it opened close.
     */
    private void signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        View entry = home.findViewById(R.id.round_frame3);
        if (entry == null || !entry.isFocused()) HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_UP); // up from the tabs: the entries, on 登录
        HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent started = shadowOf(app).getNextStartedActivity();
        List<ActivityController<?>> opened = new ArrayList<>();
        if (ConsumerActivity.class.getName().equals(started.getComponent().getClassName())) {
            ActivityController<ConsumerActivity> centre = Robolectric.buildActivity(ConsumerActivity.class, started).setup();
            opened.add(centre);
            centre.get().mBinding.tertiaryButton.performClick();
            ActivityController<ConsumerLoginActivity> accounts = Robolectric.buildActivity(ConsumerLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            opened.add(accounts);
            waitFor(() -> accounts.get().mBinding.gridView.getChildCount() > 0, 5000);
            accounts.get().mBinding.gridView.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        ActivityController<UserLoginActivity> qr = Robolectric.buildActivity(UserLoginActivity.class, started).setup();
        opened.add(qr);
        waitFor(() -> false, 2000);
        StandInApplication.server.confirmLogin();
        waitFor(qr.get()::isFinishing, 12000);
        assertTrue(qr.get().isFinishing());
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
    }

    /** Pushes an install to the TV; returns how many bridge install screens it opened, none when it wasn't acknowledged. */
    private int installPush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        if (!iot.awaitAck(iot.push(0, CHESS), 3)) return 0;
        int opened = 0;
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            waitFor(() -> false, 100);
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && BridgeAppActivity.class.getName().equals(started.getComponent().getClassName())) {
                assertEquals("Chess", started.getStringExtra("appName"));
                opened++;
            }
        }
        return opened;
    }

    /** A user signed in before this start: one auth, one socket, a push acts once; the platform's normal close is reconnected. */
    @Test
    public void aSignInRestoredAtStartOpensTheChannelAndAServersCloseIsReconnected() throws Exception {
        SignInTest.storeUser("tok-iot-viewer", "IoT Viewer");
        start(AppConfig.appId);
        waitFor(() -> iot.devices() == 1, 10000);
        assertEquals(1, iot.devices());
        assertEquals(1, iot.auths());
        assertFalse(token().isEmpty());
        assertEquals(1, installPush());

        iot.closeDevices();
        waitFor(() -> iot.devices() == 2, 10000);
        assertEquals(2, iot.devices());
        assertEquals(1, installPush());
    }

    /**
     * Signing in again with the channel open reopens it (pushes act once). A log-out while the reconnect after the
     * platform's close waits (auth answers slow) reopens the device's own channel once: no user bound, a push acts once.
     */
    @Test
    public void bSigningInAgainKeepsTheChannelAndLogOutReopensTheDeviceChannel() throws Exception {
        start(AppConfig.appId);
        signIn();
        waitFor(() -> iot.devices() == 1, 10000);
        assertEquals(1, iot.devices());
        signIn();
        waitFor(() -> iot.devices() == 2, 10000);
        assertEquals(2, iot.devices());
        assertEquals(1, installPush());

        iot.closeDevices();
        waitFor(() -> iot.devices() == 3, 10000);
        iot.holdAuths();
        logOut();
        waitFor(() -> false, 2000);
        iot.releaseAuths();
        waitFor(() -> iot.devices() == 5, 3000);
        assertEquals(4, iot.devices());
        assertNull(iot.bindUser());
        assertEquals(1, installPush());
    }

    /**
     * A log-out from the user centre while the main thread is held 150 ms as it clears the sign-in (a loaded box): the
     * user who logged out is unbound and the channel reopens once with no user bound.
     */
    @Test
    public void cLogOutOnABusyMainThreadUnbindsTheUser() throws Exception {
        start(AppConfig.appId);
        signIn();
        waitFor(() -> iot.devices() == 1 && iot.boundUser() != null, 10000);
        assertNotNull(iot.boundUser());
        SharedPreferences.OnSharedPreferenceChangeListener busy = (prefs, key) -> {
            try { Thread.sleep(150); } catch (InterruptedException e) { }
        };
        SharedPreferences signIn = RuntimeEnvironment.getApplication().getSharedPreferences("LoginManager", 0);
        signIn.registerOnSharedPreferenceChangeListener(busy);
        logOut();
        signIn.unregisterOnSharedPreferenceChangeListener(busy);
        waitFor(() -> iot.devices() == 3, 3000);
        assertEquals(2, iot.devices());
        assertNull(iot.bindUser());
        assertNull(iot.boundUser());
    }

    /** 退出登录 in the user centre, confirmed in its dialog. */
    private static void logOut() {
        ConsumerActivity centre = Robolectric.buildActivity(ConsumerActivity.class).setup().get();
        centre.mBinding.quaternaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) centre.getSupportFragmentManager()
                .findFragmentByTag(UserLogoutDialog.class.getSimpleName());
        ((DetailBindingImpl) DataBindingUtil.getBinding(dialog.requireView())).buttonSecondary.performClick();
    }

    /** A platform that refuses the app's accessId: the sign-in's auth fails, no token is kept, no socket opens. */
    @Test
    public void refusedAuthKeepsNoTokenAndOpensNoSocket() throws Exception {
        start("another-app");
        signIn();
        waitFor(() -> iot.auths() == 1, 10000);
        assertTrue(iot.awaitAuth(1));
        assertFalse(iot.awaitDevice(1));
        assertTrue(token().isEmpty());
    }
}
