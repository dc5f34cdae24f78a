package com.lorvirel.appstore.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.lorvirel.appstore.architecture.db.AppDatabase;
import com.lorvirel.appstore.databinding.DetailBindingImpl;
import com.lorvirel.appstore.download.DownloadInstallTest;
import com.lorvirel.appstore.login.model.response.ResponseUser;
import com.lorvirel.appstore.newUI.ConsumerActivity;
import com.lorvirel.appstore.newUI.ConsumerLoginActivity;
import com.lorvirel.appstore.newUI.Screens;
import com.lorvirel.appstore.widget.dialog.UserLogoutDialog;
import com.lorvirel.common.utils.PreferenceUtils;
import com.syvovio.appstore.HomeScreenTest;
import com.syvovio.appstore.StandInApplication;

import java.lang.reflect.Field;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SignInTest {

    /** A user stored as sign-in stores one (token under "lt", the user row), for the next start to restore. */
    public static ResponseUser storeUser(String token, String nickname) throws Exception {
        ResponseUser user = new ResponseUser();
        user.setUserToken(token);
        user.setNickname(nickname);
        return storeUser(user);
    }

    public static ResponseUser storeUser(ResponseUser user) throws Exception {
        PreferenceUtils.INSTANCE.putString(RuntimeEnvironment.getApplication(), "lt", user.getUserToken(), "LoginManager");
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.Companion.getInstance().saveUserLogin(user)).get();
        return user;
    }

    /**
     * The store's start, whose session restore signs the stored user in. The user manager is one per process
     * (a test class's JVM): a later test of the class gets the new one its own process would make.
     */
    public static void startWithStoredUser() throws Exception {
        Field lazy = LoginManager.class.getDeclaredField("instance$delegate");
        lazy.setAccessible(true);
        Field value = lazy.get(null).getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(lazy.get(null), new LoginManager());
        Screens.waitFor(LoginManager.Companion.getInstance()::isLoggedIn);
    }

    /** The start restores the stored user; the title bar's entries, opened, check its account: closed elsewhere (code 5), the user and its row go. */
    @Test
    public void anAccountClosedElsewhereIsLoggedOutAndDeletedAtStart() throws Exception {
        storeUser("tok-closing-user", "Closing Viewer");
        StandInApplication.server.closeAccount("tok-closing-user");
        HomeScreenTest.launchAndConsent();
        HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_UP); // up from the tabs: the title bar's entries
        Screens.waitFor(() -> DownloadInstallTest.offMain(() -> AppDatabase.Companion.getInstance().getCurrentUser()) == null);
        assertNull(LoginManager.Companion.getInstance().getUser());
    }

    /** Signed out, the accounts screen lists an account kept on the device: a long press on its tile, then BACK, redraws the tiles. */
    @Test
    public void signedOutALongPressOnAKeptAccountThenBackRedrawsTheTiles() throws Exception {
        ResponseUser user = new ResponseUser();
        user.setUserToken("tok-kept-user");
        user.setNickname("Kept Viewer");
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.Companion.getInstance().saveUserLogin(user)).get();
        assertNull(LoginManager.Companion.getInstance().getUser());
        ActivityController<ConsumerLoginActivity> screen = Robolectric.buildActivity(ConsumerLoginActivity.class).setup();
        ConsumerLoginActivity accounts = screen.get();
        Screens.waitFor(() -> accounts.getArrayObjectAdapter() != null && accounts.getArrayObjectAdapter().size() == 2, 8000);
        accounts.mBinding.gridView.setSelectedPosition(1);
        Screens.idle(300);
        View tile = accounts.mBinding.gridView.getLayoutManager().findViewByPosition(1);
        tile.requestFocus();
        tile.performLongClick();
        Screens.idle(300);
        accounts.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.idle(300);
        accounts.mBinding.gridView.setSelectedPosition(1);
        Screens.idle(300);
        assertTrue(Screens.texts(accounts).toString(), Screens.texts(accounts).contains("Kept Viewer"));
        screen.pause().stop().destroy();
    }

    /** Signed in, the delete of the own account is declined in its dialog; a later log-out in the user centre keeps the account on the device. (Its name sorts it after the start test, which must make the process's user manager.) */
    @Test
    public void signedInADeclinedDeleteOfTheOwnAccountSurvivesALaterLogOut() throws Exception {
        storeUser("tok-own-user", "Own Viewer");
        startWithStoredUser();
        ConsumerLoginActivity accounts = Robolectric.buildActivity(ConsumerLoginActivity.class).setup().get();
        Screens.waitFor(() -> accounts.getArrayObjectAdapter() != null && accounts.getArrayObjectAdapter().size() == 2, 8000);
        accounts.mBinding.gridView.setSelectedPosition(1);
        Screens.idle(300);
        View tile = accounts.mBinding.gridView.getLayoutManager().findViewByPosition(1);
        tile.requestFocus();
        tile.performLongClick();
        Screens.idle(300);
        // the placeholder has gone: the account's tile, now first, shows its delete overlay
        accounts.mBinding.gridView.getLayoutManager().findViewByPosition(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ask = (DialogFragment) accounts.getSupportFragmentManager().findFragmentByTag(UserLogoutDialog.class.getSimpleName());
        ((DetailBindingImpl) DataBindingUtil.getBinding(ask.requireView())).buttonPrimary.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ConsumerActivity centre = Robolectric.buildActivity(ConsumerActivity.class).setup().get();
        centre.mBinding.quaternaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment logOut = (DialogFragment) centre.getSupportFragmentManager().findFragmentByTag(UserLogoutDialog.class.getSimpleName());
        ((DetailBindingImpl) DataBindingUtil.getBinding(logOut.requireView())).buttonSecondary.performClick();
        Screens.idle(300);
        assertNull(LoginManager.Companion.getInstance().getUser());
        assertEquals(1, DownloadInstallTest.offMain(() -> AppDatabase.Companion.getInstance().getUsers()).size());
    }
}
