/*
 * Open base class that Room does not map to a table on its own; it holds the app metadata shared
 * by subclasses, and AppDownload extends it so that every field here becomes one of its columns.
 */
package com.lorvirel.appstore.architecture.db.entity

open class AppModel {

    // 应用APPID
    var appid: String? = ""

    // 应用标题
    var title: String? = ""

    // 应用PACKAGENAME
    open var apkpkgname: String = ""

    // 应用VERSIONNAME
    var apkvername: String? = ""

    // 应用VERSIONCODE
    var apkvercode: String = "0"

    var category: String? = ""
    var icon: String? = "" // 图标下载地址
    var appClassification: Int = 0// 应用分类

    // 应用等级
    var level: Int? = 0
    var fileurl: String? = ""
    var servertime: String? = ""
    var downloadsize: Int? = 0
    var state: Int? = 0
    /**
     * Non-null Int from the literal 80, unlike the nullable level and state.
     */
    var type = 80 // 下载方式
    var md5: String? = ""
    var paid: Int = 0
    var size = 0  // 应用大小
    var profUrl: String? = null
    var profMd5: String? = null
    var miitRecordNumber: String? = null
    var sarftRecordNumber: String? = null

    // 安装进度
    var progress: Int? = 0

    var relationType: Int? = 0

    var relationParent: String? = ""

    // 应用状态
    var active: Int? = 1

    /**
     * Starts as true, while isMultiThreadTask starts as false.
     */
    var unDecode: Boolean? = true
    var isMultiThreadTask: Boolean? = false
    var installPromptEnabled: Int = 0
    var multiThreadCount: Int? = 0
}
