package com.lorvirel.appstore.architecture.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 意图：下载实体
 * 主要用于本地下载队列信息保存
 */
@Entity(tableName = "app_download")
class AppDownload : AppModel() {
    // 唯一标识
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    /**
     * These fields are nullable and mostly default to null, so Room writes NULL until they are
     * set; versionLog starts as "" and the two flags start as false.
     */
    var esAction: String? = null
    var openParam: String? = null
    var sourceMd5: String? = null
    var diffMd5: String? = null
    var diffUrl: String? = null
    var diffSize: Int? = null
    var diffErrorVerCode: Int? = null
    var versionLog: String? = ""
    var isThirdParty: Boolean? = false
    var isSpecial: Boolean? = false
    var appType: Int? = null
    var pointType: Int? = null
    var pointTitle: String? = null
    var pointChannel: String? = null
    var virtualPackageName: String? = null
}
