package com.lorvirel.appstore.widget.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import com.lorvirel.appstore.widget.video.impl.AndroidMediaPlayer;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import dradelor.sdk.support.player.ijk.player.huan.depend.HuanMediaPlayer;
import server.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerControlViewTest {
    @Test
    public void seeksThirtySecondsTogglesPauseAndHidesAfterItsTimeout() throws Exception {
        StoreServer server = StoreServer.start(0);
        try {
            String url = server.baseUrl() + "files/media/clip701.mp4";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(120000, 0));
            AndroidMediaPlayer player = new AndroidMediaPlayer(HuanMediaPlayer.PV_PLAYER__AndroidMediaPlayer);
            player.init();
            player.setOnPreparedListener(mp -> mp.start());
            player.setDataSource(url);
            player.prepareAsync();
            shadowOf(Looper.getMainLooper()).idle();

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            PlayerControlView controller = new PlayerControlView(activity);
            activity.setContentView(controller);
            controller.setMediaPlayer(player);
            controller.show();
            assertTrue(controller.isShowing());

            long before = player.getCurrentPosition();
            controller.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            shadowOf(Looper.getMainLooper()).idle();
            // the shadow player's clock runs on meanwhile; the step is 30 s
            assertEquals(30, (player.getCurrentPosition() - before) / 1000);
            controller.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            assertEquals(Player.STATE_PAUSED, player.getPlaybackState());

            shadowOf(Looper.getMainLooper()).idleFor(3100, TimeUnit.MILLISECONDS);
            assertFalse(controller.isShowing());
        } finally {
            server.stop();
        }
    }
}
