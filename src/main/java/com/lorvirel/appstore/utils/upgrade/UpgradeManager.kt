/*
 * Manages the app's own upgrade: it loads the upgrade list through the shared view model, fetches
 * details for a fixed package, and offers either an upgrade dialog or an "already latest" notice.
 * checkUpgradeData decides whether to fetch, then hands off to showUpgradeDialog.
 * showUpgradeDialog stamps the time that the two-day cooldown in checkUpgradeData reads back. The
 * checkingUpgrade, upgradeRequested and upgradeInfo fields carry state between calls on the single
 * instance. autoUpgrade runs a delayed pass over the upgrade list, gated by shouldAutoUpgrade.
 */
package com.lorvirel.appstore.utils.upgrade

import android.content.Intent
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.lorvirel.appstore.R
import com.lorvirel.appstore.repository.DetailRepository
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.loader.DownloadLoaderDefault
import com.lorvirel.appstore.json.model.ControllerModel
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.StoreManager
import com.lorvirel.appstore.utils.controller.AppConfig
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.utils.ext.currentTimeMillis
import com.lorvirel.appstore.utils.ext.down
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.utils.ext.versionName
import com.lorvirel.appstore.widget.dialog.AlertDialog
import com.lorvirel.appstore.widget.dialog.SelfUpgradeDialog
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.PreferenceUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 应用升级管理
 */
class UpgradeManager : StoreManager<List<DownloadInfo>, UpgradeListViewModel>() {

    /**
     * Filled only by the background fetch, and only when a newer build is found; while it is null,
     * showUpgradeDialog can at most show the "latest version" dialog.
     */
    private var upgradeInfo: DownloadInfo? = null

    /** 记录是否正在获取升级更新 */
    private var checkingUpgrade = false

    /**
     * Each job field holds the last launched coroutine so a new launch can cancel its predecessor.
     */
    private var autoUpgradeJob: Job? = null
    private var checkUpgradeJob: Job? = null

    /**
     * Becomes true once a fetch starts and is reset only on cancellation, so later checks skip the
     * network and reuse upgradeInfo.
     */
    private var upgradeRequested = false
    /**
     * Kept so the one-shot observer can detach itself in onUpgradeDataChanged.
     */
    private var upgradeObserver: Observer<List<DownloadInfo>>? = null

    /**
     * Preference key holding the millisecond time the upgrade dialog was last offered.
     */
    private val PREF_AUTO_SELF_UPGRADE = "AUTO_SELF_UPGRADE"

    companion object {
        /**
         * The synchronized lazy delegate builds exactly one instance, even when first accessed
         * from several threads.
         */
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UpgradeManager() }

