/*
 * Holds one hot search keyword: Gson reads id, title and sort, while isSelected and isFirst
 * default to false.
 */
package com.lorvirel.appstore.json.model

import com.google.gson.annotations.SerializedName

data class SearchHotKeyDataModel (
    @SerializedName("id") var id: Int,
    @SerializedName("title") var title: String,
    @SerializedName("sort") var sort: Int,
    var isSelected: Boolean = false,
    var isFirst: Boolean = false
)
