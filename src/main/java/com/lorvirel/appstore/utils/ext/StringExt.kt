/*
 * Small conversion helpers that decode a Base64 image string into a Bitmap, format epoch
 * milliseconds with a date pattern, and normalise a MAC address string.
 */
package com.lorvirel.appstore.utils.ext

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.lorvirel.common.utils.NetworkAddressHelper
import java.text.SimpleDateFormat
import java.util.Locale

fun covertBase64ToBitmap(content: String?): Bitmap? {
    // Null or empty input returns null before any decoding is attempted.
    if (content.isNullOrEmpty()) {
        return null
    }
    // Only the JPEG data-URI prefix is stripped; any other prefix reaches Base64.decode unchanged.
    val decodedString =
        Base64.decode(if (content.startsWith("data:image/jpeg;base64,")) content.replace("data:image/jpeg;base64,", "") else content, Base64.NO_WRAP)
    return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)

}

@SuppressLint("SimpleDateFormat")
fun Long.formatDate(formatStyle:String): String {
    // A new formatter is built on each call, using the default locale and time zone.
    val dateFormat = SimpleDateFormat(formatStyle)
    return dateFormat.format(this)
}

/**
 * 格式化mac地址，去除 “：” 号
 */
fun NetworkAddressHelper.formatMac(mac:String):String{
    // For example, "AA:BB:CC" becomes "aabbcc".
    return mac.replace(":", "").lowercase(Locale.getDefault())
}
