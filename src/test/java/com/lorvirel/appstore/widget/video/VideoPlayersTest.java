/*
 * Drives the store's video players under Robolectric: the detail page's plate player and video
 * dialog, the community list and its shared full-screen player, the bridge video screen and the
 * goods page's item player. clip registers a test video's URL with the shadow media player along
 * with a duration, so a player given that URL plays for that long; a registered exception makes a
 * source fail. Tests open screens through the router, an intent or Robolectric's activity
 * controller and move focus with remote keys. waitFor lets the looper run until the expected state
 * appears, and find locates a player by type in the view tree.
 */
package com.lorvirel.appstore.widget.video;

import static com.lorvirel.appstore.newUI.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.TabVerticalGridView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.ad.widget.AdView;
import com.lorvirel.appstore.cross.BridgeVideoActivity;
import com.lorvirel.appstore.newUI.CommunityActivity;
import com.lorvirel.appstore.newUI.Screens;
import com.lorvirel.appstore.newUI.SharedPlayActivity;
import com.lorvirel.appstore.widget.video.list.ListPlayerView;
import com.lorvirel.appstore.widget.video.list.PageListPlayManager;
import com.lorvirel.appstore.widget.video.list.SharedPlayerView;
import com.lorvirel.appstore.widget.dialog.VideoDialog;

