/*
 * Room entity for table app_order that maps a package name to a Long time; equality and hashCode
 * depend only on packageName.
 */
package com.lorvirel.appstore.architecture.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_order")
class AppOrder{
    @PrimaryKey(autoGenerate = false)
    var packageName = ""

    var time = 0L

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other is AppOrder && this.packageName == other.packageName){
            return true
        }
        // Any other object, or a row for a different package, falls back to reference identity.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return packageName.hashCode()
    }
}
