/*
 * Room entity for table state_info keyed by the non-null dnum; every other column is a nullable
 * string that stays null until it is assigned.
 */
package com.lorvirel.appstore.architecture.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "state_info")
class DevInfo {

    @PrimaryKey(autoGenerate = false)
    var dnum: String = ""

    var huanId: String? = null

    var activeKey: String? = null

    var deviceId: String? = null
    var token: String? = null

    // token
    var didToken: String? = null
    var wifiM: String? = null
    var ethM: String? = null

    // 设备型号
    var deviceModel: String? = null
}
