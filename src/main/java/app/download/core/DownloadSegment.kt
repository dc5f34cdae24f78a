package app.download.core

/**
 * One byte range [start, end) of the file; [current] is the next byte to fetch.
 */
class DownloadSegment(val start: Long, val end: Long, var current: Long = start) {
    fun isFinished() = current >= end

    val downloaded: Long
        get() = current - start
}
