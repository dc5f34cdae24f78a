/*
 * Runs app installs one at a time and batch uninstalls in sequence through the shared Installer,
 * and turns its results into InstallEvent posts, database updates, download reports and an
 * in-memory list of installed packages. startInstall either runs a request at once or parks it in
 * taskQueue. onInstallResult clears installTask on a matching install result and calls
 * installNext, which starts the head of that queue. Batch uninstall keeps uninstallQueue plus the
 * uninstallingPackage marker, and each uninstall result calls batchUninstall to drop the finished
 * package and uninstall the next head. The installer callback is wired in init, and
 * installedPackages is filled later by an IO coroutine, so it can still be null while the first
 * results arrive.
 */
package com.lorvirel.appstore.utils.install

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.R
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.TaskManager
import com.lorvirel.appstore.download.checkStorageSpace
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.entity.FileDownloadEvent
import com.lorvirel.appstore.download.entity.InstallEvent
import com.lorvirel.appstore.report.ReportManager
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.utils.CreditManager
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.TaskOverEvent
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.utils.ext.sendBroadcast
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.appstore.utils.install.model.InstallTask
import com.lorvirel.common.ext.logDebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList

class InstallManager {

    /**
     * Stays null until the coroutine in loadInstalledPackages assigns it. updateInstalledStatus
     * ignores changes while it is null or empty.
     */
    var installedPackages: ArrayList<String>? = null
    /**
     * Created by the first enqueueBatchUninstall. The head is the package being uninstalled, and
     * it is removed only when its result arrives through batchUninstall, or through
     * finishUninstallStep.
     */
    private var uninstallQueue: CopyOnWriteArrayList<String>? = null
    /**
     * Non-null while a batch step waits for its result. isUninstalling reads it so that a new
     * enqueue does not start a second chain.
     */
    private var uninstallingPackage: String? = null
    /**
     * FIFO of waiting installs. contains() in startInstall relies on InstallTask equality to drop
     * repeats.
     */
    private val taskQueue by lazy { CopyOnWriteArrayList<InstallTask>() }

    /**
     * Emits only when updateInstalledStatus really adds or removes a package.
     */
    var packageStatusLiveData = MutableLiveData<PackageStatusModel>()
        private set

    private var installer = Installer.instance
    /**
     * The install currently handed to the installer. Non-null means isInstalling() is true and new
     * requests are queued.
     */
    var installTask: InstallTask? = null
    private val eventBusLazy by lazy {
        EventBus.getInstance().with(InstallEvent::class.java)
    }
    private val intentLazy by lazy {
        Intent()
    }
    private val appDatabase = AppDatabase.instance

    /**
     * Every installer result, success or failure, install or uninstall, is routed to
     * onInstallResult.
     */
    init {
        installer.setCallback(callback = { packageName, status, msg, code ->
            onInstallResult(packageName, status, msg, code)
        })
        loadInstalledPackages()
    }

    /**
     * 根据包名卸载应用，未安装时直接回调卸载结果
     */
    fun uninstallPackage(packageName: String, silence: Boolean = false) {
        // When the package is not installed, UNINSTALL_SUCCESS is reported directly so that a batch keeps
        // advancing.
        val isInstalled = PackageUtil.isInstalled(applicationContext(), packageName)
        if (isInstalled) {
            installer.unInstall(packageName, silence)
        } else {
            onInstallResult(packageName, InstallEvent.UNINSTALL_SUCCESS)
        }
    }

    /**
     * 加入批量卸载任务队列
     */
    fun enqueueBatchUninstall(batchList: List<String>) {
        // The queue is created once and later calls only append to it.
        uninstallQueue ?: let {
            uninstallQueue = CopyOnWriteArrayList()
        }
        uninstallQueue?.run {
            addAll(batchList)
        }
        // A chain is started only when no step is pending. Entries appended during a step are
        // picked up when that step's result reaches batchUninstall. Example: enqueue [a, b] while
        // idle uninstalls a; a's result removes a and uninstalls b; b's result empties the queue
        // and the chain stops with the marker null.
        if (!isUninstalling()) {
            batchUninstall()
        }
    }

    /**
     * 清空批量卸载任务
     */
    fun clearUninstallQueue() {
        tryCatch {
            // Clearing the marker lets the next enqueue start a fresh chain. A result still
            // pending for the old step then finds an empty queue in batchUninstall and stops
            // there.
            uninstallingPackage = null
            uninstallQueue?.clear()
        }
    }

