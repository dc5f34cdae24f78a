package com.lorvirel.appstore.newUI;

import static org.junit.Assert.assertTrue;


import com.google.gson.JsonParser;
import com.syvovio.appstore.StandInApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        HomeActivity home = Screens.launch();
        Screens.await(() -> Screens.texts(home.getTabLayout()).contains("Credit Mall"));
        assertTrue(Screens.texts(home.getTabLayout()).toString(), Screens.texts(home.getTabLayout()).contains("Credit Mall"));
    }
}
