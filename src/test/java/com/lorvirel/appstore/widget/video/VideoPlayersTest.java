package com.lorvirel.appstore.widget.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.syvovio.appstore.StandInApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class VideoPlayersTest {
    private Activity activity;
    private String base;

    @Before
    public void setUp() {
        base = StandInApplication.server.baseUrl();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private String clip(String id, int ms) {
        String url = base + "files/media/clip" + id + ".mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(ms, 0));
        return url;
    }

    @Test
    public void platePlayerPlaysAServedAssetToCompletionAndShowsTheErrorViewWhenItsSourceFails() throws Exception {
        clip("701", 2000);
        PlatePlayer player = new PlatePlayer(activity);
        activity.setContentView(player);
        List<Integer> states = new ArrayList<>();
        player.setPlayStatusBlock((id, playing, state) -> {
            states.add(state);
            if (state == 2) player.preparedPlay();
            return kotlin.Unit.INSTANCE;
        });
        new VideoViewModel().getAssetData("701", asset -> {
            player.prepareDataSource(asset, 0, false);
            return kotlin.Unit.INSTANCE;
        });
        waitFor(player::isPlaying);
        waitFor(() -> states.contains(5));
        waitFor(() -> StandInApplication.server.reports("monitor/video701") == 1);

        ShadowMediaPlayer.addException(DataSource.toDataSource(clip("702", 2000)), new IOException("gone"));
        AssetModel broken = new AssetModel("702", "", "", 0);
        broken.setPlayUrl(base + "files/media/clip702.mp4");
        player.prepareDataSource(broken, 1, false);
        waitFor(() -> player.getErrorView().getVisibility() == View.VISIBLE && states.get(states.size() - 1) == -1);
    }
}
