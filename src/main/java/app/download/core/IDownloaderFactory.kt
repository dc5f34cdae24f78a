package app.download.core

import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Chooses the downloader for a task from the server's first answer.
 */
interface IDownloaderFactory {
    fun create(downloadTask: DownloadTask, resp: Response<ResponseBody>): Downloader
}
