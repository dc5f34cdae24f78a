/*
 * Describes one app entry as Gson maps it from JSON. It carries display data such as icon, title,
 * poster and background. It also holds package, version and download details such as URLs, size
 * and MD5 sums, along with launch hints. Several properties rename JSON keys through
 * SerializedName, for example tclurl into encryptUrl and esPkg into virtualPackageName. Identity
 * rests on package name plus version code: uuidStr joins them, and equals and hashCode use the
 * same two fields. Collections therefore treat two entries of one package at one version as the
 * same app.
 */
package com.lorvirel.appstore.json.model

import com.google.gson.annotations.SerializedName
import com.lorvirel.appstore.widget.video.AssetModel

class TopicModel {


    /** icon */
    @SerializedName("icon")
    var icon = ""

    /** title */
    @SerializedName("title")
    var title = ""

    @SerializedName("fileurl")
    var fileurl = ""

    @SerializedName("poster")
    var poster = ""

    @SerializedName("appkey")
    var appkey = ""

    @SerializedName("appid")
    var appid: Int = 0

    @SerializedName("appname")
    var appName = ""

    /** 背景图片地址 */
    @SerializedName("bgpic")
    var bgpic = ""

    @SerializedName("apkpkgname")
    var apkpkgname = ""


    /**
     * Version code kept as text, defaulting to "0"; it forms the second half of uuidStr.
     */
    @SerializedName("apkvercode")
    var apkvercode = "0"

    var bindItem = false

    @SerializedName("apkvername")
    var apkvername = ""

    @SerializedName("purl")
    var profUrl: String? = null

    @SerializedName("isPaid")
    var paid: Int = 0

    var urlscheme: String? = null

    @SerializedName("tclurl")
    var encryptUrl: String? = null

    /**
     * Unlike the other nullable strings around it, this defaults to an empty string instead of
     * null.
     */
    @SerializedName("tclmd5")
    var encryptMd5: String? = ""

    @SerializedName("pmd5")
    var profMd5: String? = null

    @SerializedName("size")
    var size: Int = 0

    @SerializedName("md5")
    var md5: String = ""

    @SerializedName("description")
    var description = ""

    @SerializedName("postrecomd")
    var postrecomd: String = ""


    @SerializedName("assetid")
    var assetId: String? = null

    @SerializedName("downloadcnt")
    var downloadcnt: Int = 0

    var assetModel: AssetModel? = null



    var esAction: String? = null

    @SerializedName("esPkg")
    var virtualPackageName: String? = null

    var installPromptEnabled: Int = 0

    var parameter: String? = null
    var appClassification = 0
    var sarftRecordNumber: String? = null
    var miitRecordNumber: String? = null
    var openType: String? = ""


    @SerializedName("level")
    var level: Int = 0

    var packageName: String? = null

    /**
     * 获取 app 唯一key
     * @return String
     */
    val uuidStr: String
        get() = apkpkgname + apkvercode

    var unDecode = false
    var appType = 1

    var action: String? = null
    var activity: String? = null


    /**
     * Example: package "com.x" with version code "3" gives uuidStr "com.x3". Another entry with
     * the same pair is equal whatever its title or URLs.
     */
    override fun equals(other: Any?): Boolean {
        return other is TopicModel && uuidStr == other.uuidStr
    }

    /**
     * Sums the hashes of the two fields that build uuidStr.
     */
    override fun hashCode(): Int {
        return apkvercode.hashCode() + apkpkgname.hashCode()
    }
}
