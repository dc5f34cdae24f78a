/*
 * Presents asset tiles that show a focus badge and a playing-voice indicator. bindItem drives the
 * indicator from partial-update payloads. A focus listener, set once per holder in
 * createViewHolder, shows the badge on focus. Both work on the same binding, and the focus logic
 * relies on bindItem having stored the item on the holder.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View
import androidx.databinding.ViewDataBinding
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.databinding.AssetVideoBinding
import com.lorvirel.appstore.widget.video.AssetModel

class AssetPresenter(itemClickListener: ItemClickListener?) :
    ComponentPresenter(layoutId = R.layout.item_detail_asset, sectionTitle = itemClickListener) {

    /**
     * The badge appears only when the tile has an item, has focus and its voice icon is hidden, so
     * a playing tile never shows both. Losing focus or having no item always hides the badge.
     */
    private fun onFocusChanged(holder: ComponentViewHolder, dataBinding: ViewDataBinding, v: View, hasFocus: Boolean) {
        if (holder.item == null) {
            dataBinding as AssetVideoBinding
            dataBinding.badge.visibility = View.GONE
        } else {
            if (hasFocus) {
                dataBinding as AssetVideoBinding
                if (dataBinding.voiceIcon.visibility == View.GONE) dataBinding.badge.visibility = View.VISIBLE
            } else {
                dataBinding as AssetVideoBinding
                dataBinding.badge.visibility = View.GONE
            }
        }
    }

    override fun bindItem(viewHolder: ViewHolder, item: Any, payloads: List<Any>?) {
        super.bindItem(viewHolder, item, payloads)
        viewHolder as ComponentViewHolder
        viewHolder.item = item
        item as AssetModel
        viewHolder.binding as AssetVideoBinding

        // A full bind resets the tile to idle: a running voice icon is stopped and hidden and the
        // badge is cleared, so a recycled holder keeps no playback state from another item.
        if (payloads.isNullOrEmpty()) {
            if (viewHolder.binding.voiceIcon.visibility == View.VISIBLE) {
                viewHolder.binding.voiceIcon.stop()
                viewHolder.binding.voiceIcon.visibility = View.GONE
            }
            viewHolder.binding.badge.visibility = View.GONE
        } else {
            // Only the first payload is read. "play" swaps the badge for the running icon, "stop"
            // hides the icon, and "complete" hides it and brings the badge back; any other value
            // changes nothing.
            when (payloads[0].toString()) {
                "play" -> {
                    viewHolder.binding.badge.visibility = View.GONE
                    viewHolder.binding.voiceIcon.start()
                    viewHolder.binding.voiceIcon.visibility = View.VISIBLE
                }
                "stop" -> {
                    viewHolder.binding.voiceIcon.stop()
                    viewHolder.binding.voiceIcon.visibility = View.GONE
                }
                "complete" -> {
                    viewHolder.binding.voiceIcon.stop()
                    viewHolder.binding.voiceIcon.visibility = View.GONE
                    viewHolder.binding.badge.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun createViewHolder(dataBinding: ViewDataBinding): ComponentViewHolder {
        val holder =  super.createViewHolder(dataBinding)
        val binding = dataBinding as AssetVideoBinding
        holder.view.setOnFocusChangeListener { view, hasFocus ->
            onFocusChanged(holder, dataBinding, view, hasFocus)
        }
        return holder
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
    }
}
