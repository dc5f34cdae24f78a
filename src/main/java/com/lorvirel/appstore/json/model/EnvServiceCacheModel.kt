package com.lorvirel.appstore.json.model

import com.google.gson.annotations.SerializedName

//缓存环境服务器信息
class EnvServiceCacheModel {

    @SerializedName("baseUrl")
    var baseUrl: ServiceModel? = null

    @SerializedName("pluginUrl")
    var pluginUrl: ServiceModel? = null

    /**
     * The stored key is pointUrl. Renaming it would stop saved entries from filling reportUrl.
     */
    @SerializedName("pointUrl")
    var reportUrl: ServiceModel? = null

    /** The IoT platform's auth server; unset, the API server ([baseUrl]). */
    @SerializedName("iotApiUrl")
    var iotApiUrl: ServiceModel? = null

    /** The IoT platform's WebSocket; unset, derived from [baseUrl]. */
    @SerializedName("iotSocketUrl")
    var iotSocketUrl: ServiceModel? = null

    @SerializedName("deviceModel")
    var deviceModel: String? = null

    var isUserEvent: Boolean? = null
}
