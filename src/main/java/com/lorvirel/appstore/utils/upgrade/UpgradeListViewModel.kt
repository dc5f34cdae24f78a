/*
 * Keeps, as LiveData for the UI, the list of installed apps whose listed version is newer than the
 * installed one, plus the signed-in user's credit total. requestUpgradeList rebuilds the whole
 * list: it refreshes the online listing cache, prunes stale download rows through
 * checkDbUpdateInfo, asks the server about apps whose listed version is higher, and turns the
 * reply into stored DownloadInfo rows through parseUpgrade. fetchUpgradeInfo does the same for one
 * package and merges the result into the shown list, while removeUpgrade drops one entry. Work
 * runs on IO and results are set on Main; removeUpgrade and the merge both lock on this instance.
 */
package com.lorvirel.appstore.utils.upgrade

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.architecture.db.entity.OnlineApp
import com.lorvirel.appstore.repository.CreditRepository
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.loader.DownloadLoaderDefault
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.model.credit.CreditTotalModel
import com.lorvirel.appstore.login.isLogin
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.common.ext.logDebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpgradeListViewModel:AndroidViewModel(applicationContext()) {

    companion object Companion {
        /**
         * One shared instance, built directly with the application context; the synchronized lazy
         * makes concurrent first callers get the same object.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UpgradeListViewModel()
        }
    }

    /**
     * Holds the server entry for this client's own package, which parseUpgrade keeps out of the
     * upgrade list.
     */
    private var currentApp: App? = null
    /**
     * The cast throws ClassCastException if the downloader registered for TYPE_ORIGINAL is of
     * another type, so building this instance fails in that case.
     */
    private var downloadManager: DownloadLoaderDefault =
        (DownloadPathManager.getDownloader(DownloadPathManager.TYPE_ORIGINAL) as DownloadLoaderDefault)
    private val appDatabase: AppDatabase by lazy {AppDatabase.instance}

    val upgradeApi: UpgradeRepository by lazy {UpgradeRepository()}

    private val creditService:CreditRepository by lazy { CreditRepository() }

    /**
     * Every assignment in this class sets upgradeList and upgradeListData to the same list
     * instance, so an in-place removal by removeUpgrade shows in both without notifying their
     * observers.
     */
    val upgradeList = MutableLiveData<List<DownloadInfo>>()
    val upgradeListData = MutableLiveData<List<DownloadInfo>>()
    val upgradeCount = MutableLiveData<Int>()
    val statusMessage = MutableLiveData<String>()
    val totalCredit = MutableLiveData<CreditTotalModel>()

    /**
     * Does nothing when logged out; the request runs on IO and the result is set on Main, while a
     * failure is only printed and leaves totalCredit unchanged.
     */
    fun fetchTotalCredit() {
        if (!isLogin()) {
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val result = withContext(Dispatchers.IO) { creditService.getCreditTotal() }
                totalCredit.value = result.data
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun clearTotalCredit(){
        totalCredit.value = null
        logDebug("clearTotalCredit","logOut  ${totalCredit.value}")
    }

    fun getDownloadManager(): DownloadLoaderDefault {
        return downloadManager
    }

    /**
     * Returns the first entry with this package, or null when the list is unset, empty or has no
     * match.
     */
    fun findUpgradeInfo(packageName: String):DownloadInfo?{
        val upgradeList = upgradeList.value
        if (upgradeList.isNullOrEmpty())return null
        return upgradeList.find {
            it.apkpkgname == packageName
        }
    }

    /**
     * Matching uses DownloadInfo equality, not the package name alone.
     */
    fun containsUpgrade(downloadInfo: DownloadInfo):Boolean{
        val upgradeList = upgradeList.value
        if (upgradeList.isNullOrEmpty())return false
        return upgradeList.contains(downloadInfo)
    }

    /**
     * Returns at once if the shown list already has an entry for the package; otherwise it checks
     * the listed version and asks the server for this one app.
     */
    fun fetchUpgradeInfo(packageName: String){
        val value = findUpgradeInfo(packageName)
        if (value != null){
            logDebug("getUpgradeInfoAsync",
                "$packageName 本地存在更新信息，无需重新获取")
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            try {

                // 获取本机的版本号
                val versionCode =
                    PackageUtil.getVersionCode(applicationContext(), packageName)
                OnlineCacheManager.instance.requestOnlineInfo()

                // 从元数据中找出上架版本
                val onlineApp = OnlineCacheManager.instance.getOnlineApp(packageName)
                logDebug("getUpgradeInfoAsync",
                    "onlineApp:$onlineApp ", tag = UpgradeListViewModel::class.java.simpleName)
                // Only a listed version above the installed one goes on, e.g. installed 5 and
                // listed 7.
                if(onlineApp != null && versionCode < onlineApp.apkvercode){
                    val downloadApp = appDatabase.getDownloadByPackage(packageName)
                    if (downloadApp != null){
                        // An existing row newer than the installed app is still pending, so
                        // nothing is fetched; e.g. installed 5 and row 6 stops here.
                        if (versionCode < downloadApp.apkvercode.toInt()){
                            return@launch
                        }else if (downloadApp.state > IDownloadManager.MODEL_NEW){
                            appDatabase.deleteDownloadByPackage(packageName)
                            return@launch
                        }else{
                            appDatabase.deleteDownloadByPackage(packageName)
                        }
                    }

                    // 构建安装编码
                    val items = ArrayList<InstallAppModel>(1)
                    val installAppModel = InstallAppModel(packageName, versionCode)
                    val sourceMd5 = PackageUtil.getApkMd5(packageName)
                    installAppModel.setSourceMd5(sourceMd5)
                    items.add(installAppModel)
                    // Sends a one-item request; an empty or null reply ends the call with no
                    // change to the list.
                    val serverApps = upgradeApi.getUpgradeListData(items)
                    val data = serverApps.data
                    if (data.isNullOrEmpty())return@launch
                    // 将应用新增至本地显示
                    val parsed = ArrayList<DownloadInfo>()
                    parseUpgrade(data, parsed)
                    withContext(Dispatchers.Main){
                        // The shown list is read and extended here, under the lock removeUpgrade
                        // holds, so a list refreshed meanwhile is extended rather than replaced.
                        val list = synchronized(this@UpgradeListViewModel) {
                            ((upgradeList.value ?: ArrayList<DownloadInfo>()) as ArrayList).apply {
                                // Duplicates by equality are skipped and new entries are appended
                                // at the end.
                                parsed.forEach { if (!contains(it)) add(it) }
                            }
                        }
                        // Setting the same instance again still notifies observers, since LiveData
                        // dispatches every setValue.
                        upgradeList.value = list
                        upgradeListData.value = list
                        upgradeCount.value = list.size
                    }


                }
            }catch (e:Throwable){
                e.printStackTrace()
            }

        }
    }

    /**
     * Removes the entry in place and returns its former index, or -1 when the list is empty, has
     * no match or the block ends early. The count is set later on Main and only if it was already
     * set and not negative; e.g. removing "b" from [a, b, c] returns 1 and sets the count to 2.
     */
    @Synchronized
    fun removeUpgrade(packageName: String):Int{
        var findIndex = -1
        tryCatch {
            val list = upgradeList.value
            if (list.isNullOrEmpty())return@tryCatch
            val newList = list as ArrayList
            findIndex = newList.indexOfFirst { it.apkpkgname == packageName }
            if (findIndex == -1)return@tryCatch

            newList.removeAt(findIndex)
            val count = upgradeCount.value
            if (count != null && count >= 0){
                CoroutineScope(Dispatchers.Main).launch {
                    upgradeCount.value = newList.size
                }
            }
        }
        return findIndex
    }

    fun requestUpgradeList(){
        CoroutineScope(Dispatchers.IO).launch {

            // The listing cache is refreshed first, since both the pruning and the version checks
            // below read it.
            OnlineCacheManager.instance.requestOnlineInfo()

            val upgradeApps = mutableListOf<InstallAppModel>()

            val localApps = PackageUtil.getAllApps(filterSystemApps = true)
            val onlineApps = OnlineCacheManager.instance.getOnlineApps()

            //检测数据库存在的更新信息
            var downloadUpgrades = checkDbUpdateInfo(onlineApps)
            if (onlineApps == null || onlineApps.isEmpty()){
                logDebug("requestUpgradeList", "上架信息获取失败，跳过获取应用更新信息",
                    tag = UpgradeListViewModel::class.java.simpleName)
                return@launch
            }

            // Lookups use indexOf with a reused probe whose only set field is the package name, so
            // they match only if OnlineApp equality rests on that field.
            val tempOnlineApp = OnlineApp()

            localApps.forEach {local->

                //上架包名
                val onlinePackageName = local.apkpkgname
                val localVerCode = local.apkvercode.toInt()

                tempOnlineApp.apkpkgname = onlinePackageName
                val onlineIndex = onlineApps.indexOf(tempOnlineApp)

                if (onlineIndex == -1){
                    logDebug("requestUpgradeList","本机应用：${local.apkpkgname}，未查到上架信息，跳过",tag = UpgradeListViewModel::class.java.simpleName)
                    return@forEach
                }

                val onlineVerCode = onlineApps[onlineIndex].apkvercode

                if (onlineVerCode > localVerCode){

                    // Rows that survived checkDbUpdateInfo are already in downloadUpgrades, so
                    // asking the server again would only repeat them.
                    if (appDatabase.getDownloadByPackage(local.apkpkgname) != null){
                        logDebug("requestUpgradeList","本机应用：${local.apkpkgname}，本地已有更新信息，跳过",tag = UpgradeListViewModel::class.java.simpleName)
                        return@forEach
                    }

                    // 安装编码
                    val installAppModel = InstallAppModel(onlinePackageName, localVerCode)
                    val sourceMd5 = PackageUtil.getApkMd5(onlinePackageName)
                    installAppModel.setSourceMd5(sourceMd5)

                    // 构建
                    upgradeApps.add(installAppModel)
                }
            }

            logDebug("requestUpgradeList","检查本地待更新应用的个数 共${upgradeApps.size}个",tag = UpgradeListViewModel::class.java.simpleName)

            // 获取服务器更新数据
            if (upgradeApps.isNotEmpty()){
                val upgrades = upgradeApi.getUpgradeListData(upgradeApps)
                val data = upgrades.data
                if (!data.isNullOrEmpty()){
                    // Server results are appended to the pruned database list, which is created
                    // here when pruning returned null.
                    val list = downloadUpgrades ?: arrayListOf()
                    downloadUpgrades = list
                    parseUpgrade(data, list)
                }
            }

            logDebug("requestUpgradeList","本次更新应用 共" + "${downloadUpgrades?.size ?: 0}个",tag = UpgradeListViewModel::class.java.simpleName)
            // 更新信息至UI线程
            withContext(Dispatchers.Main) {
                upgradeList.value = downloadUpgrades
                upgradeListData.value = downloadUpgrades
                upgradeCount.value = downloadUpgrades?.size ?: 0
            }
        }

    }

    /**
     * Deletes a row from the database and from the returned list when the package is no longer
     * listed, when its version is below the listed one and its state is at most MODEL_NEW, when
     * the app is not installed (version -1), or when the installed version has reached the row's.
     * For example, row 6, listed 6 and installed 5 is kept. It returns null after clearing the
     * cache when the listing is empty, and also when there are no rows.
     */
    suspend fun checkDbUpdateInfo(onlineApps: List<OnlineApp>?): ArrayList<DownloadInfo>? {
        if (onlineApps == null || onlineApps.isEmpty()){
            appDatabase.clearDownloadCache()
            return null
        }
        val downloadList = appDatabase.getDownloads()
        if (downloadList.isNullOrEmpty())return null

        // The iterator removes entries in place, so the result of getDownloads must be a mutable
        // ArrayList; the cast throws otherwise.
        val downloadIterator = (downloadList as ArrayList<DownloadInfo>).iterator()

        val tempOnlineApp = OnlineApp()

        while (downloadIterator.hasNext()){
            val downInfo = downloadIterator.next()
            tempOnlineApp.apkpkgname = downInfo.apkpkgname
            val onlineIndex = onlineApps.indexOf(tempOnlineApp)
            //上架信息中找不到本地数据库应用第一时间删除
            if (onlineIndex == -1)
            {
                appDatabase.deleteDownloadByPackage(downInfo.apkpkgname)
                downloadIterator.remove()
                continue
            }

            val onlineApp = onlineApps[onlineIndex]
            //数据库版本小于上架版本，且状态小于等于新增的时候，删除
            if (downInfo.apkvercode.toInt() < onlineApp.apkvercode && downInfo.state <= IDownloadManager.MODEL_NEW){
                appDatabase.deleteDownloadByPackage(downInfo.apkpkgname)
                downloadIterator.remove()
                continue
            }

            val localVerCode =
                PackageUtil.getVersionCode(applicationContext(), downInfo.apkpkgname)

            if (localVerCode == -1){
                appDatabase.deleteDownloadByPackage(downInfo.apkpkgname)
                downloadIterator.remove()
                continue
            }
            //本地版本不低于数据库版本，删除更新信息，已更新成功
            if (localVerCode >= downInfo.apkvercode.toInt()){
                appDatabase.deleteDownloadByPackage(downInfo.apkpkgname)
                downloadIterator.remove()
            }
        }

        return downloadList
    }

    /**
     * Saves the parent with relationType 110 and each child with relationType 111 and
     * relationParent set to the parent's package, all with downloadtype 100.
     */
    private suspend fun saveRelationUpgrades(childList: ArrayList<App>, parentApp: App) {
        val database = AppDatabase.instance

            val pDownload = DownloadInfo(parentApp)
            pDownload.downloadtype = 100
            pDownload.relationType = 110

            database.saveRelation(pDownload)

            childList.forEach {
                val cDownload = DownloadInfo(it)
                cDownload.downloadtype = 100
                cDownload.relationParent = parentApp.apkpkgname
                cDownload.relationType = 111

                database.saveRelation(cDownload)

            }
    }
    /**
     * Converts server entries into DownloadInfo. The client's own package goes to currentApp and
     * is not listed, while every other app is marked downloadtype 100 and state -1. An app gets
     * relationType 111 when a relation row exists for it, and its row is inserted only when none
     * has the same package and version. It is appended to downloadUpgrades unless an equal entry
     * is already present.
     */
    private suspend fun parseUpgrade(list: List<App>, downloadUpgrades: ArrayList<DownloadInfo>){
        for (app in list) {
            //检测出自己客户端升级信息
            if (app.apkpkgname == applicationContext().packageName) {
                currentApp = app
            } else {
                // Relations are saved before the lookup below, so an app listed as a child earlier
                // in the same reply is already marked 111.
                val relationApps = app.relationApps
                if (relationApps != null){
                    //保存包含子应用的父应用至数据库
                    saveRelationUpgrades(relationApps,app)
                }

                val relationApp = appDatabase.getRelationApp(app.apkpkgname)
                app.downloadtype = 100
                app.state = -1
                if (relationApp != null){
                    app.relationType = 111
                }
                val downloadInfo = DownloadInfo(app)
                val dbDownload =
                    appDatabase.getDownloadByVersion(downloadInfo.apkpkgname, downloadInfo.apkvercode)
                if (dbDownload == null) {
                    appDatabase.insertDownload(downloadInfo)
                }
                if (!downloadUpgrades.contains(downloadInfo)) {
                    downloadUpgrades.add(downloadInfo)
                }
            }
        }
    }
}
