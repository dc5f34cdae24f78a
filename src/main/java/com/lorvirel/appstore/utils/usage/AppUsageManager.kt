/*
 * Gathers the apps the user has run and ranks installed apps as uninstall candidates. getUsageApps
 * picks a source by SDK level: public usage stats, or hidden usage classes reached through
 * reflection. It runs on a background dispatcher and keeps only packages that have a launcher, are
 * absent from the database black list and are not the one excluded package name.
 * getUsageUninstallApps pairs each non-system launcher app with its usage record, sorts by launch
 * time, looks up package sizes and posts the list to LiveData. One lazily created instance is
 * shared by all callers.
 */
package com.lorvirel.appstore.utils.usage

import android.annotation.SuppressLint
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.json.model.AppInfo
import com.lorvirel.appstore.json.model.UninstallAppInfo
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.StatsHelper
import com.lorvirel.appstore.utils.SystemUtils
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.ext.logDebug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date

class AppUsageManager private constructor() {

    companion object {

        /**
         * Built once on first access; the SYNCHRONIZED mode makes concurrent first calls get the
         * same object.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppUsageManager() }
    }

    /**
     * use ServiceManager to get usage apps (below api 22)
     */
    @SuppressLint("PrivateApi")
    fun getUsageAppsLegacy(excludeSystem: Boolean): ArrayList<UsageApp> {
        // Returned even when reflection fails midway, holding only the entries added before the
        // exception.
        val lists = arrayListOf<UsageApp>()
        try {
            // One try wraps the whole scan, so any exception, such as an uninstalled package in
            // getPackageInfo, ends it for all remaining packages.
            val pm = applicationContext().packageManager
            // usage stats binder, looked up through the hidden ServiceManager
            val classServiceManager = Class.forName("android.os.ServiceManager")
            val getServiceMethod = classServiceManager.getMethod("getService", String::class.java)
            val iBinder = getServiceMethod.invoke(null, Context.USAGE_STATS_SERVICE)

            // IUsageStats interface for that binder
            val classStub = Class.forName("com.android.internal.app.IUsageStats\$Stub")
            val asInterface = classStub.getMethod("asInterface", IBinder::class.java)
            val statService = asInterface.invoke(null, iBinder)

            // usage stats of all packages
            val classUsageStats = Class.forName("com.android.internal.app.IUsageStats")
            val getAllPkgUsageStats = classUsageStats.getMethod("getAllPkgUsageStats")
            val launchList = getAllPkgUsageStats.invoke(statService)
            // A failed cast here throws and is caught below, which yields an empty list.
            val pkgUsageList = launchList as Array<*>
            val classPkgUsageStats = Class.forName("com.android.internal.os.PkgUsageStats")
            for (pkgUsage in pkgUsageList) {
                val pkg = classPkgUsageStats.getDeclaredField("packageName").get(pkgUsage) as String
                // Disabled packages are dropped before any system-app check.
                if (!PackageUtil.isEnabled(applicationContext(), pkg)) {
                    continue
                }
                if (excludeSystem) {
                    val info = pm.getPackageInfo(pkg, 0)
                    if (PackageUtil.isSystemApp(info)) {
                        continue
                    }
                }
                val launchCount = classPkgUsageStats.getDeclaredField("launchCount").getInt(pkgUsage)
                val componentResumeTimes = classPkgUsageStats.getDeclaredField("componentResumeTimes").get(pkgUsage) as Map<String, Long>
                // Packages with no recorded component resume are skipped, so every kept entry has
                // a real launch time.
                if (componentResumeTimes.isEmpty()) {
                    continue
                }
                // The launch time is the latest resume across components; for example, {A=100,
                // B=250} gives 250.
                val component = componentResumeTimes.entries.maxByOrNull { item -> item.value }
                val launchTime = component?.value ?: 0L
                val appInfo = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA)
                val app = UsageApp(pkg, pm.getApplicationLabel(appInfo).toString(), pm.getApplicationIcon(appInfo), launchCount, launchTime)
                // The duplicate check depends on UsageApp equality.
                if (!lists.contains(app)) {
                    lists.add(app)
                }
            }
        } catch (e: Exception) {
            Log.v("getUsageApp", e.toString())
        }
        return lists
    }

