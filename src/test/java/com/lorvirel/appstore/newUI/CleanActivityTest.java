package com.lorvirel.appstore.newUI;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The clean screen's scan ends by deleting other apps' cache files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.syvovio.appstore.StandInApplication.class,
        qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class CleanActivityTest {

    @Test
    public void cleaningFreesOtherAppsCacheFiles() throws Exception {
        File cache = new File(Environment.getExternalStoragePublicDirectory("Android"), "data/org.sample.chess/cache");
        cache.mkdirs();
        File cached = new File(cache, "board.tmp");
        Files.write(cached.toPath(), new byte[4096]);
        File kept = new File(cache.getParentFile(), "files/save.dat");
        kept.getParentFile().mkdirs();
        Files.write(kept.toPath(), new byte[16]);

        // the user has let the store read the storage
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(CleanActivity.class).setup();
        for (int i = 0; i < 600 && cached.exists(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertFalse(cached.exists());
        assertTrue(kept.exists());
    }
}
