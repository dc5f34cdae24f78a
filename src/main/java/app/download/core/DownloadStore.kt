package app.download.core

import app.download.network.DownloadProgress
import java.io.File
import okio.buffer
import okio.sink
import okio.source

/**
 * 存储每个下载信息块的具体下载进度，以及下载总进度等信息的类
 */
class DownloadStore(private val tmpFile: File) {

    private val tracker = DownloadTracker()
    private val segments = SegmentStore()

    fun hasRange(start: Long, end: Long) = tracker.hasRange(start, end)

    val downloadProgress: DownloadProgress
        get() {
            val total = tracker.total
            val downloaded = segments.downloaded()
            return DownloadProgress(downloaded, total)
        }


    /**
     * reads the saved state from the .tmp file
     */
    fun load() {
        tmpFile.source().buffer().use {
            tracker.read(it)
            // Read the tracker first, since segment reading needs tracker.progress; this order
            // must match the order writeRange writes in.
            segments.read(it, tracker.progress)
        }
    }

    /**
     * 获得所有没有下载完成的 [DownloadSegment]
     */
    val unfinishedSegments: List<DownloadSegment>
        get() = segments.all().filter { !it.isFinished() }

    /**
     * writes the range to the temp file
     */
    fun writeRange(start: Long, end: Long, size: Long) {


        tmpFile.sink().buffer().use {
            // Tracker data goes before segment data, the order load reads them back in.
            tracker.write(it, start, end)

            segments.writeRange(it, start, end, size)
        }
    }
}
