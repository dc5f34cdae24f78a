/*
 * Wraps one page of short-video results: paging counters plus the ShortVideoAppModel rows for that
 * page, with no default values.
 */
package com.lorvirel.appstore.json.model.videoapp

import com.google.gson.annotations.SerializedName

data class ShortVideoAppDataModel(
    @SerializedName("currentPage")
    var currentPage:Int,
    @SerializedName("pageSize")
    var pageSize:Int,
    @SerializedName("totalPage")
    var totalPage:Int,
    @SerializedName("totalCount")
    var totalCount:Int,
    @SerializedName("rows")
    var rows:List<ShortVideoAppModel>
)
