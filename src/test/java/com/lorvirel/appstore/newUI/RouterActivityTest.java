package com.lorvirel.appstore.newUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.lorvirel.appstore.newUI.Screens.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.syvovio.appstore.HomeScreenTest;
import com.syvovio.appstore.StandInApplication;
import com.syvovio.appstore.newUI.Url_SchemeActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tv.huan.baselib.upgrade.logic.model.LocalPlugin;

/** The store's entries for other apps: RouterActivity and Url_SchemeActivity, given appstore:// data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class RouterActivityTest {
    /** The stand-in's data (a copy of its own for this class). */
    private static Path data;

    @BeforeClass
    public static void standInData() throws Exception {
        data = StandInApplication.catalogue(cat -> { });
    }

    @Test
    public void routerEntriesOpenTheirScreens() throws Exception {
        // RouterActivity's actions.
        Intent detail = started(RouterActivity.class, "appstore://?action=DETAIL&package=org.sample.chess");
        assertEquals(DetailActivity.class.getName(), screen(detail));
        assertEquals("org.sample.chess", detail.getData().getQueryParameter("apkpkgname"));
        Intent search = started(RouterActivity.class, "appstore://?action=SEARCH&keyWord=chess");
        assertEquals(SearchActivity.class.getName(), screen(search));
        assertEquals("chess", search.getData().getQueryParameter("keyword"));

        // Url_SchemeActivity's paths (BrowseScreensTest opens its appList and assign-tab).
        Intent appDetail = started(Url_SchemeActivity.class, "appstore://?action=detail&packageName=org.sample.chess");
        assertEquals("com.syvovio.appstore.ui.appdetail.AppDetailActivity", screen(appDetail));
        assertEquals("org.sample.chess", appDetail.getStringExtra("apkpkgname"));
        assertEquals("com.syvovio.appstore.newUI.ClassExtendActivity",
                screen(started(Url_SchemeActivity.class, "appstore://?action=webview&url=http%3A%2F%2F127.0.0.1%2F")));

        // The detail screen the router opened shows the stand-in's app.
        DetailActivity screen = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        idle(3000);
        assertFalse(screen.isFinishing());
        Fragment page = screen.getSupportFragmentManager().findFragmentById(com.lorvirel.appstore.R.id.detail_fragment_content);
        assertEquals("org.sample.chessChess Board", page.getTag());
    }

    /** A search word with an ampersand reaches the search screen whole. */
    @Test
    public void searchWordWithAnAmpersandReachesTheSearchWhole() throws Exception {
        Intent search = started(RouterActivity.class, "appstore://?action=SEARCH&keyWord=Tom%20%26%20Jerry");
        assertEquals("Tom & Jerry", search.getData().getQueryParameter("keyword"));
    }

    /** The recommend link opens the home screen on its app-detail tab, which shows the app's detail. */
    @Test
    public void recommendLinkShowsTheAppsDetailOnTheHomeScreen() throws Exception {
        Activity home = Screens.start(started(RouterActivity.class, "appstore://?action=DETAIL&package=org.sample.chess&toRecommend=1"));
        Screens.await(() -> Screens.find(home.getWindow().getDecorView(), "Chess Board") != null);
        assertTrue(Screens.find(home.getWindow().getDecorView(), "Chess Board").getGlobalVisibleRect(new Rect())); // on screen, not clipped
        Screens.closeAll();
    }

    /** On the recommend link's 应用详情 tab, LEFT on 下载 keeps the focus on the shown page, not on 推荐's page laid out off-screen beside it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void leftOnTheDetailTabsPageKeepsTheFocusOnTheShownPage() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity home = Screens.start(started(RouterActivity.class, "appstore://?action=DETAIL&package=org.sample.chess&toRecommend=1"));
        Screens.await(() -> Screens.find(home.getWindow().getDecorView(), "Chess Board") != null);
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN}) {
            HomeScreenTest.press(key); // the consent dialog's 同意, then from the 应用详情 tab down to 下载
        }
        View download = home.getWindow().getDecorView().findFocus();
        assertEquals("下载", ((TextView) download).getText().toString());
        HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_LEFT); // nothing left of it on the shown page
        assertSame(download, home.getWindow().getDecorView().findFocus());
        Screens.closeAll();
    }

    /** Without an action the router checks the package with the store: one it doesn't have becomes a search. */
    @Test
    public void anUnknownPackageTurnsIntoASearch() throws Exception {
        Intent search = started(RouterActivity.class, "appstore://?packageName=org.sample.absent&keyWord=chess");
        assertEquals(SearchActivity.class.getName(), screen(search));
        assertEquals("chess", search.getData().getQueryParameter("keyword"));
        // With no keyword to search for it stays, showing a button that opens the search.
        RouterActivity router = open(RouterActivity.class, "appstore://?packageName=org.sample.absent");
        assertFalse(router.isFinishing());
        router.findViewById(com.lorvirel.appstore.R.id.round_frame5).performClick(); // its binding's actionButton
        assertEquals(SearchActivity.class.getName(), screen(shadowOf(router.getApplication()).getNextStartedActivity()));
    }

    /** A plugin page's route: the download screen fetches the listed plugins, enters the plugin and starts the page's entry class. */
    @Test
    public void pluginRouteDownloadsAndEntersThePlugin() throws Exception {
        Intent download = started(RouterActivity.class, "appstore://?action=EXTRA_URL&partKey=credit-mall&page=grade_rule");
        assertEquals(DownloadPluginActivity.class.getName(), download.getComponent().getClassName());
        DownloadPluginActivity screen = Robolectric.buildActivity(DownloadPluginActivity.class, download).setup().get();
        assertEquals("tv.huan.plugin.appstore.creditmall.GradeRuleActivity", entered(screen).getComponent().getClassName());
        idle(500);
        assertTrue(screen.isFinishing());
    }

    /** Every part's download failing shows the error and its retry; with the files served again the retry enters the plugin. */
    @Test
    public void pluginRouteWhoseDownloadsFailOffersARetry() throws Exception {
        Path files = data.resolve("files/plugin");
        Files.move(files, data.resolve("plugin-gone"));
        DownloadPluginActivity screen = Robolectric.buildActivity(DownloadPluginActivity.class,
                started(RouterActivity.class, "appstore://?action=EXTRA_URL&partKey=credit-mall&page=grade_rule")).setup().get();
        ArrayList<View> retry = new ArrayList<>();
        for (int i = 0; i < 100 && retry.isEmpty(); i++) {
            idle(100);
            screen.getWindow().getDecorView().findViewsWithText(retry, "重试", View.FIND_VIEWS_WITH_TEXT);
        }
        assertTrue(Screens.texts(screen).contains("网络异常，请检查网络后重试"));
        Files.move(data.resolve("plugin-gone"), files);
        for (View view : retry) if ("重试".equals(((TextView) view).getText().toString())) view.performClick();
        assertEquals("tv.huan.plugin.appstore.creditmall.GradeRuleActivity", entered(screen).getComponent().getClassName());
    }

    /** A TV holding only plugin-base from before: the route waits for the other two parts (on a slow line), then enters the plugin. */
    @Test
    public void pluginRouteWithOnePartHeldWaitsForTheOthers() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File plugins = new File(app.getFilesDir(), "plugin");
        plugins.mkdirs();
        Files.copy(data.resolve("files/plugin/plugin-base.zip"), plugins.toPath().resolve("plugin-base"));
        app.getSharedPreferences("plugin_info", Context.MODE_PRIVATE).edit().putString("plugin-base",
                new Gson().toJson(new LocalPlugin("plugin-base-1", "plugin-base", "1.0.0", ""))).commit();
        StandInApplication.server.holdDownloads();
        DownloadPluginActivity screen = Robolectric.buildActivity(DownloadPluginActivity.class,
                started(RouterActivity.class, "appstore://?action=EXTRA_URL&partKey=credit-mall&page=grade_rule")).setup().get();
        idle(2000);
        boolean failedBeforeTheParts = Screens.texts(screen).contains("加载失败:>>x002");
        StandInApplication.server.releaseDownloads();
        assertFalse(failedBeforeTheParts);
        assertEquals("tv.huan.plugin.appstore.creditmall.GradeRuleActivity", entered(screen).getComponent().getClassName());
    }

    /** A part the server doesn't list: the listed parts come in, and opening the page fails with the code's own x002. */
    @Test
    public void pluginRouteForAPartNotListedFailsToOpen() throws Exception {
        DownloadPluginActivity screen = Robolectric.buildActivity(DownloadPluginActivity.class,
                started(RouterActivity.class, "appstore://?action=EXTRA_URL&partKey=nosuch&page=main")).setup().get();
        Screens.await(() -> Screens.texts(screen).contains("加载失败:>>x002"));
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).contains("加载失败:>>x002"));
    }

    private static Intent entered(Activity screen) throws Exception {
        Intent entered = null;
        for (int i = 0; i < 100 && entered == null; i++) {
            idle(100);
            entered = shadowOf(screen.getApplication()).getNextStartedActivity();
        }
        assertNotNull(entered);
        return entered;
    }

    /** A plugin route without its part key has nothing to open: the router closes. */
    @Test
    public void pluginRouteWithoutPartKeyCloses() throws Exception {
        assertTrue(open(RouterActivity.class, "appstore://?action=EXTRA_URL&page=main").isFinishing());
    }

    /** Starts the entry with the data another app would send and returns the intent it starts. */
    private static Intent started(Class<? extends Activity> entry, String data) throws Exception {
        Activity activity = open(entry, data);
        assertTrue(activity.isFinishing());
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> entry, String data) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        T activity = Robolectric.buildActivity(entry, new Intent(app, entry).setData(Uri.parse(data))).setup().get();
        Screens.waitFor(activity::isFinishing, 3000);
        return activity;
    }

    private static String screen(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return info.activityInfo.name;
    }
}
