/*
 * Static helpers around PackageManager: uninstalling through InstallManager, listing installed
 * packages with optional filters, testing the system flag, and looking up an installed package by
 * name. The lookups catch only NameNotFoundException and then return a fallback: "" for the
 * version name, -1 for the version code and false for the installed check.
 */
package com.syvovio.appstore.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.syvovio.appstore.json.entity.App;
import com.lorvirel.appstore.utils.install.InstallManager;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PackageUtil {

    /**
     * Synchronized on the class, so concurrent callers run one at a time. Always returns true: the
     * outcome of the uninstall is not checked, and context is not used.
     */
    public static synchronized boolean appUninstall(Context context, App app) {
        InstallManager.Companion.getInstanceLazy().uninstallPackage(app.getApkpkgname(), true);
        return true;
    }

    /**
     * 获取所有已安装应用信息
     */
    public static List<PackageInfo> getAllApps(Context context, boolean excludeSelf,
                                               boolean excludeSystem) {
        // Builds a new list that keeps the order PackageManager returns. The filters only remove
        // entries.
        List<PackageInfo> apps = new ArrayList<>();
        List<PackageInfo> packages = context.getPackageManager()
                .getInstalledPackages(0);

        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageinfo = packages.get(i);
            if (context.getPackageName().equalsIgnoreCase(
                    packageinfo.applicationInfo.packageName)) {// 排除自身程序
                // excludeSelf drops only this app's own package, matched case-insensitively.
                if (excludeSelf) {
                    continue;
                }
            }

            // excludeSystem drops every package flagged as system.
            if (excludeSystem) {
                if (isSystemApp(packageinfo)) {
                    continue;
                }
            }

            apps.add(packages.get(i));
        }

        return apps;
    }

    /**
     * CheckIsSystem
     */
    public static boolean isSystemApp(PackageInfo pi) {
        // Tests the FLAG_SYSTEM bit. The result is true when that bit is set in
        // applicationInfo.flags, whatever the other flags are.
        boolean isSysApp = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        return isSysApp;
    }

    /**
     * 通过包名 获取已安装应用的版本名
     *
     * @param context
     * @param packageName
     * @return
     */
    public static String getVersionName(Context context, String packageName) {
        // Stays "" when the package is not found, so a missing package and an empty version name
        // look the same to callers.
        String version = "";
        try {
            PackageManager mPackageManager = context.getPackageManager();
            PackageInfo packInfo = null;
            packInfo = mPackageManager.getPackageInfo(packageName, 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    /**
     * 通过包名 获取已安装应用的版本号
     *
     * @param context
     * @param packageName
     * @return
     */
    public static int getVersionCode(Context context, String packageName) {
        // A null or empty name returns -1 at once, the same value as a package that is not found.
        if (TextUtils.isEmpty(packageName)) return -1;
        int code = -1;
        try {
            PackageManager mPackageManager = context.getPackageManager();
            PackageInfo packInfo = null;
            packInfo = mPackageManager.getPackageInfo(packageName, 0);
            code = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return code;
    }

    /**
     * 判断一个应用是否已安装
     *
     * @param context
     * @param packagename
     * @return
     */
    public static boolean isInstalledApp(Context context, String packagename) {
        try {
            // A null or empty name returns false without querying PackageManager.
            if (packagename != null
                    && !"".equalsIgnoreCase(packagename)) {
                PackageInfo packageinfo = context
                        .getPackageManager()
                        .getPackageInfo(packagename, 0);
                // Also requires the returned package name to equal the requested one exactly, case
                // included.
                if (packageinfo != null
                        && packageinfo.packageName.equals(packagename)) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }


}
