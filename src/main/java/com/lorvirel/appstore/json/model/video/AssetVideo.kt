package com.lorvirel.appstore.json.model.video

/**
 * @ClassName     AssetVideo.kt
 * @Describe      点播视频信息
 */
data class AssetVideo(
    val picture: String,
    val title: String,
    val type: String,
    val url: String
)
