/*
 * Describes one home layout as JSON maps it, with its plates as the page's content blocks.
 */
package com.lorvirel.appstore.json.model.contentPage

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Gson can build it through the no-argument constructor.
 */
data class HomeArrange(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("layoutName")
    var layoutName: String? = null,
    @SerializedName("onlineTime")
    var onlineTime: Long = 0,
    @SerializedName("plates")
    var plates: MutableList<Plate>? = null,
    @SerializedName("type")
    var type: String? = null
)
