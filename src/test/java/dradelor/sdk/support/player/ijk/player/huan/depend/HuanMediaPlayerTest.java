package dradelor.sdk.support.player.ijk.player.huan.depend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HuanMediaPlayerTest {
    @Test
    public void ijkTypePlaysToCompletion() throws Exception {
        String path = "/sdcard/movie.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        HuanMediaPlayer player = new HuanMediaPlayer();
        player.init();
        AtomicReference<IHuanMediaPlayer> done = new AtomicReference<>();
        player.setOnPreparedListener(IHuanMediaPlayer::start);
        player.setOnCompletionListener(done::set);
        player.setDataSource(path);
        player.prepareAsync();
        ShadowLooper.idleMainLooper();
        assertTrue(player.isPlaying());
        assertEquals(3000, player.getDuration());
        ShadowLooper.idleMainLooper(3100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertSame(player, done.get());
        assertEquals(HuanMediaPlayer.PV_PLAYER__IjkMediaPlayer, player.getRealPlayerType());
    }
}
