/*
 * RecyclerView holder whose item view is the root of a data binding.
 */
package com.lorvirel.appstore.holder

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class DataBindingViewHolder constructor(val dataBinding: ViewDataBinding) :
    RecyclerView.ViewHolder(dataBinding.root)
