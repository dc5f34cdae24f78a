/*
 * Holds one ad task entry parsed from JSON, where @SerializedName maps server keys such as
 * "appname", "image", "open", "param" and "tm" onto clearer property names. Click, show and "tm"
 * monitor lists carry reporting targets, while filePath, heightSpan and isReportShow hold
 * client-side state.
 */
package com.lorvirel.appstore.ad.model

import com.google.gson.annotations.SerializedName
import com.lorvirel.appstore.report.point.model.MonitorModel

/**
 * Every parameter has a default, so it can be built without arguments; video is computed once from
 * the imageType argument, so imageType 2 gives true, and later changes to imageType leave video
 * unchanged.
 */
data class AdTaskContentModel(
    var appid: Int = 0,
    var appkey: String = "",
    @SerializedName(value = "appname")
    var appName: String = "",
    var title: String = "",
    var countdown: Int = 0,
    var countdownShow: Int = 0,
    var id: Int = 0,
    @SerializedName(value = "image")
    var url: String = "",
    var imageId: Int? = null,
    var imageType: Int = 0,
    var name: String = "",
    @SerializedName(value = "open")
    var routerStr: String = "",
    var openType: String = "",
    @SerializedName(value = "param")
    var openParam: String? = null,
    @SerializedName(value = "pkgname")
    var packageName: String = "",
    @SerializedName(value = "vercode")
    var versionCode: Int = 0,
    // 点击上报
    var clickMonitorList: List<MonitorModel>? = null,
    // 曝光上报
    var showMonitorList: List<MonitorModel>? = null,
    @SerializedName(value = "tm")
    var tmMonitorList: List<MonitorModel>? = null,
    // 物料宽度
    var imageWidth: Int = 0,
    // 物料高度
    var imageHeight: Int = 0,
    // 是否是视频类型
    var video: Boolean = imageType == 2,
    // 缓存的url
    var filePath: String? = "",
    // 缓存的url高度
    var heightSpan: Int = 0,
    // 是否上报展示
    var isReportShow: Boolean = false,
    // 物料类型
    var openMaterielType: Int = -1
)
