package com.lorvirel.appstore.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as text, in the device's time zone.
 */
object DateUtil {

    /** [time] (ms) as text; by default only its day, so two times compare equal within one day. */
    @JvmStatic
    @JvmOverloads
    fun formatDate(time: Long, pattern: String = "yyyy-MM-dd"): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    @JvmStatic
    fun formatNow(pattern: String): String = formatDate(System.currentTimeMillis(), pattern)
}
