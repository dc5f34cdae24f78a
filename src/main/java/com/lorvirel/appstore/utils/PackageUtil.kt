/*
 * Wraps PackageManager queries for the app store: listing launchable apps, checking install state,
 * versions, enabled and system flags, and reading labels, icons and APK paths, plus launching and
 * installing apps. The three listing methods build AppInfo beans or package names. They drop the
 * store's own package, optionally drop entries that getAppBlack finds in the database blacklist,
 * and optionally drop system apps. runApp calls isEnabled, which calls isInstalled, before
 * starting an activity; on success it sets the shared launched flag and may post the package to
 * CreditManager. Most lookups catch exceptions and fall back to null, false, 0 or -1 rather than
 * throwing.
 */
package com.lorvirel.appstore.utils

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build

import com.lorvirel.appstore.R
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.architecture.db.entity.AppBlack
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.json.model.AppInfo
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.utils.ext.huanInstaller
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.common.ext.logDebug

import java.io.File

object PackageUtil {

    /**
     * Set to true by runApp after a launch by package name succeeds. Nothing in this object resets
     * it, and the uri launch path never sets it.
     */
    var launched = false

    private val TAG = PackageUtil::class.java.simpleName
    private const val ONE = 1
    private const val TWO = 2
    private const val MINUS_ONE = -1
    private const val DATA_DIR = "data"
    private const val SDCARD_DIR = "sdcard"
    private const val SYSTEM_DIR = "system"

