/*
 * download copies the response body in 8192-byte chunks into the .download file that
 * getDownloadFile gives for the target, adding each chunk to downloadedBytes and reporting the
 * running total with contentLength. After the copy it compares that total with the size from the
 * headers, and only then renames the .download file onto the target. actor, from BaseDownloader,
 * is closed whether the copy finishes or throws.
 */
package app.download.core

import app.download.launcher.LauncherUtils
import app.download.launcher.getDownloadFile
import app.download.network.ApiDownload
import app.download.network.DownloadProgress
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Streams the first answer's body into the .download file in one go; a server without ranges
 * can't resume, so an interrupted download starts over.
 */
class SimpleDownloader(
    private val request: DownloadRequest,
    coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
) : BaseDownloader(coroutineScope) {

    override suspend fun download(
        api: ApiDownload,
        response: Response<ResponseBody>,
        onProgress: (DownloadProgress) -> Unit,
    ) {
        val body = response.body() ?: throw IOException("empty body")
        // -1 when the headers give no size, which skips the length check below.
        contentLength = LauncherUtils.contentLength(response)
        request.directoryFile.mkdirs()
        val file = request.fileWithName
        val dataFile = file.getDownloadFile()
        try {
            body.byteStream().use { input ->
                dataFile.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        downloadedBytes += read
                        onProgress(DownloadProgress(downloadedBytes, contentLength))
                    }
                }
            }
        } finally {
            actor.close()
        }
        // With a size of 1000 and a stream that ends at 900, this throws and the target file is
        // left untouched.
        if (contentLength > 0 && downloadedBytes != contentLength) {
            throw IOException("got $downloadedBytes of $contentLength bytes")
        }
        file.delete()
        if (!dataFile.renameTo(file)) {
            throw IOException("rename to ${file.path} failed")
        }
    }
}
