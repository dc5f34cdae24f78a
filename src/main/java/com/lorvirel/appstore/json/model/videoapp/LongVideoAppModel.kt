package com.lorvirel.appstore.json.model.videoapp

import com.google.gson.annotations.SerializedName

/**
 * 长视频播放类APP的model
 */
data class LongVideoAppModel(
    @SerializedName("id")
    var id:Int,
    @SerializedName("assetName")
    var assetName:String,
    @SerializedName("coverV")
    var coverV:String,
    @SerializedName("totalEpisodesNum")
    var totalEpisodesNum:Int,
    @SerializedName("updateEpisodesNum")
    var updateEpisodesNum:Int,
    @SerializedName("tags")
    var tags:String,
    @SerializedName("sourceCodes")
    var sourceCodes: String,
    @SerializedName("sourceNames")
    var sourceNames: String,
    @SerializedName("sourceIcons")
    var sourceIcons: String,
    @SerializedName("sourcePkgs")
    var sourcePkgs: String,
    @SerializedName("actor")
    var actor:String,
    @SerializedName("intro")
    var intro:String,
    @SerializedName("updateInfo")
    var updateInfo:String,
    // 该Model在列表中是否排在左侧
    var isLeftinList:Boolean = false
)
