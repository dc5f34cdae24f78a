package com.lorvirel.appstore.newUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonParser;
import com.syvovio.appstore.HomeScreenTest;
import com.syvovio.appstore.StandInApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home menus served as plugins' tabs (two, Credit Mall first): the home screen fetches each plugin and then shows its tab, each tab its own page. */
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
    public void eachPluginsTabIsAddedAndEveryTabShowsItsOwnPage() throws Exception {
        StandInApplication.server.holdDownloads(); // a slow line, so both plugins arrive together
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV's remote, from the start
        HomeActivity home = HomeScreenTest.launchAndConsent();
        File tmp = new File(home.getFilesDir(), "tmp");
        Screens.waitFor(() -> Arrays.toString(tmp.list()).matches(".*credit-mall.*game-hall.*|.*game-hall.*credit-mall.*")); // both held halfway
        StandInApplication.server.releaseDownloads();
        // both downloads end with the main loop held, so both tabs come in one turn of it
        for (int i = 0; i < 600 && !(new File(home.getFilesDir(), "plugin/game-hall").exists() && new File(home.getFilesDir(), "plugin/credit-mall").exists()); i++) Thread.sleep(50);
        Thread.sleep(500);
        Screens.idle(1000);
        List<String> tabs = Screens.texts(home.getTabLayout());
        assertTrue(tabs.toString(), tabs.containsAll(List.of("Credit Mall", "Game Hall")));
        ViewPager2 pager = home.findViewById(com.lorvirel.appstore.R.id.view_pager);
        List<String> shown = new ArrayList<>(), expected = new ArrayList<>();
        shown.add(home.getTabLayout().getSelectPosition() + "/" + pager.getCurrentItem() + " " + shown(home));
        expected.add((tabs.indexOf("推荐") + 1) + "/" + (tabs.indexOf("推荐") + 1) + " PlateFragment 推荐"); // the search tab before them shows no label
        for (int i = 0; i < 3; i++) HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_LEFT); // to the personal tab, the first after search's
        Map<String, String> pages = Map.of("订阅", "PersonalFragment", "Credit Mall", "PluginFragment credit-mall", "Game Hall", "PluginFragment game-hall",
                "推荐", "PlateFragment 推荐", "Games", "PlateFragment Games", "Tools", "PlateFragment Tools", "设置", "RankFragment");
        for (int i = 1; i <= tabs.size(); i++) {
            if (i > 1) HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_RIGHT);
            String page = i + "/" + i + " " + pages.get(tabs.get(i - 1));
            shown.add(home.getTabLayout().getSelectPosition() + "/" + pager.getCurrentItem() + " " + shown(home));
            expected.add(page);
            if (!page.contains("PluginFragment")) continue;
            HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_DOWN); // a page with nothing to focus, and back up to its tab
            HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_UP);
            shown.add(home.getTabLayout().getSelectPosition() + "/" + pager.getCurrentItem() + " " + shown(home));
            expected.add(page);
        }
        assertEquals(tabs.toString(), expected, shown);
    }

    /** The pager's shown page: its one resumed fragment (FragmentStateAdapter tags its pages "f" and an id), and the menu it was made for. */
    private static String shown(HomeActivity home) throws Exception {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (!f.isResumed() || f.getTag() == null || !f.getTag().startsWith("f")) continue;
            for (Field menu : f.getClass().getDeclaredFields()) {
                if (!menu.getName().equals("partKey") && !menu.getName().equals("menuTitle")) continue; // PluginFragment's plugin, PlateFragment's menu name
                menu.setAccessible(true);
                return f.getClass().getSimpleName() + " " + menu.get(f);
            }
            return f.getClass().getSimpleName();
        }
        return null;
    }
}
