package com.lorvirel.appstore.utils.ext

import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.common.ext.logDebug

/**
 * 下载按钮：按任务当前状态暂停、继续或新建下载
 *
 * A running task is paused (by the user, or with [isStartQueue] back into the waiting queue so the
 * next one starts); a paused, failed or waiting task starts again from its downloaded bytes; a task
 * being installed is left alone; any other starts as new. [isForce] lets a started task pre-empt
 * the running one.
 */
fun Any.down(
    info: DownloadInfo,
    manager: IDownloadManager?,
    isForce: Boolean = false,
    isStartQueue: Boolean = false
) {
    val dm = manager ?: return
    val task = dm.updateDownloadInfo(info) ?: info
    when (task.state) {
        IDownloadManager.MODEL_DOWNLOADING, IDownloadManager.MODEL_START, IDownloadManager.MODEL_RESUME ->
            dm.execute(
                if (isStartQueue) IDownloadManager.MODEL_PAUSE else IDownloadManager.MODEL_PAUSE_USER,
                task,
                false
            )
        IDownloadManager.MODEL_PAUSE, IDownloadManager.MODEL_PAUSE_USER,
        IDownloadManager.MODEL_ERROR, IDownloadManager.MODEL_WAIT_DOWN ->
            dm.execute(IDownloadManager.MODEL_START, task, isForce)
        IDownloadManager.MODEL_SUCCESS, IDownloadManager.MODEL_WAIT_INSTALL,
        IDownloadManager.MODEL_INSTALLING -> logDebug("down", "${task.apkpkgname} 安装中")
        else -> dm.execute(IDownloadManager.MODEL_NEW, task, isForce)
    }
}
