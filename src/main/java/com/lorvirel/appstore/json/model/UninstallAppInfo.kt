/*
 * Observable row for an installed app offered for uninstall, used with data binding. Only
 * batchModel and packageSize notify listeners when set; the other fields change without notice.
 * Identity is the package name alone. loadFrom copies the icon, title and package from an AppInfo.
 */
package com.lorvirel.appstore.json.model

import androidx.databinding.BaseObservable
import com.lorvirel.appstore.utils.FormatUtil

class UninstallAppInfo : BaseObservable() {

    var icon: String? = ""

    var title: String = ""

    var apkpkgname: String = ""

    var launchTime: Long = 0L

    // field ids passed to notifyPropertyChanged come from the generated BR class
    var batchModel: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(2)
        }

    /**
     * Recomputed from launchTime through FormatUtil on every read, so it follows later changes to
     * launchTime.
     */
    val date: String
        get() = FormatUtil.formatUnusedDuration(launchTime)

    var packageSize: Long = 0
        set(value) {
            field = value
            notifyPropertyChanged(13)
        }

    var checkState: Boolean = false

    var cacheSize: Long = 0

    var dataSize: Long = 0

    var codeSize: Long = 0

    var uninstalling: Boolean = false

    override fun equals(other: Any?): Boolean {
        return other is UninstallAppInfo && apkpkgname == other.apkpkgname
    }

    override fun hashCode(): Int {
        // Twice the package name's hash, so it agrees with equals.
        return apkpkgname.hashCode() + apkpkgname.hashCode()
    }

    fun loadFrom(src: AppInfo) {
        icon = src.icon
        // Falls back to appName when the source title is null.
        title = src.title ?: src.appName
        apkpkgname = src.apkpkgname
    }
}
