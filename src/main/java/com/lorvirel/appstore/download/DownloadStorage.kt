/*
 * Checks whether internal storage can hold a download's estimated size, plus what other tasks need
 * when isAllTask is true.
 */
package com.lorvirel.appstore.download

import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.utils.SystemUtils
import com.lorvirel.common.ext.logDebug

/**
 * 检测存储下载空间是否充足
 */
fun DownloadInfo.checkStorageSpace(
    isAllTask: Boolean = true,
    count: Int = 3
): Boolean {
    val apkLength = size * 1024L
    val zipLength = apkLength / 5
    // For example, size 1000 and count 3 give 1,024,000 × 3 + 204,800 = 3,276,800.
    val totalLength = apkLength * count + zipLength
    logDebug("checkStorageSpace", "APK SIZE $totalLength")
    return SystemUtils.getAvailableInternalMemorySize(if (isAllTask) (totalLength + TaskManager.instance
            .getTaskNeedStorage(this)) else totalLength, 300L)
}
