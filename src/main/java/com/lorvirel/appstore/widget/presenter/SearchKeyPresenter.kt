/*
 * Binds a search keyword item and shows its picture through GlideLoader when pic is set, passing
 * the white_10 color for both drawable arguments.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View
import androidx.leanback.widget.Presenter
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.SearchKeyItemBinding
import com.lorvirel.appstore.json.model.SearchKeyModel
import com.lorvirel.common.glide.GlideLoader

class SearchKeyPresenter : ComponentPresenter(R.layout.item_search_key) {

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, payloads: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, payloads)
        val binding = (viewHolder as ComponentViewHolder).binding as SearchKeyItemBinding;
        item as SearchKeyModel
        // The icon is hidden for a null or empty pic and made visible again otherwise, because a
        // recycled view may still be in the other state.
        if (item.pic.isNullOrEmpty()) {
            binding.iconView.visibility = View.GONE
        } else {
            GlideLoader.loadImage(
                item.pic,
                binding.iconView,
                dradelor.sdk.support.ui.R.color.white_10,
                dradelor.sdk.support.ui.R.color.white_10,
                false
            )
            binding.iconView.visibility = View.VISIBLE;
        }
    }

}
