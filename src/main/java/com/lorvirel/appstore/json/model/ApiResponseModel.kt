/*
 * Generic reply with a read-only payload, a message, counts and times. The numeric code and
 * dataStatus both default to -1, so a reply missing either key is distinguishable from zero.
 */
package com.lorvirel.appstore.json.model

import com.google.gson.annotations.SerializedName

class ApiResponseModel<out T> {
    val data: T? = null
    var code = -1
    var message = ""
    var totalCount :Int? = 0
    var dataStatus = -1
    /**
     * Read from and written as the JSON key monitorCodes.
     */
    @SerializedName("monitorCodes")
    var monitorReports: List<String>? = null
    var responseTime: Int = 0
    var servertime: Long = 0
}
