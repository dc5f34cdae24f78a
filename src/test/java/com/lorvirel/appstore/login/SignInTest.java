package com.lorvirel.appstore.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.lorvirel.appstore.databinding.AdItemBinding5;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.architecture.db.AppDatabase;
import com.lorvirel.appstore.login.model.response.ResponseUser;
import com.lorvirel.appstore.newUI.ConsumerActivity;
import com.lorvirel.appstore.newUI.UserLoginActivity;
import com.lorvirel.appstore.utils.bus.EventBus;
import com.lorvirel.appstore.utils.eventBus.event.UserEvent;
import com.syvovio.appstore.StandInApplication;

import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SignInTest {

    public static void waitFor(BooleanSupplier done, long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the main clock keeps pace
        }
    }

    /** A user signed in before the screen starts: what the session restore at start does with a stored user. */
    public static void restoreUser(ResponseUser user) throws InterruptedException {
        LoginManager manager = LoginManager.Companion.getInstance();
        waitFor(manager::isLoggedIn, 2000); // the restore of this run, if still pending
        manager.setUser(user);
        EventBus.Companion.getInstance().with(UserEvent.class).setValue(new UserEvent());
    }

    @Test
    public void qrSignInCompletesAfterConfirmAndShowsUser() throws Exception {
        restoreUser(null);
        ConsumerActivity centre = Robolectric.buildActivity(ConsumerActivity.class).setup().get();
        LoginManager.Companion.getInstance().login(-1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), started.getComponent().getClassName());
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, started).setup().get();
        AdItemBinding5 screen = DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> screen.progressBar.getVisibility() == View.GONE, 5000);
        assertEquals(View.VISIBLE, screen.badgeImage.getVisibility());
        assertNull(LoginManager.Companion.getInstance().getUser());
        StandInApplication.server.confirmLogin();
        waitFor(login::isFinishing, 12000);
        assertTrue(login.isFinishing());
        assertEquals("Sample Viewer", LoginManager.Companion.getInstance().getUser().getNickname());
        assertTrue(ShadowToast.showedToast(centre.getString(R.string.login_result_success)));
        assertEquals("Sample Viewer", centre.mBinding.priceText.getText().toString());
    }

    @Test
    public void refreshAnsweredWithCode5LogsOutAndClosesWaitingScreen() throws Exception {
        ResponseUser user = new ResponseUser();
        user.setUserToken("tok-closing-user");
        user.setNickname("Closing Viewer");
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.Companion.getInstance().saveUserLogin(user)).get();
        restoreUser(user);
        ConsumerActivity centre = Robolectric.buildActivity(ConsumerActivity.class).setup().get();
        StandInApplication.server.closeAccount("tok-closing-user");
        LoginManager.Companion.getInstance().refresh();
        waitFor(centre::isFinishing, 5000);
        assertTrue(centre.isFinishing());
        assertNull(LoginManager.Companion.getInstance().getUser());
        Thread.sleep(300);
        assertNull(Executors.newSingleThreadExecutor().submit(() -> AppDatabase.Companion.getInstance().getCurrentUser()).get());
    }
}
