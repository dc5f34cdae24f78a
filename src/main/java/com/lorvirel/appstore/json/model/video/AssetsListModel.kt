package com.lorvirel.appstore.json.model.video

/**
 * @ClassName     AssetsListModel.kt
 */
data class AssetsListModel(
    val replay: String,
    val videos: List<AssetVideo>
)
