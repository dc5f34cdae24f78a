/*
 * Keeps the queue of app downloads and runs them one after another. The object is itself a Vector
 * of DownloadTask; downloads holds every queued or active DownloadInfo, waitingQueue the ones
 * waiting, and runningTasks the task treated as current. execute is the central entry point: it
 * queues, starts, resumes, pauses or destroys a download according to the model code, and
 * commitState reports each change. When a task is paused or destroyed, registerTask removes it and
 * calls execute again for the head of waitingQueue, so work continues in sequence. State goes to
 * the subclass through onStateCommitted on a background coroutine and to observers from the main
 * thread.
 */
package com.lorvirel.appstore.download.loader

import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.lorvirel.appstore.Constants2
import com.lorvirel.appstore.R
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.download.DownloadTask
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.checkStorageSpace
import com.lorvirel.appstore.download.entity.DownState
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.entity.FileDownloadEvent
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.report.ReportManager
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.CreditManager
import com.lorvirel.appstore.utils.SystemUtils
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.utils.ext.huanInstaller
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.appstore.utils.install.InstallManager
import com.lorvirel.appstore.utils.install.Installer
import com.lorvirel.common.ext.logDebug
import java.io.File
import java.io.RandomAccessFile
import java.util.ArrayList
import java.util.Vector
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * IDownloadManager基本实现
 */
abstract class AbsDownloadManager : Vector<DownloadTask>(), IDownloadManager, CoroutineScope {

    private val cacheStore = EventBus.getInstance()

    /**
     * Plain observers added through addStateObserver; duplicates are ignored there, and the
     * copy-on-write list lets commitState iterate while observers are added or removed.
     */
    private val stateListeners = CopyOnWriteArrayList<Observer<DownState>>()

    /**
     * Observers keyed to the owner given in observeState; an observer keeps its first owner, and
     * removeObservers drops every entry for a given owner.
     */
    private val lifecycleObservers = ConcurrentHashMap<Observer<DownState>, LifecycleOwner>()

    /**
     * 下载状态监听
     */
    var stateCallback: ((state: Int, app: DownloadInfo, isAdded: Boolean) -> Unit)? = null

    /**
     * 下载主目录
     */
    var rootDir = "/"
        /**
         * Only setRootDir changes this, and it skips null or empty paths.
         */
        private set

    /**
     * 文件后缀名
     */
    private var apkSuffix = ".apk"

    /**
     * 本地数据库存储
     */
    protected val database = AppDatabase.instance

    /**
     * 协程Job
     */
    private val job = SupervisorJob()
    /**
     * The SupervisorJob means one failing launch, such as a database delete, does not cancel the
     * other coroutines started from this manager.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    /**
     * 正在下载队列, 包括等待中和下载中
     */
    private val downloads: ArrayList<DownloadInfo> = object : ArrayList<DownloadInfo>() {
        // Every successful add fires stateCallback with isAdded true, unless the item is inactive
        // and its relationType is 111.
        override fun add(data: DownloadInfo): Boolean {
            val result = super.add(data)
            if (result) {
                // The filter is the same as in remove, so added and removed callbacks stay paired
                // for each item.
                if (data.active || data.relationType != 111) {
                    stateCallback?.apply {
                        this(data.state, data, true)
                    }
                }
            }
            return result
        }

        // Looks the item up by equals and fires the callback before removing it; the result is
        // true even when the item was not in the list.
        override fun remove(data: DownloadInfo): Boolean {
            val i = indexOf(data)
            if (i > -1) {
                if (data.active || data.relationType != 111) {
                    stateCallback?.apply {
                        this(data.state, data, false)
                    }
                }
                removeAt(i)
            }
            return true
        }
    }

    /**
     * 等待队列
     */
    private val waitingQueue: ArrayList<DownloadInfo> = ArrayList()

    /**
     * 当前任务资源集
     */
    private val runningTasks: ArrayList<DownloadTask> = ArrayList()

