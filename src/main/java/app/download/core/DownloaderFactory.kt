/*
 * Picks a ResumableDownloader when LauncherUtils finds range support in the response, otherwise a
 * SimpleDownloader, both built from the task's request.
 */
package app.download.core

import app.download.launcher.LauncherUtils
import okhttp3.ResponseBody
import retrofit2.Response

object DownloaderFactory : IDownloaderFactory {

    override fun create(downloadTask: DownloadTask, resp: Response<ResponseBody>): Downloader {
        return if (LauncherUtils.isRangeSupported(resp)) {
            ResumableDownloader(downloadTask.request)
        } else {
            SimpleDownloader(downloadTask.request)
        }
    }
}
