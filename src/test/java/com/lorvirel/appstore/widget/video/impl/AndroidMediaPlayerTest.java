package com.lorvirel.appstore.widget.video.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvirel.appstore.widget.video.Player;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import dradelor.sdk.support.player.ijk.player.huan.depend.HuanMediaPlayer;
import server.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class AndroidMediaPlayerTest {
    private StoreServer server;
    private String url;

    @Before
    public void setUp() throws Exception {
        server = StoreServer.start(0);
        url = server.baseUrl() + "files/media/clip701.mp4";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void playsServedClipToCompletionAndRetriesFromStart() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(4000, 0));
        AndroidMediaPlayer player = new AndroidMediaPlayer(HuanMediaPlayer.PV_PLAYER__AndroidMediaPlayer);
        player.init();
        List<Integer> states = new ArrayList<>();
        List<Object> completed = new ArrayList<>();
        player.setOnPlayChangeListener(states::add);
        player.setOnPreparedListener(mp -> mp.start());
        player.setOnCompletionListener(completed::add);
        player.setDataSource(url);
        player.prepareAsync();
        assertFalse(player.isInPlaybackState());
        ShadowLooper.idleMainLooper();
        assertTrue(player.isInPlaybackState());
        ShadowLooper.idleMainLooper(4100, TimeUnit.MILLISECONDS);
        assertEquals(List.of(player), completed);
        assertFalse(player.isPlaying());

        player.retry();
        ShadowLooper.idleMainLooper();
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() < 100);
        assertEquals(List.of(1, 3, 0, 1, 3), states);
    }

    @Test
    public void retryOfAnUnreadableSourceEndsInIoError() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(4000, 0));
        AndroidMediaPlayer player = new AndroidMediaPlayer(HuanMediaPlayer.PV_PLAYER__AndroidMediaPlayer);
        player.init();
        player.setDataSource(url);
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("gone"));
        player.retry();
        assertEquals(Player.STATE_ERROR, player.getPlaybackState());
        assertEquals(Player.MEDIA_ERROR_IO, player.getErrorStatus());
    }
}
