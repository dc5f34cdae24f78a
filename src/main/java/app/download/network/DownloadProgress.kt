package app.download.network

import app.download.launcher.percentOf

data class DownloadProgress(
    /**
     * 已下载的字节数
     */
    var downloaded: Long = 0L,
    /**
     * 文件总大小
     */
    var total: Long = 0,

    /**
     * true indicate that it is already finished
     */
    var finished: Boolean = false
) {

    /**
     * This reports 100.0 once finished is true, whatever downloaded and total hold.
     */
    val percent
        get() = if (finished) 100.0 else percentOf(downloaded, total)

    val percentText
        get() = "$percent%"
}
