package com.lorvirel.appstore.utils

object NumberUtils {

    /**
     * Parses [value] as a double; a null, blank or unreadable value gives [defaultValue].
     */
    @JvmStatic
    fun parseDouble(value: String?, defaultValue: Double): Double {
        return value?.trim()?.toDoubleOrNull() ?: defaultValue
    }
}
