/*
 * Answers broadcasts from other apps: it reports which packages the store can upgrade, and it
 * starts installs or upgrades by package name. acceptAction sorts each intent by action. execute
 * then looks for the package in the upgrade list, then in the silence list, and for installs only
 * in the online detail. It passes the resulting DownloadInfo to startDownload, which picks the
 * silent or the normal downloader. The single instance keeps normalList, which an observer in init
 * fills, and lazyNotifyUpgrade controls whether the observer's first list is pushed to listeners
 * unasked. Replies go out as broadcasts, with receiver flags added on O and later.
 */
package com.lorvirel.appstore.utils.launcher

import android.content.Intent
import android.os.Build
import com.lorvirel.appstore.repository.DetailRepository
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.newUI.DownloadActivity
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.passPoint
import com.lorvirel.appstore.utils.silence.SilenceViewModel
import com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel
import com.lorvirel.common.ext.logDebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 接收第三方应用的广播, 为其升级或安装应用,
 * 并将可升级应用列表广播给第三方
 */
class ThirdPartyAppManager {

    companion object {
        /**
         * SYNCHRONIZED lazy creates one instance even under concurrent first access, so init
         * registers the observer exactly once.
         */
        private val instanceHolder: Lazy<ThirdPartyAppManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ThirdPartyAppManager() }

