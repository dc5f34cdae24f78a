package com.lorvirel.appstore.utils.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.newUI.HomeActivity;
import com.lorvirel.appstore.widget.dialog.AlertDialog;
import com.lorvirel.appstore.widget.dialog.PermissionAuthDialog;
import com.lorvirel.common.utils.PreferenceUtils;
import com.syvovio.appstore.StandInApplication;
import com.syvovio.appstore.ui.Loading.LoadingActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The consent check at start: the stand-in's agreement version is newer than the accepted one (none yet). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PermissionManagerTest {

    /** The manager is one per process; a dialog left open by an earlier test of this run must not hold back this one's. */
    @Before
    public void forgetEarlierDialog() throws Exception {
        Field showing = PermissionManager.class.getDeclaredField("dialogShowing");
        showing.setAccessible(true);
        showing.setBoolean(PermissionManager.Companion.getInstance(), false);
    }

    @Test
    public void refusingConsentEndsTheActivities() throws Exception {
        HomeActivity home = launch();
        PermissionAuthDialog dialog = (PermissionAuthDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.auth_cancel_button).performClick();
        // The stack is cleared after 300 ms; the job ends 3 s later (the app is in front, so it stays).
        idle(36);
        assertTrue(home.isFinishing());
        assertEquals(-1, PreferenceUtils.INSTANCE.getInt2(home.getApplication(), "auth_version", -1));
    }

    @Test
    public void acceptingConsentStoresTheAgreementVersionAndTheStartGoesOn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = launch();
        PermissionAuthDialog dialog = (PermissionAuthDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.auth_confirm_button).performClick();
        idle(10);
        assertFalse(home.isFinishing());
        assertFalse(PermissionManager.Companion.getInstance().isDialogShowing());
        assertEquals(1, PreferenceUtils.INSTANCE.getInt2(home.getApplication(), "auth_version", -1));
        // The start goes on: the first run offers the stand-in's "apps you may need" (recommend type 2).
        AlertDialog offer = (AlertDialog) home.getSupportFragmentManager().findFragmentByTag("AlertDialog");
        assertEquals(3, offer.getAppList().getValue().size());
    }

    private static HomeActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivity home = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof PermissionAuthDialog); i++) idle(1);
        assertTrue(PermissionManager.Companion.getInstance().isDialogShowing());
        return home;
    }

    private static void idle(int steps) throws Exception {
        for (int i = 0; i < steps; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
