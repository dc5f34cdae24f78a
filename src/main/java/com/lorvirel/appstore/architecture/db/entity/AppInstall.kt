package com.lorvirel.appstore.architecture.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "apkinstall")
class AppInstall {
    // 唯一标识
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var appid: String? = "" //标识
    var name: String? = ""
    /**
     * Its type, String, comes from the literal, so unlike the other text fields here it can never
     * hold null.
     */
    var packagename = ""//包名
    var apkvername: String? = ""// 应用版本名
    var apkvercode: String? = ""// 应用版本code
    var classname: String? = ""// 主界面名
    var icon: String? = ""
    /**
     * remarkLevel, installFileSize and hasUpdate are nullable Ints that start at 0.
     */
    var remarkLevel: Int? = 0
    var installFileSize: Int? = 0 // 安装文件大小
    var hasUpdate: Int? = 0 // 是否可更新

    var installTime: String? = "" // 安装时间
    var version: String? = ""
    var classid: String? = ""  // 类名
    var iconname: String? = "" // 图标文件名
    var description: String? = ""
    var favorited: String? = "" //是否收藏
    var iconurl: String? = "" // 图标文件位置
    /**
     * Stored as the text "false" by default, not as a Boolean.
     */
    var sysapp: String? = "false" // 是否系统应用
    var comapp: String? = ""
    var iswidget: String? = "" //是否有动态小部件
    var versionid: String? = "0" // 版本CODE
    var memo: String? = ""
    var upgradetype: String? = "0" //更新方式
    var created: String? = ""// 记录创建时间
}
