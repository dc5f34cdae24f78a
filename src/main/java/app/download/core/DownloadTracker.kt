package app.download.core

import okio.BufferedSink
import okio.BufferedSource

/**
 * The byte range [start, end) a saved download state covers, first in the .tmp file.
 */
class DownloadTracker {
    private var start = 0L
    private var end = 0L

    val total: Long
        get() = end - start

    /**
     * The number of bytes the segments that follow in the .tmp file add up to.
     */
    val progress: Long
        get() = total

    fun hasRange(start: Long, end: Long) = this.start == start && this.end == end && end > start

    fun read(source: BufferedSource) {
        start = source.readLong()
        end = source.readLong()
    }

    fun write(sink: BufferedSink, start: Long, end: Long) {
        this.start = start
        this.end = end
        sink.writeLong(start)
        sink.writeLong(end)
    }
}
