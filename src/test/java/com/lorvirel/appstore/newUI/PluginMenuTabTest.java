package com.lorvirel.appstore.newUI;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.syvovio.appstore.StandInApplication;
import com.syvovio.appstore.ui.Loading.LoadingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A home menu served as a plugin's tab: the home screen fetches the plugin and then shows its tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PluginMenuTabTest {

    @BeforeClass
    public static void pluginMenuServed() throws Exception {
        StandInApplication.catalogue(cat -> cat.getAsJsonArray("menus").add(JsonParser.parseString(
                "{\"id\": 5, \"menuCode\": \"mall\", \"menuName\": \"Credit Mall\", \"sort\": 5, \"status\": 1, \"menuType\": 4, \"pluginCode\": \"credit-mall\"}")));
    }

    @Test
    public void thePluginsTabIsAddedOnceItsPartsAreIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivity home = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
        Screens.await(() -> Screens.texts(home.getTabLayout()).contains("Credit Mall"));
        assertTrue(Screens.texts(home.getTabLayout()).toString(), Screens.texts(home.getTabLayout()).contains("Credit Mall"));
    }
}
