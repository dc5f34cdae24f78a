package com.lorvirel.appstore.newUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.PackageInstaller;
import android.os.Environment;

import org.robolectric.shadows.ShadowStatFs;

import androidx.leanback.widget.BaseGridView;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.utils.FormatUtil;
import com.syvovio.appstore.StandInApplication;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The detail page of a catalogue app, opened through the router as the other screens open it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class AppDetailScreenTest {

    @Test
    public void detailShowsNameAndSizeAndItsButtonDownloadsTheApp() throws Exception {
        // A device with 2 GB free on its data partition.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        Activity detail = Screens.route(Screens.opener(), "APPDETAIL?apkpkgname=org.sample.tvplayer");
        Screens.await(() -> Screens.texts(detail).contains("Sample Player"));
        assertTrue(Screens.texts(detail).contains("Sample Player"));

        String size = FormatUtil.INSTANCE.formatSize(new File("stubs/server/data/files/apk/org.sample.tvplayer.apk").length());
        BaseGridView rows = detail.findViewById(R.id.tab_grid);
        rows.setSelectedPosition(rows.getAdapter().getItemCount() - 1);
        Screens.await(() -> Screens.texts(detail).stream().anyMatch(t -> t.contains(size)));
        List<String> texts = Screens.texts(detail);
        assertTrue(size + " " + texts, texts.stream().anyMatch(t -> t.contains(size)));

        rows.setSelectedPosition(0);
        Screens.idle(300);
        PackageInstaller installer = detail.getPackageManager().getPackageInstaller();
        detail.findViewById(R.id.progressButton).performClick();
        // Downloaded from the stand-in, checked against its md5 and handed to the package installer.
        Screens.await(() -> installer.getAllSessions().size() == 1);
        assertEquals(1, installer.getAllSessions().size());
    }
}
