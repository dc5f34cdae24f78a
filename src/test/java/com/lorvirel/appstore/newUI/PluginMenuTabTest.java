package com.lorvirel.appstore.newUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonParser;
import com.syvovio.appstore.HomeScreenTest;
import com.syvovio.appstore.StandInApplication;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home menus served as plugins' tabs (two, Credit Mall first): the home screen fetches each plugin and then shows its tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PluginMenuTabTest {

    @BeforeClass
    public static void pluginMenusServed() throws Exception {
        Path data = StandInApplication.catalogue(cat -> {
            cat.getAsJsonArray("menus").add(JsonParser.parseString(
                    "{\"id\": 5, \"menuCode\": \"mall\", \"menuName\": \"Credit Mall\", \"sort\": 5, \"status\": 1, \"menuType\": 4, \"pluginCode\": \"credit-mall\"}"));
            cat.getAsJsonArray("menus").add(JsonParser.parseString(
                    "{\"id\": 6, \"menuCode\": \"hall\", \"menuName\": \"Game Hall\", \"sort\": 6, \"status\": 1, \"menuType\": 4, \"pluginCode\": \"game-hall\"}"));
            cat.getAsJsonArray("plugins").add(JsonParser.parseString(
                    "{\"uuid\": \"game-hall-1\", \"pluginCode\": \"game-hall\", \"verName\": \"1.0.0\", \"verNum\": 1, \"file\": \"plugin/game-hall.zip\"}"));
        });
        Files.copy(data.resolve("files/plugin/credit-mall.zip"), data.resolve("files/plugin/game-hall.zip"));
    }

    @Test
    public void eachPluginsTabIsAddedOnceItsPartsAreIn() throws Exception {
        HomeActivity home = Screens.launch();
        Screens.await(() -> Screens.texts(home.getTabLayout()).containsAll(List.of("Credit Mall", "Game Hall")));
        assertTrue(Screens.texts(home.getTabLayout()).toString(), Screens.texts(home.getTabLayout()).containsAll(List.of("Credit Mall", "Game Hall")));
    }

    @Test
    public void theRecommendTabStaysSelectedAndShownWhenBothPluginTabsCome() throws Exception {
        HomeActivity home = HomeScreenTest.launchAndConsent();
        Screens.await(() -> Screens.texts(home.getTabLayout()).containsAll(List.of("Credit Mall", "Game Hall")));
        Screens.idle(1000);
        int recommend = Screens.texts(home.getTabLayout()).indexOf("推荐") + 1; // the search tab before them shows no label
        assertEquals(recommend, home.getTabLayout().getSelectPosition());
        assertEquals(recommend, ((ViewPager2) home.findViewById(com.lorvirel.appstore.R.id.view_pager)).getCurrentItem());
    }
}
