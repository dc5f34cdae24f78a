package com.lorvirel.appstore.utils

import java.net.URL
import java.util.Locale

/**
 * Sizes, counts, durations and ages as the store shows them.
 */
object FormatUtil {

    private const val MINUTE = 60 * 1000L
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR

    /** A size in KB: "512K", "12.5M", "1.2G". */
    @JvmStatic
    fun formatSize(size: Long): String {
        val kb = size.toDouble()
        return when {
            kb < 1024 -> String.format(Locale.ROOT, "%.0fK", kb)
            kb < 1024 * 1024 -> String.format(Locale.ROOT, "%.1fM", kb / 1024)
            else -> String.format(Locale.ROOT, "%.1fG", kb / 1024 / 1024)
        }
    }

    @JvmStatic
    fun formatSize(size: Int): String = formatSize(size.toLong())

    /**
     * A count: as is below ten thousand, else in units of ten thousand ("3.2万") when [inWan];
     * [plus] adds "+" to a rounded count.
     */
    @JvmStatic
    @JvmOverloads
    fun formatCount(count: Int, inWan: Boolean = true, plus: Boolean = false): String {
        if (count < 10000 || !inWan) {
            return count.toString()
        }
        val text = String.format(Locale.ROOT, "%.1f", count / 10000.0).removeSuffix(".0") + "万"
        return if (plus) "$text+" else text
    }

    /** The version and the release day of an app: "V1.2.0 | 2024-01-31". */
    @JvmStatic
    fun formatVersionDate(versionName: String?, onlineTime: String?): String {
        val millis = onlineTime?.toLongOrNull()
        val date = if (millis != null && millis > 0) DateUtil.formatDate(millis) else onlineTime.orEmpty()
        return "V${versionName.orEmpty()} | $date"
    }

    /** A video length in seconds: "m:ss", or "h:mm:ss" from an hour on. */
    @JvmStatic
    fun formatDuration(duration: Int): String {
        val h = duration / 3600
        val m = duration % 3600 / 60
        val s = duration % 60
        return if (h > 0) String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.ROOT, "%d:%02d", m, s)
    }

    /** How long ago [time] (ms) was: "刚刚", "5分钟前", "3小时前", "2天前". */
    @JvmStatic
    fun formatTimeAgo(time: Long): String {
        val elapsed = System.currentTimeMillis() - time
        return when {
            elapsed < MINUTE -> "刚刚"
            elapsed < HOUR -> "${elapsed / MINUTE}分钟前"
            elapsed < DAY -> "${elapsed / HOUR}小时前"
            else -> "${elapsed / DAY}天前"
        }
    }

    /** When an app was last used, for "…使用": "今天", "3天前". */
    @JvmStatic
    fun formatElapsedLong(launchTime: Long): String {
        val days = (System.currentTimeMillis() - launchTime) / DAY
        return if (days < 1) "今天" else "${days}天前"
    }

    /** How long an app has gone unused: "3天未使用"; never used when [launchTime] is 0. */
    @JvmStatic
    fun formatUnusedDuration(launchTime: Long): String {
        if (launchTime <= 0) {
            return "从未使用"
        }
        val days = (System.currentTimeMillis() - launchTime) / DAY
        return if (days < 1) "今天使用过" else "${days}天未使用"
    }

    /** The text at [url]; null when it can't be read. Blocks, so callers run it off the main thread. */
    @JvmStatic
    fun fetchText(url: String): String? = try {
        URL(url).readText()
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}
