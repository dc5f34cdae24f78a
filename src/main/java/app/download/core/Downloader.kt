package app.download.core

import app.download.network.ApiDownload
import app.download.network.DownloadProgress
import okhttp3.ResponseBody
import retrofit2.Response

interface Downloader {
    /**
     * Saves the file of the request, starting from [response] (the answer to the first request),
     * reporting progress as it goes. Throws when the download fails.
     */
    suspend fun download(
        api: ApiDownload,
        response: Response<ResponseBody>,
        onProgress: (DownloadProgress) -> Unit,
    )

    suspend fun requestProgress(): DownloadProgress
}
