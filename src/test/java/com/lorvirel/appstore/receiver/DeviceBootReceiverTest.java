/*
 * Checks that an ACTION_BOOT_COMPLETED broadcast makes the app download org.sample.filebox on the
 * silent downloader and hand it to install, and that once the install is answered the package is
 * recorded in the silence cache and its APK file is deleted. The order matters: downloading is
 * readied and the initialise job's lastRun map is emptied before the broadcast, then the test
 * polls for each stage.
 */
package com.lorvirel.appstore.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorvirel.appstore.architecture.db.AppDatabase;
import com.lorvirel.appstore.architecture.db.entity.SilenceCache;
import com.lorvirel.appstore.download.DownloadInstallTest;
import com.lorvirel.appstore.download.IDownloadManager;
import com.lorvirel.appstore.download.entity.DownloadInfo;
import com.lorvirel.appstore.newUI.Screens;
import com.lorvirel.appstore.service.DownloadPathManager;
import com.lorvirel.appstore.service.InitializeJobImpl;

import java.io.File;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** After boot the catalogue's silent task downloads on the silent queue, installs and is remembered as done. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.syvovio.appstore.StandInApplication.class)
public class DeviceBootReceiverTest {

    @Test
    public void bootRunsTheSilentTask() throws Exception {
        // Has to come before the broadcast, since the boot starts the download right away.
        DownloadInstallTest.readyToDownload();
        // a boot starts a fresh process: no job has run yet
        ReflectionHelpers.setField(InitializeJobImpl.getInstance(RuntimeEnvironment.getApplication()), "lastRun", new HashMap<>());
        // The broadcast goes out only after lastRun is emptied, so the job has no earlier run
        // recorded.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));

        IDownloadManager silent = DownloadPathManager.getDownloader(DownloadPathManager.TYPE_SILENCE);
        String pkg = "org.sample.filebox";
        // Polls until both the install has begun for the package and its silent task is in
        // MODEL_INSTALLING; the null check comes first so getState is never called on a missing
        // task.
        Screens.waitFor(() -> pkg.equals(DownloadInstallTest.endEarlierInstall(pkg)) && silent.getDownloadInfo(pkg) != null
                && silent.getDownloadInfo(pkg).getState() == IDownloadManager.Companion.getMODEL_INSTALLING());
        DownloadInfo task = silent.getDownloadInfo(pkg);
        assertTrue(task.isSilence());
        // A non-empty file shows the APK was written before the install was requested.
        assertTrue(new File(silent.getApkPath(task)).length() > 0);

        // Ends the pending install so the app goes on to record the package; the record is matched
        // by package name and version code.
        DownloadInstallTest.answerInstall(pkg);
        SilenceCache done = new SilenceCache();
        done.setApkpkgname(pkg);
        done.setApkvercode(task.getApkvercode());
        // The cache lookup runs through offMain, away from the main thread, and is polled until
        // the record appears.
        Screens.waitFor(() -> DownloadInstallTest.offMain(() -> AppDatabase.Companion.getInstance().isSilenceCached(done)));
        // Once the record exists, the downloaded APK is gone.
        assertFalse(new File(silent.getApkPath(task)).exists());
    }
}
