/*
 * Builds a request and task bound to the caller's coroutine scope, then lets the configured
 * listener resolve it; the caller receives whatever task the listener returns.
 */
package app.download.launcher

import app.download.core.DownloadConfig
import app.download.core.DownloadRequest
import app.download.core.DownloadTask
import app.download.network.DownloadDefaults
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.startDownload(
    url: String,
    saveName: String = "",
    savePath: String = DownloadDefaults.cacheDir,
    downloadConfig: DownloadConfig = DownloadConfig(),
): DownloadTask {
    DownloadLogger.log("saveName : $saveName , path : $savePath")
    val request = DownloadRequest(url, saveName, savePath)
    val task = DownloadTask(this, request, downloadConfig)
    // The result may differ from the task built just above, because the listener chooses what to
    // return.
    return downloadConfig.listener.resolveTask(task)
}
