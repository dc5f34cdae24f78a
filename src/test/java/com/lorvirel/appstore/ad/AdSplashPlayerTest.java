package com.lorvirel.appstore.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorvirel.appstore.ad.dialog.AdPlayerDialog;
import com.lorvirel.appstore.newUI.HomeActivity;
import com.syvovio.appstore.StandInApplication;
import com.syvovio.appstore.ui.Loading.LoadingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The splash ad at start: the stand-in's splash task is cached on one start and played on the next. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class AdSplashPlayerTest {

    @Test
    public void splashAdIsCachedThenPlayedOnTheNextStart() throws Exception {
        HomeActivity first = launch();
        // Nothing cached yet: the first start shows no splash and fetches the ad in the background.
        assertNull(splash(first));
        for (int i = 0; i < 100 && !cached(first); i++) idle(1);
        assertTrue(cached(first));
        // Its show monitor is reported when it is cached (once: the cached copy keeps none).
        for (int i = 0; i < 50 && StandInApplication.server.reports("monitor/show651") == 0; i++) idle(1);
        assertTrue(StandInApplication.server.reports("monitor/show651") > 0);

        HomeActivity next = launch();
        assertTrue(splash(next) instanceof AdPlayerDialog);
        // It covers the screen.
        View ad = ((AdPlayerDialog) splash(next)).getDialog().getWindow().getDecorView();
        assertEquals(next.getWindow().getDecorView().getWidth(), ad.getWidth());
        assertEquals(next.getWindow().getDecorView().getHeight(), ad.getHeight());
        // The 3 s countdown ends the splash.
        idle(40);
        assertNull(splash(next));
    }

    private static HomeActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivity home = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
        idle(5);
        return home;
    }

    private static boolean cached(HomeActivity home) {
        return home.getSharedPreferences(home.getClass().getSimpleName(), 0).contains("AdSplashSource");
    }

    private static Fragment splash(HomeActivity home) {
        Fragment f = home.getSupportFragmentManager().findFragmentByTag("AdSplashSource");
        return f != null && f.isAdded() ? f : null;
    }

    private static void idle(int steps) throws Exception {
        for (int i = 0; i < steps; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
