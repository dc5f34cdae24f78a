/*
 * Holds one community video record as read-only properties: tag strings paired with id strings,
 * display colours, millisecond timestamps, counters, a deeplink and optional assets.
 */
package com.lorvirel.appstore.json.model.video

/**
 * Every property except assets must be passed in, and assets defaults to null rather than an empty
 * list. The generated copy() is shallow, so a copy shares the same monitorCodes list.
 */
data class CommunityVideoModel(
    val andTags: String,/*安装标签*/
    val andTagsId: String,/*安装标签id*/
    val assets: List<CommunityAssetModel>?=null,
    val background: String,/*背景色*/
    val categoryId: Int,/*分类*/
    val color: String,/*字体默认色*/
    val communityName: String,/*社区名字*/
    val cover: String,
    val cpPublishersNotIn: String,
    val cpsNotIn: String,
    val createDateMS: Long,/*创建时间毫秒值*/
    val deeplink: Deeplink,/*deeplink数据*/
    val durationLt: String,
    val goodsSwitch: Int,
    val id: Int,
    val isFavorite: Int,
    val likes: Int,/*点赞*/
    val monitorCodes: MutableList<String>,/*监控出口码*/
    val onlinedateMS: Long,/*上线时间*/
    val openStyle: Int,
    val orderType: Int,
    val posterTitle: String,
    val recommendType: Int,
    val relationMatchType: Int,
    val relationTags: String,
    val relationTagsId: String,
    val relationType: Int,
    val signType: Int,
    val specialId: Int,
    val status: Int,
    val style: Int,
    val tags: String,/*标签*/
    val tagsId: String,/*标签id*/
    val tagsNotIn: String,
    val tagsNotInId: String,
    val topStatus: Int,
    val totalClick: Int,/*播放次数*/
    val views: Int
)
