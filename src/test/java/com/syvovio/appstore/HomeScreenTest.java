package com.syvovio.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorvirel.appstore.newUI.HomeActivity;
import com.lorvirel.appstore.widget.TabLayout;
import com.lorvirel.appstore.widget.dialog.ExitRetentionDialog;
import com.lorvirel.common.utils.PreferenceUtils;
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
    public void launcherIntentShowsStandInMenusAsTabsAndTheFirstTabsPlates() throws Exception {
        HomeActivity home = launch();
        TabLayout tabs = home.getTabLayout();
        List<String> labels = new ArrayList<>();
        collect(tabs, labels, com.lorvirel.appstore.R.id.label);
        // The stand-in's menus in their sort order (after the app's own search and subscribe tabs);
        // the first, the recommend tab, is selected.
        int first = labels.indexOf("推荐");
        assertEquals(labels.toString(), List.of("推荐", "Games", "Tools"), labels.subList(first, first + 3));
        // Its page shows the stand-in's layout for that menu: the first plate's three tiles.
        ViewGroup metro = null;
        for (int i = 0; i < 100 && (metro == null || metro.getChildCount() < 3); i++) {
            idle(1);
            metro = home.findViewById(com.lorvirel.appstore.R.id.metro_content);
        }
        assertEquals(3, metro.getChildCount());
        List<String> titles = new ArrayList<>();
        collect(metro, titles, View.NO_ID);
        assertTrue(titles.toString(), titles.contains("Sample Player"));
    }

    @Test
    public void backOnTheRecommendTabOffersTheExitDialogOnceADay() throws Exception {
        HomeActivity home = launch();
        // Back first moves focus to the tab bar, then (on the recommend tab) offers the exit dialog.
        for (int i = 0; i < 3 && exitDialog(home) == null; i++) back(home);
        Fragment dialog = exitDialog(home);
        assertNotNull(dialog);
        assertFalse(home.isFinishing());
        ((ExitRetentionDialog) dialog).dismiss();
        idle(5);
        // Later the same day Back closes the store without the dialog.
        for (int i = 0; i < 3 && !home.isFinishing(); i++) back(home);
        assertTrue(home.isFinishing());
        assertNull(exitDialog(home));
    }

    @Test
    public void afterARestartTheSameDayBackClosesWithoutTheExitDialog() throws Exception {
        // The dialog was shown earlier today, then the store was started again.
        PreferenceUtils.INSTANCE.putLong(RuntimeEnvironment.getApplication(), "exit_retention_time", System.currentTimeMillis());
        HomeActivity home = launch();
        for (int i = 0; i < 3 && !home.isFinishing(); i++) back(home);
        assertTrue(home.isFinishing());
        assertNull(exitDialog(home));
    }

    @Test
    public void theStandInsMessagesScrollInTheTitleBar() throws Exception {
        // The stand-in's controller has the title bar read the message box from the server.
        HomeActivity home = launch();
        List<String> texts = new ArrayList<>();
        collect(home.findViewById(com.lorvirel.appstore.R.id.title_bar_436), texts, View.NO_ID);
        assertTrue(texts.toString(), texts.contains("Welcome"));
    }

    private static HomeActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivity home = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
        idle(40);
        return home;
    }

    private static Fragment exitDialog(HomeActivity home) {
        Fragment f = home.getSupportFragmentManager().findFragmentByTag(ExitRetentionDialog.class.getSimpleName());
        return f != null && f.isAdded() ? f : null;
    }

    private static void back(HomeActivity home) throws Exception {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(3);
    }

    private static void idle(int steps) throws Exception {
        for (int i = 0; i < steps; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void collect(View view, List<String> out, int id) {
        if (view instanceof TextView && (id == View.NO_ID || view.getId() == id)) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out, id);
        }
    }
}
