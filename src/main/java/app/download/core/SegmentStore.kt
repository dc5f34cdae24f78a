package app.download.core

import okio.BufferedSink
import okio.BufferedSource

/**
 * The segments of a download and how far each has come, saved after the tracker in the .tmp file.
 */
class SegmentStore {
    private val segments = mutableListOf<DownloadSegment>()

    fun all(): List<DownloadSegment> = segments

    fun downloaded(): Long = segments.sumOf { it.downloaded }

    /**
     * Reads segments (start, end, current) until they cover [total] bytes.
     */
    fun read(source: BufferedSource, total: Long) {
        segments.clear()
        var covered = 0L
        while (covered < total) {
            val segment = DownloadSegment(source.readLong(), source.readLong(), source.readLong())
            require(segment.end > segment.start && segment.current in segment.start..segment.end) {
                "bad segment"
            }
            segments += segment
            covered += segment.end - segment.start
        }
    }

    /**
     * Splits [start, end) into segments of [size] bytes unless they already cover it, then writes
     * every segment.
     */
    fun writeRange(sink: BufferedSink, start: Long, end: Long, size: Long) {
        if (segments.isEmpty() || segments.first().start != start || segments.last().end != end) {
            segments.clear()
            var from = start
            while (from < end) {
                val to = minOf(from + size, end)
                segments += DownloadSegment(from, to)
                from = to
            }
        }
        for (segment in segments) {
            sink.writeLong(segment.start)
            sink.writeLong(segment.end)
            sink.writeLong(segment.current)
        }
    }
}
