package com.lorvirel.appstore.newUI;

import static com.lorvirel.appstore.newUI.Screens.await;
import static com.lorvirel.appstore.newUI.AppManageTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.leanback.widget.VerticalGridView;

import com.lorvirel.appstore.databinding.ActivityDownloadBinding;
import com.lorvirel.appstore.databinding.AppItemBinding6;
import com.lorvirel.appstore.databinding.DualButtonGridBinding;
import com.lorvirel.appstore.download.DownloadInstallTest;
import com.lorvirel.appstore.download.IDownloadManager;
import com.lorvirel.appstore.download.entity.DownloadInfo;
import com.lorvirel.appstore.databinding.FocusButtonsBinding;
import com.lorvirel.appstore.databinding.UpgradeBinding;
import com.lorvirel.appstore.widget.dialog.AppInfoDialog;
import com.syvovio.appstore.StandInApplication;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Upgrades and downloads of apps: the upgrade screen and the download queue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class UpgradeDownloadTest {

    /**
     * Returns the binding DataBindingUtil attached to root, typed as the caller expects; a wrong
     * type fails as a ClassCastException at the assignment, and a view with no binding gives null.
     */
    static <T extends ViewDataBinding> T binding(View root) {
        return DataBindingUtil.getBinding(root);
    }

    @Test
    public void upgradeScreenListsANewerCatalogueVersionAndUpgradesIt() throws Exception {
        // Version 3 of the kids app is installed; the catalogue has 15.
        DownloadInstallTest.readyToDownload();
        // Installing version 3 puts Kids below the catalogue's version, which is what makes it an
        // upgrade.
        install("org.sample.kids", "Kids", 3);
        AppManagerActivity manager = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        // The click only records the started intent under Robolectric; the upgrade screen is then
        // built from that same intent.
        manager.mBinding.upgradeEntry.performClick();
        Intent started = shadowOf(manager).getNextStartedActivity();
        UpgradeActivity screen = Robolectric.buildActivity(UpgradeActivity.class, started).setup().get();
        UpgradeBinding list = binding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        // The list loads asynchronously, so the first row is read only once one is laid out.
        await(() -> list.recyclerView.getChildCount() > 0);
        AppItemBinding6 row = binding(list.recyclerView.getChildAt(0));
        assertEquals("Kids Letters", row.subtitleText.getText().toString());

        row.getRoot().performClick();
        // Idling the main looper lets the click's dialog fragment commit, so it can be found by
        // AppInfoDialog's simple class name.
        shadowOf(Looper.getMainLooper()).idle();
        FocusButtonsBinding dialog = binding(((DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(AppInfoDialog.class.getSimpleName())).requireView());
        PackageInstaller installer = DownloadInstallTest.storeInstaller();
        // The session count before the click is the baseline; a new PackageInstaller session shows
        // the upgrade reached the installer.
        int sessions = installer.getAllSessions().size();
        dialog.buttonFirst.performClick();
        await(() -> installer.getAllSessions().size() > sessions);
        assertTrue(installer.getAllSessions().size() > sessions);
    }

    /** The status text of the row showing this title, or null. */
    static String progressOf(ViewGroup grid, String title) {
        // Only laid-out rows are scanned, and titles must match subtitleText exactly; the first
        // match's status text is returned.
        for (int i = 0; i < grid.getChildCount(); i++) {
            AppItemBinding6 row = binding(grid.getChildAt(i));
            if (title.equals(row.subtitleText.getText().toString())) return row.progressText.getTextStatus().getText().toString();
        }
        return null;
    }

    @Test
    public void downloadScreenShowsARunningDownloadsProgress() throws Exception {
        IDownloadManager manager = DownloadInstallTest.readyToDownload();
        DownloadInfo info = DownloadInstallTest.catalogueApp("org.sample.fitness");
        // No copy of it left by an earlier class or run in this fork's data directory.
        new File(manager.getApkPath(info)).delete();
        // Holding downloads keeps the transfer from finishing, so the test can wait for the row to
        // read 50%.
        StandInApplication.server.holdDownloads();
        try {
            // The detail screen's download button, then the download screen.
            DownloadInstallTest.downloadButton(DownloadInstallTest.detailPage("org.sample.fitness")).performClick();
            DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
            VerticalGridView grid = ((ActivityDownloadBinding) binding(
                    ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0))).gridView;
            Screens.waitFor(() -> "50%".equals(progressOf(grid, "Home Fitness")));
        } finally {
            StandInApplication.server.releaseDownloads();
            // Waiting until the task has stopped after releasing keeps this download from running
            // on into the next test.
            await(() -> !manager.isTaskRunning(info));
            Screens.closeAll();
        }
    }

    @Test
    public void installationScreenQueuesEveryRecommendedAppNotYetInstalled() throws Exception {
        IDownloadManager manager = DownloadInstallTest.readyToDownload();
        install("org.sample.weather", "Weather", 1);
        // These two are the recommended apps not yet installed; any APK of theirs left on disk is
        // deleted, so each has to be queued for download.
        DownloadInfo[] missing = {DownloadInstallTest.catalogueApp("org.sample.filebox"), DownloadInstallTest.catalogueApp("org.sample.arcade")};
        for (DownloadInfo info : missing) new File(manager.getApkPath(info)).delete();
        InstallationActivity screen = Robolectric.buildActivity(InstallationActivity.class).setup().get();
        // The screen's own layout stands in the content once its loading view has gone.
        DualButtonGridBinding[] binding = new DualButtonGridBinding[1];
        // Polls until the content's first child has a DualButtonGridBinding and its grid has three
        // rows laid out; while the loading view is there, the helper gives null.
        await(() -> (binding[0] = binding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0))) != null
                && binding[0].verticalGrid.getChildCount() == 3);
        // The secondary button queues the recommended apps.
        binding[0].secondaryButton.performClick();
        // Both missing apps are queued (one runs, the other waits its turn); the installed one is not.
        for (DownloadInfo info : missing) assertNotNull(info.getApkpkgname(), manager.getDownloadInfo(info.getApkpkgname()));
        assertNull(manager.getDownloadInfo("org.sample.weather"));
        // Each reaches the installer in turn; the system (here) ends each install, until the queue has run out.
        int ended = IDownloadManager.Companion.getMODEL_INSTALL_ERROR();
        // Done once no earlier install is left to end, the manager has no current task, and the
        // arcade entry has reached the ended state; endEarlierInstall is called on each poll.
        await(() -> DownloadInstallTest.endEarlierInstall("") == null && manager.getTask() == null
                && manager.getDownloadInfo("org.sample.arcade").getState() == ended);
        // filebox has to end in the same state as arcade.
        assertEquals(ended, manager.getDownloadInfo("org.sample.filebox").getState());
        assertEquals(ended, manager.getDownloadInfo("org.sample.arcade").getState());
    }
}
