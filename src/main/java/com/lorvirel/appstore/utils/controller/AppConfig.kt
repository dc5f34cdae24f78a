package com.lorvirel.appstore.utils.controller

import com.lorvirel.appstore.json.model.ControllerModel

/**
 * The server's controller answer as the rest of the app reads it: the saved model, the API cache
 * time it sets, and whether an answer has come in during this process.
 */
class AppConfig private constructor() {

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppConfig() }
    }

    val controllerModel: ControllerModel?
        get() = ApiControllerManager.instance.cachedModel()

    /** Age in ms after which a cached API answer is fetched again. */
    val cacheTime: Long
        get() = ApiControllerManager.instance.apiCacheTime()

    fun isLoaded(): Boolean = ApiControllerManager.instance.ready

    /** Drops the saved controller answer. */
    fun reset() {
        ApiControllerManager.instance.clearCache()
    }
}
