package app.download.launcher

import java.io.Closeable
import java.net.HttpURLConnection
import okhttp3.ResponseBody
import retrofit2.Response

object LauncherUtils {
    /**
     * True when the server answers ranges (206, or Accept-Ranges: bytes) and tells the file size.
     */
    fun isRangeSupported(resp: Response<ResponseBody>): Boolean {
        val ranged = resp.code() == HttpURLConnection.HTTP_PARTIAL || resp.headers()["Accept-Ranges"] == "bytes"
        return ranged && contentLength(resp) > 0
    }

    /**
     * The whole file's size: the total of Content-Range, else Content-Length; -1 when unknown.
     */
    fun contentLength(resp: Response<ResponseBody>): Long {
        val range = resp.headers()["Content-Range"]
        if (range != null) {
            return range.substringAfterLast('/').parseLongOrDefault(-1L)
        }
        return resp.headers()["Content-Length"]?.parseLongOrDefault(-1L) ?: -1L
    }
}

fun Closeable?.closeQuietly() {
    try {
        this?.close()
    } catch (ignored: Exception) {
    }
}
