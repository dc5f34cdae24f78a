/*
 * Holds the detail record of one long-video album, parsed by Gson, with defaults for missing keys;
 * dataItems lists its playable sources, and getAssetTypeName turns assetType into its label.
 */
package com.lorvirel.appstore.json.model.videoapp

import com.google.gson.annotations.SerializedName

class LongVideoAppDetailModel{
    // 影片类型 1:电视剧,2:动漫,3:综艺  4:网络综艺  5：纪录片  6：卡通/少儿  7：电影
    @SerializedName("assetType")
    var assetType:Int = 0
    // 专辑ID
    @SerializedName("id")
    var id:Int = 0
    @SerializedName("assetName")
    // 专辑名
    var assetName:String = ""
    // 海报图-竖
    @SerializedName("coverV")
    var coverV:String = ""
    // 海报图-横
    @SerializedName("coverH")
    var coverH:String = ""
    // 简介
    @SerializedName("description")
    var description:String = ""
    // 对应内容的来源
    @SerializedName("dataItems")
    var dataItems:List<DataItemModel> = ArrayList()
    // 上报路径
    @SerializedName("clickMonitorCodes")
    var clickMonitorCodes:List<String> = ArrayList()

    // 影片类型
    fun getAssetTypeName():String = when(assetType){
        // Codes 1 to 7 map one-to-one to labels; any other value, including the default 0, yields
        // an empty string.
        1 -> "电视剧"
        2 -> "动漫"
        3 -> "综艺"
        4 -> "网络综艺"
        5 -> "纪录片"
        6 -> "卡通/少儿"
        7 -> "电影"
        else -> ""
    }

}
