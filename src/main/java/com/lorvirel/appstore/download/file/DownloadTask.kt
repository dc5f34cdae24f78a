/*
 * Thin wrapper that forwards the listener, priority and start calls to a DownloadJobImpl built
 * from the url, file path and info when the task is constructed.
 */
package com.lorvirel.appstore.download.file

import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.entity.FileDownloadEvent

class DownloadTask(
    private var url: String = "",
    private var filePath: String,
    private var info: DownloadInfo? = null
) {

    /**
     * Assigned once at construction and never replaced, so each task drives exactly one job.
     */
    private var controller: DownloadController? = DownloadJobImpl(url, filePath, info)

    fun setEventListener(call: (FileDownloadEvent) -> Unit) {
        controller?.setEventListener(call)
    }

    fun start() {
        controller?.start()
    }

    fun setPriority(priority: Int) {
        controller?.setPriority(priority)
    }

}
