/*
 * Holds one hot search result group, and resultlist takes its SearchApp list from the JSON key
 * apps or, as an alternate, from materials.
 */
package com.lorvirel.appstore.json.model

import com.google.gson.annotations.SerializedName

data class SearchHotKeyResultModel (
    @SerializedName("id") var id: Int,
    @SerializedName("title") var title: String,
    @SerializedName("dataType") var dataType: String,
    @SerializedName("styleType") var styleType: String,
    @SerializedName(value = "apps", alternate = ["materials"])var resultlist: List<SearchApp>? = null
)
