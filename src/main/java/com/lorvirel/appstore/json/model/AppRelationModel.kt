/*
 * Open, mutable description of a related app; every field has a default, so a no-argument instance
 * is usable.
 */
package com.lorvirel.appstore.json.model

open class AppRelationModel {
    //关系类型
    var relationType = 0
    //大小
    var size: Int = 0
    var icon: String? = ""
    //商店唯一id
    var appid: String = ""
    //应用名称
    var title: String? = ""
    //文件下载地址
    var fileurl: String? = ""
    //包名
    var apkpkgname: String = ""
    //apk版本名
    var apkvername: String? = ""

    //apk版本号
    var apkvercode: String = "0"
    /**
     * Both digests default to empty rather than null.
     */
    var md5: String? = ""
    var signMd5: String? = ""
    var parentPackageName: String? = ""
}
