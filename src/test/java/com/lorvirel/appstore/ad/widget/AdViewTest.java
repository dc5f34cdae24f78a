/*
 * Checks AdView on two screens against StandInApplication's server, whose monitor counters build
 * up over the run. Each test reads a counter first and then waits for it to rise by exactly one.
 * The first test opens the sign-in screen and waits for its ad image and its show report. The
 * second opens the games list, moves key focus onto the first ad tile and presses ENTER, then
 * checks the detail Intent that was started and the click report. After each test,
 * Screens.closeAll closes what was opened.
 */
package com.lorvirel.appstore.ad.widget;

import static com.lorvirel.appstore.newUI.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.newUI.Screens;
import com.lorvirel.appstore.newUI.UserLoginActivity;
import com.syvovio.appstore.HomeScreenTest;
import com.syvovio.appstore.StandInApplication;

import java.util.ArrayList;
import java.util.List;


import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class AdViewTest {

    /** The sign-in screen, as sign-in opens it, shows its ad task's served image and reports the ad's show monitor. */
    @Test
    public void signInScreenShowsItsServedAdImageAndReportsItsShow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The baseline is taken before the screen opens, since earlier tests may already have
        // counted shows.
        int shown = StandInApplication.server.reports("monitor/show611");
        Activity login = Robolectric.buildActivity(UserLoginActivity.class,
                new Intent(app, UserLoginActivity.class).putExtra("loginResultCode", -1)).setup().get();
        AdView ad = login.findViewById(R.id.testad);
        // A BitmapDrawable in the image view means the served image has been decoded and set.
        waitFor(() -> ad.getBinding().imageView.getDrawable() instanceof BitmapDrawable);
        waitFor(() -> StandInApplication.server.reports("monitor/show611") == shown + 1);
    }

    @After
    public void close() {
        Screens.closeAll();
    }


    /** ENTER on the games category's ad tile (where the list opens) opens the detail of its absent app and reports the click. */
    @Test
    public void categoryAdTileOpensTheDetailOfAnAbsentAppAndReportsTheClick() throws Exception {
        // Leaves touch mode so that key presses move focus and can reach the ad tile.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        int clicked = StandInApplication.server.reports("monitor/click611");
        Activity list = Screens.route(Screens.opener(), "APPLIST?classid=games");
        List<AdView> tiles = new ArrayList<>();
        // The list is collected afresh on each poll so the views are not added twice, and polling
        // stops once any ad view is in the tree.
        waitFor(() -> {
            tiles.clear();
            collect(list.getWindow().getDecorView(), tiles);
            return !tiles.isEmpty();
        });
        // The list opens on its category menu; RIGHT goes into the category's rows, the ad row first.
        HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // The first collected tile, in tree order, is expected to be the ad row that RIGHT lands
        // on.
        waitFor(() -> tiles.get(0).isFocused());
        HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The Intent is looked for among the application's started activities first, then among
        // the list activity's.
        if (started == null) started = shadowOf(list).getNextStartedActivity();
        assertEquals("com.syvovio.appstore.intent.action.APPDETAIL", started.getAction());
        assertEquals("appstore://?apkpkgname=org.sample.chess", started.getDataString());
        waitFor(() -> StandInApplication.server.reports("monitor/click611") == clicked + 1);
    }

    /** The ad views under view, in view-tree order. */
    public static void collect(View view, List<AdView> out) {
        // Walks depth first in child order; an AdView is recorded without looking inside it.
        if (view instanceof AdView) out.add((AdView) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
