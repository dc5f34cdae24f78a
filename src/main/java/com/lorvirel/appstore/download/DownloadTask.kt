/*
 * Defines the lifecycle of one download: a manager hands it a DownloadInfo through onTaskAdded and
 * takes it back through onTaskRemoved, while start, pause (MODEL_PAUSE by default) and destroy
 * drive it.
 */
package com.lorvirel.appstore.download

import com.lorvirel.appstore.download.entity.DownloadInfo

interface DownloadTask {

    /**
     * 任务管理调配
     */
    fun onTaskAdded(manager: IDownloadManager, data: DownloadInfo)

    /**
     * 任务管理中移除对应任务
     */
    fun onTaskRemoved(manager: IDownloadManager, data: DownloadInfo)

    /** 获取当前使用实例对象 */
    fun getInfo(): DownloadInfo?

    /** 开始当前使用实例对象 */
    fun start()

    /** 暂停当前使用实例对象 */
    fun pause(model: Int = IDownloadManager.MODEL_PAUSE)

    /** 销毁当前使用实例对象 */
    fun destroy()

}
