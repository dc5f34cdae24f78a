package com.lorvirel.appstore.json.model.video

import com.google.gson.annotations.SerializedName

/**
 * @ClassName     AssetMediaModel.kt
 * @Describe      视频列表中的播放信息model
 */
data class AssetMediaModel(
    @SerializedName("assetid")
    var assetid: Int,
    @SerializedName("definition")
    var definition: Int,
    @SerializedName("duration")
    var duration: Int,
    @SerializedName(value = "filepath", alternate = ["playUrl"])
    var filepath: String,
    @SerializedName("filetype")
    var filetype: Int,
    @SerializedName("id")
    var id: Int,
    @SerializedName("mtsbegindateMS")
    var mtsbegindateMS: Long,
    @SerializedName("mtsenddateMS")
    var mtsenddateMS: Long,
    @SerializedName("mtsstatus")
    var mtsstatus: Int,
    @SerializedName("status")
    var status: Int,
    @SerializedName("storageid")
    var storageid: Int
)
