package com.lorvirel.appstore.utils.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.fragment.app.FragmentActivity;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.download.DownloadInstallTest;
import com.lorvirel.appstore.download.entity.DownloadInfo;
import com.lorvirel.appstore.download.loader.AbsDownloadManager;
import com.lorvirel.appstore.newUI.DownloadActivity;
import com.lorvirel.appstore.newUI.AppManageTest;
import com.lorvirel.appstore.newUI.HomeActivity;
import com.lorvirel.appstore.utils.ext.AppCompatActivityExtKt;
import com.lorvirel.appstore.widget.dialog.PermissionAuthDialog;
import com.syvovio.appstore.HomeScreenTest;
import com.syvovio.appstore.StandInApplication;
import com.syvovio.appstore.ui.Loading.LoadingActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import voice.sdk.core.VoiceFeedback;
import voice.sdk.core.scene.BaseScene;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SceneCommandTest {

    /** Shows the handler's scene and waits for its handler thread to hand it to the assistant. */
    private static String say(SceneHandler handler, String text) throws InterruptedException {
        handler.sendShowMessage();
        String command = null;
        for (int i = 0; i < 100 && command == null; i++) {
            Thread.sleep(20);
            command = BaseScene.dispatch(text);
        }
        return command;
    }

    @Test
    public void spokenCommandReachesTheShownSceneAndNotAnOlderOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SceneHandler handler = new SceneHandler("DetailActivity");
        SceneCommandListener view = handler.obtainSceneView(context);
        handler.setSceneView(view);
        handler.setListener(new SceneHelper(context));
        view.addCommand("安装$1", "安装");
        List<String> heard = new ArrayList<>();
        view.addObserver((o, arg) -> heard.add(((Intent) arg).getStringExtra("_command")));

        assertEquals("安装$1", say(handler, "安装"));
        assertEquals(List.of("安装$1"), heard);
        assertEquals("已为您:安装", VoiceFeedback.lastFeedback());

        // A newer scene takes the next timestamp: the assistant still holds the old tag, so its
        // command no longer reaches the old scene's observers.
        new SceneCommandListener(context);
        assertEquals("安装$1", BaseScene.dispatch("安装"));
        assertEquals(1, heard.size());
        handler.release();
        assertTrue(SceneManager.Companion.getInstance().getOrCreateView("DetailActivity", context) != view);
    }

    @Test
    public void homeOffersItsTabsAndAppsAndTheyAct() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivity home = keep(Robolectric.buildActivity(LoadingActivity.class, launch).setup()).get();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        await(ShadowDialog::getLatestDialog, d -> d instanceof PermissionAuthDialog)
                .findViewById(R.id.auth_confirm_button).performClick();
        await(() -> (ViewGroup) home.findViewById(R.id.metro_content), v -> v.getChildCount() == 3);
        // The first run's offer of apps is left with the remote's BACK.
        await(() -> home.getSupportFragmentManager().findFragmentByTag("AlertDialog"), d -> true);
        HomeScreenTest.press(KeyEvent.KEYCODE_BACK);

        // The tab's command reaches the home screen's scene, whose observers hear it.
        assertEquals("TAB_CHANGE_games", hear("切换到Games"));
        assertEquals("已为您:切换到Games", VoiceFeedback.lastFeedback());

        // The chess tile of the recommend tab offers its app, which the command opens.
        assertEquals("1_org.sample.chess_Chess Board", hear("打开Chess Board"));
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals("org.sample.chess", detail.getData().getQueryParameter("apkpkgname"));
    }

    @Test
    public void detailButtonsWordOpensOrDownloadsTheApp() throws Exception {
        // Installed at the store's version: the open button's word launches it.
        AppManageTest.install("org.sample.chess", "Chess Board", 7);
        ActivityController<? extends Activity> first = detail("org.sample.chess");
        TextView open = await(() -> first.get().findViewById(R.id.openButton), View::isShown);
        assertEquals("立即使用$4", hear(open.getText().toString()));
        assertEquals(new ComponentName("org.sample.chess", "org.sample.chess.Main"), shadowOf(first.get()).getNextStartedActivity().getComponent());
        first.pause().stop().destroy();

        // Not installed: the progress button's word downloads it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("org.sample.chess");
        AbsDownloadManager queue = (AbsDownloadManager) DownloadInstallTest.readyToDownload();
        new File(queue.getApkPath(DownloadInstallTest.catalogueApp("org.sample.chess"))).delete();
        Activity again = detail("org.sample.chess").get();
        TextView progress = await(() -> again.findViewById(R.id.progressButton), v -> v.isShown() && v.getText().length() > 0);
        assertEquals("下载$1", hear(progress.getText().toString()));
        await(() -> queue, q -> !queued(q).isEmpty());
        assertEquals(List.of("org.sample.chess"), queued(queue));
    }

    @Test
    public void detailShownAgainOffersItsCommandsAgain() throws Exception {
        AbsDownloadManager queue = (AbsDownloadManager) DownloadInstallTest.readyToDownload();
        ActivityController<? extends Activity> page = detail("org.sample.kids");
        await(() -> (TextView) page.get().findViewById(R.id.progressButton), v -> v.isShown() && v.getText().length() > 0);
        // 下载管理 opens the download list over the page; 返回 leaves it and the page is shown again.
        assertEquals("open_downloadManager", hear("下载管理"));
        Intent list = shadowOf(page.get()).getNextStartedActivity();
        page.pause().stop();
        ActivityController<? extends Activity> downloads = keep(Robolectric.buildActivity(DownloadActivity.class, list).setup());
        assertEquals("back001", hear("返回"));
        assertTrue(downloads.get().isFinishing());
        downloads.pause();
        idle(300);
        page.restart().resume();
        downloads.stop().destroy();

        assertEquals("下载$1", hear("下载"));
        await(() -> queue, q -> queued(q).contains("org.sample.kids"));
        assertTrue(queued(queue).contains("org.sample.kids"));
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends ActivityController<?>> T keep(T screen) {
        opened.add(screen);
        return screen;
    }

    /** Leaves the screens a test opened, so no scene of one test outlives it. */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) opened.get(i).pause().stop().destroy();
        }
    }

    /** The detail screen of pkg, opened through the router. */
    private ActivityController<? extends Activity> detail(String pkg) throws Exception {
        FragmentActivity opener = keep(Robolectric.buildActivity(FragmentActivity.class).setup()).get();
        AppCompatActivityExtKt.router(opener, "APPDETAIL?apkpkgname=" + pkg, null, "test", null);
        Intent intent = shadowOf(opener).getNextStartedActivity();
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        return keep(Robolectric.buildActivity(type, intent).setup());
    }

    private static List<String> queued(AbsDownloadManager queue) {
        List<String> out = new ArrayList<>();
        for (DownloadInfo info : new ArrayList<>(queue.getDownloads())) out.add(info.getApkpkgname());
        return out;
    }

    /** The assistant hears text while the shown screen runs; the command it matched. */
    private static String hear(String text) throws InterruptedException {
        String command = null;
        for (int i = 0; i < 40 && command == null; i++) {
            idle(50);
            command = BaseScene.dispatch(text);
        }
        idle(300);
        return command;
    }

    /** The value once it meets the condition (waiting up to 10 s), or its last value. */
    private static <T> T await(Supplier<T> value, Predicate<T> condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            T v = value.get();
            if (v != null && condition.test(v)) return v;
            idle(100);
        }
        return value.get();
    }

    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