    /**
     * First resolves the package's main activity under the launcher category. If that finds
     * nothing, skipLeanback is false and the device runs Lollipop or later, it retries under the
     * leanback launcher category, so packages that declare only a TV launcher entry still resolve.
     * Any Throwable is printed and yields null, the same as no match.
     */
    private fun queryLauncherActivity(
        packageName: String,
        skipLeanback: Boolean = false
        , context: Context = this.applicationContext()
    ): ResolveInfo? {
        var resolveInfo: ResolveInfo? = null
        try {
            val resolveIntent = Intent(Intent.ACTION_MAIN)
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            resolveIntent.setPackage(packageName)
            resolveInfo = context.packageManager.resolveActivity(resolveIntent, 0x01000000)
            if (!skipLeanback && null == resolveInfo && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                resolveIntent.removeCategory(Intent.CATEGORY_LAUNCHER)
                resolveIntent.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                resolveInfo = context.packageManager.resolveActivity(resolveIntent, 0x01000000)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return resolveInfo
    }


    /**
     * Suspending database lookup; a non-null result means the package is blacklisted. The listing
     * methods treat a failed lookup as not blacklisted.
     */
    suspend fun getAppBlack(packageName: String): AppBlack? {
        return AppDatabase.instance.getBlack(packageName)
    }


    /**
     * 按包名启动app
     * @param context 上下文
     * @param packageName 包名
     * @param isHasCreditPermissions 是否有荣誉积分权限
     * @param data 启动用的uri
     * @param activityName 要启动的Activity名
     * @return 是否已启动
     */
    fun runApp(
        context: Context?,
        packageName: String?,
        isHasCreditPermissions: Boolean = true,
        data: String? = null,
        activityName: String? = null
    ): Boolean {
        var runResult = false
        logDebug("runApp", "packageName $packageName  $context $isHasCreditPermissions")
        if (null == context) {
            return runResult
        }
        try {
            /**
             * 没有积分权限且传入了uri时，按uri启动
             */
            if (!isHasCreditPermissions && !data.isNullOrEmpty()) {
                val openUri = "$data"
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(openUri))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.setPackage("com.syvovio.appstore")
                context.startActivity(intent)
                // Returning here skips both the launched flag and the credit post below, which
                // only run after a launch by package name.
                return true
            }
            if (packageName == null || packageName.isEmpty()) {
                return runResult
            }
            // isEnabled also checks installation, so a missing or disabled package returns false
            // without any attempt to start it.
            if (!isEnabled(context, packageName)) {
                return runResult
            }
            var launchIntent: Intent? = null
            // An explicit activityName builds a component intent with MAIN and LAUNCHER. Otherwise
            // the package's default launch intent is used, which may be null for a package without
            // a launcher.
            if (!activityName.isNullOrEmpty()) {
                launchIntent = Intent()
                launchIntent.component = ComponentName(packageName, activityName)
                launchIntent.action = Intent.ACTION_MAIN
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            } else {
                launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
            }
            launchIntent?.setPackage(packageName)
            launchIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Any Throwable from starting the activity is caught below and returns false. The
            // finally log runs on every exit from the try, including the early returns above.
            context.startActivity(launchIntent)
            runResult = true
        } catch (e: Throwable) {
            e.printStackTrace()
            logDebug("runApp", "packageName $packageName 启动失败")
            return runResult
        } finally {
            logDebug("runApp", "runResult $packageName ：$runResult $isHasCreditPermissions")
        }

        // Only reached after a successful start by package name, since every failure path returns
        // from inside the try or the catch.
        launched = true

        /**
         * 发送激活信息
         * 获取荣耀积分
         */
        if (isHasCreditPermissions && !packageName.isNullOrEmpty()) {
            logDebug("runApp", "hasCredit $packageName")
            CreditManager.getInstance().postActiveApp(packageName)
        }

        return runResult
    }


    /**
     * 第三方安装
     *
     * 读取的参数：Fileurl、PackageName、Name、appid、appver、decode
     *
     * @param thirdIntent 第三方传入的Intent
     */
    fun startThirdInstall(thirdIntent: Intent) {
        // Extras missing from the intent fall back to defaults: package "unknown", an empty title,
        // appid and appver "0", and decode true. The whole body sits in a try, so a failure to
        // start the install is printed and swallowed.
        try {
            logDebug("startInstallerService", "third install app is start !")
            val fileUrl = thirdIntent.getStringExtra("Fileurl")
            val packageName = thirdIntent.getStringExtra("PackageName") ?: "unknown"
            val name = thirdIntent.getStringExtra("Name") ?: ""
            val appId = thirdIntent.getStringExtra("appid") ?: "0"
            val versionCode = thirdIntent.getStringExtra("appver") ?: "0"
            val decode = thirdIntent.getBooleanExtra("decode", true)
            if (!fileUrl.isNullOrEmpty()) {
                logDebug("startInstallerService",
                    "安装应用，URL为" + Uri.fromFile(File(fileUrl)))
            }
            logDebug("startInstallerService", "安装应用包名为$packageName")
            val info = DownloadInfo()
            info.apkpkgname = packageName
            // When Fileurl is null or empty, info.fileurl keeps whatever value DownloadInfo starts
            // with, and that is the value passed to startInstall.
            if (!fileUrl.isNullOrEmpty()) {
                info.fileurl = fileUrl
            }
            info.appid = appId
            info.title = name
            info.apkvername = versionCode
            info.unDecode = decode
            info.downloadtype = 80
            this.huanInstaller().startInstall(info, info.fileurl)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Suppress("DEPRECATION")
    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    suspend fun getAllApps(filterSystemApps: Boolean
        , skipSelf: Boolean = true
        , checkBlacklist: Boolean = true
        , filter: ((String) -> Boolean)? = null): ArrayList<AppInfo>{
        // Lists launcher activities rather than packages. queryIntentActivities returns one
        // ResolveInfo per activity matching MAIN and LAUNCHER, so a package with two launcher
        // activities yields two beans, and leanback-only apps are not found. The blacklist check
        // makes one database lookup per activity, in order.
        logDebug(TAG, "$TAG getAllAppsLauncher...")
        val appInfos = ArrayList<AppInfo>()
        val context = applicationContext()
        val pm = context.packageManager
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        val apps = pm.queryIntentActivities(mainIntent, 0)
        for (info in apps) {
            val packageName = info.activityInfo.packageName
            // 屏蔽自己
            if (skipSelf && packageName == "com.syvovio.appstore") {
                continue
            }
            if (checkBlacklist) {
                // 屏蔽黑名单
                val appBlack = try {
                    getAppBlack(packageName)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                if (null != appBlack) {
                    logDebug(TAG, "$packageName 在黑名单中，不显示！")
                    continue
                }
            }
            try {
                val pi = pm.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS)
                // With filterSystemApps set, a system app is kept only when a filter is given and
                // returns false for its package name; with no filter, every system app is dropped.
                // Example: filter = { it != "x" } keeps system app "x" and drops all other system
                // apps.
                if (filterSystemApps && isSystemApp(pi)) {
                    if (filter == null) {
                        continue
                    }
                    if (filter(pi.packageName)) {
                        continue
                    }
                }
                val bean = AppInfo()
                bean.apkpkgname = pi.packageName
                bean.apkvername = pi.versionName ?: ""
                // The deprecated int versionCode is turned into a decimal string, so 42 becomes
                // "42".
                bean.apkvercode = pi.versionCode.toString() + ""
                bean.activityname = info.activityInfo.name
                bean.title = info.activityInfo.loadLabel(pm).toString()
                appInfos.add(bean)
            } catch (e: Throwable) {
                e.printStackTrace()
                continue
            }
        }
        logDebug(TAG, "getAllAppsLauncher end")
        return appInfos
    }

    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    suspend fun getAllAppsLite(checkBlacklist: Boolean = false): ArrayList<String> {
        // Returns only package names, in the order of the launcher query, and always skips the
        // store's own package. The blacklist check is off unless requested, and a package with
        // several launcher activities appears once per activity.
        logDebug(TAG, "$TAG getAllAppsLite...")
        val apps = ArrayList<String>(30)
        val context = applicationContext()
        val pm = context.packageManager
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        val resolveInfoList = pm.queryIntentActivities(mainIntent, 0)

        for (info in resolveInfoList) {
            val packageName = info.activityInfo.packageName
            // 屏蔽自己
            if (packageName == "com.syvovio.appstore") {
                continue
            }
            // 屏蔽黑名单
            if (checkBlacklist) {
                val appBlack = try {
                    getAppBlack(packageName)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                if (null != appBlack) {
                    logDebug(TAG, "$packageName 在黑名单中，不显示！")
                    continue
                }
            }

            // getPackageInfo serves only as an existence check; a package removed since the query
            // is skipped.
            val pi: PackageInfo = try {
                pm.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS)
            } catch (e: Exception) {
                e.printStackTrace()
                continue
            }
            apps.add(pi.packageName)
        }
        return apps
    }

    /**
     * 获取应用程序图标
     * @param pkgname 应用包名
     * @return 应用程序图标
     */
    fun getAppIcon(pkgname: String): Drawable? {
        // The icon stays null unless the block reaches the assignment, for example when the
        // package name is not installed.
        var icon: Drawable? = null
        tryCatch {
            val applicationInfo = applicationContext()
                    .packageManager.getApplicationInfo(pkgname, 0)
            icon = applicationInfo.loadIcon(applicationContext().packageManager)
        }
        return icon
    }


    /**
     * 查询所有带启动项的已安装程序包
     * @param filterSystemApps 过滤系统应用
     * @param skipSelf 屏蔽自己
     * @param checkBlacklist 屏蔽黑名单
     */
    @Suppress("DEPRECATION")
    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    suspend fun getAppLaunchers(
        filterSystemApps: Boolean
        , skipSelf: Boolean = true
        , checkBlacklist: Boolean = true
        , filter: ((String) -> Boolean)? = null
    ): ArrayList<AppInfo> {
        logDebug(TAG, "$TAG getAllAppsLauncher...")
        val appInfos = ArrayList<AppInfo>()
        val context = applicationContext()
        val pm = context.packageManager
        // Unlike getAllApps, this starts from every installed package and resolves at most one
        // launcher activity for each through queryLauncherActivity. Each package therefore appears
        // at most once, and TV-only launchers are included. A null or empty package list returns
        // the empty result.
        val pkgList: List<PackageInfo>? = pm.getInstalledPackages(PackageManager.GET_CONFIGURATIONS)
        if (null == pkgList || pkgList.isEmpty()) {
            return appInfos
        }

        pkgList.forEach { pi ->
            val packageName = pi.packageName
            // 屏蔽自己
            if (skipSelf && packageName == "com.syvovio.appstore") {
                return@forEach
            }
            // 屏蔽黑名单
            if (checkBlacklist) {
                val appBlack = try {
                    getAppBlack(packageName)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                if (null != appBlack) {
                    logDebug(TAG, "$packageName 在黑名单中，不显示！")
                    return@forEach
                }
            }
            // 过滤系统应用
            if (filterSystemApps && isSystemApp(pi)) {
                // 再次过滤
                if (filter == null) {
                    return@forEach
                }
                if (filter(pi.packageName)) {
                    return@forEach
                }
            }
            // This check runs after the blacklist and system filters, so those lookups still
            // happen for packages that are then dropped for having no launcher or leanback
            // launcher activity.
            val info = this.queryLauncherActivity(packageName)
            if (null == info) {
                logDebug(TAG, "$packageName 无启动项，跳过")
                return@forEach
            }
            try {
                val bean = AppInfo()
                bean.apkpkgname = pi.packageName
                bean.apkvername = pi.versionName ?: ""
                bean.apkvercode = pi.versionCode.toString() + ""
                bean.activityname = info.activityInfo.name
                bean.title = info.activityInfo.loadLabel(pm).toString()
                appInfos.add(bean)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        logDebug(TAG, "$TAG getAllAppsLauncher... end")
        return appInfos
    }


    /**
     * 通过包名获取APK的名称
     * @param packageName 包名
     * @return  应用名称
     */
    @Synchronized
    fun getAppLabel(packageName: String?): String?{
        // @Synchronized locks the PackageUtil object, so concurrent label lookups run one at a
        // time. A null or empty name, a missing package or a null applicationInfo all give null.
        if (packageName == null || packageName.isEmpty()) {
            return null
        }
        var name: String? = null
        try {
            val pm = applicationContext().packageManager
            name = pm.getPackageInfo(packageName, 0).applicationInfo
                    ?.loadLabel(pm)?.toString()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return name
    }

    /**
     * 获取应用主启动Activity
     * @param context 上下文对象
     * @param packageName 包名
     * @return 主启动Activity
     */
    @SuppressLint("WrongConstant")
    fun getLauncherActivityName(context: Context, packageName: String): String? {
        var activityName: String? = null
        try {
            val pm = context.packageManager
            val mainIntent = Intent(Intent.ACTION_MAIN, null)
            mainIntent.setPackage(packageName)
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            // Only the launcher category is checked, so a package that declares only a leanback
            // launcher gives null here, whereas getAppLaunchers finds it.
            val resolveInfo = pm.resolveActivity(mainIntent, 0)
            if (resolveInfo != null && resolveInfo.activityInfo != null) {
                activityName = resolveInfo.activityInfo.name
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return activityName
    }

    /**
     * 获取APK包路径
     * @param packageName 包名
     * @return  APK包路径
     */
    fun getApkPath(packageName: String, info: PackageInfo?): String? {
        if (!isInstalled(applicationContext(), packageName)) {
            return null
        }
        // The fallback query sits outside any try, so a package removed after the isInstalled
        // check raises NameNotFoundException to the caller.
        val packageInfo = info ?: applicationContext().packageManager.getPackageInfo(packageName, 0)
        val apkPath = packageInfo.applicationInfo?.publicSourceDir ?: return null
        // A null publicSourceDir, or a path whose file no longer exists, returns null, so
        // getApkMd5 never hashes a missing path.
        if (!File(apkPath).exists()) {
            return null
        }
        return apkPath
    }

    /**
     * 获取制定包名的APK的md5值
     * @param packageName 包名
     * @param info 包信息，为空时按包名查询
     * @return apk的md5值
     */
    fun getApkMd5(packageName: String, info: PackageInfo? = null): String?{
        val apkPath = getApkPath(packageName, info)
        if (apkPath == null || apkPath.isEmpty()) {
            return null
        }
        return Md5Util.getFileMD5(File(apkPath))
    }


    /**
     * 判断应用程序的  targetVersion
     * @param packageName 应用包名
     * @return 目标版本targetVersion
     */
    fun getTargetSdkVersion(packageName: String): Int{
        // Both an uninstalled package and a null applicationInfo give 0.
        if (!isInstalled(applicationContext(), packageName)) {
            return 0
        }
        val pm = applicationContext().packageManager
        val app = pm.getPackageInfo(packageName, 0).applicationInfo
        return app?.targetSdkVersion ?: 0
    }

    /**
     * 获取应用程序版本号
     * @param context 上下文
     * @param packageName 应用包名
     * @return 相应包名的属性versionCode。如果出现异常，则返回-1
     */
    fun getVersionCode(context: Context, packageName: String?): Int {
        // Null or empty names, packages that are not installed and any Throwable all leave the
        // result at -1.
        if (packageName == null || packageName.isEmpty()) {
            return -1
        }
        var versionCode = -1
        try {
            if (!isInstalled(context, packageName)) {
                return versionCode
            }
            val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
            versionCode = packageInfo.versionCode
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return versionCode
    }

    /**
     * 根据包名获取应用版本
     * @param context 上下文
     * @param packageName 包名
     * @return 版本名，出现异常时返回null
     */
    fun getVersionName(context: Context, packageName: String): String? {
        // There is no install check here: a missing package raises NameNotFoundException, which is
        // caught and gives null, and an unset versionName also gives null.
        var version: String? = null
        try {
            val pm = context.packageManager
            val packInfo = pm.getPackageInfo(packageName, 0)
            version = packInfo.versionName
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return version
    }

    /**
     * 是否 存在启动项
     * @param context 上下文
     * @param packageName  包名
     * @return  true 存在
     */
    @SuppressLint("WrongConstant")
    fun hasLauncher(context: Context, packageName: String): Boolean {
        // Nothing is caught here, so PackageManager exceptions reach the caller. Only the launcher
        // category is checked, not leanback.
        val pm = context.packageManager
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.setPackage(packageName)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        val tmpInfo = pm.resolveActivity(mainIntent, 0)
        return tmpInfo != null
    }

    /**
     * 根据包名判断是否已安装且未被禁用
     * @param context 上下文
     * @param packageName 包名
     * @return true 已安装且可用
     */
    fun isEnabled(context: Context, packageName: String?): Boolean {
        // Only NameNotFoundException is caught, for instance when a package is removed between
        // isInstalled and getApplicationInfo; other exceptions reach the caller. Null, empty or
        // uninstalled packages give false.
        try {
            val isInstalled = isInstalled(context, packageName)
            logDebug("isEnableApp", "packageName:$packageName isInstalled:$isInstalled")
            if (isInstalled && packageName != null && packageName.isNotEmpty()) {
                val pm = context.packageManager
                val app = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                logDebug("isEnableApp", "packageName:" + packageName + " isEnable:" + app.enabled)
                return app.enabled
            }
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }

        return false
    }

    /**
     * Whether the target runs in the store's own runtime rather than as an installed APK: app
     * types 0 and 1 are APKs, any other type with a package that isn't installed runs in the
     * runtime.
     */
    fun isExtRuntime(packageName: String?, appType: Int): Boolean {
        // Example: type 2 with a null or uninstalled package gives true, and type 2 with the
        // package installed gives false. Types 0 and 1 give false without checking installation.
        return appType != 0 && appType != 1 && !isInstalled(packageName = packageName)
    }

    /**
     * 是否特殊的包名
     * @param packName 包名
     * @return 标记
     */
    fun isSpecialPackage(packName: String?, level: Int = 0): Boolean{
        // A null or empty name gives false whatever the level. A level above ONE, such as 2,
        // returns true for any other name; otherwise only the default launcher package name
        // configured in resources matches.
        if (packName == null || packName.isEmpty()) {
            return false
        }
        if (level > ONE) {
            return true
        }
        return packName == getString(R.string.config_default_launcher_package_name)
    }

    /**
     * 根据APP包名判断APP是否已安装
     *
     * @param context   上下文
     * @param packageName    APP包名
     * @param versionCode -1 不会验证版本
     * @return true:已经安装
     */
    @Suppress("DEPRECATION")
    fun isInstalled(context: Context = applicationContext(), packageName: String?, versionCode: Int = -1): Boolean {
        // With versionCode above -1, the installed code must match exactly. Asking for 5 with 6
        // installed gives false here, whereas isVersionInstalled returns true. Only
        // NameNotFoundException is caught.
        if (packageName != null && !"".equals(packageName, true)) {
            try {
                val pkgInfo = context.packageManager.getPackageInfo(
                    packageName, 0
                )
                if (pkgInfo != null && packageName == pkgInfo.packageName) {
                    if (versionCode > MINUS_ONE) {
                        return versionCode == pkgInfo.versionCode
                    }
                    return true
                }
            } catch (e: PackageManager.NameNotFoundException) {
                return false
            }

        }
        return false
    }

    /**
     * 根据app包名判断app是否已经安装,并且已安装的版本号不低于curVercode
     * @param context 上下文
     * @param aimPkg 包名
     * @param curVercode -1 不会验证版本
     * @return true: 已经安装，并且版本满足
     */
    @Suppress("DEPRECATION")
    fun isVersionInstalled(context: Context, aimPkg: String?,
                           curVercode: Int): Boolean {

        // Same lookup as isInstalled, but the version test is installed >= curVercode. With
        // curVercode 5, an installed 6 gives true and an installed 4 gives false; a value of -1 or
        // lower skips the version test.
        if (aimPkg != null && !"".equals(aimPkg, true)) {
            try {
                val pkgInfo = context.packageManager
                        .getPackageInfo(
                                aimPkg,
                                0)

                if (pkgInfo != null && aimPkg == pkgInfo.packageName)
                {
                    if(curVercode>-1){
                        return pkgInfo.versionCode>=curVercode
                    }else {
                        return true
                    }
                }
            } catch (nnfe: PackageManager.NameNotFoundException) {
                return false
            }

        }
        return false
    }

    /**
     * 判断是否系统应用
     * @param pkgInfo 包信息
     * @return true 系统应用
     */
    fun isSystemApp(pkgInfo: PackageInfo): Boolean{
        // Tests only the FLAG_SYSTEM bit of the given PackageInfo's applicationInfo, and a null
        // applicationInfo gives false. No new lookup is made, so the result is only as current as
        // pkgInfo.
        var isSysApp = false
        try {
            val applicationInfo = pkgInfo.applicationInfo
            if (null != applicationInfo) {
                isSysApp = applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
            }
        } catch (nnfe: PackageManager.NameNotFoundException) {
            return false
        }

        return isSysApp
    }

    /**
     * 判断一个包名是否是系统的
     * @param packageName 包名
     * @return 包名是否是系统的
     */
    fun isSystemPackage(packageName: String): Boolean {
        // Looks the package up by name, then applies the same FLAG_SYSTEM test as isSystemApp. Any
        // Throwable, including a missing package, gives false.
        var isSysApp = false
        try {
            val pkgInfo = applicationContext().packageManager
                    .getPackageInfo(packageName, 0)
            if (null != pkgInfo && null != pkgInfo.applicationInfo) {
                val applicationInfo = pkgInfo.applicationInfo ?: return false
                isSysApp = applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
            }
        } catch (nnfe: Throwable) {
            return false
        }
        return isSysApp
    }
}