        val instance: ThirdPartyAppManager by instanceHolder

    }

    /**
     * 升级应用信息列表
     */
    private var normalList: List<DownloadInfo>? = null

    private val upgradeManager by lazy {
        UpgradeListViewModel.instance
    }

    private val silenceManager by lazy {
        SilenceViewModel.instance
    }

    private val detailRepository by lazy {
        DetailRepository()
    }

    /**
     * Stays true until the observer delivers its first list, so true means no upgrade data has
     * arrived yet. While it is true, an empty canUpdateAction reply is held back, and the observer
     * sends the list when it comes.
     */
    private var lazyNotifyUpgrade = true
    //应用名称
    private val pkgListKey = "appupdatepkglist"

    //应用状态
    private val statusListKey: String = "appupdatestatuslist"

    //指定应用名称
    private val pkgNameListKey: String = "apkpkgnameList"

    private val appIdListKey: String = "appIdList"

    /**
     * Read in upgradeOrDownApp; a missing extra counts as false and drops the whole request.
     */
    private val isDownloadKey = "isDownload"

    private val entryDownloadPageKey: String = "entryDownloadPage"

    /**
     * Chosen in startDownload when DownloadInfo.isSilence() is true; normalDownloadManager handles
     * the rest.
     */
    private val silentDownloadManager: IDownloadManager by lazy {

        DownloadPathManager.getDownloader(DownloadPathManager.TYPE_SILENCE)
    }

    private val normalDownloadManager: IDownloadManager by lazy {

        DownloadPathManager.getDownloader(DownloadPathManager.TYPE_ORIGINAL)
    }

    init {
        // observeForever must be registered on the main thread. The observer is never removed, so
        // it lives as long as the singleton.
        CoroutineScope(Dispatchers.Main).launch {
            upgradeManager.upgradeListData.observeForever { arr ->
                normalList = arr

                // Pushes only the first emission, and only if acceptAction has not already
                // answered with a non-empty list.
                if (lazyNotifyUpgrade) {
                    logDebug(
                        "GET_CAN_UPDATE_APP_ACTION",
                        "延迟推送 normalList:${normalList?.size} "
                    )
                    parserUpgrade(normalList)
                }

                // After the first emission, later emissions only refresh normalList for the next
                // canUpdateAction request.
                lazyNotifyUpgrade = false
            }
        }
    }

    /**
     * 解析应用升级
     */
    private fun parserUpgrade(
        mList: List<DownloadInfo>?
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            val pkgNameList = ArrayList<String>()
            // Runs parallel to pkgNameList, with 100 for every entry: three packages give [a, b,
            // c] and [100, 100, 100]. A null list still sends the broadcast, with two empty lists.
            val statusList = ArrayList<Int>()

            mList?.apply {

                forEach {
                    pkgNameList.add(it.apkpkgname)
                    statusList.add(100)
                }
            }
            logDebug(
                "parserUpgrade",
                "向第三方发送需要升级的应用 ${pkgNameList.size}"
            )

            val intent = Intent()
            intent.action = AppConfig.IntentAction.returnCanUpdateAction
            intent.putStringArrayListExtra(pkgListKey, pkgNameList)
            intent.putIntegerArrayListExtra(statusListKey, statusList)

            // Both the app's targetSdkVersion and the running SDK must be at least O before the
            // receiver flags are added.
            if (applicationContext().applicationInfo.targetSdkVersion >= Build.VERSION_CODES.O &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ) {
                intent.addFlags(Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND or Intent.FLAG_RECEIVER_FROM_SHELL)

            }

            applicationContext().sendBroadcast(intent)
        }
    }

    /**
     * 单应用升级或安装
     */
    private fun singleUpgradeOrDownApp(packageName: String) {

        logDebug(
            "singleUpgradeOrDownApp",
            "update packageName is ${packageName}"
        )

        // isInstall is false, so a package found in neither list gets a thirdPartyNoUpdateAction
        // reply and no network lookup.
        CoroutineScope(Dispatchers.Main).launch {
            execute(packageName, false)
        }
    }

    /**
     * 开始升级或安装应用
     *
     * @param downloadInfo 待下载的应用信息
     * @param install 是否安装, true: 安装, false: 升级
     */
    private suspend fun startDownload(
        downloadInfo: DownloadInfo,
        install: Boolean = false
    ) {

        // Reports the point before choosing a downloader, so every request that reaches here is
        // counted.
        downloadInfo.passPoint(PointConstants.TCL_THIRD_INSTALL)

        logDebug("startDownload", "downloadInfo ${downloadInfo}")

        if (downloadInfo.isSilence()) {
            // updateDownloadInfo may return a different DownloadInfo; the given one is used when
            // it returns null. isThirdParty is set on whichever object is executed.
            silentDownloadManager?.execute(
                IDownloadManager.MODEL_NEW,
                (silentDownloadManager.updateDownloadInfo(downloadInfo) ?: downloadInfo).apply {
                    isThirdParty = true
                },
                false
            )
        } else {
            normalDownloadManager?.execute(
                IDownloadManager.MODEL_NEW,
                (normalDownloadManager.updateDownloadInfo(downloadInfo) ?: downloadInfo).apply {
                    isThirdParty = true
                },
                false
            )
        }
    }

    /**
     * 升级或安装应用
     */
    private fun upgradeOrDownApp(intent: Intent) {
        // Runs on IO because execute may call detailRepository over the network.
        CoroutineScope(Dispatchers.IO).launch {
            logDebug(
                "upgradeOrDownApp",
                "商店接收到需要升级 或安装应用的广播---"
            )

            val isDownload = intent.getBooleanExtra(isDownloadKey, false)
            val entryDownloadPage = intent.getBooleanExtra(entryDownloadPageKey, false)

            if (!isDownload) {
                return@launch
            }

            //升级或安装应用包名集合
            val pkgNameArray = intent.getStringArrayListExtra(pkgNameListKey)

            // Packages are handled one after another, each execute awaited in turn. isInstall is
            // true, so packages unknown to both lists are looked up online.
            pkgNameArray?.forEach {
                execute(it, true)
            }

            // The download page opens only after every package has been handed off. NEW_TASK is
            // needed because the activity is started from the application context.
            if (entryDownloadPage) {
                logDebug(
                    "upgradeApp", "entryDownloadPage ${entryDownloadPage}"
                )

                Intent(applicationContext(), DownloadActivity::class.java).apply {
                    `package` = this@launch.applicationContext().packageName
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }.also {
                    applicationContext().startActivity(it)
                }
            }
        }
    }

    fun acceptAction(intent: Intent) {
        logDebug("acceptAction", "${intent.action} ")
        val action = intent.action
        // A null or empty action returns before GlobalConfig.refresh is called.
        if (action.isNullOrEmpty()) {
            return
        }
        GlobalConfig.refresh()

        when (action) {
            AppConfig.IntentAction.canUpdateAction -> {
                logDebug(
                    "GET_CAN_UPDATE_APP_ACTION",
                    "normalList:${normalList?.size}  lazyNotifyUpgrade:${lazyNotifyUpgrade}"
                )
                // Three cases. The list is empty and the observer has already fired: send empty
                // lists now. The list is empty and the observer has not fired: send nothing and
                // let the observer push later. The list is non-empty: send it now.
                if (normalList.isNullOrEmpty()) {
                    if (!lazyNotifyUpgrade) {
                        parserUpgrade(null)
                    }
                } else {
                    lazyNotifyUpgrade = false
                    parserUpgrade(normalList)
                }
            }

            AppConfig.IntentAction.installApkAction -> {
                //升级或安装应用
                val fileUrl = intent.getStringExtra("Fileurl")
                // Any Fileurl containing "apk" goes to PackageUtil.startThirdInstall. Otherwise
                // the intent is handled by package-name list.
                if (!fileUrl.isNullOrEmpty() && fileUrl.contains("apk")) {
                    PackageUtil.startThirdInstall(intent)
                } else {
                    upgradeOrDownApp(intent)
                }
            }

            AppConfig.IntentAction.thirdPartyGetUpdateAction -> {
                //升级或安装应用
                val downloadPackageName = intent.getStringExtra("packagename")
                // A missing or empty packagename extra is ignored with no reply.
                if (!downloadPackageName.isNullOrEmpty()) {
                    singleUpgradeOrDownApp( downloadPackageName)
                }
            }
            else -> Unit
        }
    }

    /**
     * 按包名升级或安装应用
     */
    suspend fun execute(
        packageName: String,
        isInstall: Boolean
    ) {

        // The upgrade list is checked first and its result keeps the caller's isInstall. A hit
        // here returns before the silence list is checked.
        UpgradeListViewModel.instance.findUpgradeInfo(packageName)?.apply {
            //商店升级列表中存在
            this@ThirdPartyAppManager.logDebug(
                "normalUpgradeApp by viewModel",
                "update packageName is ${packageName}"
            )
            startDownload(this, isInstall)
            return
        }

        // A silence-list hit calls startDownload with the default install=false, whatever
        // isInstall was.
        SilenceViewModel.instance.findDownloadInfo(packageName)?.apply {
            //静默升级库存在
            logDebug(
                "silenceUpgradeApp by viewModel",
                "update packageName is ${packageName}"
            )
            startDownload(this)
            return
        }

        // An update request that matched neither list is answered at once, without a network call.
        if (!isInstall) {
            //区分更新或安装 不调用接口
            Intent(AppConfig.IntentAction.thirdPartyNoUpdateAction).apply {
                putExtra("packagename", packageName)
                if (this@ThirdPartyAppManager.applicationContext().applicationInfo.targetSdkVersion >= Build.VERSION_CODES.O &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ) {
                    addFlags(Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND or Intent.FLAG_RECEIVER_FROM_SHELL)
                }
            }.also {
                applicationContext().sendBroadcast(it)
            }
            return

        }

        // Only install requests reach this point. Any exception ends execute without a reply
        // broadcast.
        try {
            val apkDetail = detailRepository.getDetailData(packageName).data

            // With no detail, the caller gets a broadcast that carries the package name, so it
            // learns the package is unavailable.
            if (apkDetail == null) {
                Intent(
                    if (isInstall) {
                        logDebug("execute", "Install App is null send broadcast")
                        AppConfig.IntentAction.returnNoneAppAction
                    } else {
                        logDebug("execute", "updateApp is null send broadcast")
                        AppConfig.IntentAction.thirdPartyNoUpdateAction
                    }
                ).apply {
                    putExtra("packagename", packageName)
                    if (this@ThirdPartyAppManager.applicationContext().applicationInfo.targetSdkVersion >= Build.VERSION_CODES.O &&
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ) {
                        addFlags(Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND or Intent.FLAG_RECEIVER_FROM_SHELL)
                    }
                }.also {
                    applicationContext().sendBroadcast(it)
                }
                return
            }

            // The download counts as silent when PackageUtil.getAppBlack returns an entry or the
            // detail has silenceUpgrade set. Silent downloads get downloadtype 90, others 80.
            val isSilence = PackageUtil.getAppBlack(apkDetail.apkpkgname) != null || apkDetail.silenceUpgrade != null
            val type = if (isSilence) {
                90
            } else {
                80
            }
            // Builds a fresh DownloadInfo from the online detail and starts it as an install; the
            // log runs after startDownload returns.
            DownloadInfo(apkDetail).also {
                it.downloadtype = type
                startDownload(it, true)
            }.also {
                logDebug(
                    "upgradeApp by online",
                    "开始下载 ${apkDetail.apkpkgname} ${it.downloadtype} "
                )
            }

        } catch (e: Exception) {
            //ignore error
        }
    }

}
