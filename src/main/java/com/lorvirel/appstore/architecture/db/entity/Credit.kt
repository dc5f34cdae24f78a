/*
 * Room entity for table t_credit keyed by userToken, with two Long times per user that both start
 * at 0.
 */
package com.lorvirel.appstore.architecture.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "t_credit")
class Credit {

    @PrimaryKey(autoGenerate = false)
    var userToken: String = ""

    // 首次登录日子
    var firstLoginTime = 0L

    var launchTime = 0L
}
