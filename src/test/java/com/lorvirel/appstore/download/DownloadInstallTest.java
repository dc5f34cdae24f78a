package com.lorvirel.appstore.download;

import static com.lorvirel.appstore.newUI.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.Signature;
import android.os.Environment;
import android.widget.TextView;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.architecture.db.AppDatabase;
import com.lorvirel.appstore.download.entity.DownState;
import com.lorvirel.appstore.download.entity.DownloadInfo;
import com.lorvirel.appstore.download.entity.InstallEvent;
import com.lorvirel.appstore.json.model.ApiResponseModel;
import com.lorvirel.appstore.json.model.detail.DetailModel;
import com.lorvirel.appstore.newUI.Screens;
import com.lorvirel.appstore.repository.DetailRepository;
import com.lorvirel.appstore.service.DownloadPathManager;
import com.lorvirel.appstore.utils.bus.EventBus;
import com.lorvirel.appstore.utils.install.InstallManager;
import com.lorvirel.appstore.utils.install.Installer;
import com.lorvirel.appstore.utils.install.model.InstallTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A catalogue app downloads (resuming a partial file), passes its MD5, installs, and its rows and events follow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.syvovio.appstore.StandInApplication.class)
public class DownloadInstallTest {

    /** Runs a database read the way the app does, off the main thread (Room refuses it there). */
    public static <T> T offMain(Callable<T> read) throws Exception {
        return java.util.concurrent.CompletableFuture.supplyAsync(() -> {
            try {
                return read.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }).get();
    }

    /** The detail page of pkg, opened through the router, once its download button reads its word. */
    public static Activity detailPage(String pkg) throws Exception {
        Activity detail = Screens.route(Screens.opener(), "APPDETAIL?apkpkgname=" + pkg);
        waitFor(() -> downloadButton(detail) != null && downloadButton(detail).isShown()
                && downloadButton(detail).getText().length() > 0);
        return detail;
    }

    /** The detail page's download button (下载, 暂停, 继续下载... as the download goes). */
    public static TextView downloadButton(Activity detail) {
        return detail.findViewById(R.id.progressButton);
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** The system's result for a committed session, handed to the result receiver the Installer registered. */
    public static void deliver(String pkg, int status, String message) {
        // the Installer registers it once per process, possibly under an earlier test's application
        Object receiver = ((kotlin.Lazy<?>) ReflectionHelpers.getField(Installer.Companion.getInstance(), "_installReceiver$delegate")).getValue();
        ((BroadcastReceiver) receiver).onReceive(RuntimeEnvironment.getApplication(),
                new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".install")
                        .putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, pkg)
                        .putExtra(PackageInstaller.EXTRA_STATUS, status)
                        .putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, message));
    }

    /** Ends as aborted an install an earlier test left without the system's answer; gives the package being installed. */
    public static String endEarlierInstall(String pkg) {
        InstallTask running = InstallManager.Companion.getInstanceLazy().getInstallTask();
        if (running == null) return null;
        String name = running.getInstallApp().getApkpkgname();
        if (!name.equals(pkg)) deliver(name, PackageInstaller.STATUS_FAILURE_ABORTED, "INSTALL_FAILED_ABORTED");
        return name;
    }

    /** The PackageInstaller the Installer opens its sessions on (taken once per process). */
    public static PackageInstaller storeInstaller() {
        return (PackageInstaller) ((kotlin.Lazy<?>) ReflectionHelpers.getField(Installer.Companion.getInstance(), "_packageInstaller$delegate")).getValue();
    }

    /** No install an earlier test started is left waiting for the system. */
    public static void settleInstalls() throws Exception {
        waitFor(() -> endEarlierInstall("") == null);
    }

    /** Commits answered in this test; packages whose commit the store took for an uninstall in this test. */
    private static int answered;
    private static final List<String> misread = new java.util.concurrent.CopyOnWriteArrayList<>();
    private static boolean followingUninstalls;

    /**
     * The system installs pkg once the store has committed its session. The shadow answers each commit at once,
     * without extras; where the store's receiver hears that (it registers once per process, in the test that first
     * builds the Installer), the store takes it for an uninstall, which must come before the install's answer.
     */
    public static void answerInstall(String pkg) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent result = new Intent(app.getPackageName() + ".install");
        waitFor(() -> pkg.equals(endEarlierInstall(pkg)) && new ArrayList<>(shadowOf(app).getBroadcastIntents()).stream()
                .filter(i -> result.getAction().equals(i.getAction())).count() > answered
                && (misread.contains(pkg) || !shadowOf(app).hasReceiverForIntent(result)));
        answered++;
        misread.remove(pkg);
        deliver(pkg, PackageInstaller.STATUS_SUCCESS, "INSTALL_SUCCEEDED");
    }

    /** The catalogue's app as the store downloads it (to know where its file goes). */
    public static DownloadInfo catalogueApp(String pkg) throws Exception {
        ApiResponseModel<?> reply = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> new DetailRepository().getDetailData(pkg, null, null, null, cont));
        DetailModel detail = (DetailModel) reply.getData();
        assertNotNull(detail);
        return new DownloadInfo(detail);
    }

    /** A download test's first lines: a device with about 4 GB free, no install left waiting, the store's commits followed afresh; gives the store's download manager. */
    public static IDownloadManager readyToDownload() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
        settleInstalls();
        answered = 0;
        misread.clear();
        if (!followingUninstalls) EventBus.getInstance().with(InstallEvent.class).observeForever(e -> {
            if (e instanceof InstallEvent.Uninstall) misread.add(((InstallEvent.Uninstall) e).getPackageName());
        });
        followingUninstalls = true;
        return DownloadPathManager.getDownloader(DownloadPathManager.TYPE_ORIGINAL);
    }

    @Test
    public void downloadsResumedChecksAndInstalls() throws Exception {
        String pkg = "org.sample.tvplayer";
        IDownloadManager manager = readyToDownload();
        DownloadInfo info = catalogueApp(pkg);
        // an earlier, interrupted download left the first half of the file
        byte[] apk = Files.readAllBytes(new File("stubs/server/data/files/apk/" + pkg + ".apk").toPath());
        File local = new File(manager.getApkPath(info));
        local.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(local)) {
            out.write(apk, 0, apk.length / 2);
        }
        List<InstallEvent> events = new ArrayList<>();
        EventBus.getInstance().with(InstallEvent.class).observeForever(events::add);

        int sessions = storeInstaller().getAllSessions().size();
        downloadButton(detailPage(pkg)).performClick();
        waitFor(() -> pkg.equals(endEarlierInstall(pkg)) && storeInstaller().getAllSessions().size() > sessions);
        assertTrue(Files.readAllBytes(local.toPath()).length == apk.length);
        assertTrue(events.stream().anyMatch(e -> e instanceof InstallEvent.Install
                && ((InstallEvent.Install) e).getInfo().getApkpkgname().equals(pkg) && ((InstallEvent.Install) e).getInstallCode() == 5));
        assertNotNull(offMain(() -> AppDatabase.Companion.getInstance().getDownloadByVersion(pkg, info.getApkvercode())));

        answerInstall(pkg);
        waitFor(() -> events.stream().anyMatch(e -> e instanceof InstallEvent.Install
                && ((InstallEvent.Install) e).getInstallCode() == 0));
        assertEquals(IDownloadManager.Companion.getMODEL_INSTALL_SUCCESS(), manager.getDownloadInfo(pkg).getState());
        waitFor(() -> offMain(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> AppDatabase.Companion.getInstance().getInstallApp(pkg, cont))) != null);
    }

    @Test
    public void apkGoesToInstallNotWritableByOthers() throws Exception {
        IDownloadManager manager = readyToDownload();
        String pkg = "org.sample.fitness";
        File local = new File(manager.getApkPath(catalogueApp(pkg)));
        int sessions = storeInstaller().getAllSessions().size();
        downloadButton(detailPage(pkg)).performClick();
        waitFor(() -> pkg.equals(endEarlierInstall(pkg)) && storeInstaller().getAllSessions().size() > sessions);
        for (File f : new File[]{local, local.getParentFile()}) {
            assertFalse(f.getPath(), Files.getPosixFilePermissions(f.toPath()).contains(PosixFilePermission.OTHERS_WRITE));
        }
        answerInstall(pkg);
    }

    /** A copy signed by another key is installed: the store uninstalls it and installs only once the system has answered that. */
    @Test
    public void otherSignedCopyIsUninstalledBeforeTheInstall() throws Exception {
        readyToDownload();
        String pkg = "org.sample.filebox";
        PackageInfo installed = new PackageInfo();
        installed.packageName = pkg;
        installed.versionCode = 1;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = pkg;
        installed.signatures = new Signature[]{new Signature("0102")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        int sessions = storeInstaller().getAllSessions().size();
        downloadButton(detailPage(pkg)).performClick();
        waitFor(() -> shadowOf(storeInstaller()).getLastUninstalledStatusReceiver(pkg) != null);
        Screens.idle(1000);
        assertEquals(sessions, storeInstaller().getAllSessions().size());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(pkg);
        deliver(pkg, PackageInstaller.STATUS_SUCCESS, "DELETE_SUCCEEDED");
        waitFor(() -> storeInstaller().getAllSessions().size() > sessions);
        answerInstall(pkg);
    }

    @Test
    public void wrappedPackageWithoutLicenceIsRefused() throws Exception {
        IDownloadManager manager = readyToDownload();
        String pkg = "org.sample.arcade";
        List<InstallEvent> events = new ArrayList<>();
        EventBus.getInstance().with(InstallEvent.class).observeForever(events::add);
        int sessions = storeInstaller().getAllSessions().size();
        downloadButton(detailPage(pkg)).performClick();
        waitFor(() -> endEarlierInstall(pkg) == null && events.stream().anyMatch(e -> e instanceof InstallEvent.Install
                && ((InstallEvent.Install) e).getInfo().getApkpkgname().equals(pkg)
                && ((InstallEvent.Install) e).getInstallCode() == 1));
        DownloadInfo info = manager.getDownloadInfo(pkg);
        assertTrue(info.getUnDecode());
        assertEquals(IDownloadManager.Companion.getMODEL_INSTALL_ERROR(), info.getState());
        assertEquals(sessions, storeInstaller().getAllSessions().size());
    }

    @Test
    public void corruptPartialFileFailsTheMd5CheckAndIsDeleted() throws Exception {
        IDownloadManager manager = readyToDownload();
        String pkg = "org.sample.kids";
        DownloadInfo info = catalogueApp(pkg);
        // the first half left by an earlier download is not the file's first half
        File local = new File(manager.getApkPath(info));
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), new byte[300]);
        downloadButton(detailPage(pkg)).performClick();
        waitFor(() -> manager.getDownloadInfo(pkg).getState() == IDownloadManager.Companion.getMODEL_ERROR());
        assertEquals(1005, manager.getDownloadInfo(pkg).getTipStatus());
        waitFor(() -> !local.exists());
    }

    @Test
    public void noSpaceRefusesTheDownload() throws Exception {
        // 400 MB free: less than the 500 MB the store keeps free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000);
        IDownloadManager manager = DownloadPathManager.getDownloader(DownloadPathManager.TYPE_ORIGINAL);
        downloadButton(detailPage("org.sample.weather")).performClick();
        waitFor(() -> "存储空间不足，下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(manager.getDownloadInfo("org.sample.weather"));
    }

    @Test
    public void spaceJustOverTheKeptFreeDownloads() throws Exception {
        IDownloadManager manager = readyToDownload();
        // 501 MB free: 1 MB over what the store keeps free, room for a 1 KB app
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 128_256, 128_256, 128_256);
        downloadButton(detailPage("org.sample.filebox")).performClick();
        waitFor(() -> manager.getDownloadInfo("org.sample.filebox") != null);
    }

    @Test
    public void communityRowDownloadsItsApp() throws Exception {
        IDownloadManager manager = readyToDownload();
        Activity community = Screens.route(Screens.opener(), "community?communityId=3");
        // the first video's app (Chess Board) and its 下载
        waitFor(() -> downloadButton(community) != null && downloadButton(community).isShown());
        downloadButton(community).performClick();
        answerInstall("org.sample.chess");
        waitFor(() -> "打开".contentEquals(downloadButton(community).getText()));
    }
}
