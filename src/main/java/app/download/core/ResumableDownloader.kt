/*
 * Downloads a file in fixed-size segments, each fetched with its own Range request and written at
 * its own offset in the .download file through one shared FileChannel. After every segment ends or
 * fails, the progress of all segments is saved to the .tmp file. On a later run, the data file's
 * length and the stored range decide whether to continue from there. Segments run CONCURRENCY at a
 * time, and a byte counter updated under the store's lock feeds the progress callback. When all
 * segments succeed, the data file replaces the target and the .tmp file is deleted.
 */
package app.download.core

import app.download.launcher.LauncherUtils
import app.download.launcher.closeQuietly
import app.download.launcher.createPreallocatedFile
import app.download.launcher.getDownloadFile
import app.download.launcher.getTempFile
import app.download.launcher.openChannel
import app.download.launcher.parallel
import app.download.network.ApiDownload
import app.download.network.DownloadProgress
import java.io.IOException
import java.net.HttpURLConnection
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Fetches the file in segments with Range requests into the .download file, saving how far each
 * segment has come in the .tmp file, so a later start goes on where an interrupted one stopped.
 */
class ResumableDownloader(
    private val request: DownloadRequest,
    coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
) : BaseDownloader(coroutineScope) {

    override suspend fun download(
        api: ApiDownload,
        response: Response<ResponseBody>,
        onProgress: (DownloadProgress) -> Unit,
    ) {
        // The first response only supplies the total length. Its body is closed unread because
        // each segment makes its own request.
        contentLength = LauncherUtils.contentLength(response)
        response.body().closeQuietly()
        request.directoryFile.mkdirs()
        val file = request.fileWithName
        val dataFile = file.getDownloadFile()
        val tmpFile = file.getTempFile()

        var store = DownloadStore(tmpFile)
        // Resuming needs the preallocated data file to still have the full length, and the .tmp
        // state to load and cover exactly [0, contentLength). Otherwise a fresh store and a fresh
        // data file are used.
        val resumed = dataFile.length() == contentLength && tmpFile.exists() &&
                runCatching { store.load() }.isSuccess && store.hasRange(0, contentLength)
        if (!resumed) {
            store = DownloadStore(tmpFile)
            dataFile.createPreallocatedFile(contentLength)
        }
        // Runs on both paths, so the .tmp file describes the range before any segment starts.
        store.writeRange(0, contentLength, SEGMENT_SIZE)
        // Seeded from the saved state, so a resumed download reports its earlier bytes from the
        // start.
        downloadedBytes = store.downloadProgress.downloaded
        onProgress(DownloadProgress(downloadedBytes, contentLength))

        val channel = dataFile.openChannel()
        try {
            store.unfinishedSegments.parallel(Dispatchers.IO, CONCURRENCY) { segment ->
                fetch(api, segment, channel, store, onProgress)
            }
        } finally {
            channel.closeQuietly()
            actor.close()
        }
        // Deletes any existing target first, since renameTo may fail when the destination exists.
        file.delete()
        if (!dataFile.renameTo(file)) {
            throw IOException("rename to ${file.path} failed")
        }
        tmpFile.delete()
    }

    private suspend fun fetch(
        api: ApiDownload,
        segment: DownloadSegment,
        channel: FileChannel,
        store: DownloadStore,
        onProgress: (DownloadProgress) -> Unit,
    ) {
        // Asks only for the bytes the segment still lacks. A Range end is inclusive, hence end -
        // 1. For example, a 1 MiB segment at 0 resumed at 300000 asks for bytes=300000-1048575.
        val resp = api.downloadFile(request.url, mapOf("Range" to "bytes=${segment.current}-${segment.end - 1}"))
        val body = resp.body()
        // Any status other than 206 means the range was not honoured, and a full body would be
        // written at the wrong offset, so the download fails instead.
        if (resp.code() != HttpURLConnection.HTTP_PARTIAL || body == null) {
            body.closeQuietly()
            throw IOException("range not served: HTTP ${resp.code()}")
        }
        val buffer = ByteArray(8192)
        try {
            body.byteStream().use { input ->
                while (!segment.isFinished()) {
                    // Reads at most the bytes left in this segment, so it never writes into the
                    // next segment.
                    val read = input.read(buffer, 0, minOf(buffer.size.toLong(), segment.end - segment.current).toInt())
                    if (read < 0) break
                    channel.write(ByteBuffer.wrap(buffer, 0, read), segment.current)
                    // Segments run concurrently, so the shared counters change under the same lock
                    // that guards saving the state.
                    val progress = synchronized(store) {
                        segment.current += read
                        downloadedBytes += read
                        DownloadProgress(downloadedBytes, contentLength)
                    }
                    onProgress(progress)
                }
            }
        } finally {
            // Saves progress even when the fetch throws or is cancelled, so a restart continues
            // from segment.current.
            synchronized(store) { store.writeRange(0, contentLength, SEGMENT_SIZE) }
        }
        // A stream that ends early leaves the segment unfinished, and the exception propagates out
        // of download.
        if (!segment.isFinished()) {
            throw IOException("segment ${segment.start}-${segment.end} ended at ${segment.current}")
        }
    }

    companion object {
        /**
         * Each segment covers 1 MiB.
         */
        private const val SEGMENT_SIZE = 1024L * 1024L
        private const val CONCURRENCY = 2
    }
}
