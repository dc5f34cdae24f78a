/*
 * Robolectric tests of the app manager and the screens reached from it: the hidden environment
 * screen, the uninstall recommendation, batch uninstall, and ENTER on a card. Apps are faked by
 * install, which registers a package and a launcher activity with the shadow package manager;
 * answerUninstall plays the system's side of an uninstall the store requests, and
 * storeSettingsSaved makes the settings fetch run and waits until AppConfig holds its model. The
 * environment test replaces the JVM's security manager with Exits, so the screen's process exit is
 * caught and recorded, and restores it, with the global config, in a finally block. install is
 * public so other tests, such as the detail screen's, can use it.
 */
package com.lorvirel.appstore.newUI;

import static com.lorvirel.appstore.newUI.Screens.await;
import static com.lorvirel.appstore.newUI.Screens.waitFor;
import static com.syvovio.appstore.HomeScreenTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.fragment.app.DialogFragment;

import com.lorvirel.appstore.databinding.AppActionBinding2;
import com.lorvirel.appstore.databinding.AppDetailBinding10;
import com.lorvirel.appstore.databinding.RecommendUninstallBinding;
import com.lorvirel.appstore.databinding.UninstallAppItemBinding;
import com.lorvirel.appstore.databinding.CategoryListBinding;
import com.lorvirel.appstore.databinding.AppEnvActivityBinding;
import com.lorvirel.appstore.databinding.DeviceListBinding;
import com.lorvirel.appstore.databinding.EnvServiceBinding;
import com.lorvirel.appstore.download.DownloadInstallTest;
import com.lorvirel.appstore.widget.dialog.AlertDialog;
import com.lorvirel.appstore.json.GlobalConfig;
import com.lorvirel.appstore.utils.controller.ApiControllerManager;
import com.lorvirel.appstore.utils.controller.ControllerViewModel;
import com.lorvirel.appstore.json.model.ControllerModel;
import com.lorvirel.appstore.utils.controller.AppConfig;
import com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel;
import com.lorvirel.appstore.utils.upgrade.UpgradeManager;
import com.lorvirel.appstore.json.model.EnvServiceCacheModel;
import com.lorvirel.appstore.widget.dialog.EnvServicesDialog;
import com.lorvirel.common.utils.PreferenceUtils;
import com.syvovio.appstore.StandInApplication;

import java.net.URL;
import java.security.Permission;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;
import server.StoreServer;

