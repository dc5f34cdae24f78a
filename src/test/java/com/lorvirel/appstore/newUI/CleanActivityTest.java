/*
 * Writes files under the public Android/data folder of other packages, opens CleanActivity with
 * read-storage permission and polls until the scan has deleted the cache file. Files outside the
 * cache folder must survive the cleaning. A separate test starts CleanService twice and uses
 * WindowManagerGlobal's window list to check that each window's Cancel closes only that window.
 */
package com.lorvirel.appstore.newUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.service.CleanService;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** The clean screen's scan ends by deleting other apps' cache files; the clean service's window asks first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.syvovio.appstore.StandInApplication.class,
        qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class CleanActivityTest {

    @Test
    public void cleaningFreesOtherAppsCacheFiles() throws Exception {
        File cache = new File(Environment.getExternalStoragePublicDirectory("Android"), "data/org.sample.chess/cache");
        cache.mkdirs();
        File cached = new File(cache, "board.tmp");
        // 4096 bytes give the cache file a nonzero size to free.
        Files.write(cached.toPath(), new byte[4096]);
        // kept sits in files, which is beside cache under the same app folder, so it shows that
        // the cleaning stays inside the cache folder.
        File kept = new File(cache.getParentFile(), "files/save.dat");
        kept.getParentFile().mkdirs();
        Files.write(kept.toPath(), new byte[16]);

        cleanUntilGone(cached);
        assertFalse(cached.exists());
        assertTrue(kept.exists());
    }

    /** Opens the clean screen, as the user who has let the store read the storage, and waits until cached is gone. */
    private static void cleanUntilGone(File cached) throws Exception {
        // The grant comes before setup, so it already holds when the screen starts its scan.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(CleanActivity.class).setup();
        // Polls at most 600 times, each round 10 ms of real time plus 200 ms of main-looper time,
        // so work off the main thread and its posted steps both move on; that is at most about 6 s
        // of real time.
        for (int i = 0; i < 600 && cached.exists(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** An app folder that holds other folders beside its cache folder still has its cache cleared. */
    @Test
    public void cleaningFindsTheCacheFolderBesideOtherFolders() throws Exception {
        File app = new File(Environment.getExternalStoragePublicDirectory("Android"), "data/org.sample.weather");
        // config and its file give the app folder a second, non-empty folder beside cache.
        new File(app, "config").mkdirs();
        Files.write(new File(app, "config/city.json").toPath(), new byte[16]);
        new File(app, "cache").mkdirs();
        File cached = new File(app, "cache/forecast.tmp");
        Files.write(cached.toPath(), new byte[4096]);
        cleanUntilGone(cached);
        assertFalse(cached.exists());
    }

    /** Started twice, the clean service shows two windows: Cancel in the first closes the first, then Cancel in the second the second. */
    @Test
    public void cancelClosesTheWindowItIsIn() {
        Intent start = new Intent("com.lorvirel.appstore.service.CleanService").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ServiceController<CleanService> service = Robolectric.buildService(CleanService.class, start).create();
        // Two start commands, with ids 1 and 2, open one window each.
        service.startCommand(0, 1);
        service.startCommand(0, 2);
        List<View> windows = cleanWindows();
        assertEquals(2, windows.size());
        windows.get(0).findViewById(R.id.txt_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the first Cancel only the second window is left, so Cancel is bound to its own
        // window and not to the latest one.
        assertEquals(List.of(windows.get(1)), cleanWindows());
        windows.get(1).findViewById(R.id.txt_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cleanWindows().isEmpty());
    }

    private static List<View> cleanWindows() {
        // Clean windows are told apart from other windows by holding a txt_cancel view, in the
        // window manager's order.
        return WindowManagerGlobal.getInstance().getWindowViews().stream()
                .filter(v -> v.findViewById(R.id.txt_cancel) != null).collect(Collectors.toList());
    }
}