    /**
     * use USAGE_STATS_SERVICE to get usage apps (api 22+)
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    fun getUsageAppsLollipop(excludeSystem: Boolean): ArrayList<UsageApp>? {
        val usageStatsManager = applicationContext().getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val currentDate = Calendar.getInstance()
        currentDate.time = Date()

        // The query window runs from two years before now up to now, in yearly buckets.
        val endTime: Long = currentDate.timeInMillis
        currentDate.add(Calendar.YEAR, -2)
        val usageStatsList = usageStatsManager.queryUsageStats(
            UsageStatsManager.INTERVAL_YEARLY,
            currentDate.timeInMillis, endTime
        )
        // Null, not an empty list, tells getUsageApps that there are no stats at all.
        if (null == usageStatsList || usageStatsList.isEmpty()) {
            return null
        }

        val pm = applicationContext().packageManager
        var pkg: String
        val lists = arrayListOf<UsageApp>()
        for (item in usageStatsList) {
            // The try is per item, so one failing package skips only itself.
            try {
                // Apps with less than 5000 ms (5 s) of foreground time in total are ignored.
                if (item.totalTimeInForeground < 5000) {
                    continue
                }
                pkg = item.packageName
                if (!PackageUtil.isEnabled(applicationContext(), pkg)) {
                    continue
                }
                if (excludeSystem) {
                    val info = pm.getPackageInfo(pkg, 0)
                    if (PackageUtil.isSystemApp(info)) {
                        continue
                    }
                }
                val appInfo = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA)
                // This source gives no launch count, so 0 is passed and lastTimeUsed serves as the
                // launch time.
                val app = UsageApp(item.packageName, pm.getApplicationLabel(appInfo).toString(), pm.getApplicationIcon(appInfo), 0, item.lastTimeUsed)
                app.totalTimeInForeground = item.totalTimeInForeground
                if (!lists.contains(app)) {
                    lists.add(app)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        logDebug("getLollipopUsageApp", "lists:$lists")

        return lists
    }

    /**
     * get used apps that have a launcher and are not blacklisted
     */
    suspend fun getUsageApps(excludeSystem: Boolean): List<UsageApp>? {
        return withContext(Dispatchers.Default) {
            var lists: ArrayList<UsageApp>? = null
            // API 22 and up uses UsageStatsManager; older versions use the reflective path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                lists = getUsageAppsLollipop(excludeSystem)
            } else {
                lists = getUsageAppsLegacy(excludeSystem)
            }
            // A null source list gives a null result, and the filters below never run.
            lists?.let { usageList ->
                val db = AppDatabase.instance
                usageList.filter {
                    PackageUtil.hasLauncher(context = applicationContext(),
                        packageName = it.packageName)
                            && null == db.getBlack(it.packageName)
                            && it.packageName != "com.syvovio.appstore"
                }
            }
        }
    }

    /**
     * get uninstall apps
     */
    suspend fun getUsageUninstallApps(liveData: MutableLiveData<List<UninstallAppInfo>>? = null, count: Int = 0) {
        // The list is built off the main thread, and the size lookups and LiveData update below
        // run back in the caller's context.
        val needRemoveApp = withContext(Dispatchers.Default) {
            // Only non-system launcher apps are candidates, and usage is also queried with system
            // apps excluded.
            val appInfos: ArrayList<AppInfo> = PackageUtil.getAppLaunchers(filterSystemApps = true)
            val usageApps = getUsageApps(excludeSystem = true)
            var app: AppInfo
            var item: UsageApp?
            val uninstallApps = arrayListOf<UninstallAppInfo>()
            for (i in 0 until appInfos.size) {
                app = appInfos[i]
                // Packages that StatsHelper reports as updatable are not offered for removal.
                if (StatsHelper.instance.isPackageUpdatable(packageName = app.apkpkgname)) {
                    continue
                }
                var hasUsage = false
                if (null != usageApps) {
                    // Each matched usage entry is removed, so it can pair with at most one app and
                    // later searches get shorter.
                    val iterator = (usageApps as ArrayList<UsageApp>).listIterator()
                    while (iterator.hasNext()) {
                        item = iterator.next()
                        if (app.apkpkgname == item.packageName) {
                            hasUsage = true
                            val uninstallApp = UninstallAppInfo()
                            uninstallApp.loadFrom(app)
                            uninstallApp.launchTime = item.launchTime
                            uninstallApps.add(uninstallApp)
                            iterator.remove()
                            break
                        }
                    }
                }
                // Apps with no usage record are still listed, keeping whatever launchTime
                // UninstallAppInfo starts with.
                if (!hasUsage) {
                    val uninstallApp = UninstallAppInfo()
                    uninstallApp.loadFrom(app)
                    uninstallApps.add(uninstallApp)
                }
            }
            if (uninstallApps.size > 1) {
                // Ascending launch time puts the longest-unused apps first.
                uninstallApps.sortWith(compareBy { it.launchTime })
            }
            uninstallApps
        }

        if (needRemoveApp.isNotEmpty()) {
            needRemoveApp.forEach {
                // This is called for each candidate, and its return value is not read here.
                SystemUtils.getPackageSize(applicationContext(), it)
            }
        }

        // Only a count from 1 to the list size trims the list; for example, count 3 of 10 gives
        // the first 3, while 0 or 12 posts all 10.
        if (count in 1..needRemoveApp.size) {
            liveData?.value = ArrayList<UninstallAppInfo>(needRemoveApp.take(count))
        } else {
            liveData?.value = needRemoveApp
        }
    }
}