/** The app manager: the hidden key sequence to the environment screen; the uninstall screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class AppManageTest {

    /** An installed app with a launcher entry (its .Main activity). */
    public static void install(String pkg, String label, int versionCode) {
        // The package is built by hand for the shadow package manager, with no APK behind it.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        // The version name is derived from the code: 30 gives "30.0", which the update dialog
        // later shows as "Weather 30.0".
        info.versionName = versionCode + ".0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // nonLocalizedLabel makes the label readable without any resources of the fake package.
        info.applicationInfo.nonLocalizedLabel = label;
        ActivityInfo main = new ActivityInfo();
        main.packageName = pkg;
        main.name = pkg + ".Main";
        main.nonLocalizedLabel = label;
        // The activity shares the package's ApplicationInfo object, so both report the same
        // package and label.
        main.applicationInfo = info.applicationInfo;
        var pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        pm.addOrUpdateActivity(main);
        // A MAIN/LAUNCHER filter makes pkg.Main resolvable as the package's launch activity, which
        // the tests expect to be started when an app is opened.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(new ComponentName(pkg, main.name), launcher);
    }

    /** The system's answer to the store's uninstall of pkg: it removes the app and reports that to the installer's receiver. */
    static void answerUninstall(Context context, String pkg) throws Exception {
        // The shadow of the store's PackageInstaller records, per package, the status receiver
        // given with each uninstall request.
        var installer = shadowOf(DownloadInstallTest.storeInstaller());
        // Waits until the store has asked to uninstall pkg; before that there is no receiver to
        // answer.
        await(() -> installer.getLastUninstalledStatusReceiver(pkg) != null);
        // The package is removed before the success is reported, so the store finds it gone when
        // it reacts to the answer.
        shadowOf(context.getPackageManager()).removePackage(pkg);
        // The answer carries the package name and STATUS_SUCCESS, sent through the receiver the
        // store passed with its request.
        installer.getLastUninstalledStatusReceiver(pkg).sendIntent(context, 0, new Intent()
                .putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, pkg)
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS), null, null);
    }

    /**
     * The store's settings answer (controller), saved by the app as its start fetches it. The app's
     * start-up (ApiControllerManager) runs once per test JVM, so a later test's fresh preferences
     * are filled by the fetch that start makes.
     */
    static void storeSettingsSaved() throws InterruptedException {
        ApiControllerManager.Companion.getInstance().fetchData();
        // If an earlier fetch in this JVM already left a model in AppConfig, the wait ends at
        // once.
        await(() -> AppConfig.Companion.getInstance().getControllerModel() != null);
    }

    /** A newer blacklist that could not be fetched (the server was down) is fetched with the next settings answer; the manager then hides its app. */
    @Test
    public void aBlacklistThatFailedToComeIsFetchedWithTheNextSettings() throws Exception {
        // Two apps: only Blocked is expected to be hidden by the blacklist.
        install("org.sample.chess", "Chess", 1);
        install("org.sample.blocked", "Blocked", 1);
        storeSettingsSaved();
        ControllerModel settings = ApiControllerManager.Companion.getInstance().cachedModel();
        // The cached settings are given a blacklist update time of 5, and this changed answer is
        // pushed twice below.
        settings.setBlackUptime(5L);
        // The port is kept so the restarted server answers at the same address the app already
        // uses.
        int port = new URL(StandInApplication.server.baseUrl()).getPort();
        StandInApplication.server.stop();
        // Pushed while the server is down, so the blacklist fetch this answer leads to cannot
        // succeed; the 3 s idle gives it time to fail.
        ControllerViewModel.Companion.getInstance().getControllerLiveData().setValue(settings);
        Screens.idle(3000);
        // The new server is stored back in StandInApplication.server, so later tests reach the
        // running one.
        StandInApplication.server = StoreServer.start(port);
        // The same settings object is pushed again, now with the server up, and the blacklist is
        // expected to come with it.
        ControllerViewModel.Companion.getInstance().getControllerLiveData().setValue(settings);
        Screens.idle(3000);
        AppManagerActivity manager = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        // Waiting for Chess first proves the list has loaded, so the missing Blocked below is not
        // just an empty list.
        await(() -> Screens.texts(manager.mBinding.recyclerList).contains("Chess"));
        assertFalse(Screens.texts(manager.mBinding.recyclerList).contains("Blocked"));
    }

    @Test
    public void keySequenceOpensTheEnvironmentScreenWhereAChoiceIsStored() throws Exception {
        install("org.sample.chess", "Chess", 1);
        AppManagerActivity manager = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        await(() -> manager.mBinding.recyclerList.getChildCount() > 0);
        // A row of the list has focus as keys would arrive on a real device; the keys go straight
        // to the activity's onKeyDown.
        manager.mBinding.recyclerList.getChildAt(0).requestFocus();
        // Android key codes: 20 is DPAD_DOWN, 19 DPAD_UP, 22 DPAD_RIGHT, 21 DPAD_LEFT, giving DOWN
        // DOWN UP UP RIGHT RIGHT LEFT LEFT.
        for (int key : new int[] {20, 20, 19, 19, 22, 22, 21, 21}) {
            manager.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        Intent started = shadowOf(manager).getNextStartedActivity();
        assertEquals(AppEnvActivity.class.getName(), started.getComponent().getClassName());

        // A device whose stored environment names its model, as the environment screen stores it.
        EnvServiceCacheModel before = GlobalConfig.INSTANCE.getGlobalServicesCache();
        // The stored URLs are copied unchanged so only the device model differs from the current
        // config.
        EnvServiceCacheModel device = new EnvServiceCacheModel();
        device.setBaseUrl(before.getBaseUrl());
        device.setReportUrl(before.getReportUrl());
        device.setPluginUrl(before.getPluginUrl());
        device.setDeviceModel("TV-1");
        GlobalConfig.INSTANCE.update(device);
        Exits exits = new Exits();
        // Installed before the environment screen is built, so its exit call throws inside the
        // test instead of ending the test JVM.
        System.setSecurityManager(exits);
        try {
            // The intent the manager started is handed to the new activity, so the screen opens as
            // the key sequence opened it.
            AppEnvActivity env = Robolectric.buildActivity(AppEnvActivity.class, started).setup().get();
            AppEnvActivityBinding binding = DataBindingUtil.getBinding(
                    ((ViewGroup) env.findViewById(android.R.id.content)).getChildAt(0));
            await(() -> binding.sideRecyclerView.getChildCount() > 0);
            // The base URL row opens its picker; its second entry is chosen, then saved.
            EnvServiceBinding baseRow = DataBindingUtil.getBinding(binding.sideRecyclerView.getChildAt(0));
            // The button opens the picker dialog; the main looper is idled so the dialog fragment
            // is attached before it is looked up.
            baseRow.button.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DeviceListBinding picker = DataBindingUtil.getBinding(((DialogFragment) env.getSupportFragmentManager()
                    .findFragmentByTag(EnvServicesDialog.class.getSimpleName())).requireView());
            await(() -> picker.recyclerView.getChildCount() > 1);
            // The second entry of the picker is picked, then thirdButton saves the choice.
            picker.recyclerView.getChildAt(1).performClick();
            binding.thirdButton.performClick();

            // Read back from the "service_config" preference with a null default, so a missing
            // save fails at getBaseUrl with a NullPointerException.
            EnvServiceCacheModel stored = PreferenceUtils.INSTANCE.getObject(RuntimeEnvironment.getApplication(), "service_config", EnvServiceCacheModel.class, null);
            assertEquals("http://127.0.0.1:8081/", stored.getBaseUrl().getUrl());
            // Then the screen clears the app's state and ends the process.
            await(() -> exits.status != null);
            assertEquals(Integer.valueOf(0), exits.status);
        } finally {
            // Restored in finally so later tests get the normal exit behaviour and the original
            // URLs even when this test fails.
            System.setSecurityManager(null);
            GlobalConfig.INSTANCE.update(before);
        }
    }

    @Test
    public void keySequenceBrokenMidwayOpensNothingUntilEnteredAfresh() throws Exception {
        install("org.sample.chess", "Chess", 1);
        AppManagerActivity manager = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        await(() -> manager.mBinding.recyclerList.getChildCount() > 0);
        manager.mBinding.recyclerList.getChildAt(0).requestFocus();
        // A wrong key (LEFT) after DOWN DOWN UP, then the rest of the sequence.
        for (int key : new int[] {20, 20, 19, 21, 19, 22, 22, 21, 21}) {
            manager.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        // No activity at all may have been started by the broken sequence.
        assertNull(shadowOf(manager).getNextStartedActivity());
        // The full sequence entered again from its start opens the environment screen.
        for (int key : new int[] {20, 20, 19, 19, 22, 22, 21, 21}) {
            manager.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertEquals(AppEnvActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recommendUninstallListsTheTwoLeastRecentlyUsedApps() throws Exception {
        // Last use is set hours before now: Chess 1 h, Kids 72 h, Notes 24 h ago, so the two least
        // recently used are Kids, then Notes.
        long now = System.currentTimeMillis();
        var usage = shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsageStatsManager.class));
        String[][] apps = {{"org.sample.chess", "Chess", "1"}, {"org.sample.kids", "Kids", "72"}, {"org.sample.notes", "Notes", "24"}};
        for (String[] app : apps) {
            install(app[0], app[1], 1);
            long used = now - Long.parseLong(app[2]) * 3_600_000L; // hours since last use
            // One yearly usage record per app, with first, last and last-used times all set to
            // that moment.
            usage.addUsageStats(UsageStatsManager.INTERVAL_YEARLY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                    .setPackageName(app[0]).setFirstTimeStamp(used).setLastTimeStamp(used)
                    .setLastTimeUsed(used).setTotalTimeInForeground(60_000).build());
        }
        RecommendUninstallActivity screen = Robolectric.buildActivity(RecommendUninstallActivity.class).setup().get();
        RecommendUninstallBinding binding = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        // Waits up to 5 s for exactly two rows before the count is asserted.
        waitFor(() -> binding.recyclerView.getChildCount() == 2, 5000); // the list is laid out on a frame
        assertEquals(2, binding.recyclerView.getChildCount());
        for (int i = 0; i < 2; i++) {
            UninstallAppItemBinding row = DataBindingUtil.getBinding(binding.recyclerView.getChildAt(i));
            // The rows must come in order of age, oldest first: Kids (72 h) at 0, Notes (24 h) at
            // 1.
            assertEquals(new String[] {"Kids", "Notes"}[i], row.nameText.getText().toString());
        }
    }

    /** Refuses the process exit the environment screen ends with, and records it. */
    static class Exits extends SecurityManager {
        /**
         * volatile so a status written on any thread is seen by the test thread's waiting loop.
         */
        volatile Integer status;

        /**
         * Left empty so every other permission check passes and only the exit is refused.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // The status is recorded first; the thrown SecurityException then unwinds the exit
            // call in its caller instead of stopping the JVM.
            this.status = status;
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void uninstallManagerRemovesTwoAppsInBatchMode() throws Exception {
        install("org.sample.chess", "Chess", 1);
        install("org.sample.kids", "Kids", 1);
        UninstallManagerActivity screen = Robolectric.buildActivity(UninstallManagerActivity.class).setup().get();
        CategoryListBinding list = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        // Both installed apps must be listed before batch mode is started.
        await(() -> list.gridView.getChildCount() == 2);

        // Batch mode, both apps ticked, then the batch dialog's confirm.
        list.actionButton.performClick();
        // The clicks tick both apps once batch mode is on.
        list.gridView.getChildAt(0).performClick();
        list.gridView.getChildAt(1).performClick();
        Thread.sleep(600);
        // The second press of the action button, with apps ticked, opens the batch dialog; idling
        // the main looper lets its fragment attach.
        list.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppActionBinding2 dialog = DataBindingUtil.getBinding(((DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(UninstallDialog.class.getSimpleName())).requireView());
        // secondButton is the dialog's confirm.
        dialog.secondButton.performClick();

        // The system removes each app in turn as the installer asks for it.
        answerUninstall(screen, "org.sample.chess");
        // Answered in turn: answerUninstall waits until the store has asked for Kids, after
        // Chess's answer.
        answerUninstall(screen, "org.sample.kids");
        // The list must be empty once both removals have been reported.
        await(() -> list.gridView.getChildCount() == 0);
        assertEquals(0, list.gridView.getChildCount());
    }

    @Test
    public void enterOnACardStartsItsAppOrOffersItsUpdate() throws Exception {
        install("org.sample.chess", "Chess", 7);
        // Installed at version 30, older than the 3.1 the store offers, so Weather is marked for
        // update; Chess at 7 is expected to have none.
        install("org.sample.weather", "Weather", 30); // the store offers 3.1
        // the app's start-up check of upgrades (it runs once per test JVM), with both apps installed
        UpgradeManager.getInstance().fetchData();
        // The manager is only opened after the upgrade list holds Weather, so its card can show
        // the mark.
        await(() -> UpgradeListViewModel.Companion.getInstance().findUpgradeInfo("org.sample.weather") != null);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV's remote
        AppManagerActivity screen = (AppManagerActivity) Screens.route(Screens.opener(), "APPMANAGER");
        // Two cards and focus inside the list are needed before the remote keys can act on the
        // first card.
        await(() -> screen.mBinding.recyclerList.getChildCount() == 2 && screen.mBinding.recyclerList.hasFocus());
        var app = shadowOf(RuntimeEnvironment.getApplication());

        // Chess, up to date: ENTER starts it; a second ENTER within a second adds nothing.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        // The first card is Chess; its launcher activity, registered by install, is started.
        assertEquals("org.sample.chess.Main", app.getNextStartedActivity().getComponent().getClassName());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertNull(app.getNextStartedActivity());

        // Weather, marked for its update: ENTER asks; 确定更新 opens its detail.
        Screens.idle(1000);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        // After DOWN the focused card is Weather's; its visible badge is the update mark.
        AppDetailBinding10 weather = DataBindingUtil.getBinding(screen.mBinding.recyclerList.getFocusedChild());
        assertEquals(View.VISIBLE, weather.badgeView.getVisibility());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getSimpleName());
        // The dialog's texts in order: name with version name, the offered version, then the two
        // buttons.
        assertEquals(List.of("Weather 30.0", "发现新版本：3.1", "暂不更新", "确定更新"), Screens.texts(dialog.requireView()));
        // RIGHT moves focus from 暂不更新 to 确定更新 before ENTER.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent detail = app.getNextStartedActivity();
        assertEquals("com.syvovio.appstore.intent.action.APPDETAIL", detail.getAction());
        // The detail screen is asked for by action, with the package in the apkpkgname query
        // parameter.
        assertEquals("org.sample.weather", detail.getData().getQueryParameter("apkpkgname"));

        // Asked again, 暂不更新 (where the focus starts) runs it and drops the mark.
        Screens.idle(1000);
        // The first ENTER opens the dialog again; the second presses 暂不更新, which has focus when it
        // opens.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("org.sample.weather.Main", app.getNextStartedActivity().getComponent().getClassName());
        weather = DataBindingUtil.getBinding(screen.mBinding.recyclerList.getFocusedChild());
        // After 暂不更新 the Weather card's badge is gone.
        assertEquals(View.GONE, weather.badgeView.getVisibility());
    }
}
