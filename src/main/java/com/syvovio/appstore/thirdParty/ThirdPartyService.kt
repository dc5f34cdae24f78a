/*
 * Exposes an app-store interface to other apps as a bound Android service, returning one binder
 * created in onCreate. Most interface methods return fixed defaults (0, null, false) or do
 * nothing, while search, download, one-key install, declare and online checks are passed to shared
 * command singletons. Several flows take two calls in order: an execute(true) call to start or
 * prepare work, then an execute(false) call to read the result. The one-key install path keeps a
 * delayed coroutine in a field so that a newer request replaces a pending one.
 */
package com.syvovio.appstore.thirdParty

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import com.syvovio.appstore.thirdParty.impl.DeclareCommand
import com.syvovio.appstore.thirdParty.impl.DownloadCommand
import com.syvovio.appstore.thirdParty.impl.OneKeyInstallCommand
import com.syvovio.appstore.thirdParty.impl.OnlineAppCommand
import com.syvovio.appstore.thirdParty.impl.SearchCommand
import com.lorvirel.appstore.download.TaskManager
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.ext.logInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ThirdPartyService : Service() {

    /**
     * Set in onCreate and returned by onBind; it is lateinit, so it relies on Android calling
     * onCreate before any bind.
     */
    private lateinit var iThirdPartyService: IThirdPartyService
    /**
     * Name of the preferences file that changeOneKeyAppInfo writes the HAS_SHOWN flag into.
     */
    val ONEKEYINSTALL_SHOW = "onekeyinstall_show"
    val HAS_SHOWN = "HasShown"
    override fun onBind(intent: Intent): IBinder? {
        logInfo("onCreate", "ThirdPartyService onBind")
        // The cast works because an AIDL Stub extends android.os.Binder; every client gets the
        // same stub instance.
        return iThirdPartyService as IBinder
    }

    override fun onCreate() {
        logInfo("onCreate", "ThirdPartyService onCreate")
        iThirdPartyService = ThirdPartyServiceImpl()
    }

    /**
     * Inner class, so its methods can reach the service's getSharedPreferences and preference-name
     * fields.
     */
    inner class ThirdPartyServiceImpl : IThirdPartyService.Stub() {

        /**
         * This and the other empty methods ignore their arguments; the ones with return values
         * give a fixed default.
         */
        override fun ThirdResponse(Apkpkgname: String, Apkid: String, Classid: String, Comefrom: String) {

        }

        override fun getCHAppStoreSoftVersion(): String? {
            return null
        }

        override fun areYouOnLine(pkgName: String, action: Int, state: OnLineStatus) {
            Log.v("areYouOnLine", "pkgName $pkgName")
            // The calling app's answer is delivered through the OnLineStatus callback that
            // OnlineAppCommand receives.
            OnlineAppCommand.instance.execute(pkgName,action,state)
        }

        override fun AppCollectProvide(packageName: String): String? {
            return null
        }

        override fun checkAppUpdateStatus(pkgname: String): Int {
            return 0
        }

        override fun checkAppInDownload(packageName: String, version: String): Int {
            return 0
        }

        override fun getCHUserInfo(): CHUserInfo? {
            return null
        }

        override fun CheckAppStatus(Apkpkgname: String): Int {
            return 0
        }

        override fun isCurrentAppRunnning(pkgname: String): Boolean {
            return false
        }

        override fun ThirdRun(title: String, pkgname: String) {
        }

        override fun enterHuanAppDetail(AppID: String) {
        }

        override fun getinstalledAppList(): List<InstalledApp>? {
            return null
        }

        override fun prepareinstalledAppList() {
        }

        override fun getDownLoadAppListSize(): Int {
            return 0
        }

        override fun unistallapp(pkgname: String) {
        }

        override fun enterAppDetail(pkgname: String): Int {
            // Returns whatever code SearchCommand gives for opening the detail screen.
            return SearchCommand.instance.enterAppDetailActivity(pkgname)
        }

        override fun getSearchResult(): Int {
            // Reads the count kept by the shared SearchCommand from its latest search.
            return SearchCommand.instance.count
        }

        override fun enterAppUpdateManager() {
        }

        override fun addDownTask(task: DownTask): Int {
            return 0
        }

        override fun getupdateAppList(): List<InstalledApp>? {
            return null
        }

        override fun getUpdateAppListSize(): Int {
            return 0
        }

        override fun ThirdUpdate(app: InstalledApp): Int {

            return 0
        }

        fun getCallingPackage(): String? {
            // Binder.getCallingUid only names the remote app while a binder call is being handled,
            // so this must run on the incoming call's thread; getNameForUid may return null.
            val packageName = applicationContext().packageManager.getNameForUid(Binder.getCallingUid())
            logInfo("getCallingPackage", "callingPackage = $packageName")
            return packageName
        }

        override fun searchApp(keyword: String, filter: String) {
            val searchCommand = SearchCommand.instance
            searchCommand.setArgs(keyword, filter)
            // Starts the search with execute(true); clients then call getSearchAppInfo, which
            // calls execute(false) to collect the results.
            searchCommand.execute(true)
        }

        override fun getSearchAppInfo(): List<AppInfo?>? {
            val searchCommand = SearchCommand.instance
            val executeResult = searchCommand.execute(false)
            // Any result that is not a List, including null, makes this return null.
            return if (executeResult is List<*>) {
                executeResult as List<AppInfo>
            } else null
        }

        override fun download(pkgName: String) {
            logInfo("download", "pkgName $pkgName")
            val downloadCommand = DownloadCommand.instance
            // The command is a shared singleton, so the caller and arguments are set just before
            // execute, and concurrent callers overwrite each other's values.
            downloadCommand.setCallingPackage(getCallingPackage())
            downloadCommand.setArgs(pkgName)
            downloadCommand.execute(true)
        }

        override fun download4launcher(pkgName: String, downloadInfoState: DownloadInfoState) {
            logInfo("download4launcher", "pkgName $pkgName")
            val downloadCommand = DownloadCommand.instance
            downloadCommand.setCallingPackage(getCallingPackage())

            downloadCommand.setArgs(pkgName)
            downloadCommand.setDownloadInfoState(downloadInfoState)
            downloadCommand.execute(true)
        }

        /**
         * Holds the pending one-key install so that a later call can cancel it.
         */
        private var oneKeyJob: Job? = null
        override fun initOneKeyDownloaders(appList: MutableList<OnekeyApp>) {
            // A repeat call cancels the earlier wait. For example, calls at minute 0 and minute 2
            // lead to one install run, at minute 7.
            if (oneKeyJob?.isActive == true) {
                oneKeyJob?.cancel()
            }
            // Read before launch because, inside the IO coroutine, the binder calling UID would no
            // longer belong to the client.
            val callingPackage = getCallingPackage()
            oneKeyJob = CoroutineScope(Dispatchers.IO).launch {
                try {
                    logInfo("initOneKeyDownloaders", "开机一键安装延迟5分钟启动")
                    TaskManager.instance.finishTaskB = false
                    // 1000 * 60 * 5 = 300000 ms, a five-minute wait. A cancel during the wait
                    // throws CancellationException, which the Throwable catch prints.
                    delay(1000 * 60 * 5L)
                    val oneKeyInstallCommand = OneKeyInstallCommand.instance
                    oneKeyInstallCommand.setCallingPackage(callingPackage)
                    oneKeyInstallCommand.downloadApps(appList)
                    logInfo("initOneKeyDownloaders", "一键安装开始执行了")
                } catch (e: Throwable) {
                    e.printStackTrace()
                } finally {
                    try {
                        // Cancels the coroutine's own scope after it has finished or failed; any
                        // error from that is only printed.
                        cancel()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }

        override fun getOneKeyAppList(): List<OnekeyApp>? {
            logInfo("getOneKeyAppList")
            val oneKeyInstallCommand = OneKeyInstallCommand.instance
            // Reads the list from the command with execute(false); prepareOneKeyAppList runs
            // execute(true) to fill it beforehand.
            val executeResult = oneKeyInstallCommand.execute(false)
            return if (executeResult is List<*>) {
                executeResult as List<OnekeyApp>
            } else null
        }

        override fun prepareOneKeyAppList() {
            logInfo("prepareOneKeyAppList")
            val oneKeyInstallCommand = OneKeyInstallCommand.instance
            oneKeyInstallCommand.execute(true)
        }

        override fun changeHuanDeclareInfo() {
            val declareCommand = DeclareCommand.instance
            declareCommand.checkDeclareInfo()
        }

        override fun changeOneKeyAppInfo() {
            logInfo("changeOneKeyAppInfo")
            // Stores "1" under HAS_SHOWN; apply writes the change to disk asynchronously.
            getSharedPreferences(ONEKEYINSTALL_SHOW, Context.MODE_PRIVATE).edit().putString(HAS_SHOWN, "1").apply();
        }

        override fun getHuanDeclareInfo() {
            val declareCommand = DeclareCommand.instance
            // Runs the declare command with execute(true) and discards its result, so this call
            // returns nothing to the client.
            declareCommand.execute(true)
        }

        override fun checklogin(): Int {
            return 0
        }

        override fun getHuanUserInfo(): String? {
            return null
        }
    }

}
