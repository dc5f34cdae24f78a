/*
 * Holds one search keyword whose key is read from JSON title, while the two report lists come from
 * monitorCodes and smonitorCodes.
 */
package com.lorvirel.appstore.json.model

import com.google.gson.annotations.SerializedName

data class SearchKeyModel(@SerializedName("title")val key: String
                          , val id: String, var pic: String? = null) {
    @SerializedName("monitorCodes")
    var monitorReports: List<String>? = null

    @SerializedName("smonitorCodes")
    var searchMonitorReports: List<String>? = null
}
