/*
 * Cleans up after silent installs and empties the download folder once nothing is waiting. The
 * single instance registers an install-event observer when first created. For each silent Install
 * event not flagged isReceiver, it either only commits the state (wait, installing) or commits it
 * and deletes the apk, the cached file and the multi-task entry, saving a silence-cache record
 * first on success. getDir can move the root directory to external storage.
 */
package com.lorvirel.appstore.download.loader

import androidx.lifecycle.Observer
import com.lorvirel.appstore.Constants2
import com.lorvirel.appstore.architecture.db.entity.SilenceCache
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.entity.InstallEvent
import com.lorvirel.appstore.utils.FileUtil
import com.lorvirel.appstore.utils.SystemUtils
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.ext.logInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class APKDownloadLoader : AbsDownloadManager() {

    /**
     * 安装事件通知返回
     */
    private val installObservable by lazy {
        Observer<InstallEvent> {
            if (it is InstallEvent.Install) {
                if (it.isReceiver) {
                    return@Observer
                }
                val downloadInfo = it.info
                /**
                 * 静默只执行静默的任务
                 */
                if (!downloadInfo.isSilence()) {
                    return@Observer
                }
                // WAIT and INSTALLING only publish the state; every other install code falls
                // through to the cleanup below.
                if (it.installCode == InstallEvent.INSTALL_WAIT) {
                    commitState(downloadInfo)
                    return@Observer
                }
                if (it.installCode == InstallEvent.INSTALLING) {
                    commitState(downloadInfo)
                    return@Observer
                }
                if (it.installCode == InstallEvent.INSTALL_SUCCESS) {
                    // The cache write runs on an IO coroutine, so the deletions below do not wait
                    // for it.
                    CoroutineScope(Dispatchers.IO).launch {
                        val db = database
                        val silenceCache = SilenceCache()
                        silenceCache.apkpkgname = downloadInfo.apkpkgname
                        silenceCache.apkvercode = downloadInfo.apkvercode
                        db.saveSilenceCache(silenceCache)
                    }
                }

                if (!Constants2.FALSE_FLAG) {
                    registerTask(getTask())
                }
                commitState(downloadInfo)
                val filePath = getApkPath(downloadInfo)
                deleteByPath(filePath)
                deleteApk(downloadInfo)
                deleteCachedFile(downloadInfo)
                removeMultiTask(downloadInfo)
            }
        }
    }

    override fun onDownloadAdded(data: DownloadInfo) {

    }

    override fun onStateCommitted(data: DownloadInfo) {

    }

    override fun clearAll() {

    }

    /**
     * Uses the base class's answer unchanged, and when nothing waits it also clears leftover files
     * through clearSpace(true).
     */
    override fun isWaitingEmpty(): Boolean {
        val isEmpty = super.isWaitingEmpty()
        if (isEmpty) {
            // 渠道判断
            if ("ch" == "ch") {
                clearSpace(true)
            }

        }
        return isEmpty
    }

    /**
     * Does nothing while any task runs; the empty flag only appears in the log, the deletion is
     * the same either way.
     */
    fun clearSpace(empty : Boolean = false){
        if (hasRunningTask()) {
            return
        }
        logInfo("clearSpace", "清除残余静默文件 empty：$empty")
        val dir = getDir()
        dir?.let {
            FileUtil.deleteFolder(it, false)
        }
    }

    override fun getDir(external: Boolean): String? {
        if (external) {
            val rootDir = SystemUtils.getExternalRootDir(applicationContext())
            if (!rootDir.isNullOrEmpty()) {
                setRootDir(rootDir + SystemUtils.getDownloadDir(true) + File.separator)
            }
        }
        // The local rootDir ends with the if block, so this returns the class-level value, which
        // changes only when setRootDir ran above.
        return rootDir
    }

    companion object {

        /**
         * Built once under a lock; building it runs init, which registers the install observer.
         */
        val instance: APKDownloadLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { APKDownloadLoader() }
    }

    init {

        /**
         * 用协程，利用其运行在主线程的特性
         */
        CoroutineScope(Dispatchers.Main).launch {
            // The launch posts this to the main thread, so the observer is attached after the
            // constructor has returned, not during it.
            EventBus.getInstance().with(InstallEvent::class.java).observeForever(
                installObservable
            )
        }
    }


}
