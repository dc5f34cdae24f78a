/*
 * Room entity for table app_black, keyed by apkpkgname, that also stores an activity_name for the
 * package.
 */
package com.lorvirel.appstore.architecture.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 黑名单列表
 */
@Entity(tableName = "app_black")
class AppBlack {
    @PrimaryKey(autoGenerate = false)
    var apkpkgname: String = ""
    var activity_name: String = ""

    // 同类型且包名相同视为相等
    override fun equals(other: Any?): Boolean {
        // Two rows are equal if both are AppBlack with the same apkpkgname, whatever their
        // activity_name; in any other case this falls back to reference identity.
        if (other == null) return false
        if (other is AppBlack && this.apkpkgname == other.apkpkgname) return true
        return super.equals(other)
    }

    /**
     * Hashes only apkpkgname, so any two rows that equals treats as the same always hash alike.
     */
    override fun hashCode(): Int {
        return this.apkpkgname.hashCode()
    }
}
