/*
 * Contract a download job fulfils: set a priority, register a FileDownloadEvent listener, then
 * start.
 */
package com.lorvirel.appstore.download.file

import com.lorvirel.appstore.download.entity.FileDownloadEvent

interface DownloadController {

    fun setPriority(priority: Int)

    fun setEventListener(call: (FileDownloadEvent) -> Unit)

    fun start()

}
