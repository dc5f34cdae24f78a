package com.lorvirel.appstore.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lorvirel.appstore.newUI.Screens.idle;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorvirel.appstore.ad.dialog.AdPlayerDialog;
import com.lorvirel.appstore.newUI.HomeActivity;
import com.lorvirel.appstore.newUI.Screens;
import com.syvovio.appstore.StandInApplication;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        Screens.await(() -> cached(first));
        assertTrue(cached(first));
        // Cached, not shown: its show monitor is not reported yet.
        idle(2000);
        assertEquals(0, StandInApplication.server.reports("monitor/show651"));

        HomeActivity next = launch();
        assertTrue(splash(next) instanceof AdPlayerDialog);
        // It covers the screen.
        View ad = ((AdPlayerDialog) splash(next)).getDialog().getWindow().getDecorView();
        assertEquals(next.getWindow().getDecorView().getWidth(), ad.getWidth());
        assertEquals(next.getWindow().getDecorView().getHeight(), ad.getHeight());
        // The 3 s countdown ends the splash.
        idle(4000);
        assertNull(splash(next));
        // Shown once: its show monitor is reported once.
        Screens.await(() -> StandInApplication.server.reports("monitor/show651") > 0);
        assertEquals(1, StandInApplication.server.reports("monitor/show651"));
    }

    private static HomeActivity launch() throws Exception {
        HomeActivity home = Screens.launch();
        idle(500);
        return home;
    }

    private static boolean cached(HomeActivity home) {
        return home.getSharedPreferences(home.getClass().getSimpleName(), 0).contains("AdSplashSource");
    }

    private static Fragment splash(HomeActivity home) {
        Fragment f = home.getSupportFragmentManager().findFragmentByTag("AdSplashSource");
        return f != null && f.isAdded() ? f : null;
    }
}
