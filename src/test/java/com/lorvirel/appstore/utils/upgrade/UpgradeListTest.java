package com.lorvirel.appstore.utils.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.lorvirel.appstore.download.entity.DownloadInfo;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

/** The upgrade list holds the installed apps the catalogue has a newer version of, marked as upgrades. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.syvovio.appstore.StandInApplication.class)
public class UpgradeListTest {

    private static void install(String pkg, int versionCode) throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.setLongVersionCode(versionCode);
        info.versionName = String.valueOf(versionCode);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
    }

    @Test
    public void installedAppWithNewerCatalogueVersionIsListed() throws Exception {
        install("org.sample.chess", 5);   // the catalogue has 7
        install("org.sample.kids", 15);   // the catalogue has 15
        UpgradeListViewModel model = UpgradeListViewModel.Companion.getInstance();
        model.requestUpgradeList();
        for (int i = 0; i < 200 && model.getUpgradeList().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<DownloadInfo> list = model.getUpgradeList().getValue();
        assertNotNull(list);
        assertEquals(List.of("org.sample.chess 7 100"), list.stream()
                .map(d -> d.getApkpkgname() + " " + d.getApkvercode() + " " + d.getDownloadtype())
                .collect(Collectors.toList()));
    }
}
