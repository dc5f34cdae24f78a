package com.syvovio.appstore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvirel.appstore.newUI.HomeActivity;
import com.lorvirel.appstore.widget.TabLayout;
import com.syvovio.appstore.ui.Loading.LoadingActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class HomeScreenTest {

    @Test
    public void launcherIntentShowsStandInMenusAsTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivity home = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        TabLayout tabs = home.getTabLayout();
        List<String> labels = new ArrayList<>();
        collect(tabs, labels);
        // The app's own subscriptions tab, then the stand-in's menus in their sort order.
        assertEquals(List.of(app.getString(com.lorvirel.appstore.R.string.subscriptions_menu), "Recommended", "Games"),
                labels.subList(0, 3));
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.getId() == com.lorvirel.appstore.R.id.label) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
