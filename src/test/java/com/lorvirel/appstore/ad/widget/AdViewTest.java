package com.lorvirel.appstore.ad.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lorvirel.appstore.ad.AdComponentGroupView;
import com.lorvirel.appstore.ad.AdManager;
import com.lorvirel.appstore.ad.model.AdContentModel;
import com.lorvirel.appstore.ad.model.AdTaskContentModel;
import com.syvovio.appstore.StandInApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import server.StoreServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class AdViewTest {
    private StoreServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInApplication.server;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static AdTaskContentModel adTask(int contentType) throws Exception {
        AdContentModel content = (AdContentModel) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> AdManager.Companion.getInstance().getAdTask(contentType, null, (Continuation<? super AdContentModel>) cont));
        return content.getAdTaskModel1().getAdTaskContentModelList().get(0);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void imageTileShowsServedImageAndClickOpensTheDetailOfAnAbsentApp() throws Exception {
        AttributeSet clickable = Robolectric.buildAttributeSet().addAttribute(android.R.attr.clickable, "true").build();
        AdView view = new AdView(activity, clickable);
        activity.setContentView(view);
        view.bind(adTask(1), null);
        waitFor(() -> view.getBinding().imageView.getDrawable() instanceof BitmapDrawable);
        waitFor(() -> server.reports("monitor/show611") == 1);

        view.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null) started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.syvovio.appstore.intent.action.APPDETAIL", started.getAction());
        assertEquals("appstore://?apkpkgname=org.sample.chess", started.getDataString());
        waitFor(() -> server.reports("monitor/click611") == 1);
    }

    @Test
    public void videoTileCountsDownAndReportsItsShowMonitor() throws Exception {
        AdTaskContentModel ad = adTask(6);
        int shown = server.reports("monitor/show661");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ad.getUrl()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        AdView view = new AdView(activity, null);
        activity.setContentView(view);
        List<Integer> ticks = new ArrayList<>();
        view.bind(ad, (left, finished) -> {
            ticks.add(finished ? 0 : left);
            return kotlin.Unit.INSTANCE;
        });
        waitFor(() -> ticks.contains(0));
        assertEquals(List.of(3, 2, 1, 0), ticks);
        waitFor(() -> server.reports("monitor/show661") == shown + 1);
    }

    @Test
    public void adServiceStartsOnTheStandInAndTheAdGroupShowsServedTilesInOneRow() throws Exception {
        waitFor(() -> AdManager.Companion.getInstance().getLoadingState().get());
        AdComponentGroupView group = new AdComponentGroupView(activity, null);
        activity.setContentView(group);
        group.setAdData(List.of(adTask(1), adTask(2)));
        List<AdView> tiles = new ArrayList<>();
        waitFor(() -> {
            tiles.clear();
            collect(group, tiles);
            return tiles.size() == 2 && tiles.stream().allMatch(t -> t.getBinding().imageView.getDrawable() instanceof BitmapDrawable);
        });
        assertEquals(tiles.get(0).getTop(), tiles.get(1).getTop());
        assertTrue(tiles.get(1).getLeft() > tiles.get(0).getLeft());
    }

    private static void collect(View view, List<AdView> out) {
        if (view instanceof AdView) out.add((AdView) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
