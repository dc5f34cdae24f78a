package com.lorvirel.appstore.ad.model

import com.google.gson.annotations.SerializedName

/**
 * The ad server's answer for one ad position: its task, with the materials to show.
 */
class AdContentModel {
    @SerializedName("dntObject")
    var adTaskModel: AdTaskModel? = null
}
