/*
 * Receives the clicked row's holder, its data item and that item's list index.
 */
package com.lorvirel.appstore.adapter

import com.lorvirel.appstore.holder.DataBindingViewHolder

interface ItemClickListener<T> {
    fun itemClick(holder: DataBindingViewHolder, item: T, position: Int)
}
