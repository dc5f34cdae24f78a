/*
 * Gson-mapped block with id, type, title, background picture, app id list and app entries.
 */
package com.lorvirel.appstore.json.model

import com.google.gson.annotations.SerializedName

class SpecialModel {
    var id: Int = 0
    var type = 1
    var title = ""
    var bgpic = ""
    /**
     * The list properties stay null when the JSON leaves them out.
     */
    var appids: List<Int>? = null
    var app: List<TopicModel>? = null
    /**
     * Gson reads the JSON key monitorCodes into this property.
     */
    @SerializedName("monitorCodes")
    var monitorReports: List<String>? = null
}
