/*
 * Presents an item with the blank layout, adding nothing to the base presenter's binding or
 * unbinding.
 */
package com.lorvirel.appstore.widget.presenter

import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter

class BlankPresenter : ComponentPresenter(R.layout.blank) {
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
    }
}
