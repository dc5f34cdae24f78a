/*
 * Credit page content with an app section and an activity section, each holding a title and a
 * list.
 */
package com.lorvirel.appstore.json.model.credit

import com.google.gson.annotations.SerializedName
import com.lorvirel.appstore.json.model.contentPage.PlateDetailConfig

/**
 * The titles default to empty strings, but both lists stay null until set, so check them before
 * iterating.
 */
class CreditPagerModel {
    /**
     * 应用标题
     */
    var apptitle: String = ""

    /**
     * 应用列表
     */
    @SerializedName("apps")
    var apps: List<CreditAppModel>? = null

    /**
     * 活动标题
     */
    var hdtitle: String = ""

    /**
     * 活动列表
     */
    @SerializedName("hdlist")
    var hdlist: List<PlateDetailConfig>? = null

}
