/*
 * Describes one material item in hot search content, and each property is mapped by Gson's
 * SerializedName to a JSON key spelled exactly like it.
 */
package com.lorvirel.appstore.json.model

import com.google.gson.annotations.SerializedName

/**
 * Only monitorCodes is nullable and has a default of null; it holds App objects, while the other
 * properties are plain strings and integers.
 */
data class SearchHotKeyMaterialModel (
    @SerializedName("id") var id: Int,
    @SerializedName("name") var name: String,
    @SerializedName("poster") var poster: String,
    @SerializedName("posterType") var posterType: Int,
    @SerializedName("title") var title: String,
    @SerializedName("showTitle") var showTitle : Int,
    @SerializedName("contentType") var contentType : Int,
    @SerializedName("appType") var appType : Int,
    @SerializedName("contentId") var contentId: Int,
    @SerializedName("cornerStyle") var cornerStyle : Int,
    @SerializedName("fixedRmdId") var fixedRmdId: Int,
    @SerializedName("ctype") var ctype: Int,
    @SerializedName("cid") var cid: Int,
    @SerializedName("action") var action: String,
    @SerializedName("dataid") var dataid: String,
    @SerializedName("desc") var desc: String,
    @SerializedName("monitorCodes") var monitorCodes: List<App>? = null
    )
