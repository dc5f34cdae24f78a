/*
 * Collects formatted log lines in memory and appends them to one file in chunks. doAppend formats
 * a line with timestamp, level letter and tag, adds it to the buffer, and calls flush once the
 * buffer reaches bufferSize characters. flush, also reached through release, opens the file in
 * append mode, wraps it in gzip when compress is on, writes the whole buffer and clears it.
 * doAppend and flush both synchronize on the appender, so a flush never runs while a line is being
 * added.
 */
package com.lorvirel.common.log.appender

import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.GZIPOutputStream

/**
 * Appends lines to a log file. Lines are held in memory until bufferSize characters are
 * collected or flush() is called; with compress on, each written chunk is a gzip member.
 */
class FileAppender private constructor(
    private val logFile: File,
    level: Int,
    private val compress: Boolean,
    private val bufferSize: Int
) : Appender(level) {

    /**
     * Holds the characters of unwritten lines; it is cleared only after a successful write, so
     * after a failed write the lines stay and go out with the next flush.
     */
    private val buffer = StringBuilder()
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

    @Synchronized
    override fun doAppend(level: Int, tag: String, msg: String) {
        buffer.append(timeFormat.format(Date())).append(' ')
            .append(levelName(level)).append('/').append(tag).append(": ")
            .append(msg).append('\n')
        // bufferSize counts characters, not bytes: with the default 4096, the line that brings the
        // buffer to 4096 or more triggers the write.
        if (buffer.length >= bufferSize) {
            flush()
        }
    }

    @Synchronized
    override fun flush() {
        if (buffer.isEmpty()) return
        try {
            logFile.parentFile?.mkdirs()
            // Append mode keeps earlier chunks, so with compress on each flush adds one more
            // complete gzip member after them.
            var out: OutputStream = FileOutputStream(logFile, true)
            if (compress) out = GZIPOutputStream(out)
            out.use { it.write(buffer.toString().toByteArray()) }
            buffer.setLength(0)
        } catch (e: Exception) {
            Log.e("FileAppender", "write ${logFile.path} failed", e)
        }
    }

    override fun release() {
        flush()
    }

    /**
     * Any level outside VERBOSE to ERROR is tagged 'A'.
     */
    private fun levelName(level: Int): Char = when (level) {
        Log.VERBOSE -> 'V'
        Log.DEBUG -> 'D'
        Log.INFO -> 'I'
        Log.WARN -> 'W'
        Log.ERROR -> 'E'
        else -> 'A'
    }

    class Builder {
        private var path: String? = null
        private var level = Log.VERBOSE
        private var compress = false
        private var bufferSize = 4096

        fun setLogFilePath(path: String): Builder {
            this.path = path
            return this
        }

        fun setLevel(level: Int): Builder {
            this.level = level
            return this
        }

        fun setCompress(compress: Boolean): Builder {
            this.compress = compress
            return this
        }

        fun setBufferSize(bufferSize: Int): Builder {
            this.bufferSize = bufferSize
            return this
        }

        fun create(): FileAppender = FileAppender(File(requireNotNull(path) { "log file path not set" }), level, compress, bufferSize)
    }
}
