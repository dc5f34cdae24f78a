/*
 * Holds one location record: annotated fields are filled from the IP service JSON, latitude and
 * longitude are then overwritten with the device fix, and writeTime lets startLocation refetch
 * once per calendar day.
 */
package com.lorvirel.common.location

import com.google.gson.annotations.SerializedName

class IpInfoBean {
    @SerializedName("cid")
    var cid: String = ""

    @SerializedName("city")
    var city: String = ""

    @SerializedName("country")
    var country: String = "中国"

    @SerializedName("ip")
    var ip: String? = "127.0.0.1"

    @SerializedName("isp")
    var isp: String? = ""

    @SerializedName("province")
    var province: String = ""

    @SerializedName("latitude")
    var latitude: Double = 0.0

    @SerializedName("longitude")
    var longitude: Double = 0.0

    // 每天请求一次
    var writeTime: Long = 0L

    /**
     * These fields carry no SerializedName, so Gson matches them by field name.
     */
    var adCode: String? = null
    var aoiName: String? = null
    var street: String? = null
    var streetNum: String? = null
    var poiName: String? = null
    var district: String? = null
    var address: String? = null
}