import com.syvovio.appstore.HomeScreenTest;
import com.syvovio.appstore.StandInApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The same TV qualifiers as the other screen tests, so the leanback grids lay out and take focus
 * as on a 960x540dp landscape display.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class VideoPlayersTest {
    /**
     * Base URL of StandInApplication's server, read before each test; clip appends paths straight
     * onto it.
     */
    private String base;

    @Before
    public void setUp() {
        base = StandInApplication.server.baseUrl();
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    /**
     * Registers base + files/media/clip<id>.mp4 with a duration of ms and no preparation delay and
     * returns that URL; clip("701", 2000) makes that file play for 2 s.
     */
    private String clip(String id, int ms) {
        String url = base + "files/media/clip" + id + ".mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(ms, 0));
        return url;
    }

    /** A video app's detail page previews its selected video in the plate player; a video whose source fails shows the error view. */
    @Test
    public void platePlayerPreviewsTheSelectedVideoAndShowsTheErrorViewWhenItsSourceFails() throws Exception {
        clip("701", 2000);
        // Registers 702 and then makes setDataSource on its source throw IOException, so the
        // second video fails to load.
        ShadowMediaPlayer.addException(DataSource.toDataSource(clip("702", 2000)), new IOException("gone"));
        // Report count before the page opens; the wait below needs exactly one more, so starting
        // 701 reports once.
        int shown = StandInApplication.server.reports("monitor/video701");
        // Out of touch mode, views take focus from keys, as with a remote.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity detail = Screens.route(Screens.opener(), "APPDETAIL?apkpkgname=org.sample.fitness");
        // The player appears only once the page has loaded, so the test waits for it before
        // reading it.
        waitFor(() -> find(detail.getWindow().getDecorView(), PlatePlayer.class) != null);
        PlatePlayer player = find(detail.getWindow().getDecorView(), PlatePlayer.class);
        waitFor(player::isPlaying);
        waitFor(() -> StandInApplication.server.reports("monitor/video701") == shown + 1);

        View videos = detail.findViewById(R.id.grid_view_1ac);
        // Up to six DOWN presses until the video grid holds focus; how many are needed depends on
        // the layout above the grid.
        for (int i = 0; i < 6 && !videos.hasFocus(); i++) HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_DOWN);
        HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_RIGHT); // the next video, whose source fails
        waitFor(() -> player.getErrorView() != null && player.getErrorView().getVisibility() == View.VISIBLE && !player.isPlaying());
    }

    /** RIGHT on the detail page's videos moves the plate player on to the next one, and the player of the video before is released. */
    @Test
    public void platePlayerReleasesThePlayerOfTheVideoItMovesOnFrom() throws Exception {
        String first = clip("701", 20000);
        clip("702", 20000);
        List<MediaPlayer> created = new ArrayList<>();
        // Records every MediaPlayer the shadow creates, so the one playing the first clip can be
        // found by its data source.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> created.add(mediaPlayer));
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity detail = Screens.route(Screens.opener(), "APPDETAIL?apkpkgname=org.sample.fitness");
        waitFor(() -> find(detail.getWindow().getDecorView(), PlatePlayer.class) != null);
        PlatePlayer player = find(detail.getWindow().getDecorView(), PlatePlayer.class);
        waitFor(() -> player.isPlaying() && "701".equals(player.getCurrentAsset().getId()));
        List<MediaPlayer> playingFirst = new ArrayList<>();
        for (MediaPlayer mediaPlayer : created) {
            if (DataSource.toDataSource(first).equals(shadowOf(mediaPlayer).getDataSource())) playingFirst.add(mediaPlayer);
        }
        // Exactly one player may hold the first clip, so the END check below looks at the right
        // instance.
        assertEquals(1, playingFirst.size());

        View videos = detail.findViewById(R.id.grid_view_1ac);
        for (int i = 0; i < 6 && !videos.hasFocus(); i++) HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_DOWN);
        HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> player.isPlaying() && "702".equals(player.getCurrentAsset().getId()));
        // END is the state ShadowMediaPlayer enters when release() is called.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playingFirst.get(0)).getState());
    }

    /** OK on a video of the detail page opens the video dialog, whose player plays the video ad before the first of every five items. */
    @Test
    public void detailPlayerOfTheVideoDialogPlaysTheAdBeforeTheFirstOfEveryFiveItems() throws Exception {
        clip("701", 2000);
        clip("702", 2000);
        // The ad file gets its own 5 s duration so the dialog can play it before its first item.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "files/media/ad_fitness.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Baseline of the ad's show report; showing the ad must raise it.
        int shown = StandInApplication.server.reports("monitor/show661");
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        FragmentActivity host = (FragmentActivity) Screens.route(Screens.opener(), "APPDETAIL?apkpkgname=org.sample.fitness");
        waitFor(() -> host.findViewById(R.id.grid_view_1ac) != null);
        View videos = host.findViewById(R.id.grid_view_1ac);
        for (int i = 0; i < 6 && !videos.hasFocus(); i++) HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_DOWN);
        // CENTER on the focused grid opens the dialog; the wait needs both the fragment and its
        // view, since findViewById reads that view.
        HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("VideoDialog") != null
                && host.getSupportFragmentManager().findFragmentByTag("VideoDialog").getView() != null);
        VideoDialog dialog = (VideoDialog) host.getSupportFragmentManager().findFragmentByTag("VideoDialog");
        DetailPlayer player = dialog.requireView().findViewById(R.id.player);
        AdView ad = player.findViewById(R.id.adViewHeader);

        waitFor(() -> ad.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, player.getVideoView().getVisibility());
        waitFor(() -> StandInApplication.server.reports("monitor/show661") > shown);
        // the ad's countdown shows each second left before the first item plays
        List<String> seconds = new ArrayList<>();
        // Each poll samples the countdown text and keeps each new value once, until the item's
        // player starts; the list must read 3 秒, 2 秒, 1 秒 in that order.
        waitFor(() -> {
            TextView left = ad.findViewById(R.id.counter_countdown);
            String text = left == null || left.getVisibility() != View.VISIBLE ? "" : left.getText().toString().trim();
            if (!text.isEmpty() && !seconds.contains(text)) seconds.add(text);
            return player.isPlaying();
        });
        assertEquals(List.of("3 秒", "2 秒", "1 秒"), seconds);
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals("701", player.getCurrentAsset().getId());

        // The second item plays without the ad, since only the first of every five items gets it.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        waitFor(() -> "702".equals(player.getCurrentAsset().getId()) && player.isPlaying());
        assertEquals(View.GONE, ad.getVisibility());

        // DOWN on the last item keeps 702 and shows the play_last_tip text in text2.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        TextView tip = player.findViewById(R.id.text2);
        waitFor(() -> host.getString(R.string.play_last_tip).contentEquals(tip.getText()));
        assertEquals("702", player.getCurrentAsset().getId());
    }

    /** OK on a community's video opens the shared player, whose DOWN moves to the next item; Back keeps that item's position for the list. */
    @Test
    public void communityVideoOpensTheSharedPlayerWhichMovesOnAndKeepsThePositionForTheList() throws Exception {
        clip("701", 600_000); // long: only DOWN moves on to 702
        clip("702", 20000);
        ActivityController<CommunityActivity> community = community();
        ActivityController<SharedPlayActivity> screen = openSharedPlayer(community);
        SharedPlayerView shared = sharedPlayer(screen);
        assertEquals("701", shared.getAssetModel().getId());

        shared.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        // The wait also needs 1.5 s of 702 played, so the position kept on Back is large enough to
        // compare.
        waitFor(() -> "702".equals(shared.getAssetModel().getId()) && shared.getVideoView().getCurrentPosition() >= 1500);
        screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.get().isFinishing());
        screen.pause();
        // Read right after the shared screen's pause, so the position must already be kept by
        // then.
        long kept = PageListPlayManager.Companion.getInstance().getPlayPosition();
        assertTrue(kept >= 1500);
        // The list restarts and resumes before the shared screen stops and is destroyed, the
        // platform's order when going back.
        community.restart().resume();
        screen.stop().destroy();
        // the list plays the item the shared player was on, from where it was, on the selected row
        TabVerticalGridView grid = community.get().findViewById(R.id.tab_grid);
        // A one-element array lets the lambda hand out the player it found.
        ListPlayerView[] player = new ListPlayerView[1];
        waitFor(() -> {
            // Looks in the row at the grid's selected position for a ListPlayerView whose video
            // view is playing.
            View row = grid.getLayoutManager().findViewByPosition(grid.getSelectedPosition());
            player[0] = row == null ? null : find(row, ListPlayerView.class);
            return player[0] != null && player[0].getVideoView() != null && player[0].getVideoView().isPlaying();
        });
        assertEquals("702", player[0].getAssetModel().getId());
        // Resuming at or past the kept position shows the list did not start 702 over.
        assertTrue(player[0].getVideoView().getCurrentPosition() >= kept);
        community.pause().stop().destroy();
    }

    /** The community list plays its videos in turn; when it stops after the last has played to its end, it keeps no position, so that video starts over. */
    @Test
    public void communityListKeepsNoPositionForAVideoThatPlayedToItsEnd() throws Exception {
        // Both clips last 1 s, so the list runs through both quickly; the wait needs 702 on the
        // selected row in STATE_ENDED.
        clip("701", 1000);
        clip("702", 1000);
        ActivityController<CommunityActivity> community = community();
        TabVerticalGridView grid = community.get().findViewById(R.id.tab_grid);
        waitFor(() -> {
            View row = grid.getLayoutManager().findViewByPosition(grid.getSelectedPosition());
            ListPlayerView player = row == null ? null : find(row, ListPlayerView.class);
            return player != null && player.getVideoView() != null && "702".equals(player.getAssetModel().getId())
                    && player.getVideoView().getPlaybackState() == Player.STATE_ENDED;
        });
        community.pause().stop();
        // Stopping after the last video ended must leave the kept position at 0.
        assertEquals(0L, PageListPlayManager.Companion.getInstance().getPlayPosition());
        community.destroy();
    }

    /** In the shared player a community's video opens, RIGHT shows the controls and skips 30 s, OK pauses, and the controls hide after their 5 s. */
    @Test
    public void sharedPlayersControlsSkipThirtySecondsPauseAndHideAfterTheirTimeout() throws Exception {
        clip("701", 120000);
        ActivityController<CommunityActivity> community = community();
        ActivityController<SharedPlayActivity> screen = openSharedPlayer(community);
        SharedPlayerView shared = sharedPlayer(screen);
        // Position before RIGHT; the difference is divided by 1000 as integers, so a gap of 30 450
        // ms still gives 30 while the shadow clock runs on.
        long before = shared.getVideoView().getCurrentPosition();
        HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(shared.getControllerView().isShowing());
        // the shadow player's clock runs on meanwhile; the step is 30 s
        assertEquals(30, (shared.getVideoView().getCurrentPosition() - before) / 1000);
        // ENTER toggles playback while the controls show; the video view must then report
        // STATE_PAUSED.
        HomeScreenTest.press(KeyEvent.KEYCODE_ENTER);
        assertEquals(Player.STATE_PAUSED, shared.getVideoView().getPlaybackState());
        // Runs the main looper 5.1 s ahead, just past the controls' 5 s timeout.
        ShadowLooper.idleMainLooper(5100, TimeUnit.MILLISECONDS);
        assertFalse(shared.getControllerView().isShowing());
        screen.pause().stop().destroy();
        community.destroy();
    }

    /** The community list (id 3) as the router opens it, out of touch mode, its first video focused. */
    private static ActivityController<CommunityActivity> community() throws Exception {
        // Set before the activity is built, so focus behaves as with a remote from the start.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // communityId=3 in the data URI picks the community, and setPackage keeps the intent
        // inside the app.
        Intent list = new Intent("com.syvovio.appstore.intent.action.community", Uri.parse("appstore://?communityId=3"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<CommunityActivity> community = Robolectric.buildActivity(CommunityActivity.class, list).setup();
        waitFor(() -> community.get().findViewById(R.id.frame) != null);
        // requestFocus must return true, otherwise the OK key in openSharedPlayer would reach
        // another view.
        assertTrue(community.get().findViewById(R.id.frame).requestFocus());
        return community;
    }

    /** OK on the focused video: the list is paused, the shared player it starts opens, then the list is stopped. */
    private static ActivityController<SharedPlayActivity> openSharedPlayer(ActivityController<CommunityActivity> community) {
        // DOWN and UP of CENTER make the click that starts the shared player; the started intent
        // is taken from the activity's shadow.
        community.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        community.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        Intent open = shadowOf(community.get()).getNextStartedActivity();
        // The list pauses before the shared screen is set up and stops after it, the platform's
        // order when a new activity covers another.
        community.pause();
        ActivityController<SharedPlayActivity> screen = Robolectric.buildActivity(SharedPlayActivity.class, open).setup();
        community.stop();
        return screen;
    }

    /** The shared player's view, once it plays. */
    private static SharedPlayerView sharedPlayer(ActivityController<SharedPlayActivity> screen) throws Exception {
        // The shared player's view is the first child of the content view.
        SharedPlayerView shared = (SharedPlayerView) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> shared.getVideoView().isPlaying());
        return shared;
    }

    @Test
    public void bridgeVideoScreenPlaysTheCommunityItemsInTurn() throws Exception {
        clip("701", 600_000); // long: only DOWN moves on to 702
        clip("702", 4000);
        Intent open = new Intent("com.syvovio.appstore.intent.action.BRIDGEVIDEO", Uri.parse("appstore://?assetType=30&cricle_id=3"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving the intent shows the manifest maps the BRIDGEVIDEO action to
        // BridgeVideoActivity, beyond the activity being buildable directly.
        ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0);
        assertEquals(BridgeVideoActivity.class.getName(), screen.activityInfo.name);
        Activity bridge = Robolectric.buildActivity(BridgeVideoActivity.class, open).setup().get();
        BridgePlayer player = find(bridge.getWindow().getDecorView(), BridgePlayer.class);
        waitFor(() -> player.isPlaying() && "701".equals(player.getCurrentAsset().getId()));

        // 701 lasts ten minutes, so 702 can only come from this DOWN.
        bridge.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        waitFor(() -> player.isPlaying() && "702".equals(player.getCurrentAsset().getId()));
    }

    @Test
    public void bridgeVideoScreenStartsTheNextClipWhenOneEnds() throws Exception {
        // 701 ends after 1 s, so the wait below sees 702 start without any key.
        clip("701", 1000);
        clip("702", 20000);
        Intent open = new Intent("com.syvovio.appstore.intent.action.BRIDGEVIDEO", Uri.parse("appstore://?assetType=30&cricle_id=3"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity bridge = Robolectric.buildActivity(BridgeVideoActivity.class, open).setup().get();
        BridgePlayer player = find(bridge.getWindow().getDecorView(), BridgePlayer.class);
        waitFor(() -> player.isPlaying() && "701".equals(player.getCurrentAsset().getId()));
        // Opened without replay, the screen's setting reads 播放下一个: 701's end starts 702.
        waitFor(() -> player.isPlaying() && "702".equals(player.getCurrentAsset().getId()));
    }

    /** The goods page opens on its video, which plays while focused; DOWN moves to its picture and the video shows its cover again. */
    @Test
    public void saleVideoPlaysWhileFocusedAndShowsTheCoverAgainWhenDownLeavesIt() throws Exception {
        clip("701", 20000);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // The SALE route opens the goods page for commodityId g1.
        Activity sale = Screens.route(Screens.opener(), "SALE?commodityId=g1");
        waitFor(() -> find(sale.getWindow().getDecorView(), ItemPlayer.class) != null);
        ItemPlayer player = find(sale.getWindow().getDecorView(), ItemPlayer.class);
        // The cover view is read once; the same view must hide while the video plays and show
        // again after DOWN.
        View cover = player.getVideoView().getCover();
        waitFor(() -> player.isPlaying() && cover.getVisibility() == View.GONE);

        HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_DOWN);
        // After DOWN the video view has no player left, as well as showing its cover again.
        waitFor(() -> cover.getVisibility() == View.VISIBLE && player.getVideoView().getPlayer() == null);
    }

    /**
     * Depth-first search in child order, the view itself included; returns the first view of that
     * type, or null when there is none, so with several matches the earliest in the tree wins.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
