/*
 * Pairs a current time with optional prize details.
 */
package com.lorvirel.appstore.json.model.credit

import com.google.gson.annotations.SerializedName

data class CreditPrizeModel(
        var currentTime: Long
) {

    /**
     * Declared outside the constructor, so equals and hashCode ignore it; filled from the winner
     * key.
     */
    @SerializedName(value = "winner")
    var prizeInfo: PrizeInfoModel? = null

}
