/*
 * Launches HomeActivity, waits for the PermissionAuthDialog consent dialog, and checks both
 * answers. Cancel finishes the activities and stores no agreement version. Confirm closes the
 * dialog, stores auth_version 1, and lets the start go on to offer a list of apps. The launch
 * helper also checks that PermissionManager reports the dialog as showing.
 */
package com.lorvirel.appstore.utils.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.newUI.HomeActivity;
import com.lorvirel.appstore.newUI.Screens;
import com.lorvirel.appstore.widget.dialog.AlertDialog;
import com.lorvirel.appstore.widget.dialog.PermissionAuthDialog;
import com.lorvirel.common.utils.PreferenceUtils;
import com.syvovio.appstore.StandInApplication;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The consent check at start: the stand-in's agreement version is newer than the accepted one (none yet). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PermissionManagerTest {

    @Test
    public void refusingConsentEndsTheActivities() throws Exception {
        HomeActivity home = launch();
        PermissionAuthDialog dialog = (PermissionAuthDialog) ShadowDialog.getLatestDialog();
        // Pressing the dialog's cancel button is the refusal.
        dialog.findViewById(R.id.auth_cancel_button).performClick();
        // The stack is cleared after 300 ms; the job ends 3 s later (the app is in front, so it stays).
        Screens.idle(3600);
        // After the idle, the home screen is finishing.
        assertTrue(home.isFinishing());
        // The default -1 coming back means no agreement version was stored.
        assertEquals(-1, PreferenceUtils.INSTANCE.getInt(home.getApplication(), "auth_version", -1));
    }

    @Test
    public void acceptingConsentStoresTheAgreementVersionAndTheStartGoesOn() throws Exception {
        // The storage and location permissions are granted before launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = launch();
        PermissionAuthDialog dialog = (PermissionAuthDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.auth_confirm_button).performClick();
        Screens.idle(1000);
        assertFalse(home.isFinishing());
        // Confirming clears PermissionManager's showing flag.
        assertFalse(PermissionManager.Companion.getInstance().isDialogShowing());
        // 1 is the agreement version now stored as accepted.
        assertEquals(1, PreferenceUtils.INSTANCE.getInt(home.getApplication(), "auth_version", -1));
        // The start goes on: the first run offers the stand-in's "apps you may need" (recommend type 2).
        AlertDialog offer = (AlertDialog) home.getSupportFragmentManager().findFragmentByTag("AlertDialog");
        // The offer dialog, found by its tag, lists three apps.
        assertEquals(3, offer.getAppList().getValue().size());
    }

    private static HomeActivity launch() throws Exception {
        HomeActivity home = Screens.launch();
        // Waits until the latest dialog is the consent dialog before checking the manager's flag.
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof PermissionAuthDialog);
        assertTrue(PermissionManager.Companion.getInstance().isDialogShowing());
        return home;
    }
}
