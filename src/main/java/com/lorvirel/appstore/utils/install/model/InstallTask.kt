package com.lorvirel.appstore.utils.install.model

import com.lorvirel.appstore.download.entity.DownloadInfo

/**
 * 等待安装的任务：安装包信息、安装包路径、是否允许降级安装
 */
data class InstallTask(
    val installApp: DownloadInfo,
    val filePath: String,
    val installLow: Boolean = false
)
