/*
 * Defines one report payload for Gson, with a start timestamp, lists of stay-time and app points,
 * request parameters and an enc string, mostly under short JSON keys.
 */
package com.lorvirel.appstore.report.point.model

import com.google.gson.annotations.SerializedName

class ReportModel {

    /**
     * 打点包名
     */
    val pkg = "com.syvovio.appstore"

    /**
     * 报文时间
     */
    @SerializedName("t")
    var appStartTime: Long? = null

    /**
     * 时间打点集合
     */
    @SerializedName("staytime")
    var timePointList: MutableList<TimePointModel>? = null

    /**
     * APP 打点集合
     */
    @SerializedName("app")
    var appPointList: List<AppPointModel>? = null

    /**
     * Goes out under the key "_acti", the same name TimePointModel uses for its activity field.
     */
    @SerializedName("_acti")
    var homeActivityName: String? = null

    /**
     * 请求参数
     */
    var parameter: Parameter? = null

    var enc: String? = null
}
