/*
 * Opens the browsing screens with Screens.route and router URLs, or with an Intent to
 * RankListActivity carrying a rankId. Each test waits with Screens.await until the catalogue
 * served by the server of StandInApplication shows. It then checks the screen's lists, how remote
 * keys move the focus, which detail or download a card opens, and what Back does. Key tests turn
 * touch mode off and send keys to the activity through pressOk or through HomeScreenTest.press.
 * firstList finds the first RecyclerView in a view tree, and openedPackage finds the focusable row
 * around a title.
 */
package com.lorvirel.appstore.newUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.BaseGridView;
import androidx.test.platform.app.InstrumentationRegistry;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.download.DownloadInstallTest;
import com.lorvirel.appstore.download.IDownloadManager;
import com.syvovio.appstore.HomeScreenTest;
import com.syvovio.appstore.StandInApplication;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Category, topic, rank and community screens, opened as the app opens them, with the stand-in's catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class BrowseScreensTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void categoryListsItsAppsAndPagesOnToTheNext() throws Exception {
        Activity list = Screens.route(Screens.opener(), "APPLIST?classid=all");
        Screens.await(() -> Screens.texts(list).contains("Sample Player"));
        List<String> texts = Screens.texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("Video", "Games", "Sample Player")));
        // Chess Board belongs to the category at menu position 1, so it must not show before that
        // entry is clicked.
        assertFalse(texts.contains("Chess Board"));

        // The first RecyclerView found depth-first in the window is the category menu, and its
        // position 1 is the Games entry.
        RecyclerView menu = firstList(list.getWindow().getDecorView());
        View games = menu.getLayoutManager().findViewByPosition(1);
        games.performClick();
        // Only the content pane is searched, so the match comes from the app grid; the assertion's
        // message lists every text in the window.
        Screens.await(() -> Screens.texts(list.findViewById(tv.huan.iot.R.id.content)).contains("Chess Board"));
        assertTrue(Screens.texts(list).toString(), Screens.texts(list.findViewById(tv.huan.iot.R.id.content)).contains("Chess Board"));
    }

    @Test
    public void topicPageOfEachTypeShowsItsApps() throws Exception {
        FragmentActivity opener = Screens.opener();
        // Topic id -> number of apps in the stand-in's catalogue; types 1 to 5 in turn.
        int[][] topics = {{21, 3}, {22, 3}, {23, 2}, {24, 2}, {25, 2}};
        // Every topic is routed from the same opener, and the wait checks firstList for null
        // because the container may not hold a list until the topic's data arrives.
        for (int[] topic : topics) {
            Activity special = Screens.route(opener, "SPECIAL?classid=" + topic[0]);
            Screens.await(() -> firstList(special.findViewById(R.id.container)) != null
                    && firstList(special.findViewById(R.id.container)).getChildCount() == topic[1]);
            RecyclerView apps = firstList(special.findViewById(R.id.container));
            // The adapter's item count and the laid-out child count must both match: a topic with
            // 3 apps binds 3 items and shows all 3 at once.
            assertEquals("topic " + topic[0] + " " + apps, topic[1], apps.getAdapter().getItemCount());
            assertEquals("topic " + topic[0], topic[1], apps.getChildCount());
        }
    }

    @Test
    public void rankListShowsRankedAppsInOrder() throws Exception {
        FragmentActivity opener = Screens.opener();
        // As RankFragment opens a rank group.
        Activity rank = Screens.start(new Intent(opener, RankListActivity.class).putExtra("rankId", 1));
        Screens.await(() -> Screens.texts(rank).contains("Sky Weather"));
        List<String> texts = Screens.texts(rank);
        assertTrue(texts.toString(), texts.contains("Most downloaded"));
        // Filtering the window's texts down to the three app names keeps their on-screen order, so
        // the check covers the ranking and not just their presence; other texts, such as the
        // heading, drop out.
        List<String> names = texts.stream()
                .filter(t -> List.of("Sample Player", "Chess Board", "Sky Weather").contains(t)).toList();
        assertEquals(List.of("Sample Player", "Chess Board", "Sky Weather"), names);
    }

    @Test
    public void communityListsItsVideosAndDownAndUpMoveFromRowToRowToEachRowsDownload() throws Exception {
        // With touch mode off, DPAD keys move the focus between views as a TV remote does.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // as home opens it, its rows' videos playing
        for (String clip : new String[] {"clip701", "clip702"}) {
            // The clip URL of each row is registered with ShadowMediaPlayer with a 4000 ms
            // duration, so the rows' videos have media info to play.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                    StandInApplication.server.baseUrl() + "files/media/" + clip + ".mp4"), new ShadowMediaPlayer.MediaInfo(4000, 0));
        }
        Activity community = Screens.route(Screens.opener(), "community?communityId=3");
        Screens.await(() -> Screens.texts(community).contains("Morning stretch"));
        List<String> texts = Screens.texts(community);
        assertTrue(texts.toString(), texts.containsAll(List.of("Play and learn", "Chess openings", "Morning stretch")));
        // down to the second row's 下载, then up to the first row's
        for (String app : new String[] {"Home Fitness", "Chess Board"}) {
            // The download button is found beside the app's title: the parent of the title holds
            // the progressButton.
            View download = ((View) Screens.find(community.getWindow().getDecorView(), app).getParent()).findViewById(R.id.progressButton);
            // Home Fitness in the second row is reached with DOWN, then Chess Board in the first
            // row with UP.
            int key = app.equals("Home Fitness") ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP;
            // Up to six presses are allowed for the focus to land, and the assertion reports the
            // focused view if it did not.
            for (int i = 0; i < 6 && !download.isFocused(); i++) HomeScreenTest.press(key);
            assertTrue(String.valueOf(community.getWindow().getDecorView().findFocus()), download.isFocused());
        }
    }

    /** A community link with an empty id closes with the parameter error. */
    @Test
    public void communityLinkWithAnEmptyIdCloses() throws Exception {
        Activity community = Screens.route(Screens.opener(), "community?communityId=");
        // isFinishing is checked right after routing, with no idling.
        assertTrue(community.isFinishing());
    }

    @Test
    public void backReturnsToTheOpeningScreen() throws Exception {
        FragmentActivity opener = Screens.opener();
        // Every URL opens a screen from the same opener; Back must finish it and start no other
        // activity, so the user is back on the opener.
        for (String url : new String[] {"APPDETAIL?apkpkgname=org.sample.weather", "SEARCH?keyword=chess",
                "APPLIST?classid=all", "SPECIAL?classid=22", "community?communityId=3"}) {
            Activity screen = Screens.route(opener, url);
            screen.onBackPressed();
            // 200 ms of idling lets any activity start that Back posts happen before the check.
            Screens.idle(200);
            assertTrue(url, screen.isFinishing());
            assertEquals(url, null, org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
        }
        // The rank list is opened by Intent rather than by URL, so it is checked on its own.
        Activity rank = Screens.start(new Intent(opener, RankListActivity.class).putExtra("rankId", 2));
        rank.onBackPressed();
        assertTrue(rank.isFinishing());
    }

    @Test
    public void categoryOpensOnTheGivenCategoryAndPagesOnPastThirtyApps() throws Exception {
        Activity list = Screens.route(Screens.opener(), "APPLIST?classid=puzzles");
        View content = list.findViewById(tv.huan.iot.R.id.content);
        Screens.await(() -> Screens.texts(content).contains("Puzzle 01"));
        assertTrue(Screens.texts(list).toString(), Screens.texts(content).contains("Puzzle 01"));
        // The remote moves down to the last row; there the list asks for the next page.
        BaseGridView apps = (BaseGridView) firstList(content);
        // Each round selects the last item, which makes the list ask for the next page; up to 10
        // rounds of 300 ms each, until Puzzle 31, the first app past the first thirty, shows.
        for (int i = 0; i < 10 && !Screens.texts(content).contains("Puzzle 31"); i++) {
            apps.setSelectedPosition(apps.getAdapter().getItemCount() - 1);
            Screens.idle(300);
        }
        // Both sides of the page boundary, Puzzle 30 and Puzzle 31, must be among the names that
        // Screens.textsWhileScrolling gathers from the grid.
        List<String> names = Screens.textsWhileScrolling(apps);
        assertTrue(names.toString(), names.containsAll(List.of("Puzzle 30", "Puzzle 31")));
    }

    @Test
    public void topicCardsOpenTheirAppsDetail() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        FragmentActivity opener = Screens.opener();
        for (int topic : new int[] {21, 23}) {
            Activity special = Screens.route(opener, "SPECIAL?classid=" + topic);
            // Waiting for any focused view makes sure the first card holds the focus before OK is
            // pressed.
            Screens.await(() -> special.getWindow().getDecorView().findFocus() != null);
            // The first card has the focus; the remote's OK opens it.
            pressOk(special);
            Intent detail = shadowOf(special).getNextStartedActivity();
            // For topic 21 and for topic 23, the started Intent's action must end with APPDETAIL
            // and its apkpkgname must be org.sample.kids.
            assertTrue("topic " + topic, detail != null && detail.getAction().endsWith("APPDETAIL"));
            assertEquals("org.sample.kids", detail.getData().getQueryParameter("apkpkgname"));
        }
    }

    @Test
    public void downFromATopicCardReachesItsDownloadAndEnterDownloadsTheApp() throws Exception {
        IDownloadManager downloads = DownloadInstallTest.readyToDownload();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity special = Screens.route(Screens.opener(), "SPECIAL?classid=21");
        // From the first card of topic 21, DOWN must land on that card's 下载 button, which CENTER
        // then presses.
        HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("下载", ((TextView) special.getWindow().getDecorView().findFocus()).getText().toString());
        HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_CENTER);
        // The wait ends once the download manager has a record for the kids package.
        Screens.waitFor(() -> downloads.getDownloadInfo("org.sample.kids") != null);
    }

    @Test
    public void rankAndCategoryRowsOpenWhatTheyShow() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        FragmentActivity opener = Screens.opener();
        Activity rank = Screens.start(new Intent(opener, RankListActivity.class).putExtra("rankId", 1));
        Screens.await(() -> Screens.texts(rank).contains("Chess Board"));
        // The rank list and the games category must each open the detail of the row showing Chess
        // Board.
        assertEquals("org.sample.chess", openedPackage(rank, "Chess Board"));

        Activity list = Screens.route(opener, "APPLIST?classid=games");
        Screens.await(() -> Screens.texts(list.findViewById(tv.huan.iot.R.id.content)).contains("Chess Board"));
        assertEquals("org.sample.chess", openedPackage(list, "Chess Board"));
    }

    @Test
    public void appstoreUrlsOpenTheHomeTabAndTheCategoryTheyName() throws Exception {
        Activity tab = Screens.start(new Intent(Intent.ACTION_VIEW, Uri.parse("appstore://?action=assign-tab&name=Games")));
        Intent home = shadowOf(tab).getNextStartedActivity();
        // The launcher activity is read from the package manager, so the check compares with
        // whatever activity the manifest launches.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(launcher.getComponent().getClassName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(home, 0).activityInfo.name);
        // The tab's name from the appstore URL must be passed on as the params query value.
        assertEquals("Games", home.getData().getQueryParameter("params"));

        Activity entry = Screens.start(new Intent(Intent.ACTION_VIEW, Uri.parse("appstore://?action=appList&classid=games")));
        // The appList entry only starts another activity; that Intent is launched by hand to reach
        // the category screen.
        Activity list = Screens.start(shadowOf(entry).getNextStartedActivity());
        View content = list.findViewById(tv.huan.iot.R.id.content);
        Screens.await(() -> Screens.texts(content).contains("Chess Board"));
        assertTrue(Screens.texts(list).toString(), Screens.texts(content).contains("Chess Board"));
    }

    /** Moves the focus to the row showing name, presses OK and returns the package of the detail it opens. */
    private static String openedPackage(Activity screen, String name) throws Exception {
        View row = Screens.find(screen.getWindow().getDecorView(), name);
        while (!row.isFocusable() && row.getParent() instanceof View) row = (View) row.getParent();
        assertTrue(name, row.requestFocus());
        pressOk(screen);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        // Returns null when OK started nothing, so the caller's assertEquals reports null instead
        // of throwing.
        return detail == null ? null : detail.getData().getQueryParameter("apkpkgname");
    }

    private static void pressOk(Activity screen) throws InterruptedException {
        // A full DOWN then UP pair is dispatched so views that act on key up also respond; the 300
        // ms of idling lets the resulting start be recorded.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        Screens.idle(300);
    }

    /**
     * Depth-first with children in index order: the view itself if it is a RecyclerView, else the
     * first one found under its children, else null; a null view also gives null.
     */
    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
