package com.lorvirel.appstore.download;

import static com.lorvirel.appstore.download.DownloadInstallTest.catalogueApp;
import static com.lorvirel.appstore.download.DownloadInstallTest.offMain;
import static com.lorvirel.appstore.download.DownloadInstallTest.settleInstalls;
import static com.lorvirel.appstore.download.DownloadInstallTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.lorvirel.appstore.architecture.db.AppDatabase;
import com.lorvirel.appstore.download.entity.DownloadInfo;
import com.lorvirel.appstore.service.DownloadPathManager;
import com.lorvirel.appstore.utils.ext.DownloadExtKt;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

/**
 * A download paused, then cancelled from the download list. In a class of its own (a JVM of its own): in
 * DownloadInstallTest's JVM the downloads after it sometimes never started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.syvovio.appstore.StandInApplication.class)
public class DownloadPauseCancelTest {

    @Test
    public void pauseThenCancel() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
        settleInstalls();
        String pkg = "org.sample.weather";
        IDownloadManager manager = DownloadPathManager.getDownloader(DownloadPathManager.TYPE_ORIGINAL);
        DownloadInfo info = catalogueApp(pkg);
        // the download button twice: start, then pause
        DownloadExtKt.down(this, info, manager, true, false);
        DownloadExtKt.down(this, info, manager, true, false);
        waitFor(() -> offMain(() -> AppDatabase.Companion.getInstance().getDownloadByVersion(pkg, info.getApkvercode())) != null);
        assertEquals(IDownloadManager.Companion.getMODEL_PAUSE_USER(), info.getState());
        assertTrue(manager.getDownloadList().contains(info));

        // the download list's cancel
        manager.execute(IDownloadManager.Companion.getMODEL_DESTROY(), info, false, false, false);
        waitFor(() -> offMain(() -> AppDatabase.Companion.getInstance().getDownloadByVersion(pkg, info.getApkvercode())) == null);
        assertFalse(manager.getDownloadList().contains(info));
        assertFalse(new File(manager.getApkPath(info)).exists());
    }
}
