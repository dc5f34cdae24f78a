package app.download.network

import app.download.main.SimpleDownload

object DownloadDefaults {

    /**
     * This is read on first access to this object, so SimpleDownload.instance must exist by then.
     */
    val cacheDir: String = SimpleDownload.instance.context.filesDir.path

    /**
     * 默认的 Http头部参数：Range 请求头
     */
    val defaultHeaders =  mapOf(
            "Range" to "bytes=0-"
    )

}
