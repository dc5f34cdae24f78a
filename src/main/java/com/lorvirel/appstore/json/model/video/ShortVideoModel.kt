/*
 * Holds one short video entry as Gson reads it from JSON. Each property is bound to the key named
 * in its SerializedName annotation, so renaming a property leaves parsing unchanged, while editing
 * an annotation string changes which key is read. Every property is a var, so values can be
 * changed after parsing.
 */
package com.lorvirel.appstore.json.model.video

import com.google.gson.annotations.SerializedName

/**
 * Only mediaList is typed as nullable, so callers must handle it being absent. The class has no
 * no-argument constructor, so Gson creates it without running the Kotlin constructor. A key
 * missing from the JSON therefore leaves its property null or zero instead of failing, even where
 * the declared type is non-null.
 */
data class ShortVideoModel(
    @SerializedName("assetName")
    var assetName: String,
    @SerializedName("author")
    var author: String,
    @SerializedName("authorHead")
    var authorHead: String,
    @SerializedName("autoOnlineDateMS")
    var autoOnlineDateMS: Long,
    @SerializedName("categoryId")
    var categoryId: Int,
    @SerializedName("cover")
    var cover: String,
    @SerializedName("cpCode")
    var cpCode: String,
    @SerializedName("cpPublisherCode")
    var cpPublisherCode: String,
    @SerializedName("cpPublisherImage")
    var cpPublisherImage: String,
    @SerializedName("cpPublisherName")
    var cpPublisherName: String,
    @SerializedName("cpname")
    var cpname: String,
    @SerializedName("createBy")
    var createBy: Int,
    @SerializedName("description")
    var description: String,
    @SerializedName("duration")
    var duration: Int,
    @SerializedName("goodsSwitch")
    var goodsSwitch: Int,
    @SerializedName("height")
    var height: Int,
    @SerializedName("id")
    var id: Int,
    @SerializedName("likes")
    var likes: Int,
    @SerializedName("mediaList")
    var mediaList: List<AssetMediaModel>?,
    @SerializedName("monitorCodes")
    var monitorCodes: List<String>,
    @SerializedName("onlinedateMS")
    var onlinedateMS: Long,
    @SerializedName("pinyin")
    var pinyin: String,
    @SerializedName("pinyinInitials")
    var pinyinInitials: String,
    @SerializedName("sortrate")
    var sortrate: Int,
    @SerializedName("sourceUrl")
    var sourceUrl: String,
    @SerializedName("status")
    var status: Int,
    @SerializedName("subtitle")
    var subtitle: String,
    @SerializedName("tags")
    var tags: String,
    @SerializedName("videoType")
    var videoType: Int,
    @SerializedName("views")
    var views: Int,
    @SerializedName("voteCount")
    var voteCount: Int,
    @SerializedName("width")
    var width: Int
)
