/*
 * Room entity for table credit_app keyed by userToken alone, so each token holds at most one row
 * and one packageName.
 */
package com.lorvirel.appstore.architecture.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "credit_app")
class CreditApp {

    @PrimaryKey(autoGenerate = false)
    var userToken: String = ""

    var packageName: String = ""

    /**
     * Starts at -1, as versionCode and creditActiveId do, while hasCredit starts as true.
     */
    var appState = -1

    var hasCredit = true

    // 当前版本名称
    var versionName = ""

    // 当前版本号
    var versionCode = -1

    var code: String? = null

    // 得分情况
    var score: String? = null

    var creditActiveId = -1
}
