package com.lorvirel.appstore.newUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvirel.appstore.R;
import com.syvovio.appstore.StandInApplication;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        assertFalse(texts.contains("Chess Board"));

        RecyclerView menu = firstList(list.getWindow().getDecorView());
        View games = menu.getLayoutManager().findViewByPosition(1);
        games.performClick();
        Screens.await(() -> Screens.texts(list.findViewById(tv.huan.iot.R.id.content)).contains("Chess Board"));
        assertTrue(Screens.texts(list).toString(), Screens.texts(list.findViewById(tv.huan.iot.R.id.content)).contains("Chess Board"));
    }

    @Test
    public void topicPageOfEachTypeShowsItsApps() throws Exception {
        FragmentActivity opener = Screens.opener();
        // Topic id -> number of apps in the stand-in's catalogue; types 1 to 5 in turn.
        int[][] topics = {{21, 3}, {22, 3}, {23, 2}, {24, 2}, {25, 2}};
        for (int[] topic : topics) {
            Activity special = Screens.route(opener, "SPECIAL?classid=" + topic[0]);
            Screens.await(() -> firstList(special.findViewById(R.id.container)) != null
                    && firstList(special.findViewById(R.id.container)).getChildCount() == topic[1]);
            RecyclerView apps = firstList(special.findViewById(R.id.container));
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
        List<String> names = texts.stream()
                .filter(t -> List.of("Sample Player", "Chess Board", "Sky Weather").contains(t)).toList();
        assertEquals(List.of("Sample Player", "Chess Board", "Sky Weather"), names);
    }

    @Test
    public void communityListsItsVideos() throws Exception {
        for (String clip : new String[] {"clip701", "clip702"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                    StandInApplication.server.baseUrl() + "files/media/" + clip + ".mp4"), new ShadowMediaPlayer.MediaInfo(4000, 0));
        }
        Activity community = Screens.route(Screens.opener(), "community?communityId=3");
        Screens.await(() -> Screens.texts(community).contains("Morning stretch"));
        List<String> texts = Screens.texts(community);
        assertTrue(texts.toString(), texts.containsAll(List.of("Play and learn", "Chess openings", "Morning stretch")));
    }

    @Test
    public void backReturnsToTheOpeningScreen() throws Exception {
        FragmentActivity opener = Screens.opener();
        for (String url : new String[] {"APPDETAIL?apkpkgname=org.sample.weather", "SEARCH?keyword=chess",
                "APPLIST?classid=all", "SPECIAL?classid=22", "community?communityId=3"}) {
            Activity screen = Screens.route(opener, url);
            screen.onBackPressed();
            Screens.idle(200);
            assertTrue(url, screen.isFinishing());
            assertEquals(url, null, org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
        }
        Activity rank = Screens.start(new Intent(opener, RankListActivity.class).putExtra("rankId", 2));
        rank.onBackPressed();
        assertTrue(rank.isFinishing());
    }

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
