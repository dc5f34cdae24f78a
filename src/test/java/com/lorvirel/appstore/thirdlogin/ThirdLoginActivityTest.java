/*
 * Starts ThirdLoginActivity with different extras and reads the result it finishes with. Without
 * loginChannel it cancels with no data, and an unknown loginMode gives result code 99 with code
 * -1. A signed-in user whose caller app is installed sees the authorisation fragment (tag "2");
 * confirming it returns 99 with code 0 and a userinfo JSON holding the user's token and nickname.
 */
package com.lorvirel.appstore.thirdlogin;

import static com.lorvirel.appstore.newUI.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lorvirel.appstore.databinding.ItemFocusBinding;
import com.lorvirel.appstore.login.SignInTest;
import com.syvovio.appstore.StandInApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The qualifiers run each test on a 960x540 dp landscape television screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ThirdLoginActivityTest {

    @Test
    public void withoutLoginChannelFinishesWithNoResult() {
        // No loginChannel extra is set here, which is the case this test covers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdLoginActivity.class)
                .putExtra("loginMode", "0").putExtra("appPn", "com.example.chess");
        ThirdLoginActivity activity = Robolectric.buildActivity(ThirdLoginActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // No result intent is set at all.
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void unknownLoginModeFinishesWithTheLoginModeError() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdLoginActivity.class)
                .putExtra("loginChannel", "tv").putExtra("loginMode", "wechat").putExtra("appPn", "com.example.chess");
        ThirdLoginActivity activity = Robolectric.buildActivity(ThirdLoginActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(99, shadowOf(activity).getResultCode());
        // The default -9 makes a missing extra fail instead of matching.
        assertEquals(-1, shadowOf(activity).getResultIntent().getIntExtra("code", -9));
    }

    @Test
    public void signedInUserAuthorisesCallerAndGetsResult99WithUserinfo() throws Exception {
        PackageInfo chess = new PackageInfo();
        chess.packageName = "com.example.chess";
        chess.applicationInfo = new ApplicationInfo();
        chess.applicationInfo.packageName = chess.packageName;
        chess.applicationInfo.nonLocalizedLabel = "Chess Board";
        // The caller package is installed with a label so the activity can look it up by appPn.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chess);
        SignInTest.storeUser("tok-sample-user", "Sample Viewer");
        // Stores a user and then starts the app with it, so the activity finds someone signed in.
        SignInTest.startWithStoredUser();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdLoginActivity.class)
                .putExtra("loginChannel", "tv").putExtra("loginMode", "0").putExtra("loginType", "0")
                .putExtra("appPn", "com.example.chess");
        ThirdLoginActivity activity = Robolectric.buildActivity(ThirdLoginActivity.class, intent).setup().get();
        // not yet authorised at the stand-in: the authorisation page, whose confirm grants it
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("2") != null, 5000);
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("2");
        // The page is a data-bound view, and its rightButton is the confirm that grants the
        // authorisation.
        ItemFocusBinding binding = DataBindingUtil.getBinding(page.requireView());
        binding.rightButton.performClick();
        // Granting finishes the activity asynchronously, so the result is read only after
        // isFinishing turns true.
        waitFor(activity::isFinishing, 5000);

        assertEquals(99, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(0, result.getIntExtra("code", -9));
        // userinfo is a JSON string, so it is parsed before its fields are checked.
        JSONObject info = new JSONObject(result.getStringExtra("userinfo"));
        assertEquals("tok-sample-user", info.getString("userToken"));
        assertEquals("Sample Viewer", info.getString("nickname"));
    }
}
