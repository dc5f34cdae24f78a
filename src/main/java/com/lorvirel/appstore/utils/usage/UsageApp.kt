/*
 * Stores one app's usage record: name, icon, launch count, last launch time and time in
 * foreground. equals and hashCode look only at packageName, so in sets and maps two records for
 * the same package count as duplicates even when their counts or times differ.
 */
package com.lorvirel.appstore.utils.usage

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import com.lorvirel.appstore.utils.FormatUtil
import java.text.SimpleDateFormat

/**
 * App信息结构类
 */
public data class UsageApp(
    val packageName: String, //包名
    val name: String? = null, //应用名称
    val icon: Drawable? = null, //应用图标
    val count: Int, //应用启动次数
    var launchTime:Long, //应用启动时间
    var type: Int? = 0
) {
    /**
     * Declared in the class body, so the data-class copy() and componentN functions do not carry
     * it.
     */
    var totalTimeInForeground:Long = 0

    fun getDate() : String {
        // FormatUtil.formatElapsedLong formats launchTime, and a fixed suffix is added to the
        // result.
        val time = FormatUtil.formatElapsedLong(launchTime)
        return "${time}使用"
    }

    override fun equals(other: Any?): Boolean {
        if (other == null){
            return false
        }

        return (other as UsageApp).packageName == this.packageName
    }

    override fun hashCode(): Int {
        return packageName.hashCode()
    }

    @SuppressLint("SimpleDateFormat")
    override fun toString(): String {
        // Formats launchTime as epoch milliseconds in the device's default time zone.
        val df = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
        return "\nAPP:$name packageName:$packageName count:$count lunchTime:${df.format(launchTime)} ForegroundTime:${totalTimeInForeground}"
    }


}