        @JvmStatic
        fun getInstance(): UpgradeManager = lazyInstance
    }

    override fun fetchData() {
        viewModel.requestUpgradeList()
    }

    /**
     * observeForever has no lifecycle owner, so the observer must be removed by hand, which
     * onUpgradeDataChanged does after the first delivery.
     */
    override fun prepare() {
        upgradeObserver = Observer<List<DownloadInfo>> { data ->
            onUpgradeDataChanged(data)
        }
        viewModel.upgradeList.observeForever(upgradeObserver!!)
    }

    override val viewModel: UpgradeListViewModel
        get() = UpgradeListViewModel.instance

    // 设置数据加载完成
    private fun onUpgradeDataChanged(data: List<DownloadInfo>?) {
        // Reacts only to the first emission; the list content itself is read later from
        // viewModel.upgradeList.value.
        interceptRefresh = true
        viewModel.upgradeList.removeObserver(upgradeObserver!!)
        upgradeObserver = null
    }

    private fun showUpgradeDialog(activity: FragmentActivity, force: Boolean) {
        val downloadInfo = upgradeInfo
        if (downloadInfo != null) {
            val context = applicationContext()
            // The timestamp is written only when there is something to offer, so an "already
            // latest" result never starts the two-day cooldown.
            PreferenceUtils.putLong(context, PREF_AUTO_SELF_UPGRADE, currentTimeMillis())
            val manager = DownloadPathManager.getDownloader(DownloadPathManager.TYPE_ORIGINAL) as DownloadLoaderDefault?
            SelfUpgradeDialog::class.java.simpleName.let { TAG ->
                activity.supportFragmentManager.run {
                    beginTransaction().run {
                        // Reuses an already added dialog with the same tag and shows it; otherwise
                        // builds a new one through its no-arg constructor made accessible by
                        // reflection.
                        val dialog = findFragmentByTag(TAG)?.takeIf { it.isAdded }?.let {
                            show(it)
                            it as SelfUpgradeDialog
                        } ?: SelfUpgradeDialog::class.java.getDeclaredConstructor().apply {
                            isAccessible = true
                        }.newInstance()

                        addToBackStack(null)
                        dialog.setDownManager(manager)
                        dialog.setDownloadInfo(downloadInfo)
                        dialog.setDescription("发现新版本:   V${downloadInfo.apkvername}")
                        if (!downloadInfo.changeLog.isNullOrEmpty()) {
                            dialog.setSubText("更新内容：\n${downloadInfo.changeLog}")
                        }
                        // The click reads the field again rather than the local copy taken above.
                        dialog.positiveClick("升级体验") {
                            activity.down(upgradeInfo!!, manager, true)
                        }
                        dialog.negativeClick("暂不升级") {
                            sendAlertBroadcast()
                        }
                        // The isAdded guard stops a second add when the reused fragment is already
                        // attached.
                        activity.compatShowDialog(true) { if (!dialog.isAdded) dialog.show(this, TAG) }
                    }
                }
            }
            return
        }

        // Without upgrade info, only a manual (forced) check gives feedback; an automatic check
        // stays silent.
        if (force) {
            AlertDialog::class.java.simpleName.let { TAG ->
                activity.supportFragmentManager.run {
                    beginTransaction().run {
                        val dialog = findFragmentByTag(TAG)?.takeIf { it.isAdded }?.let {
                            show(it)
                            it as AlertDialog
                        } ?: AlertDialog::class.java.getDeclaredConstructor().apply {
                            isAccessible = true
                        }.newInstance()

                        addToBackStack(null)
                        dialog.setTitle("当前已是最新版本")
                        dialog.setMessage("当前版本：V${dialog.applicationContext().versionName()}")
                        dialog.setNegativeButton {}
                        activity.compatShowDialog(false) { if (!dialog.isAdded) dialog.show(this, TAG) }
                    }
                }
            }
        }
    }

    // 开始升级
    private fun performAutoUpgrade() {
        // Works on the last value the list emitted; a null list logs 0 and does nothing.
        val list = viewModel.upgradeList.value
        logDebug("startUpgrade", "开始执行自动更新，更新数量${list?.size ?: 0}")
        list?.forEach { item ->
            val itemInfo = viewModel.getDownloadManager()?.updateDownloadInfo(item) ?: item
            // Items that are already downloading, downloaded, installing, waiting or failed at
            // install are left alone so their progress is not restarted.
            if (itemInfo.state == IDownloadManager.MODEL_DOWNLOADING ||
                itemInfo.state == IDownloadManager.MODEL_SUCCESS ||
                itemInfo.state == IDownloadManager.MODEL_INSTALLING ||
                itemInfo.state == IDownloadManager.MODEL_INSTALL_ERROR ||
                itemInfo.state == IDownloadManager.MODEL_WAIT_INSTALL
            ) {
                logDebug("autoUpgrade", "${item.title}不符合执行条件,过滤执行 状态：${item.state}")
                return@forEach
            }
            // Every remaining state is forced to MODEL_NEW, so execute always receives MODEL_NEW
            // here.
            var state = itemInfo.state
            if (state != IDownloadManager.MODEL_NEW) {
                state = IDownloadManager.MODEL_NEW
            }
            // Background upgrades are started without an install prompt.
            itemInfo.showInstallTip = false
            viewModel.getDownloadManager()?.execute(state, itemInfo, false)
        }
    }

    // 检查更新
    private fun checkUpgradeData(activity: FragmentActivity, force: Boolean) {
        // A manual check bypasses the cooldown entirely.
        if (!force) {
            // 升级提示 两天之内不出现
            val context = applicationContext()
            val lastTime = PreferenceUtils.getLong(context, PREF_AUTO_SELF_UPGRADE, 0L)
            val spaceTime = currentTimeMillis() - lastTime
            // Example: a dialog shown 1 hour earlier gives spaceTime 3,600,000, which is inside
            // the window, so it returns. A never-set value of 0 gives a huge gap, and a clock
            // moved backwards gives a negative one; both fall through to the fetch.
            if (1 <= spaceTime && spaceTime < 172800000L) {
                sendAlertBroadcast()
                logDebug("checkUpgradeData", "距离下一次 $spaceTime")
                return
            }
        }
        // A fetch runs only when no fetch was made yet and nothing is cached; otherwise the code
        // goes straight to showing the dialog.
        if (!upgradeRequested) {
            upgradeInfo ?: kotlin.run {
                if (checkingUpgrade) {
                    logDebug("checkUpgradeData", "正在获取更新，跳过")
                    return
                }
                // Set before launching so callers that check this flag skip while the coroutine is
                // running.
                checkingUpgrade = true
                checkUpgradeJob?.cancel()
                checkUpgradeJob = CoroutineScope(Dispatchers.IO).launch {
                    try {
                        try {
                            upgradeRequested = true
                            // The request runs on an IO dispatcher inside its own scope, so it is
                            // not tied to the activity's lifecycle.
                            val detailResponse = DetailRepository().getDetailData("com.syvovio.appstore")
                            val detail = detailResponse.data
                            logDebug("checkUpgradeData", "应用更新信息获取成功")
                            /**
                             * 小于80.2.0不更新
                             * */
                            val apkCode = detail?.apkvercode?.toInt() ?: 0
                            // Builds below the threshold are ignored, leaving upgradeInfo null.
                            val manager = DownloadPathManager.getDownloader(DownloadPathManager.TYPE_ORIGINAL) as DownloadLoaderDefault?
                            if (detail != null && apkCode > 80200000) {
                                val downloadInfo = DownloadInfo(detail)
                                /**
                                 * 如果正在下载或者已经下载完成，则使用当前下载信息
                                 */
                                var oldDownloadInfo = manager?.updateDownloadInfo(downloadInfo)
                                // A stored download is kept only if its version code is higher
                                // than the fetched one. Example: fetched 80300000 and stored
                                // 80300000 means the stored entry is removed and the fresh info is
                                // used.
                                if (oldDownloadInfo != null && oldDownloadInfo.apkvercode.toInt() <= apkCode) {
                                    manager?.removeDownload(downloadInfo)
                                    oldDownloadInfo = null
                                }
                                upgradeInfo = oldDownloadInfo ?: downloadInfo
                            }
                        } catch (e: Throwable) {
                            // Cancellation clears upgradeRequested so the next check fetches
                            // again. Other errors show a failure toast but leave the flag set.
                            if (e is CancellationException) {
                                upgradeRequested = false
                            } else {
                                getString(R.string.tips_upgrade_info_fail).toast()
                            }
                            e.printStackTrace()
                        }
                    } finally {
                        // The dialog is switched to the main thread because fragment transactions
                        // are made there.
                        if (upgradeRequested) {
                            withContext(Dispatchers.Main) {
                                showUpgradeDialog(activity, force)
                            }
                        }
                    }
                    // Cleared after the finally block, so a new check is accepted only once the
                    // dialog step is done.
                    checkingUpgrade = false
                }
                return
            }
        }
        // 已经获取过更新
        showUpgradeDialog(activity, force)
        // Also logged after a fresh fetch's dialog path only when the early return above was not
        // taken.
        logDebug("checkUpgradeData", "已获取过更新，跳过")
    }

    fun sendAlertBroadcast() {
        val context = applicationContext()
        Intent("com.lorvirel.appStore.showAlert").run {
            // The extra receiver flags are added only when both the app's target SDK and the
            // device are at Android O (API 26) or higher.
            if (applicationContext().applicationInfo.targetSdkVersion >= Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                addFlags(Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND or Intent.FLAG_RECEIVER_FROM_SHELL)
            }
            context.sendBroadcast(this)
        }
    }

    /**
     * 自动更新：延迟两分钟后，按开关设置执行升级列表中的更新
     */
    fun autoUpgrade() {
        // Passing true skips the list check, so at this point only the on/off switch is tested.
        if (!shouldAutoUpgrade(true)) {
            return
        }
        // A repeated call restarts the two-minute wait instead of stacking passes.
        autoUpgradeJob?.run {
            if (isActive) {
                cancel()
            }
        }
        autoUpgradeJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                delay(120000L)
                // Checked again after the wait because the list may have loaded and the switch may
                // have changed meanwhile; this time an empty list also stops the pass.
                if (!shouldAutoUpgrade()) {
                    return@launch
                }
                // The download manager calls in performAutoUpgrade are made on the main thread.
                withContext(Dispatchers.Main) {
                    performAutoUpgrade()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 手动检查版本升级
     */
    fun manualCheckUpgrade(activity: FragmentActivity) {
        "获取更新中...".toast(activity)
        // The toast is shown even when an earlier check is still running and this call returns.
        if (checkingUpgrade) {
            return
        }
        checkUpgradeData(activity, true)
    }

    /**
     * Automatic entry point: it honours the two-day cooldown, unlike manualCheckUpgrade.
     */
    fun checkUpgradeIfNeeded(activity: FragmentActivity) {
        if (checkingUpgrade) {
            return
        }
        checkUpgradeData(activity, false)
    }

    /**
     * force only skips the requirement of a non-empty upgrade list; the switch logic always
     * applies.
     */
    fun shouldAutoUpgrade(force: Boolean = false): Boolean {
        if (!force) {
            val list = viewModel.upgradeList.value
            if (list.isNullOrEmpty()) {
                logDebug("autoUpgrade", "更新数据为null,跳过")
                return false
            }
        }

        val controllerModel: ControllerModel? = AppConfig.instance.controllerModel
        /** 是否允许后台自动更新[0]否,[1]是  */
        val mAutoOnline = (controllerModel?.autoUpgrade ?: 0) == 1
        /**
         * 用户在设置中更改的自动更新开关值,或者没修改过，没修改上传-1
         */
        val mAutoUser = PreferenceUtils.getInt(applicationContext(), "auto_upgrade_user", -1)
        // Example: server value 1 and user value -1 gives true; a user value of 0 gives false
        // whatever the server says.
        logDebug("autoUpgrade", "mAutoOnline:$mAutoOnline mAutoUser:$mAutoUser")
        /**
         * 当用户修改和开关时，按用户修改的开关设置处理,否则按后台控制的开关处理
         */
        return if (mAutoUser == -1) mAutoOnline else mAutoUser == 1
    }
}
