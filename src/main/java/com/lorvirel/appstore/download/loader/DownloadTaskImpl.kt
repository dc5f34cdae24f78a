/*
 * Runs one download for a manager by turning file-download events into DownloadInfo states.
 * onTaskAdded and start both go through startDownloader, which makes a new file downloader,
 * records it in the shared running map under the info's uuidStr and attaches a listener. The
 * listener commits each state change to the manager, and it uses the map to ignore progress and
 * cancel events from an older job of the same download. pause and destroy only set the state and
 * pass it to the downloader's setPriority. manager must be set by onTaskAdded or onTaskRemoved
 * before the other calls. Tasks are equal when their infos share a uuidStr.
 */
package com.lorvirel.appstore.download.loader

import com.lorvirel.appstore.Constants2
import com.lorvirel.appstore.download.DownloadTask
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.TaskManager
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.entity.FileDownloadEvent
import com.lorvirel.appstore.report.ReportManager
import com.lorvirel.appstore.utils.FileUtil
import com.lorvirel.appstore.utils.eventBus.event.TaskOverEvent
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.sendBroadcast
import com.lorvirel.common.ext.logInfo
import com.lorvirel.common.ext.logWarn
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * 这个类根据 下载任务
 * 来实现的 下载内容
 */
class DownloadTaskImpl: DownloadTask {

    private var downloadInfo: DownloadInfo? = null
    private var progress = 0L
    /**
     * The downloader made by the latest startDownloader call; null until the first one.
     */
    private var fileDownloader: com.lorvirel.appstore.download.file.DownloadTask? = null

    /**
     * Turns file download events into DownloadInfo state changes and pushes each change to the
     * manager through commitState.
     */
    private inner class DownloadEventListener(private val info : DownloadInfo, private val downloader: Any?) : (FileDownloadEvent) -> Unit {
        override fun invoke(p1: FileDownloadEvent) {
            onEvent(p1)
        }

        fun onEvent(event: FileDownloadEvent) {
            // A paused job's late events, once a newer job runs the same download, are not this download's.
            val current = running[info.uuidStr] === downloader
            // Only Connected, Progress and Cancel check current; Success and Failure are always
            // handled, even from an older job.
            when (event) {
                is FileDownloadEvent.Connected -> if (current) {
                    // The total length from the connection becomes the info's downloadsize.
                    info.downloadsize = event.totalLength
                    info.state = IDownloadManager.MODEL_DOWNLOADING
                    manager.commitState(info)

                }
                is FileDownloadEvent.Progress -> if (current) {
                    info.progress = event.percentage
                    info.state = IDownloadManager.MODEL_DOWNLOADING
                    manager.commitState(info)
                }
                is FileDownloadEvent.Success -> {
                    info.state = IDownloadManager.MODEL_SUCCESS
                    manager.commitState(info)
                    ReportManager.instance.reportDownload(info)
                    manager.addDownload(info)
                    if(Constants2.FALSE_FLAG){
                        manager.registerTask(this@DownloadTaskImpl)
                    }
                    // Every ending event sends this with true, closing the false call made in
                    // startDownloader.
                    TaskManager.instance.onTaskOver(TaskOverEvent(41, true))

                }
                is FileDownloadEvent.Failure -> {

                    // The failure code is kept on the info before any other step, so later commits
                    // carry it.
                    info.tipStatus =  event.code
                    /**
                     * MD5校验失败 删除这个文件
                     */
                    if(event.code == FileDownloadEvent.FAILED_MD5){
                        // On an MD5 failure the download is deleted first; the error state is
                        // still committed to the same info below.
                        manager.deleteDownload(info)
                        this@DownloadTaskImpl.logInfo("FileDownloadEvent.Failure ",
                            "${info.apkpkgname} failure MD5 remove Task")
                    }

                    manager.commitState(info.apply { state = IDownloadManager.MODEL_ERROR })
                    ReportManager.instance.reportDownload(
                        info,
                        isSuccess = 200, failed = event.code
                    )
                    // Every failure code re-registers this task with the manager after the error
                    // is reported.
                    manager.registerTask(this@DownloadTaskImpl)
                    // Only infos of this pointType send a broadcast carrying the package name.
                    if (info.pointType == 42) {
                        applicationContext().sendBroadcast(info.apkpkgname, 401)
                    }
                    TaskManager.instance.onTaskOver(TaskOverEvent(41, true))
                    this@DownloadTaskImpl.logWarn("FileDownloadEvent",
                        " ${info.apkpkgname} failure code ${event.code}")
                }
                is FileDownloadEvent.Cancel -> {
                    // The cancel event carries the state to record; a paused job's cancel can come
                    // after the download was cancelled from the list, which it then leaves destroyed.
                    if (current) manager.commitState(info.apply {
                        state = if (manager.getDownloadList().contains(this)) event.cancelModel else IDownloadManager.MODEL_DESTROY
                    })
                    TaskManager.instance.onTaskOver(TaskOverEvent(41, true))
                    this@DownloadTaskImpl.logWarn("FileDownloadEvent", "cancel ${info.apkpkgname}")
                }
            }
            // The job ended: its entry goes, a newer job's stays.
            if (event !is FileDownloadEvent.Connected && event !is FileDownloadEvent.Progress) downloader?.let { running.remove(info.uuidStr, it) }
        }
    }



