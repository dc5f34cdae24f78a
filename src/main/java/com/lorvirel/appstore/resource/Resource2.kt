package com.lorvirel.appstore.resource

/**
 * Loading may carry stale data, and a Failure's cause may be null.
 */
sealed class Resource2<out T> {
    class Loading<out T>(val data: T? = null) : Resource2<T>()
    data class Success<out T>(val data: T) : Resource2<T>()
    data class Failure<out T>(val throwable: Throwable? = null) : Resource2<T>()
}
