/*
 * Contract a component row binder implements to fill one row from a model, forwarding the item
 * bind and click callbacks to its nested list.
 */
package com.lorvirel.appstore.binding.component

import androidx.databinding.ViewDataBinding
import com.lorvirel.appstore.adapter.ItemBinder
import com.lorvirel.appstore.adapter.ItemClickListener
import com.lorvirel.appstore.model.ComponentDataModel

interface ComponentItemBinder {

    /*绑定接口*/
    fun bind(dataBinding: ViewDataBinding, data: ComponentDataModel, position: Int, itemBindCall: ItemBinder<Any>?, itemClickCall: ItemClickListener<Any>?)
}
