/*
 * Data class describing the requesting device for serialization. Every property is nullable and
 * defaults to null, so callers can fill in any subset. The data class equals and copy cover all
 * twenty properties. The first eight carry explicit @SerializedName keys that match their names.
 */
package com.lorvirel.appstore.json.request

import com.google.gson.annotations.SerializedName

data class Device(
        @SerializedName("brand")
        var brand: String? = null,

        @SerializedName("dnum")
        var dnum: String? = null,

        @SerializedName("ethMac")
        var ethMac: String? = null,

        @SerializedName("language")
        var language: String? = null,

        @SerializedName("mac")
        var mac: String? = null,

        @SerializedName("manufacturer")
        var manufacturer: String? = null,

        @SerializedName("model")
        var model: String? = null,

        @SerializedName("region")
        var region: String? = null,

        var clientType: String? = null,
        var totalMemory: Int? = null,
        var androidVersion: Int? = null,
        var systemver: String? = null,
        var deviceId: String? = null,
        var version: String? = null,
        var devmodel: String? = null,
        var terminal: String? = null,
        var ua: String? = null,
        var systemModel: String? = null,
        var accessToken: String? = null,
        var androidId: String? = null

)
