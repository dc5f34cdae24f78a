/*
 * Binds a subscription entry whose date and name visibility depend on its two subscription types.
 * The icon loads from a URL or, when there is none, from the package name.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View
import androidx.leanback.widget.Presenter
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.adapter.setup.ViewBindings
import com.lorvirel.appstore.databinding.SubscribeItemBinding2
import com.lorvirel.appstore.json.model.subscribe.SubscribeModel

class SubscribeContentPresenter(
    private val itemClickListener: ItemClickListener
) : ComponentPresenter(R.layout.item_subscribe_content, sectionTitle = itemClickListener) {

    override fun bindItem(viewHolder: Presenter.ViewHolder, item: Any, payloads: List<Any>?) {
        super.bindItem(viewHolder, item, payloads)
        viewHolder as ComponentViewHolder
        viewHolder.binding as SubscribeItemBinding2
        item as SubscribeModel
        // The date shows only for tvSubType 1. The name shows only when both wxSubType and
        // tvSubType are 0, so tvSubType 1 shows the date but never the name.
        if (item.tvSubType == 1) {
            viewHolder.binding.date.visibility = View.VISIBLE
        } else {
            viewHolder.binding.date.visibility = View.GONE
        }
        if (item.wxSubType == 0 && item.tvSubType == 0) {
            viewHolder.binding.name.visibility = View.VISIBLE
        } else {
            viewHolder.binding.name.visibility = View.GONE
        }

        // With no icon URL, the image is looked up from packageName instead.
        if (item.icon.isNullOrEmpty()) {
            ViewBindings.loadRoundedImage(viewHolder.binding.icon, item.packageName)
        } else {
            ViewBindings.loadRoundedImageSimple(viewHolder.binding.icon, item.icon)
        }
    }

}
