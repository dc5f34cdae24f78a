/*
 * Gson-mapped record for one short-video app entry, where each JSON key binds through
 * @SerializedName to a mutable property. Only coverH is typed nullable.
 */
package com.lorvirel.appstore.json.model.videoapp

import com.google.gson.annotations.SerializedName

data class ShortVideoAppModel(
        @SerializedName("title")
        var title: String,

        @SerializedName("description")
        var description: String,

        @SerializedName("coverH")
        var coverH: String?,

        @SerializedName("openType")
        var openType: String,

        @SerializedName("appName")
        var appName: String,

        @SerializedName("packageName")
        var packageName: String,

        @SerializedName("open")
        var open: String,

        @SerializedName("cpIcon")
        var cpIcon: String,

        @SerializedName("clickMonitors")
        var clickMonitors: List<String>,

        var isLeftinList: Boolean = false

)
