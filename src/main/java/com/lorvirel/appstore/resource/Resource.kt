/*
 * Tags a value as loading (data optional), succeeded with data, or failed.
 */
package com.lorvirel.appstore.resource

sealed class Resource<out T> {
    class Loading<out T>(val data: T? = null) : Resource<T>()
    data class Success<out T>(val data: T) : Resource<T>()
    /**
     * A failure carries no data, and its throwable may be null.
     */
    data class Failure<out T>(val throwable: Throwable? = null) : Resource<T>()
}
