/*
 * Holds image references for a credit activity, with Gson mapping each server key to a renamed
 * property.
 */
package com.lorvirel.appstore.json.model.credit

import com.google.gson.annotations.SerializedName

class CreditActiveModel {

    @SerializedName("mainImg")
    var backgroundImage: String = ""

    @SerializedName("bgImg")
    var secondBackgroundImage: String = ""

    @SerializedName("icoImg1")
    var closeIcon: String = ""

    @SerializedName("icoImg2")
    var openIcon: String = ""

    /**
     * Only this image is nullable, so it stays null when the key is missing or null.
     */
    @SerializedName("resultImg")
    var windowBackground: String? = null
}
