package com.lorvirel.appstore.json

import com.lorvirel.appstore.R
import com.lorvirel.appstore.json.model.EnvServiceCacheModel
import com.lorvirel.appstore.json.model.ServiceModel
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.DeviceUserInfo
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.getStringArray
import com.lorvirel.common.utils.NetworkStatusHelper
import com.lorvirel.common.utils.PreferenceUtils

/**
 * The servers the store talks to. The defaults are the first entries of the env arrays (base URL
 * from the dev list, report URL from the main list, plugin URL from the alpha list, the order the
 * environment screen offers them in); a set chosen on that screen is kept in the preference
 * "service_config" and wins over the defaults.
 */
object GlobalConfig {

    private const val SERVICE_CONFIG = "service_config"

    /** Path of the UI plugin list on the plugin server. */
    const val UI_PLUGIN_URL = "api/v1/plugin/upgrade"

    var defaultService: EnvServiceCacheModel = buildDefaultService()
        private set

    var globalServicesCache: EnvServiceCacheModel? = readCache()
        private set

    /** The device model chosen on the environment screen; null keeps the device's own. */
    val cacheDevModel: String?
        get() = globalServicesCache?.deviceModel

    /** The installed-app list leaves system apps out. */
    const val filterSystemApp = true

    private val service: EnvServiceCacheModel
        get() = globalServicesCache ?: defaultService

    val BASE_URL: String
        get() = withSlash(service.baseUrl?.url)

    val REPORT_URL: String
        get() = withSlash(service.reportUrl?.url)

    val BASE_UI_PLUGIN_URL: String
        get() = withSlash(service.pluginUrl?.url)

    /** The IoT auth server: its own setting, else the API server; no trailing slash (the IoT client appends "/device/auth"). */
    val IOT_API_URL: String
        get() = (service.iotApiUrl?.url ?: BASE_URL).trimEnd('/')

    /** The IoT WebSocket: its own setting, else the API server's (http becomes ws, https wss). */
    val IOT_SOCKET_URL: String
        get() = service.iotSocketUrl?.url ?: (BASE_URL.replaceFirst(Regex("^http"), "ws") + "iot/ws")

    val DECLARE_URL: String
        get() = BASE_URL + "api/appstore/v1/declare"

    val CONTACT_US_URL: String
        get() = BASE_URL + "h5/contact.html"

    val CREDIT_RULE: String
        get() = BASE_URL + "h5/credit/rule.html"

    val CREDIT_ACTIVE_RULE: String
        get() = BASE_URL + "h5/credit/activeRule.html"

    fun initGlobalServices() {
        defaultService = buildDefaultService()
        globalServicesCache = readCache()
    }

    fun refresh() = initGlobalServices()

    fun reset() {
        PreferenceUtils.remove(applicationContext(), SERVICE_CONFIG)
        globalServicesCache = null
    }

    fun update(cache: EnvServiceCacheModel) {
        PreferenceUtils.putObject(applicationContext(), SERVICE_CONFIG, cache)
        globalServicesCache = cache
    }

    /** 1 plays through Android's MediaPlayer. */
    fun playerType(): Int = 1

    /**
     * Whether video previews are shown: never for an empty asset id, and with [checkNetwork] only
     * when a network is up. [defaultValue] answers for an asset-less check of a detail or sale page.
     */
    fun isVideoModel(
        assetId: String? = null,
        checkNetwork: Boolean = false,
        isDetail: Boolean = false,
        defaultValue: Boolean = false,
        checkVideo: Boolean = false
    ): Boolean {
        if (assetId != null) {
            return assetId.isNotEmpty() && AppConfig.isVideoEnabled()
        }
        if (checkNetwork && !NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
            return false
        }
        if (checkVideo || isDetail) {
            return defaultValue || AppConfig.isVideoEnabled()
        }
        return defaultValue || AppConfig.isVideoEnabled()
    }

    private fun withSlash(url: String?): String =
        if (url.isNullOrEmpty() || url.endsWith("/")) url ?: "" else "$url/"

    private fun readCache(): EnvServiceCacheModel? = try {
        PreferenceUtils.getObject(applicationContext(), SERVICE_CONFIG, EnvServiceCacheModel::class.java)
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }

    private fun first(nameId: Int, valueId: Int): ServiceModel? {
        val names = getStringArray(nameId)
        val values = getStringArray(valueId)
        if (names.isEmpty() || values.isEmpty()) {
            return null
        }
        return ServiceModel(names[0], values[0])
    }

    private fun buildDefaultService() = EnvServiceCacheModel().apply {
        baseUrl = first(R.array.env_list_all_name_dev, R.array.env_list_all_value_dev)
        reportUrl = first(R.array.env_list_all_name, R.array.env_list_all_value)
        pluginUrl = first(R.array.env_list_all_name_alpha, R.array.env_list_all_value_alpha)
        deviceModel = DeviceUserInfo.deviceModel ?: AppConfig.ModelCode.getModelCode()
    }
}
