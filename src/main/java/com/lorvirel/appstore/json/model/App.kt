/*
 * Describes one app as read from JSON, with @SerializedName mapping server keys, and sometimes
 * alternate keys, onto these properties. Most fields start as empty strings, zero or null, so when
 * the object is built through its no-argument constructor, missing keys leave those defaults. Many
 * members are open so that subclasses such as AppInfo can override them. Two helpers classify the
 * app from appType and downloadtype, and clone gives a field-by-field copy.
 */
package com.lorvirel.appstore.json.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 应用信息实体
 */
open class App : Serializable, Cloneable {
    open var appid: String = ""
    open var title: String? = ""
    /**
     * Parsing accepts the key apkpkgname, pkage or packageName, but serializing always writes
     * apkpkgname.
     */
    @SerializedName("apkpkgname", alternate = ["pkage", "packageName"])
    open var apkpkgname: String = ""
    open var appkey: String = ""
    open var versionlog: String? = ""
    open var apkvername: String = ""
    open var apkvercode: String = "0"
    var category: String? = ""
    @SerializedName("description", alternate = ["desc"])
    var description: String? = ""
    var stag: String? = ""
    var icon: String? = ""
    var apppic: String? = ""
    var likes: String = "0"
    open var fileurl: String = ""
    var onlinetime: String = "0"
    @SerializedName("upgradetype")
    open var downloadtype: Int = 80//下载类型
    open var md5: String? = ""
    open var signedMd5: String? = ""
    @SerializedName("tclmd5")
    open var encryptMd5: String? = ""
    var operatetype: String? = ""
    var developername: String? = ""
    var installtime: String? = ""
    var activityname: String? = ""
    open var unDecode = true
    open var size: Int = 0
    open var state: Int = 0
    var update: Int = 0
    var white: Int = 0
    var isLeftinList: Boolean = false
    //应用黑名单
    var black = 0
    @SerializedName("appname")
    open var appName: String = ""
    var tags: String? = null
    var tagColor: String? = null
    var cornerStyle: Int = 0
    var cornerColor: String = "#000000"
    var cornerContent: String = ""
    var changeLog: String? = ""
    @SerializedName("relationapp")
    var relationApps: ArrayList<App>? = null
    var relationParent: String? = ""
    @SerializedName("sourcemd5")
    var sourceMd5: String = ""
    var level: Int = 0
    @SerializedName("tclurl")
    var encryptUrl: String? = null

    var poster :String? = null
    @SerializedName("creditsCode")
    var creditCode: String? = null
    @SerializedName("isPaid")
    var paid: Int = 0
    @SerializedName("creditsDisplay")
    var creditScore: String? = "0"
    @SerializedName("monitorCodes")
    var monitorCodes: List<String>? = null
    var action: String? = null
    var esAction: String? = null
    var appType: Int = 1
    var openType: String? = null
    var urlscheme: String? = null

    var parameter: String? = null
    var relationType: Int = 0
    var activity: String? = null
    @SerializedName("diffurl")
    var diffUrl: String? = null
    @SerializedName("diffsize")
    var diffSize: Int? = null
    @SerializedName("diffmd5")
    var diffMd5: String? = null
    var diffErrorVerCode: Int? = null
    var sourceVersionName: String? = null
    var sourceVersionCode: Int? = null
    var sarftRecordNumber: String? = null
    var miitRecordNumber: String? = null
    var postrecomd: String? = null
    @SerializedName("purl")
    var profUrl: String? = null
    @SerializedName("pmd5")
    var profMd5: String? = null
    @SerializedName("esPkg")
    var virtualPackageName: String? = null
    open var downloadcnt: Int = 0
    var downloadsize :Int = 0
    var installPromptEnabled :Int  = 0
    var installFailed :Boolean = false
    var errorCode :Int? = 0
    var contentType :Int? = 0
    var appClassification: Int = 0
    var appSimpleIntroduce: String? = null

    /**
     * Object.clone copies field values only, so the copy shares the relationApps and monitorCodes
     * lists with the original.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone() as App
    }

    /**
     * True for appType 0 or 1. Because appType defaults to 1, an App whose JSON lacks appType
     * counts as default.
     */
    fun isDefaultApp(): Boolean {
        return appType == 0 || appType == 1;
    }

    /**
     * True only for downloadtype 90 or 300. For example, upgradetype 90 gives true, while the
     * default of 80 gives false.
     */
    fun isSilence(): Boolean {
        return downloadtype == 90 || downloadtype == 300
    }
}
