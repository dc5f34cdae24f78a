/*
 * Creates the value once, from the first call's argument, under double-checked locking, then drops
 * the creator and returns the cached value.
 */
package com.lorvirel.common.utils

open class LazyValue<T, A>(private var creator: ((A) -> T)?) {

    @Volatile
    private var value: T? = null

    fun getOrCreate(arg: A): T {
        return value
            ?: synchronized(this) {
                value ?: (creator!!(arg)).also {
                    value = it
                    creator = null
                }
            }
    }

}
