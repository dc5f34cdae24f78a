/*
 * Runs a download through pause and cancel while StandInApplication's server holds back the APK,
 * then releases the server to check that the paused job, finishing late, changes nothing.
 * DownloadInstallTest's helpers prepare the device and answer installs. cancelFromTheDownloadList
 * opens the download list, finds a row by its subtitle and presses the second button of that row's
 * dialog. After each test the server releases held downloads and the screens are closed, so a held
 * download never carries over.
 */
package com.lorvirel.appstore.download;

import static com.lorvirel.appstore.download.DownloadInstallTest.answerInstall;
import static com.lorvirel.appstore.download.DownloadInstallTest.catalogueApp;
import static com.lorvirel.appstore.download.DownloadInstallTest.detailPage;
import static com.lorvirel.appstore.download.DownloadInstallTest.downloadButton;
import static com.lorvirel.appstore.download.DownloadInstallTest.offMain;
import static com.lorvirel.appstore.download.DownloadInstallTest.readyToDownload;
import static com.lorvirel.appstore.newUI.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.Observer;

import com.lorvirel.appstore.architecture.db.AppDatabase;
import com.lorvirel.appstore.databinding.ActivityDownloadBinding;
import com.lorvirel.appstore.databinding.AppItemBinding6;
import com.lorvirel.appstore.databinding.FocusButtonsBinding;
import com.lorvirel.appstore.download.entity.DownState;
import com.lorvirel.appstore.download.entity.DownloadInfo;
import com.lorvirel.appstore.newUI.DownloadActivity;
import com.lorvirel.appstore.newUI.Screens;
import com.lorvirel.appstore.widget.dialog.AppInfoDialog;
import com.syvovio.appstore.StandInApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A download paused on the detail page, then cancelled from the download list; the next download runs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class DownloadPauseCancelTest {

    @After
    public void closeScreens() {
        // Released first, so a test that failed while downloads were held does not leave later
        // tests waiting on the server.
        StandInApplication.server.releaseDownloads();
        Screens.closeAll();
    }

    /** The download list's row showing title, then its dialog's 取消下载. */
    static void cancelFromTheDownloadList(String title) throws Exception {
        ActivityController<DownloadActivity> screen = Robolectric.buildActivity(DownloadActivity.class).setup();
        // The layout is inflated through data binding, so its binding is read from the first child
        // of the content view.
        ActivityDownloadBinding list = DataBindingUtil.getBinding(((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0));
        VerticalGridView grid = list.gridView;
        // A one-element array, so the polling lambda can keep the matching row.
        AppItemBinding6[] row = new AppItemBinding6[1];
        waitFor(() -> {
            // Scans only the rows the grid has laid out as child views; while the wanted row is
            // not laid out, the condition stays false.
            for (int i = 0; i < grid.getChildCount(); i++) {
                AppItemBinding6 item = DataBindingUtil.getBinding(grid.getChildAt(i));
                // If several rows show the same title, the last one scanned is kept.
                if (title.contentEquals(item.subtitleText.getText())) row[0] = item;
            }
            return row[0] != null;
        });
        row[0].getRoot().performClick();
        // The dialog is looked up by its class's simple name, the tag it is shown under.
        waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag(AppInfoDialog.class.getSimpleName()) != null);
        FocusButtonsBinding dialog = DataBindingUtil.getBinding(((DialogFragment) screen.get().getSupportFragmentManager()
                .findFragmentByTag(AppInfoDialog.class.getSimpleName())).requireView());
        // Confirms that the second button is the cancel entry before pressing it, so a changed
        // dialog fails here instead of a different action being pressed.
        assertEquals("取消下载", dialog.buttonSecond.getText().toString());
        dialog.buttonSecond.performClick();
        // The screen is torn down here because its controller never leaves this method.
        screen.pause().stop().destroy();
    }

    @Test
    public void pausedThenCancelledStaysCancelledAndTheNextDownloadRuns() throws Exception {
        IDownloadManager manager = readyToDownload();
        String pkg = "org.sample.weather";
        DownloadInfo info = catalogueApp(pkg);
        // Kept for the database lookups by package and version below.
        String vercode = info.getApkvercode();
        File local = new File(manager.getApkPath(info));
        // Deleted so the download starts from zero instead of resuming a file left by an earlier
        // test.
        local.delete();
        // A slow line: the file stops coming halfway.
        StandInApplication.server.holdDownloads();
        Activity detail = detailPage(pkg);
        TextView button = downloadButton(detail);
        // The button's first word, which must come back once the cancel takes effect.
        String word = button.getText().toString();
        button.performClick();
        waitFor(() -> "暂停".contentEquals(button.getText()));
        // Pressed again: the button tells of the pause at once, not once data comes again.
        button.performClick();
        waitFor(() -> "继续下载".contentEquals(button.getText()));
        // The paused download must have a database row for this package and version before the
        // cancel, so that removing it is observable.
        waitFor(() -> offMain(() -> AppDatabase.Companion.getInstance().getDownloadByVersion(pkg, vercode)) != null);

        cancelFromTheDownloadList("Sky Weather");
        waitFor(() -> offMain(() -> AppDatabase.Companion.getInstance().getDownloadByVersion(pkg, vercode)) == null);
        assertNull(manager.getDownloadInfo(pkg));
        // The partial file goes along with the row and the manager's entry.
        assertFalse(local.exists());

        // The line comes back: the paused job ends late, and the download stays cancelled.
        List<DownState> late = new ArrayList<>();
        // Records every state reported after the release, to catch the paused job's late end.
        Observer<DownState> observer = late::add;
        manager.addStateObserver(observer);
        StandInApplication.server.releaseDownloads();
        waitFor(() -> late.stream().anyMatch(s -> s.getDownApp().getApkpkgname().equals(pkg)));
        // Gives any work set off by that late state time to change the button, row or file before
        // they are checked.
        Screens.idle(1000);
        // Removed so the observer does not outlive this test.
        manager.removeStateObserver(observer);
        assertEquals(word, button.getText().toString());
        assertNull(manager.getDownloadInfo(pkg));
        assertFalse(local.exists());

        // Another app downloads after the cancel, and is handed to the system to install.
        String next = "org.sample.chess";
        // Downloads are no longer held, so this app downloads in full before answerInstall gives
        // the system's success.
        downloadButton(detailPage(next)).performClick();
        answerInstall(next);
        waitFor(() -> manager.getDownloadInfo(next).getState() == IDownloadManager.Companion.getMODEL_INSTALL_SUCCESS());
    }

    @Test
    public void resumedWhileThePausedJobWaitsStaysInstalledWhenItsLineComesBack() throws Exception {
        IDownloadManager manager = readyToDownload();
        String pkg = "org.sample.kids";
        // Deleted so the download starts from an empty file.
        new File(manager.getApkPath(catalogueApp(pkg))).delete();
        StandInApplication.server.holdDownloads();
        TextView button = downloadButton(detailPage(pkg));
        button.performClick();
        waitFor(() -> "暂停".contentEquals(button.getText()));
        button.performClick();
        waitFor(() -> "继续下载".contentEquals(button.getText()));
        // 继续下载 at once: the new job's line goes on while the paused job's stays slow.
        StandInApplication.server.passNewDownloads();
        // The third press, on 继续下载, starts a new job that runs to the end.
        button.performClick();
        answerInstall(pkg);
        waitFor(() -> manager.getDownloadInfo(pkg).getState() == IDownloadManager.Companion.getMODEL_INSTALL_SUCCESS());

        // The paused job's line comes back late: the installed app stays installed.
        StandInApplication.server.releaseDownloads();
        // Gives the released paused job time to finish and to affect state before the checks.
        Screens.idle(1000);
        assertEquals(IDownloadManager.Companion.getMODEL_INSTALL_SUCCESS(), manager.getDownloadInfo(pkg).getState());
        // 打开 is the button's word for an installed app, the same word communityRowDownloadsItsApp
        // waits for.
        assertEquals("打开", button.getText().toString());
    }
}
