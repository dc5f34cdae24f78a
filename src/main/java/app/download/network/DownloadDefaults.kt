package app.download.network

import app.download2.AppContext

object DownloadDefaults {

    /**
     * This is read on first access to this object, so AppContext.instance must be initialised by then.
     */
    val cacheDir: String = AppContext.instance.context.filesDir.path

    /**
     * 默认的 Http头部参数：Range 请求头
     */
    val defaultHeaders =  mapOf(
            "Range" to "bytes=0-"
    )

}
