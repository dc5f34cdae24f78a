/*
 * Holds one app entry as Gson reads it from JSON, with each of the ten properties bound to the
 * lowercase key in its @SerializedName. As a data class, it compares and hashes by all ten values.
 */
package com.lorvirel.appstore.json.model

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("action")
    var action: String,
    @SerializedName("apkvercode")
    var apkvercode: Int,
    @SerializedName("appid")
    var appid: Int,
    @SerializedName("appkey")
    var appkey: String,
    @SerializedName("appname")
    var appname: String,
    @SerializedName("downloadcnt")
    var downloadcnt: Int,
    @SerializedName("icon")
    var icon: String,
    @SerializedName("level")
    var level: Int,
    @SerializedName("pkage")
    var pkage: String,
    @SerializedName("size")
    var size: Int
)
