package com.lorvirel.appstore.widget.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.newUI.CommunityActivity;
import com.lorvirel.appstore.newUI.SharedPlayActivity;
import com.lorvirel.appstore.widget.video.list.SharedPlayerView;
import com.syvovio.appstore.HomeScreenTest;
import com.syvovio.appstore.StandInApplication;

import java.util.concurrent.TimeUnit;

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

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PlayerControlViewTest {
    /** In the shared player a community's video opens, RIGHT shows the controls and skips 30 s, OK pauses, and the controls hide after their 5 s. */
    @Test
    public void sharedPlayersControlsSkipThirtySecondsPauseAndHideAfterTheirTimeout() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StandInApplication.server.baseUrl() + "files/media/clip701.mp4"),
                new ShadowMediaPlayer.MediaInfo(120000, 0));
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Intent list = new Intent("com.syvovio.appstore.intent.action.community", Uri.parse("appstore://?communityId=3"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<CommunityActivity> community = Robolectric.buildActivity(CommunityActivity.class, list).setup();
        VideoPlayersTest.waitFor(() -> community.get().findViewById(R.id.frame) != null);
        assertTrue(community.get().findViewById(R.id.frame).requestFocus());
        HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_CENTER);
        community.pause().stop();
        ActivityController<SharedPlayActivity> screen = Robolectric.buildActivity(SharedPlayActivity.class,
                shadowOf(community.get()).getNextStartedActivity()).setup();
        try {
            SharedPlayerView shared = (SharedPlayerView) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
            VideoPlayersTest.waitFor(() -> shared.getVideoView().isPlaying());
            long before = shared.getVideoView().getCurrentPosition();
            HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_RIGHT);
            assertTrue(shared.getControllerView().isShowing());
            // the shadow player's clock runs on meanwhile; the step is 30 s
            assertEquals(30, (shared.getVideoView().getCurrentPosition() - before) / 1000);
            HomeScreenTest.press(KeyEvent.KEYCODE_ENTER);
            assertEquals(Player.STATE_PAUSED, shared.getVideoView().getPlaybackState());
            ShadowLooper.idleMainLooper(5100, TimeUnit.MILLISECONDS);
            assertFalse(shared.getControllerView().isShowing());
        } finally {
            screen.pause().stop().destroy();
            community.destroy();
        }
    }
}
