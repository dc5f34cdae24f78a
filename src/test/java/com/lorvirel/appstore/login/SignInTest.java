package com.lorvirel.appstore.login;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvirel.appstore.architecture.db.AppDatabase;
import com.lorvirel.appstore.login.model.response.ResponseUser;
import com.lorvirel.appstore.utils.bus.EventBus;
import com.lorvirel.appstore.utils.eventBus.event.UserEvent;
import com.lorvirel.common.utils.PreferenceUtils;
import com.syvovio.appstore.HomeScreenTest;
import com.syvovio.appstore.StandInApplication;

import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SignInTest {

    public static void waitFor(BooleanSupplier done, long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the main clock keeps pace
        }
    }

    /** A user stored as sign-in stores one (token under "lt", the user row), for the next start to restore. */
    public static ResponseUser storeUser(String token, String nickname) throws Exception {
        ResponseUser user = new ResponseUser();
        user.setUserToken(token);
        user.setNickname(nickname);
        PreferenceUtils.INSTANCE.putString(RuntimeEnvironment.getApplication(), "lt", token, "LoginManager");
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.Companion.getInstance().saveUserLogin(user)).get();
        return user;
    }

    /** A user signed in before the screen starts: what the session restore at start does with a stored user. */
    public static void restoreUser(ResponseUser user) throws InterruptedException {
        LoginManager manager = LoginManager.Companion.getInstance();
        waitFor(manager::isLoggedIn, 2000); // the restore of this run, if still pending
        manager.setUser(user);
        EventBus.Companion.getInstance().with(UserEvent.class).setValue(new UserEvent());
    }

    /** The title bar checks the stored user's account at start: closed elsewhere (code 5), the user is logged out and deleted. */
    @Test
    public void anAccountClosedElsewhereIsLoggedOutAndDeletedAtStart() throws Exception {
        restoreUser(storeUser("tok-closing-user", "Closing Viewer"));
        StandInApplication.server.closeAccount("tok-closing-user");
        HomeScreenTest.launch();
        waitFor(() -> LoginManager.Companion.getInstance().getUser() == null, 5000);
        assertNull(LoginManager.Companion.getInstance().getUser());
        Thread.sleep(300);
        assertNull(Executors.newSingleThreadExecutor().submit(() -> AppDatabase.Companion.getInstance().getCurrentUser()).get());
    }
}