    /**
     * pkgname is the package whose uninstall just finished, or null for the first step. status is
     * only logged.
     */
    private fun batchUninstall(
        pkgname: String? = null, status: Boolean = false
    ) {
        tryCatch {
            logDebug(
                "pushUninstall",
                " 当前卸载：$pkgname  批量卸载任务：$uninstallingPackage status：${status}",
            )
            // The queue and marker change only when the result belongs to the current step. A
            // result for any other package still falls through to the lines below, which read the
            // queue head again.
            if (!TextUtils.isEmpty(uninstallingPackage) && pkgname == uninstallingPackage) {
                uninstallQueue?.remove(pkgname)
                uninstallingPackage = null
            }
            if (uninstallQueue.isNullOrEmpty()) {
                logDebug("pushUninstall", " 批量卸载完成 ")
                return@tryCatch
            }
            // The head becomes the marker but stays in the queue until its result comes back.
            uninstallingPackage = uninstallQueue!![0]
            logDebug("pushUninstall", "执行卸载应用 $uninstallingPackage")
            installer.unInstall(uninstallingPackage!!)
        }
    }

    /**
     * Removes the current package from the queue without clearing the marker or starting the next
     * uninstall. Returns true when the queue is empty or was never created.
     */
    fun finishUninstallStep(): Boolean {
        uninstallQueue?.remove(uninstallingPackage)
        return uninstallQueue?.isEmpty() ?: true
    }

    /**
     * 若等待队列的第一个任务与 uuidStr 相同，则将其移除
     */
    fun cancelWaitInstall(uuidStr: String) {
        // Only the head is compared, so a matching task further back in the queue stays queued.
        if (taskQueue.size > 0 && taskQueue[0].installApp.uuidStr == uuidStr) {
            taskQueue.removeAt(0)
        }
    }

