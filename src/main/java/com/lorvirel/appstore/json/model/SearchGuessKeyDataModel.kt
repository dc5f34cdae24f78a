/*
 * Gson maps the clickMonitor, showMonitor and labels keys; every property defaults to null, so
 * absent keys stay null.
 */
package com.lorvirel.appstore.json.model

import com.google.gson.annotations.SerializedName

data class SearchGuessKeyDataModel(
    @SerializedName("clickMonitor")
    var clickMonitor: String? = null,
    @SerializedName("showMonitor")
    var showMonitor: String? = null,
    @SerializedName("labels")
    var labels: List<String>? = null
)
