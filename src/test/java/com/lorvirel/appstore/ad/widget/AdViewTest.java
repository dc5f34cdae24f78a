package com.lorvirel.appstore.ad.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.newUI.UserLoginActivity;
import com.syvovio.appstore.StandInApplication;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class AdViewTest {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The sign-in screen, as sign-in opens it, shows its ad task's served image and reports the ad's show monitor. */
    @Test
    public void signInScreenShowsItsServedAdImageAndReportsItsShow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity login = Robolectric.buildActivity(UserLoginActivity.class,
                new Intent(app, UserLoginActivity.class).putExtra("loginResultCode", -1)).setup().get();
        AdView ad = login.findViewById(R.id.testad);
        waitFor(() -> ad.getBinding().imageView.getDrawable() instanceof BitmapDrawable);
        waitFor(() -> StandInApplication.server.reports("monitor/show611") == 1);
    }
}