    /**
     * Apk所在文件夹下parse目录中的apk路径
     */
    private fun buildApkPath(data: App): String {
        // Example: if the APK path is /d/a.apk, appkey is k and apkvercode is 3, the result is
        // /d/parse/k_v3.apk.
        val apkPath = getApkPath(data)
        val parseApkName = "parse/${data.appkey}_v${data.apkvercode}.apk"
        return File(File(apkPath).parent, parseApkName).absolutePath
    }

    /**
     * 通过下载链内存缓存来判断
     */
    private fun findTask(data: DownloadInfo): DownloadTask? {
        // Matches by uuidStr over the task Vector; a task whose info is null never matches, and
        // null means no task exists yet for this download.
        for (i in indices) {
            val item = get(i)
            if (item.getInfo()?.uuidStr == data.uuidStr) {
                return item
            }
        }
        return null
    }

    /**
     * Called from commitState on Dispatchers.Default for each state change, so implementations
     * must not touch the UI directly.
     */
    abstract fun onStateCommitted(data: DownloadInfo)

    /**
     * Called from add in a background coroutine after the item has been put into downloads.
     */
    abstract fun onDownloadAdded(data: DownloadInfo)

    /**
     * 删除缓存文件
     */
    private fun removeDownloadFiles(data: DownloadInfo) {
        // Removes all three local copies: the package file, the parse-folder APK and the dm cache
        // file.
        val apkPath = getApkPath(data)
        //删除对应的包文件
        deleteByPath(apkPath)
        //删除parse目录中的Apk
        deleteApk(data)
        //删除dm缓存文件
        deleteCachedFile(data)
    }

    protected open fun deleteApk(data: App) {
        val buildApkPath = buildApkPath(data)
        val buildApk = File(buildApkPath)
        if (buildApk.exists()) {
            buildApk.delete()
        }

    }

    fun deleteCachedFile(data: App) {
        val dmFilePath = DownloadPathManager.getInstance().getDmFilePath(data)
        val cacheFile = File(dmFilePath)
        if (cacheFile.exists()) {
            cacheFile.delete()
        }
    }

    /**
     * 读取之前的文件大小
     */
    open fun getDownloadedLength(data: App): Long {
        // Returns the current size of the package file on disk, or 0 when it is missing or a
        // directory.
        val localPath = getApkPath(data)

        val lengthFile = File(localPath)
        if (lengthFile.exists() && !lengthFile.isDirectory) {
            return RandomAccessFile(lengthFile, "rwd").use { it.length() }
        }
        return 0
    }

    /**
     * 删除对应的包文件
     */
    protected open fun deleteByPath(filePath: String): Boolean {
        return DownloadPathManager.getInstance().deleteFile(filePath)
    }

