/*
 * Renders a community video card and links its embedded player to the page's play detector.
 * bindItem fills in the title, cover, player data and caption. createViewHolder wires focus and
 * click once per inflated view. Attaching a card adds its player view to the detector and
 * detaching removes it, so the detector's targets follow the cards currently in the window. The
 * title and focus layer are visible only while the card's frame has focus.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter

import com.bumptech.glide.Glide
import com.lorvirel.widget.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.databinding.CommunityAssetItemBinding
import com.lorvirel.appstore.json.model.video.CommunityAssetModel
import com.lorvirel.appstore.utils.ext.setClickWithTrigger
import com.lorvirel.appstore.widget.video.list.PageListPlayDetector
import com.lorvirel.common.glide.GlideLoader

/**
 * 视频Presenter
 */
class CommunityVideoPresenter(@LayoutRes layoutId: Int, private val playDetector: PageListPlayDetector?, val itemClickListener: ItemClickListener?) : ComponentPresenter(layoutId) {

    override fun bindItem(viewHolder: Presenter.ViewHolder, item: Any, payloads: List<Any>?) {
        super.bindItem(viewHolder, item, payloads)
        // Both casts assume the holder came from this presenter with a CommunityAssetItemBinding
        // layout; any other holder or binding throws ClassCastException.
        val itemBinding = (viewHolder as ComponentViewHolder).binding as CommunityAssetItemBinding
        val model = item as CommunityAssetModel
        itemBinding.run {
            titleText.text = model.assetName
            GlideLoader.loadImage(model.bgPic, cover, R.drawable.image_square, R.drawable.image_square, true)
            // assetModel must be non-null; an asset without one throws NullPointerException during
            // bind.
            player.bindData(model.assetModel!!)
            // The caption falls back to the asset name when subtitle is null or empty. For
            // example, subtitle "" with name "Clip" shows "Clip".
            countText.text = if (model.subtitle.isNullOrEmpty()) model.assetName else model.subtitle
        }
    }

    override fun createViewHolder(binding: ViewDataBinding): ComponentViewHolder {
        val itemBinding = binding as CommunityAssetItemBinding
        // Registered once per inflated view rather than on every bind, so a recycled holder keeps
        // exactly one focus listener.
        itemBinding.frame.setOnFocusChangeListener { view, hasFocus ->
            onFocusChanged(binding, view, hasFocus)
        }
        val viewHolder = super.createViewHolder(binding)
        // The click block reads viewHolder.item when the click happens, so it reports the item
        // bound at that moment; a click before any bind throws on the !!.
        itemBinding.frame.setClickWithTrigger(block = {
            itemClickListener?.onItemClick(viewHolder, viewHolder.item!!)
        })
        return viewHolder
    }

    /**
     * Both branches cast the binding, so this handler only works with CommunityAssetItemBinding.
     */
    private fun onFocusChanged(binding: ViewDataBinding, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            (binding as CommunityAssetItemBinding).run {
                titleText.visibility = View.VISIBLE
                focusLayer.visibility = View.VISIBLE
            }
        } else {
            (binding as CommunityAssetItemBinding).run {
                titleText.visibility = View.GONE
                focusLayer.visibility = View.GONE
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
    }

    override fun onViewAttachedToWindow(holder: Presenter.ViewHolder?) {
        super.onViewAttachedToWindow(holder)
        // The holder is nullable in this override; with no holder there is no player to register.
        if (null == holder) {
            return
        }
        if (null != playDetector) {
            val viewHolder = holder as ComponentViewHolder
            val binding = viewHolder.binding as CommunityAssetItemBinding
            // Paired with removeTarget in onViewDetachedFromWindow, so each attached card is added
            // once and removed once.
            playDetector?.addTarget(binding.player)
        }
    }

    override fun onViewDetachedFromWindow(holder: Presenter.ViewHolder?) {
        super.onViewDetachedFromWindow(holder)
        if (null == holder) {
            return
        }
        if (null != playDetector) {
            val viewHolder = holder as ComponentViewHolder
            val binding = viewHolder.binding as CommunityAssetItemBinding
            playDetector?.removeTarget(binding.player)

            // Glide rejects loads and clears on a destroyed activity, so the clear is skipped in
            // that case. Otherwise any Glide request targeting the player view is cancelled and
            // released.
            if (!GlideLoader.isActivityDestoryed(binding.root.context)) {
                Glide.with(binding.root.context).clear(binding.player)
            }
        }
    }
}
