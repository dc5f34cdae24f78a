/*
 * Extends App with upgrade and timing state. Equality and hashing go by package name alone, so
 * hash-based sets and maps keep one entry per package. Sorting orders entries by lastUpdateTime,
 * newest first.
 */
package com.lorvirel.appstore.json.model

/**
 * 应用信息实体
 */
open class AppInfo :App(), Comparable<AppInfo> {
    var upgradeVersion: String = ""
    var upgradeVercode: String = "0"
    var isUpgrade: Boolean = false
    var lastUpdateTime: Long = 0
    var orderTime: Long = 0
    var subscribeInsert: Boolean = false // 是否从订阅中插入的
    var uninstalling: Boolean = false // 是否正在卸载

    /**
     * Any App with the same package name counts as equal, whatever its version or other fields.
     * Otherwise this falls back to identity through the inherited equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null)
            return false
        if (other is App && apkpkgname == other.apkpkgname)
            return true
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return apkpkgname.hashCode()
    }

    /**
     * Copies only icon, title and package name. All other fields, including upgrade state, keep
     * their current values.
     */
    fun loadFrom(src: App) {
        this.icon = src.icon
        this.title = src.title
        this.apkpkgname = src.apkpkgname
    }

    /**
     * The operands are swapped to sort in descending order. For example, a lastUpdateTime of 200
     * compared against 100 returns -1, so the newer entry comes first.
     */
    override fun compareTo(other: AppInfo): Int {
        return other.lastUpdateTime.compareTo(lastUpdateTime)
    }
}