    /**
     * Reading it before onTaskAdded or onTaskRemoved has set it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var manager: IDownloadManager

    /**
     * Does nothing without an info. On restart, a directory left at the apk path is deleted first.
     * Storing the new downloader in running makes events from any earlier job of this download
     * non-current right away.
     */
    private fun startDownloader(isRestart: Boolean) {

        downloadInfo?.apply {
            TaskManager.instance.onTaskOver(TaskOverEvent(41, false))
            val apkPath = manager.getApkPath(this)
            if (isRestart) {
                val apkFile = File(apkPath)
                if (apkFile.exists() && apkFile.isDirectory) {
                    FileUtil.deleteFolder(apkPath)
                }
            }
            fileDownloader = com.lorvirel.appstore.download.file.DownloadTask(filePath = apkPath, info = this)
            // The map entry is written before the listener is attached and start is called, so the
            // new job's first events already count as current.
            running[uuidStr] = fileDownloader!!
            fileDownloader?.setEventListener(DownloadEventListener(this, fileDownloader))
            fileDownloader?.start()
        }

    }

    /**
     * Keeps the stored progress and passes isRestart false, so the apk path is left as it is.
     */
    override fun onTaskAdded(manager: IDownloadManager, data: DownloadInfo) {
        this.manager = manager
        this.downloadInfo = data
        data.state = IDownloadManager.MODEL_RESUME
        progress = data.progress.toLong()
        startDownloader(false)
    }

    /**
     * Only stores the manager and info; a downloader that is already running is not stopped here.
     */
    override fun onTaskRemoved(manager: IDownloadManager, data: DownloadInfo) {
        this.manager = manager
        this.downloadInfo = data
    }

    override fun getInfo(): DownloadInfo? = downloadInfo

    /**
     * Without an info this does nothing; without a downloader only the state changes.
     */
    override fun pause(model: Int) {
        downloadInfo?.apply {
            state = model
            fileDownloader?.setPriority(state)
        }
    }

    /**
     * Unlike onTaskAdded, this resets progress to 0 and passes isRestart true.
     */
    override fun start() {
        downloadInfo?.apply {
            state = IDownloadManager.MODEL_START
            this@DownloadTaskImpl.progress = 0L
            startDownloader(true)
        }
    }

    /**
     * With a downloader, the destroy state goes to it through setPriority. With none yet, the
     * state is committed to the manager directly.
     */
    override fun destroy() {
        downloadInfo?.apply {
            state = IDownloadManager.MODEL_DESTROY
            fileDownloader?.apply {
                setPriority(state)
            } ?: kotlin.run {
                manager.commitState(this)
            }

        }
    }
    /**
     * Only uuidStr is compared. The result is false when the other task has no info, and also when
     * only this one lacks it.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        val otherInfo = (other as DownloadTaskImpl).downloadInfo ?: return false
        return otherInfo.uuidStr == this.downloadInfo?.uuidStr
    }

    /**
     * Hashes uuidStr, matching equals; with no info, the null-safe hashCode gives 0.
     */
    override fun hashCode(): Int = downloadInfo?.uuidStr.hashCode()

    /**
     * Shared by all instances, so separate task objects for the same download see each other's
     * jobs.
     */
    private companion object {
        /** The file download last started for each download (by uuidStr), until its job ends. */
        val running = ConcurrentHashMap<String, Any>()
    }
}
