/*
 * Builds Retrofit service implementations from the Retrofit instance held by HttpClientHolder,
 * captured when this object is first used.
 */
package app.upgrade.service

import app.upgrade.core.network.client.HttpClientHolder

/**
 * 适配器
 * */
object ServiceLocator {
    private val container = HttpClientHolder.getInstance().getRetrofit()

    fun <T> getService(serviceClass: Class<T>): T {
        return container.create(serviceClass)
    }
}
