/*
 * Property shortcuts on MutableLiveData: liveValue sets the value directly, while postLiveValue
 * posts it.
 */
package com.lorvirel.common.ext

import androidx.lifecycle.MutableLiveData

var <T> MutableLiveData<T>.liveValue: T?
    set(value) {
        setValue(value)
    }
    get() = value

var <T> MutableLiveData<T>.postLiveValue: T?
    set(value) {
        postValue(value)
    }
    get() = value
