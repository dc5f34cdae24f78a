/*
 * Speaks text to the voice assistant through hear, which calls BaseScene.dispatch until a scene of
 * the shown screen matches it. The tests then check the returned command string and what the
 * screen did with it: a started intent, a launched component or a package added to the download
 * queue. Tests that return to an earlier screen step both activity controllers by hand through
 * pause, stop, restart and resume in the platform's order, and later hear calls check that the
 * returned screen still answers. closeScreens runs after each test.
 */
package com.lorvirel.appstore.utils.scene;

import static com.lorvirel.appstore.newUI.Screens.await;
import static com.lorvirel.appstore.newUI.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.download.DownloadInstallTest;
import com.lorvirel.appstore.download.entity.DownloadInfo;
import com.lorvirel.appstore.download.loader.AbsDownloadManager;
import com.lorvirel.appstore.newUI.AppManageTest;
import com.lorvirel.appstore.newUI.HomeActivity;
import com.lorvirel.appstore.newUI.Screens;
import com.syvovio.appstore.HomeScreenTest;
import com.syvovio.appstore.StandInApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import voice.sdk.core.VoiceFeedback;
import voice.sdk.core.scene.BaseScene;

/**
 * A 960x540dp landscape television configuration at xhdpi, so layouts and key focus resolve as on
 * a TV.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SceneCommandTest {

    /** Leaves the screens a test opened, so no scene of one test outlives it. */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void homeOffersItsTabsAndAppsAndTheyAct() throws Exception {
        // launchAndConsent accepts the permission dialog and puts the first-run offer away with
        // Back, leaving the home screen ready for input.
        HomeActivity home = HomeScreenTest.launchAndConsent();
        // The chess tile's command below needs the recommend tab's plate grid laid out with all
        // three of its tiles.
        await(() -> home.findViewById(R.id.metro_content) != null && ((ViewGroup) home.findViewById(R.id.metro_content)).getChildCount() == 3);

        // The tab's command reaches the home screen's scene, whose observers hear it.
        assertEquals("TAB_CHANGE_games", hear("切换到Games"));
        // VoiceFeedback keeps the last feedback the scene gave, here the heard text behind a fixed
        // prefix.
        assertEquals("已为您:切换到Games", VoiceFeedback.lastFeedback());

        // The chess tile of the recommend tab offers its app, which the command opens.
        assertEquals("1_org.sample.chess_Chess Board", hear("打开Chess Board"));
        // The detail page is opened with startActivity on the home activity, so its shadow holds
        // the intent, which carries the package as the apkpkgname query parameter.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals("org.sample.chess", detail.getData().getQueryParameter("apkpkgname"));
    }

    @Test
    public void detailButtonsWordOpensOrDownloadsTheApp() throws Exception {
        // Installed at the store's version: the open button's word launches it.
        AppManageTest.install("org.sample.chess", "Chess Board", 7);
        // Version 7 is the store's version of the app, so the detail page shows the open button
        // instead of a download.
        Activity first = detail("org.sample.chess");
        await(() -> first.findViewById(R.id.openButton) != null && first.findViewById(R.id.openButton).isShown());
        TextView open = first.findViewById(R.id.openButton);
        // The spoken word is read from the button itself, so the test follows whatever label the
        // layout gives it.
        assertEquals("立即使用$4", hear(open.getText().toString()));
        assertEquals(new ComponentName("org.sample.chess", "org.sample.chess.Main"), shadowOf(first).getNextStartedActivity().getComponent());
        // Closes the first detail page before the second opens, so only one detail scene can
        // answer dispatch.
        Screens.closeAll();

        // Not installed: the progress button's word downloads it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("org.sample.chess");
        AbsDownloadManager queue = (AbsDownloadManager) DownloadInstallTest.readyToDownload();
        // Deletes the APK file the queue would store for this app, so no earlier download is left
        // on disk.
        new File(queue.getApkPath(DownloadInstallTest.catalogueApp("org.sample.chess"))).delete();
        Activity again = detail("org.sample.chess");
        // shownWord stays null until the progress button is shown with a label, which happens only
        // once the page has loaded the app's state.
        await(() -> shownWord(again) != null);
        TextView progress = again.findViewById(R.id.progressButton);
        assertEquals("下载$1", hear(progress.getText().toString()));
        // The queue may fill after hear returns, so the test waits before checking that it holds
        // exactly one entry, the chess app.
        await(() -> !queued(queue).isEmpty());
        assertEquals(List.of("org.sample.chess"), queued(queue));
    }

    @Test
    public void detailShownAgainOffersItsCommandsAgain() throws Exception {
        AbsDownloadManager queue = (AbsDownloadManager) DownloadInstallTest.readyToDownload();
        Activity detail = detail("org.sample.kids");
        // The controller drives this page's lifecycle by hand below.
        ActivityController<?> page = Screens.controller(detail);
        await(() -> shownWord(detail) != null);
        // 下载管理 opens the download list over the page; 返回 leaves it and the page is shown again.
        assertEquals("open_downloadManager", hear("下载管理"));
        Intent list = shadowOf(detail).getNextStartedActivity();
        // Paused and stopped as the platform does to an activity another one covers.
        page.pause().stop();
        ActivityController<?> downloads = Screens.controller(Screens.start(list));
        // 返回 finishes the download list, but its lifecycle still has to be stepped by hand: list
        // paused, page restarted and resumed, then list stopped and destroyed, the platform's
        // order when going back.
        assertEquals("back001", hear("返回"));
        assertTrue(downloads.get().isFinishing());
        downloads.pause();
        // Lets messages posted during the list's pause run before the page comes back.
        idle(300);
        page.restart().resume();
        downloads.stop().destroy();

        // The returned page's scene must answer 下载 again and queue org.sample.kids.
        assertEquals("下载$1", hear("下载"));
        await(() -> queued(queue).contains("org.sample.kids"));
        assertTrue(queued(queue).contains("org.sample.kids"));
    }

    @Test
    public void detailReturnedToFromAnotherDetailKeepsItsCommands() throws Exception {
        AbsDownloadManager queue = (AbsDownloadManager) DownloadInstallTest.readyToDownload();
        Activity first = detail("org.sample.filebox");
        ActivityController<?> page = Screens.controller(first);
        await(() -> shownWord(first) != null);
        // Its row of other apps offers them: the spoken name opens that app's detail, whose 下载 acts there.
        assertEquals("1_org.sample.weather_Sky Weather", hear("打开Sky Weather"));
        page.pause().stop();
        Activity other = Screens.start(shadowOf(first).getNextStartedActivity());
        await(() -> shownWord(other) != null);
        assertEquals("下载$1", hear("下载"));
        await(() -> queued(queue).contains("org.sample.weather"));
        // press sends Back to the topmost focusable window, here the second detail page.
        HomeScreenTest.press(KeyEvent.KEYCODE_BACK);
        assertTrue(other.isFinishing());
        Screens.controller(other).pause();
        // The first page resumes while the second is only paused; the second stops and is
        // destroyed afterwards.
        page.restart().resume();
        Screens.controller(other).stop().destroy();

        // 下载 must now queue the first page's app, so it is the returned page that answers, not the
        // closed one.
        assertEquals("下载$1", hear("下载"));
        await(() -> queued(queue).contains("org.sample.filebox"));
        assertTrue(queued(queue).contains("org.sample.filebox"));
    }

    /** The detail screen of pkg, opened through the router. */
    private static Activity detail(String pkg) throws Exception {
        return Screens.route(Screens.opener(), "APPDETAIL?apkpkgname=" + pkg);
    }

    /** The word the detail screen's progress button shows, once shown. */
    private static String shownWord(Activity detail) {
        TextView progress = detail.findViewById(R.id.progressButton);
        // Null unless the button exists, is shown and has non-empty text, so callers can await it.
        return progress != null && progress.isShown() && progress.getText().length() > 0 ? progress.getText().toString() : null;
    }

    /**
     * Package names of the queue's downloads in the queue's order; getDownloads is copied first so
     * the loop runs over a snapshot.
     */
    private static List<String> queued(AbsDownloadManager queue) {
        List<String> out = new ArrayList<>();
        for (DownloadInfo info : new ArrayList<>(queue.getDownloads())) out.add(info.getApkpkgname());
        return out;
    }

    /** The assistant hears text while the shown screen runs; the command it matched. */
    private static String hear(String text) throws InterruptedException {
        // Up to 40 tries with a 50 ms idle before each give a scene about 2 s to be ready;
        // dispatch returns null while no scene matches, and after 40 misses hear returns null.
        String command = null;
        for (int i = 0; i < 40 && command == null; i++) {
            idle(50);
            command = BaseScene.dispatch(text);
        }
        // Lets the command's effects, such as a started activity or a queued download, run before
        // the caller checks them.
        idle(300);
        return command;
    }
}
