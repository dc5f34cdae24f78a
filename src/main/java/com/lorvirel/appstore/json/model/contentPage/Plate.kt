/*
 * One content block of a layout, read from JSON, holding its grid items, detail blocks and video
 * configs.
 */
package com.lorvirel.appstore.json.model.contentPage

import com.google.gson.annotations.SerializedName

class Plate {

    /**
     * It has no SerializedName, so Gson fills it only from a fixedPlateType key.
     */
    var fixedPlateType: Int = 0

    @SerializedName("rows")
    var rows: Int = 0
    @SerializedName("data")
    var data: MutableList<PlateData>? = null
    @SerializedName("suitType")
    var suitType: Int = 0
    @SerializedName("showMore")
    var showMore: Int = 0
    @SerializedName("showPlateName")
    var showPlateName: Int = 0
    @SerializedName("type")
    var type: Int = 0
    @SerializedName("plateName")
    var plateName: String = ""
    @SerializedName("moreicon")
    var moreicon: String = ""

    @SerializedName("plateDetails")
    var plateDetails: List<PlateDetail>? = null
    /**
     * Filled from the JSON key configs, not plateVideos.
     */
    @SerializedName("configs")
    var plateVideos: List<PlateVideoConfig>? = null

    var style: Int = 0
}