    override fun isTaskRunning(data: DownloadInfo): Boolean {
        // Only the first running task is compared, so this answers whether the given download is
        // the current one.
        val task = getTask()
        if (task != null) {
            val info = task.getInfo()
            if (info != null && info.uuidStr == data.uuidStr) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the live list, not a copy; changes made by callers go through the callback-firing
     * add and remove.
     */
    fun getDownloads(): ArrayList<DownloadInfo> {
        return downloads
    }

    fun readResumePosition(appId: String): Long {
        // The resume record is read once: six longs and one int are skipped, so the position comes
        // from byte offset 6 × 8 + 4 = 52, and the file is deleted afterwards. A missing file
        // gives 0.
        val resumeFile = File(getDir(), "$appId.mk")
        var resumePosition = 0L
        if (resumeFile.exists()) {
            RandomAccessFile(resumeFile, "rw").use { accessFile ->
                accessFile.seek(0L)
                accessFile.readLong()
                accessFile.readLong()
                accessFile.readLong()
                accessFile.readLong()
                accessFile.readLong()
                accessFile.readLong()
                accessFile.readInt()
                resumePosition = accessFile.readLong()
            }
            resumeFile.delete()
        }
        return resumePosition
    }

    protected fun getWaitingQueue(): ArrayList<DownloadInfo> {
        return waitingQueue
    }

    /**
     * Open so a subclass can decide when registerTask has nothing to start.
     */
    protected open fun isWaitingEmpty(): Boolean {
        return waitingQueue.isEmpty()
    }

    fun hasResumeFile(appId: String): Boolean {
        val resumeFile = File(getDir(), "$appId.mk")
        return resumeFile.exists()
    }

    /**
     * Linear search by uuidStr; if none matches, a new DownloadTaskImpl is appended to this Vector
     * and returned.
     */
    open fun getOrCreateTask(uid: String): DownloadTask {
        val taskCount = size
        for (index in 0 until taskCount) {
            val task = get(index)
            val uuidStr = task.getInfo()?.uuidStr
            if (uuidStr == uid)
                return task
        }

        val task = DownloadTaskImpl()
        add(task)
        return task
    }

    open fun removeDownload(data: DownloadInfo) {
        // Order matters: the download leaves both lists and its task is dropped before files and
        // database rows are deleted.
        downloads.remove(data)

        waitingQueue.remove(data)

        removeTaskByUid(data.uuidStr)

        //删除文件
        deleteDownload(data)

    }

    override fun removeTaskByUid(uid: String) {
        // The loop removes at most one task and stops right away, so it does not keep iterating
        // the Vector after changing it.
        tryCatch {
            for (task in this) {
                if (task.getInfo()?.uuidStr == uid) {
                    remove(task)
                    break
                }
            }
        }
    }

    open fun hasRunningTask(): Boolean {
        return runningTasks.size >0
    }

    fun removeDbDownload(data: DownloadInfo) {
        // Runs on Dispatchers.Default, so the row is deleted after this call returns; errors are
        // printed and not rethrown.
        launch {
            try {
                database.deleteDownload(data.apkpkgname, data.apkvercode)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun removeMultiTask(data: DownloadInfo) {
        launch {
            try {
                // A null thread count counts as 1, so only downloads marked multi-thread with two
                // or more threads touch the install table.
                val multiThreadCount = data.multiThreadCount ?: 1
                if ((data.isMultiThreadTask == true) && multiThreadCount > 1) {
                    database.removeInstall(data.apkpkgname, data.apkvercode)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }
    }

    override fun addDownload(data: DownloadInfo) {
        huanInstaller().startInstall(data, getApkPath(data))
    }

    override fun getDownloadInfo(packageName: String): DownloadInfo? {
        // Returns the first entry with the given package name; when several versions are queued,
        // list order decides.
        downloads.forEach {
            if (it.apkpkgname == packageName) {
                return it
            }
        }
        return null
    }

    override fun getDownloadList(): MutableList<DownloadInfo> {
        return downloads
    }

    override fun observeState(owner: LifecycleOwner, observer: Observer<DownState>) {
        // An observer already registered keeps its first owner; a later call with another owner is
        // ignored.
        if (!lifecycleObservers.containsKey(observer)) {
            lifecycleObservers[observer] = owner
        }
    }

    override fun getTask(): DownloadTask? {
        // The first element of runningTasks is treated as the current task; null when nothing
        // runs.
        return if (hasRunningTask()) {
            runningTasks[0]
        } else {
            null
        }
    }

    override fun setRootDir(dir: String?) {
        // Null or empty input leaves rootDir unchanged; otherwise directories are created if
        // needed and the path is set to mode 755.
        if (dir.isNullOrEmpty()) {
            return
        }
        val file = File(dir)
        if (!file.exists() || file.isFile) {
            file.mkdirs()
        }
        rootDir = dir
        SystemUtils.chmodPath("755", dir, false)
    }

    override fun removeStateObserver(observer: Observer<DownState>?) {
        if (observer == null)
            return
        if (!stateListeners.isNullOrEmpty()) {
            stateListeners.remove(observer)
        }
    }

    override fun getApkPath(data: App): String {
        return DownloadPathManager.getInstance().getApkFilePath(data)
    }

    override fun execute(model: Int, data: DownloadInfo, isForce: Boolean, isDbCallback: Boolean, isBlocked: Boolean) {
        @Suppress("NAME_SHADOWING")
        var model = model
        // New downloads go into downloads only once; a repeated MODEL_NEW for an item already
        // listed skips the storage check and the tips.
        if (model == IDownloadManager.MODEL_NEW) {
            if (!downloads.contains(data)) {
                // The space check runs only when the call does not come from a database callback;
                // on failure the state is committed and reported, and no task is created.
                if (!isDbCallback && !data.checkStorageSpace()) {
                    logDebug("DownloadManager execute", "下载空间不足")
                    if (!data.isSilence())
                        getString(R.string.text_download_insufficient_space).toast()
                    data.tipStatus = FileDownloadEvent.NONE_SPACE
                    commitState(data)
                    ReportManager.instance.reportDownload(data, isSuccess = 200, failed = FileDownloadEvent.NONE_SPACE)
                    return
                }
                //提示下载
                if (data.showInstallTip == true &&
                    (data.downloadtype == 80 || data.downloadtype == 100)
                ) {

                    // The credit record is sent once: the flag is cleared right after, so a later
                    // MODEL_NEW for the same item does not record it again.
                    if (data.isCreditApp == true) {
                        //执行上报逻辑
                        CreditManager.getInstance().recordActiveApp(
                            data.apkpkgname,
                            data.apkvername,
                            data.apkvercode.toInt(),
                            IDownloadManager.MODEL_NEW,
                            code = data.creditCode,
                            score = data.creditScore)
                        data.isCreditApp = false
                    }
                    when (data.appType) {
                        1, 0 -> {
                            var msg = getString(R.string.msg_down_normal_tips)
                            msg = msg.format(data.title ?: data.appName)
                            msg.toast()
                        }
                    }
                }
                if ("ch" == "tcl") {
                    if (!Installer.instance.isInstallPermissionGranted()) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                            data.encryptUrl?.let {
                                data.fileurl = it
                                data.md5 = data.encryptMd5
                            }
                            logDebug("execute", "No Install Permission Change downUrl")
                        }
                    }
                }
                add(data)
            }
        }

        // Found before the branches below, so PAUSE, PAUSE_USER and DESTROY act on the task
        // already tied to this download, if any.
        var task = findTask(data)
        if (model == IDownloadManager.MODEL_NEW || model == IDownloadManager.MODEL_START || model == IDownloadManager.MODEL_RESUME) {
            // With a task running, a second download may only wait unless isForce is set; a forced
            // one still waits while an install is in progress.
            if (hasRunningTask()) {
                task = getTask()
                if (task != null) {
                    logDebug("execute", "有执行的任务  " + task.getInfo()?.uuidStr + "  待执行 " + data.uuidStr)
                    //是同一个任务调用，直接返回
                    if (task.getInfo()?.uuidStr == data.uuidStr) {
                        return
                    }
                    //非强制执行的下载，只将任务加入等待队列中
                    if (!isForce) {
                        logDebug("execute", "非强制任务，加入等待队列 " + data.uuidStr)
                        data.state = IDownloadManager.MODEL_WAIT_DOWN

                        if (!waitingQueue.contains(data)) {
                            waitingQueue.add(data)
                        }
                        commitState(data)
                        return
                    }
                    //正在安装中,并不执行
                    if ((!Constants2.FALSE_FLAG) && InstallManager.instanceLazy.isInstalling()) {
                        logDebug("execute", "安装中 非强制任务，加入等待队列 " + data.uuidStr)
                        data.state = IDownloadManager.MODEL_WAIT_DOWN
                        if (!waitingQueue.contains(data)) {
                            waitingQueue.add(data)
                        }
                        commitState(data)
                        return
                    }

                    // Forced start: the current task is paused and its info is put at the head of
                    // waitingQueue, so it is the first one registerTask starts again.
                    task.pause()
                    runningTasks.remove(task)
                    if (!waitingQueue.contains(task.getInfo()!!)) {
                        waitingQueue.add(0, task.getInfo()!!)
                    }
                    task = getOrCreateTask(data.uuidStr)
                    // MODEL_NEW becomes MODEL_START, so the branch below actually starts the new
                    // task.
                    if (model == IDownloadManager.MODEL_NEW) { //NEW 标示新增任务
                        model = IDownloadManager.MODEL_START
                    }

                    logDebug("execute", "强制任务，准备执行 " + data.uuidStr)
                }
            } else {
                // Nothing is running, so a task is created or reused at once; MODEL_RESUME is kept
                // as is, and MODEL_NEW becomes MODEL_START.
                task = getOrCreateTask(data.uuidStr)
                model = if (model == IDownloadManager.MODEL_NEW) {
                    IDownloadManager.MODEL_START
                } else {
                    model
                }
                commitState(data)
            }
        }

        if (model == IDownloadManager.MODEL_START) {
            if (task != null) {
                // A second space check just before starting; on failure the download is marked
                // MODEL_ERROR, the running list is cleared and registerTask(null) tries the next
                // waiting item.
                if (!data.checkStorageSpace(false)) {
                    if (!data.isSilence())
                        getString(R.string.text_download_insufficient_space).toast()
                    data.tipStatus = FileDownloadEvent.NONE_SPACE
                    data.state = IDownloadManager.MODEL_ERROR
                    commitState(data)
                    runningTasks.clear()
                    registerTask(null)
                    return
                }

                // The item leaves waitingQueue before the task runs, so registerTask cannot pick
                // it again while it is running.
                waitingQueue.remove(data)
                task.onTaskRemoved(this, data)
                runningTasks.add(task)
                task.start()
                data.state = model
                commitState(data)
            }
        } else if (model == IDownloadManager.MODEL_RESUME) {
            // Resume adds the task to runningTasks and hands control to onTaskAdded; no state is
            // committed here.
            if (task != null) {
                waitingQueue.remove(data)
                runningTasks.add(task)
                task.onTaskAdded(this, data)
            }
        } else if (model == IDownloadManager.MODEL_PAUSE) {
            // registerTask runs before the item is re-queued, so it starts some other waiting
            // download, not this one; this item then goes to the end of waitingQueue.
            task?.pause()
            task?.let {
                registerTask(task)
            }
            if (!waitingQueue.contains(data)) {
                waitingQueue.add(data)
            }
        } else if (model == IDownloadManager.MODEL_PAUSE_USER) {
            // A pause by the user is not re-queued, so registerTask will not restart it
            // automatically.
            task?.pause(model)
            task?.let {
                registerTask(task)
            }
            commitState(data)
        } else if (model == IDownloadManager.MODEL_DESTROY) {
            // relationType is set to 0 so that removing the item from downloads later always fires
            // stateCallback. The state is committed before removeDownload deletes files and rows.
            huanInstaller().cancelWaitInstall(data.uuidStr)
            data.relationType = 0
            data.state = IDownloadManager.MODEL_DESTROY
            if (task != null) {
                task.destroy()
            }
            registerTask(task)
            commitState(data)
            removeDownload(data)
        }
    }

    fun containsDownload(data: DownloadInfo): Boolean {
        return downloads.contains(data)
    }

    /**
     * Returns the stored instance with the same uuidStr, or null; the argument itself is not
     * copied into the list.
     */
    override fun updateDownloadInfo(data: DownloadInfo): DownloadInfo? {
        downloads.forEach {
            if (it.uuidStr == data.uuidStr) {
                return it
            }
        }
        return null
    }

    override fun getTaskNeedStorage(data: DownloadInfo?): Long {
        var size = 0L
        // Iterates a snapshot, so concurrent changes to downloads do not break the loop. Example:
        // two other downloads of size 100 and 250 give (100 + 250) × 1024 = 358400; the download
        // passed in is left out.
        val iterator = ArrayList(downloads).iterator()
        while (iterator.hasNext()) {
            val info = iterator.next()
            if (info != null && data != info) {
                size += info.size * 1024L
            }
        }
        return size
    }

    override fun pauseDownload(downloadInfo: DownloadInfo) {
        // Uses MODEL_PAUSE_USER and no force, so the paused download is not put back in
        // waitingQueue.
        execute(IDownloadManager.MODEL_PAUSE_USER, downloadInfo, false)
    }

    override fun checkStorage(downloadInfo: DownloadInfo): Boolean {
        return downloadInfo.checkStorageSpace()
    }

    override fun deleteDownload(data: DownloadInfo) {
        // Progress is reset first; file deletion is synchronous, while the two database cleanups
        // run later in coroutines.
        data.progress = 0
        removeDownloadFiles(data)
        removeMultiTask(data)
        removeDbDownload(data)
    }

    override fun registerTask(task: DownloadTask?) {
        // The finished or paused task leaves the Vector, and runningTasks is cleared only if it
        // held that task.
        if (task != null) {
            remove(task)
            if (runningTasks.contains(task)) {
                runningTasks.clear()
            }
        }
        if (isWaitingEmpty()) {
            return
        }
        // Nothing new starts while another task is still running or the queue is empty.
        if (runningTasks.isNotEmpty()) {
            return
        }
        // The head of waitingQueue is taken; PAUSE becomes RESUME and WAIT_DOWN becomes NEW so
        // that execute resumes or starts it, and other states pass through unchanged.
        val next = waitingQueue.removeAt(0)
        if (next.state == IDownloadManager.MODEL_PAUSE) {
            next.state = IDownloadManager.MODEL_RESUME
        } else if (next.state == IDownloadManager.MODEL_WAIT_DOWN) {
            next.state = IDownloadManager.MODEL_NEW
        }

        execute(next.state, next, false)
    }

    override fun removeObservers(owner: LifecycleOwner) {
        // Removing entries while iterating is allowed here because ConcurrentHashMap iterators
        // tolerate concurrent changes.
        for (it in lifecycleObservers.entries) {
            if (it.value == owner) {
                lifecycleObservers.remove(it.key)
            }
        }
    }

    override fun addStateObserver(observer: Observer<DownState>?) {
        if (observer == null) {
            return
        }
        if (!stateListeners.contains(observer)) {
            stateListeners.add(observer)
        }
    }

    override fun commitState(data: DownloadInfo) {
        //回调上层
        launch(Dispatchers.Main) {
        //提交到数据库
        async(Dispatchers.Default) {
            onStateCommitted(data)
        }
            // onStateCommitted has already been started above, so the database update happens even
            // when there are no observers.
            if (stateListeners.isEmpty() && lifecycleObservers.isEmpty()) {
                return@launch
            }

            stateListeners.forEach {
                // For third-party downloads in a background process, plain observers are called
                // off the main thread; lifecycle observers below are always called on the main
                // thread, whatever their owner's state.
                if (applicationContext().isBackgroundProcess && data.isThirdParty == true) {
                    async(Dispatchers.Default) {
                        it.onChanged(DownState(data))
                    }
                } else {
                    it.onChanged(DownState(data))
                }
            }
            lifecycleObservers.forEach {
                it.key.onChanged(DownState(data))
            }
        }

    }

    open fun add(download: DownloadInfo) {
        // Duplicates are found by equals; only a new item fires stateCallback and onDownloadAdded.
        if (downloads.contains(download)) {
            return
        }
        downloads.add(download)
        launch {
            onDownloadAdded(download)
        }
    }

}
