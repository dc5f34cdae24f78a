/*
 * Holds one playable source for a video entry, filled by Gson from the annotated JSON keys, with
 * every field defaulting to an empty string when its key is missing; isInstall checks whether
 * packageName is installed.
 */
package com.lorvirel.appstore.json.model.videoapp

import com.google.gson.annotations.SerializedName
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.ext.applicationContext

class DataItemModel{
    // 对应内容的来源ID
    @SerializedName("sourceId")
    var sourceId:String = ""
    // 对应内容的来源CODE
    @SerializedName("sourceCode")
    var sourceCode:String = ""
    // 对应内容的来源图标
    @SerializedName("sourceIcon")
    var sourceIcon:String = ""
    // 对应内容的来源名称
    @SerializedName("sourcesName")
    var sourcesName:String = ""
    // 对应内容的来源App包名
    @SerializedName("packageName")
    var packageName:String = ""
    // 跳转外部APP的Action
    @SerializedName("action")
    var action:String = ""
    // 跳转外部APP的Action对应的数据
    @SerializedName("url")
    var url:String = ""
    @SerializedName("parameter")
    var parameter:String = ""
    @SerializedName("openType")
    var openType:String = ""

    // 是否已安装
    fun isInstall():Boolean{
        // Checked on every call rather than stored, so it reflects installs or removals made after
        // the JSON was parsed.
        return PackageUtil.isInstalled(applicationContext(), packageName)
    }
}
