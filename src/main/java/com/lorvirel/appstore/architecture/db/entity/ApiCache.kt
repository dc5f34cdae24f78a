/*
 * Room entity for table api_cache that stores one string value and its Long request time under
 * each apiKey.
 */
package com.lorvirel.appstore.architecture.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "api_cache")
class ApiCache {
    @PrimaryKey(autoGenerate = false)
    var apiKey: String = ""
    var value: String = ""
    var requestTime: Long = 0
}
