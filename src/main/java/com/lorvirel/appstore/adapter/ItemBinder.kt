package com.lorvirel.appstore.adapter

import androidx.databinding.ViewDataBinding

/**
 * Binds one data item to its row binding; item is the adapter's own element type.
 */
interface ItemBinder<T> {

    fun bind(dataBinding: ViewDataBinding, item: T, position: Int)

    /**
     * Partial rebind with payloads; does nothing unless overridden.
     */
    fun bind(dataBinding: ViewDataBinding, item: T, position: Int, payloads: List<Any?>) {
    }
}
