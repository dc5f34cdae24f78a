/*
 * Leanback view holder that carries a data binding and its last bound item.
 */
package com.lorvirel.appstore.adapter2

import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter

open class ComponentViewHolder(val binding: ViewDataBinding) :
    Presenter.ViewHolder(binding.root) {
    open var item: Any? = null
}
