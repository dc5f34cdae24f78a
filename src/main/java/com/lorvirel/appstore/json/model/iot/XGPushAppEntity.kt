/*
 * Mutable data holder with no logic: every field except tpnsAction is nullable, and all of them
 * start as empty strings or zero rather than null.
 */
package com.lorvirel.appstore.json.model.iot

class XGPushAppEntity {
    var action: Int? = 0//action类型
    var ottApkUrl: String? = ""//apk下载路径
    var apkpkgname: String? = ""//包名
    var appid: String? = ""//应用标识
    var title: String? = ""//apk标题
    var devMark: String? = ""
    var userToken: String? = ""
    var icon: String? = ""//应用图标
    var verName: String? = ""//应用的版本名
    var verCode: String? = ""
    var tpnsAction: Int = 0//tpns的action
}
