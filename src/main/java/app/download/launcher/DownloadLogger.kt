package app.download.launcher

import android.util.Log

/**
 * Log of the download and plugin upgrade libraries.
 */
object DownloadLogger {
    private const val TAG = "SimpleDownload"

    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
