/*
 * A plate's detail block that places itself on a metro grid and holds one config plus a list of
 * carousel configs; it is open to subclassing.
 */
package com.lorvirel.appstore.json.model.contentPage

import androidx.leanback.widget.MetroItem
import com.google.gson.annotations.SerializedName

open class PlateDetail : MetroItem {

    var config: PlateDetailConfig? = null

    /**
     * Read from the JSON key carouselConfig.
     */
    @SerializedName("carouselConfig")
    var banner: List<PlateDetailConfig>? = null

    /**
     * Starts at -1, outside any list index, while the grid fields start at 1.
     */
    var bannerPosition = -1
    var col = 1
    var row = 1
    var sizeX = 1
    var sizeY = 1
    override fun getColumnStart(): Int = col

    override fun getColumnSpan(): Int = sizeX

    override fun getRowStart(): Int = row

    override fun getRowSpan(): Int = sizeY
}
