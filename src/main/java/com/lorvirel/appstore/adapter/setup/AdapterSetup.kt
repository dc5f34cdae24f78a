/*
 * Builds a BaseBindingAdapter for a TvRecyclerView from a LiveData list, filters, a binder and a
 * click listener, and sets it on the view.
 */
package com.lorvirel.appstore.adapter.setup

import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.adapter.ItemBinder
import com.lorvirel.appstore.adapter.ItemClickListener
import com.lorvirel.appstore.adapter.impl.BaseBindingAdapter
import com.lorvirel.appstore.filter.ItemFilter
import com.owen.tvrecyclerview.widget.TvRecyclerView

class AdapterSetup {
    companion object {
        /**
         * Attaches a [BaseBindingAdapter] to [parent] when it has no adapter yet and [items] holds a value.
         */
        @JvmStatic
        fun <T> setUp(
            parent: TvRecyclerView, items: MutableLiveData<List<T>?>?, defaultViewType: Int?,
            groups: List<ItemFilter<T>>? = null,
            binder: ItemBinder<T>? = null,
            clickListener: ItemClickListener<T>? = null,
            focusFirst: Boolean = false
        ) {
            if (items?.value != null) {
                // An adapter already on the view is kept, so repeated calls with other groups,
                // binders or listeners change nothing. The new adapter holds the same LiveData, so
                // later list changes must go through its methods or notify calls.
                if (parent.adapter == null) {
                    val adapter = BaseBindingAdapter(items, defaultViewType)
                    adapter.groups = groups
                    adapter.focusFirst = focusFirst
                    adapter.binder = binder
                    adapter.clickListener = clickListener
                    parent.adapter = adapter
                }
            }
        }
    }
}