    private fun loadInstalledPackages() {
        try {
            // The list is assigned on an IO thread after this method returns, so installedPackages
            // can still be null when the constructor finishes.
            CoroutineScope(Dispatchers.IO).launch {
                installedPackages = PackageUtil.getAllAppsLite()
                logDebug("getInstallPackageList", "本地已安装应用，共" + installedPackages?.size + "个")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logDebug("getInstallPackageList", "获取本地安装列表异常")
        }
    }

    private fun getEventBus(): EventBus.BusMutableLiveData<InstallEvent> {
        return eventBusLazy
    }

    /**
     * Called after installTask has been cleared, so startInstall takes the run path for the
     * dequeued task instead of queueing it again. When the queue is empty, TaskManager receives
     * TaskOverEvent(43, true).
     */
    @Synchronized
    private fun installNext() {
        if (taskQueue.size == 0) {
            TaskManager.instance.onTaskOver(TaskOverEvent(43, true))
            return
        }
        val model = taskQueue.removeAt(0)
        startInstall(model.installApp, model.filePath, model.installLow)
    }

    private fun isUninstalling(): Boolean {
        logDebug("isUninstalling", "uninstallTask ${uninstallingPackage}")
        return uninstallingPackage != null
    }

    fun isInstalling(): Boolean {
        logDebug("isInstalling", "installTask ${installTask?.installApp}")
        return installTask != null
    }

    /**
     * Hops to Main because LiveData setValue must run on the main thread. The event is therefore
     * delivered after the current call returns.
     */
    private fun postInstallChange(change: InstallEvent) {
        CoroutineScope(Dispatchers.Main).launch { getEventBus().setValue(change) }
    }

    fun startInstall(task: DownloadInfo, filePath: String, installLow: Boolean = false) {
        // While an install runs, the new request is either dropped or queued, and it never reaches
        // the installer here.
        if (isInstalling()) {
            // A second request for the running uuid is dropped. A request already waiting (equal
            // InstallTask) is dropped too. Other requests wait and emit INSTALL_WAIT.
            if (task.uuidStr == installTask!!.installApp.uuidStr) {
                return
            }
            val model = InstallTask(task, filePath, installLow)
            if (taskQueue.contains(model)) {
                logDebug("install", "waitQueue contains ${task.uuidStr}")
                return
            }
            task.state = IDownloadManager.MODEL_WAIT_INSTALL
            taskQueue.add(model)
            postInstallChange(
                InstallEvent.Install(
                    task, InstallEvent.INSTALL_WAIT
                )
            )
            logDebug("install", "waitQueue add ${task.uuidStr} queueSize:${taskQueue.size}")
            return
        }
        // installTask is set before the space check, so the INSTALL_NONE_SPACE path below finds a
        // matching task, clears it and advances the queue.
        installTask = InstallTask(task, filePath, installLow)
        // Passes 2 when task.unDecode is set and 1 otherwise.
        val isEnoughSpace = task.checkStorageSpace(false, if (task.unDecode) 2 else 1)

        if (!isEnoughSpace) {
            logDebug("install", "安装空间不足")

            if (!task.isSilence()) {
                getString(R.string.install_error_not_enough_space).toast()
            }
            // onInstallResult then goes down the INSTALL_FAILED branch for this task. It sets the
            // error state, reports code INSTALL_NONE_SPACE, clears installTask and starts the next
            // queued task. All of this runs in a Main coroutine after startInstall returns.
            installTask!!.installApp.tipStatus = FileDownloadEvent.INSTALL_NONE_SPACE
            onInstallResult(
                task.apkpkgname,
                InstallEvent.INSTALL_FAILED,
                code = FileDownloadEvent.INSTALL_NONE_SPACE
            )
        } else {
            task.state = IDownloadManager.MODEL_INSTALLING
            postInstallChange(InstallEvent.Install(task, InstallEvent.INSTALLING))

            // For installLow, a lower remote version first goes through uninstallPackage. For
            // example, remote 10 against local 12 triggers it, while equal versions do not.
            if (installTask!!.installLow) {
                val remoteVersionCode = task.apkvercode.toInt()
                val pkgName = task.apkpkgname
                val isInstalled = PackageUtil.isInstalled(applicationContext(), pkgName)
                if (isInstalled) {
                    val localVersionCode =
                        PackageUtil.getVersionCode(applicationContext(), pkgName)!!
                    // The uninstall is only requested, and installer.install below is called
                    // without waiting for its result. That result later reaches onInstallResult as
                    // an uninstall status.
                    if (remoteVersionCode < localVersionCode) {
                        uninstallPackage(pkgName)
                    }
                }
            }
            // Reports TaskOverEvent(43, false) to TaskManager while this install starts.
            TaskManager.instance.onTaskOver(TaskOverEvent(43, false))
            // For downloadtype 100 or 300, the version currently on the device is recorded before
            // the install replaces it. A version code of -1 is stored as null.
            if (task.downloadtype == 100 || task.downloadtype == 300) {
                val isInstalled =
                    PackageUtil.isInstalled(applicationContext(), task.apkpkgname)

                if (isInstalled) {
                    val versionCode =
                        PackageUtil.getVersionCode(applicationContext(), task.apkpkgname)!!
                    task.sourceVersionCode = if (versionCode != -1) versionCode else null
                    task.sourceVersionName = PackageUtil.getVersionName(
                        applicationContext(),
                        task.apkpkgname
                    )
                }
            }

            // The outcome comes back asynchronously through the callback set in init.
            installer.install(task, filePath, task.unDecode)
        }
    }

    @Synchronized
    fun onInstallResult(packageName: String, status: Int, msg: String? = null, code: Int? = null) {
        // The branches below are chosen by status. Uninstall results update the list, the database
        // and the batch. Install results apply only when they match installTask.
        CoroutineScope(Dispatchers.Main).launch {
            // UNINSTALL_SUCCESS also arrives directly from uninstallPackage when the package was absent.
            // Both uninstall results advance the batch uninstall.
            if (status == InstallEvent.UNINSTALL_SUCCESS) {
                // Removes the package from installedPackages and emits
                // PackageStatusModel(packageName, false) if it was listed.
                updateInstalledStatus(packageName, false)

                // Reports with 2 and 100 and then deletes the stored install row. Nothing is
                // reported when no row exists for the package.
                withContext(Dispatchers.IO) {
                    val installApp = appDatabase.getInstallApp(packageName)
                    installApp?.let {
                        ReportManager.instance
                            .reportDownload(DownloadInfo(it), 2, 100)
                        appDatabase.deleteInstall(packageName)
                    }
                }

                postInstallChange(InstallEvent.Uninstall(packageName, status))
                batchUninstall(packageName)
            } else if (status == InstallEvent.UNINSTALL_FAILED) {
                // A failed uninstall is reported with 2 and 200, and the stored row is kept.
                withContext(Dispatchers.IO) {
                    val installApp = appDatabase.getInstallApp(packageName)

                    installApp?.let {
                        ReportManager.instance
                            .reportDownload(DownloadInfo(it), 2, 200)
                    }
                }
                batchUninstall(packageName)
                postInstallChange(InstallEvent.Uninstall(packageName, status, msg))
            } else if (status == InstallEvent.INSTALL_SUCCESS || status == InstallEvent.INSTALL_FAILED || status == InstallEvent.INSTALL_CANCEL) {
                logDebug(
                    "installCall",
                    "当前安装任务：$installTask  安装回调：$packageName $status",
                    tag = InstallManager::class.java.simpleName
                )

                // A result with no running install is ignored, and the queue is not advanced.
                if (installTask == null) {
                    return@launch
                }
                val installApp = installTask!!.installApp
                // A result for some other package leaves installTask set, so the running install
                // still waits for its own result.
                if (packageName != installApp.apkpkgname) {
                    TaskManager.instance.onTaskOver(TaskOverEvent(43, true))
                    logDebug(
                        "installCall", "第三方应用的回调，跳过 $packageName ${installApp.apkpkgname}"
                    )
                    return@launch
                }
                if (status == InstallEvent.INSTALL_SUCCESS) {
                    updateInstalledStatus(packageName)
                    installApp.state = IDownloadManager.MODEL_INSTALL_SUCCESS
                    if (installApp.pointType == PointConstants.EXT_DOWNLOAD) {
                        applicationContext().sendBroadcast(installApp.apkpkgname, 200)
                    }

                    // Inserts the install row when none exists for the package, and saves over it
                    // otherwise.
                    withContext(Dispatchers.IO) {
                        val localInstallApp = appDatabase.getInstallApp(packageName)
                        if (localInstallApp == null) {
                            appDatabase.insertInstall(installApp)
                        } else {
                            appDatabase.saveInstall(installApp)
                        }
                        // After an upgrade, the download record for that package is deleted.
                        if (installApp.isUpgrade) {
                            appDatabase.deleteDownloadByPackage(installApp.apkpkgname)
                        }
                        CreditManager.getInstance().getCreditApp(packageName)?.let { creditApp ->
                            if (creditApp.hasCredit) {
                                CreditManager.getInstance().updateCreditRecord(
                                    packageName,
                                    installApp.apkvername,
                                    installApp.apkvercode.toInt(),
                                    IDownloadManager.MODEL_INSTALL_SUCCESS
                                )
                            }
                        }
                    }
                } else {
                    // On a failure whose msg contains "-26" (logged as
                    // INSTALL_FAILED_PERMISSION_MODEL_DOWNGRADE), the package is uninstalled and
                    // the same file is installed again after 5 seconds. installTask stays set, so
                    // the queue stays blocked, and the retry's result comes back through this
                    // method.
                    if (status != InstallEvent.INSTALL_CANCEL && !TextUtils.isEmpty(msg) && msg!!.contains("-26")) {
                        logDebug("installCall", "INSTALL_FAILED_PERMISSION_MODEL_DOWNGRADE 重新尝试安装")
                        withContext(Dispatchers.IO) {
                            uninstallPackage(installApp.apkpkgname, false)
                            delay(5 * 1000)
                            installer.install(
                                installApp,
                                installTask!!.filePath,
                                installApp.unDecode
                            )
                        }
                        return@launch
                    }
                    if (installApp.pointType == PointConstants.EXT_DOWNLOAD) {
                        applicationContext().sendBroadcast(installApp.apkpkgname, 402)
                    }
                    // A cancel sets MODEL_DESTROY, and any other failure sets MODEL_INSTALL_ERROR.
                    installApp.state =
                        if (status == InstallEvent.INSTALL_CANCEL) IDownloadManager.MODEL_DESTROY else IDownloadManager.MODEL_INSTALL_ERROR
                }
                // code is null for callbacks that supply none, so errorCode and the report's
                // failed value are then null.
                installApp.errorCode = code
                ReportManager.instance
                    .reportDownload(installApp, failed = code, installed = true)
                // installTask is cleared before installNext, so the next task runs instead of
                // being queued. The finished task's event is set directly below, while the next
                // task's INSTALLING goes through a new Main coroutine, so listeners see the
                // finished result first.
                installTask = null
                installNext()
                getEventBus().setValue(
                    InstallEvent.Install(
                        installApp,
                        status,
                        msg
                    )
                )
            }
        }
    }

    @Synchronized
    fun updateInstalledStatus(packageName: String, isInstalled: Boolean = true) {//更新已安装状态
        tryCatch {
            if (installedPackages == null || installedPackages!!.isEmpty()) {
                return@tryCatch
            }
            val index: Int = installedPackages!!.indexOf(packageName)
            var changed = false
            if (isInstalled) {
                if (index == -1) {
                    changed = installedPackages!!.add(packageName)
                }
            } else {
                if (index != -1) {
                    installedPackages!!.removeAt(index)
                    changed = true
                }
            }
            if (changed) {
                // Setting value directly requires the main thread. onInstallResult calls this
                // method from a Main coroutine.
                packageStatusLiveData.value = PackageStatusModel(packageName, isInstalled)
            }
        }
    }


    companion object {
        /**
         * The single shared instance is built on first access under a synchronized lazy. Building
         * it registers the installer callback and starts loading the installed-package list.
         */
        val instanceLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { InstallManager() }
    }

}
