package com.lorvirel.appstore.widget.video.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvirel.appstore.widget.video.Player;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import dradelor.sdk.support.player.ijk.player.huan.depend.HuanMediaPlayer;
import server.StoreServer;

/**
 * retry() alone: no screen calls it (the error view's retry goes through StandardPlayer.resume()), so it is
 * started here by hand. Playing a served clip to its end, and a source that fails, are VideoPlayersTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidMediaPlayerTest {
    @Test
    public void retryPlaysTheClipAgainFromTheStartAndEndsInIoErrorWhenTheSourceIsUnreadable() throws Exception {
        StoreServer server = StoreServer.start(0);
        try {
            String url = server.baseUrl() + "files/media/clip701.mp4";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(4000, 0));
            AndroidMediaPlayer player = new AndroidMediaPlayer(HuanMediaPlayer.PV_PLAYER__AndroidMediaPlayer);
            player.init();
            player.setOnPreparedListener(mp -> mp.start());
            player.setDataSource(url);
            player.prepareAsync();
            ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
            assertTrue(player.getCurrentPosition() >= 1000);

            player.retry();
            ShadowLooper.idleMainLooper();
            assertTrue(player.isPlaying() && player.getCurrentPosition() < 100);

            ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("gone"));
            player.retry();
            assertEquals(Player.STATE_ERROR, player.getPlaybackState());
            assertEquals(Player.MEDIA_ERROR_IO, player.getErrorStatus());
        } finally {
            server.stop();
        }
    }
}
