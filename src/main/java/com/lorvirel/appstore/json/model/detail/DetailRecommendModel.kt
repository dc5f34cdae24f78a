/*
 * Wraps a titled list of recommendation items of type T.
 */
package com.lorvirel.appstore.json.model.detail

import com.google.gson.annotations.SerializedName

class DetailRecommendModel<T> {
    /**
     * Gson reads this list from either the "apps" or the "rmd" key.
     */
    @SerializedName(value = "apps", alternate = ["rmd"])
    var apps: List<T>? = null
        private set
    var title: String? = null
        private set
}
