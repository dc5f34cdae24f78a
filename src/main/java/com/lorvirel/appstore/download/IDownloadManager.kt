package com.lorvirel.appstore.download

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.lorvirel.appstore.download.entity.DownState
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.json.model.App

/**
 * 下载管理基础接口
 */
interface IDownloadManager {

    /**
     * 全局的下载任务管理
     */
     fun getTask(): DownloadTask?

    /**
     * The codes are compared as plain Ints and are not contiguous. MODEL_PAUSE is 20, and 7 and 12
     * are unused, so any new code must avoid every existing value.
     */
    companion object {
        /**
         * 上一次状态未定义
         */
        val MODEL_UNKNOWN = -1;

        /**
         * 新建状态
         */
        val MODEL_NEW = 0

        /**
         * 开始下载
         */
        val MODEL_START = 1

        /**
         * 继续下载（断点症下载）
         */
        val MODEL_RESUME = 2

        /**
         * 暂停下载（包括用户手动暂停和任务队列等待未开始执行的）
         */
        val MODEL_PAUSE = 20

        /**
         * 用户手动暂停下载
         */
        val MODEL_PAUSE_USER = 3

        /**
         * 销毁之前下载的数据入库
         */
        val MODEL_DESTROY = 4

        /**
         * 下载成功
         */
        val MODEL_SUCCESS = 5

        /**
         * 下载失败
         */
        val MODEL_ERROR = 6

        /**
         * 下载重试（废弃）
         */
        val MODEL_RD_BEGIN = 8

        /**
         * 下载中
         */
        val MODEL_DOWNLOADING = 9

        /**
         * 任务调度
         */
        val MODEL_TASK_RUN = 10
        

        /**
         * 安装失败
         */
        val MODEL_INSTALL_ERROR = 11

        /**
         * 安装成功
         */
        val MODEL_INSTALL_SUCCESS = 13
        
        /**
         * 等待被下载
         */
        val MODEL_WAIT_DOWN = 14

        /**
         * 等待安装
         */
        val MODEL_WAIT_INSTALL = 15
        
        /**
         * 安装中
         */
        val MODEL_INSTALLING = 16
    }

    /**
     * 获取所有的下载中的数据
     */
    fun getDownloadList(): MutableList<DownloadInfo>

    /**
     * 添加下载任务
     */
    fun addDownload(data: DownloadInfo)

    /**
     * 移除下载的任务
     */
    fun removeTaskByUid(uid: String)

    /**
     * 更新当前任务的信息
     */
    fun updateDownloadInfo(data: DownloadInfo): DownloadInfo?

    /**
     * 获得下载的任务
     */
    fun getDownloadInfo(packageName: String): DownloadInfo?

    /**
     * 当前任务是否正在执行
     */
    fun isTaskRunning(data: DownloadInfo): Boolean

    /**
     * 任务队列服务
     */
     fun registerTask(task: DownloadTask?)

    /**
     * 暂停下载
     */
    fun pauseDownload(downloadInfo: DownloadInfo)

    /**
     * 删除下载
     */
    fun deleteDownload(data: DownloadInfo)

    /**
     * 提交任务状态（入库并通知监听者）
     */
    fun commitState(data: DownloadInfo)

    /**
     * 设置下载主目录
     */
    fun setRootDir(dir: String?)

    /**
     * 执行指定模式
     */
    fun execute(
        model: Int,
        data: DownloadInfo,
        isForce: Boolean,
        isDbCallback: Boolean = false,
        isBlocked: Boolean = false
    )

    /**
     * 获取下载状态
     */
    fun addStateObserver(observer: Observer<DownState>?)

    /**
     * This overload ties the observer to the owner's lifecycle. removeObservers(owner) removes
     * all observers for that owner at once.
     */
    fun observeState(owner: LifecycleOwner, observer: Observer<DownState>)

    /**
     * 下载状态卸载监听
     */
    fun removeStateObserver(observer: Observer<DownState>?)

    /**
     * 卸载所有的生命观察者
     */
    fun removeObservers(owner: LifecycleOwner)

    /**
     * 读取apk的存储路径
     */
    fun getDir(external: Boolean = false): String?

    /**
     * 存储空间是否充足
     */
    fun checkStorage(downloadInfo: DownloadInfo): Boolean

    /**
     * 获取下载路径
     */
    fun getApkPath(data: App): String

    /**
     * 获取当前下载任务需要磁盘空间
     */
    fun getTaskNeedStorage(data: DownloadInfo?): Long

    /**
     * 清空信息
     */
    fun clearAll()
}
