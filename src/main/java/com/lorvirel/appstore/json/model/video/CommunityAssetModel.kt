/*
 * Holds one community video asset: the constructor carries the video's metadata, and the body
 * properties carry optional app details that Gson fills in, with defaults where no value is given.
 * Two properties are read from JSON keys other than their names: "isPaid" and "esPkg". getUuidStr
 * joins the bound package with the version code, and isDefaultApp classifies the app by appType.
 */
package com.lorvirel.appstore.json.model.video

import com.google.gson.annotations.SerializedName
import com.lorvirel.appstore.widget.video.AssetModel

data class CommunityAssetModel(
    var assetName: String,
    val autoOnlineDateMS: Int,
    val categoryId: Int,
    val channelId: Int,
    val columnId: Int,
    val communityId: Int,
    val cover: String,
    val cpCode: String,
    val cpPublisherCode: String,
    val cpPublisherImage: String,
    val cpPublisherName: String,
    val cpPublisherid: Int,
    val cpid: Int,
    val cpname: String,
    val createBy: Int,
    val createSourceType: Int,
    val duration: Int,
    val goodsSwitch: Int,
    val height: Int,
    val id: Int,
    val likes: Int,
    val onlinedateMS: Long,
    val sortrate: Int,
    val status: Int,
    var subtitle: String? = "",
    val videoType: Int,
    val views: Int,
    val width: Int
) {

    /**
     * 是否付费
     */
    @SerializedName("isPaid")
    var paid: Int = 0

    /**
     * 应用详情
     */
    var appdesc: String? = null

    /**
     * Starts at 0 and is only overwritten when Gson supplies a value.
     */
    var downloadcnt: Int = 0

    /**
     * 应用简介
     */
    var appSimpleIntroduce: String? = null

    /**
     * 应用名称
     */
    var appname: String? = null

    /**
     * 应用图标
     */
    var appicon: String? = null

    /**
     * 应用地址
     */
    var appurl: String? = null

    /**
     * 应用版本
     */
    var versionName: String? = null

    /**
     * 应用版本
     */
    var versionCode: String = "0"

    /**
     * 应用包名
     */
    var bindAppPkg: String? = null

    /**
     * 是否有安装提示
     */
    var installPromptEnabled: Int = 0

    /**
     * 应用包名
     */
    @SerializedName("esPkg")
    var virtualPackageName: String? = null

    /**
     * 应用签名
     */
    var appmd5: String? = null

    /**
     * 应用分类
     */
    var appcategory: String? = null

    /**
     * 应用分类
     */
    var appClassification: Int = 0

    /**
     * 应用类型
     */
    var appType: Int = 1


    /**
     * 备案号
     */
    var miitRecordNumber: String? = null

    /**
     * 广电备案号
     */
    var sarftRecordNumber: String? = null

    /**
     * 应用大小
     */
    var size: Int = 0

    /**
     * 壁纸大图
     */
    var bgPic: String? = null

    /**
     * 返回es 对应action
     */
    var esAction: String? = null


    /**
     * Starts as null and is never assigned anywhere in this class.
     */
    var assetModel: AssetModel? = null


    /**
     * Uuid
     */
    fun getUuidStr(): String {
        // Gson may leave versionCode null despite the declared type
        @Suppress("SENSELESS_COMPARISON")
        if ((versionCode as String?).isNullOrEmpty()) {
            // Writes the fallback back into the field, so later reads of versionCode also see "0".
            versionCode = "0"
        }
        // For bindAppPkg "com.a.b" and versionCode "12", this returns "com.a.b12"; a null
        // bindAppPkg throws a NullPointerException.
        return "${bindAppPkg!!}$versionCode"
    }

    /**
     * 是否是默认应用
     */
    fun isDefaultApp(): Boolean {
        // appType starts at 1, so an instance without a value from JSON counts as a default app;
        // only 0 and 1 return true.
        return appType == 0 || appType == 1
    }
}
