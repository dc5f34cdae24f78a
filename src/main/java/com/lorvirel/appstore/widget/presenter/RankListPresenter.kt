/*
 * Binds ranked-app rows, showing either a subtitle or a colored tag, plus an optional corner badge
 * inflated lazily from a view stub. onBindViewHolder picks subtitle or tag for each item, then
 * passes the corner fields to applyCornerStub. That method hides, fills or inflates the badge
 * depending on whether an earlier bind of the same recycled holder already inflated the stub.
 */
package com.lorvirel.appstore.widget.presenter

import android.graphics.Color
import android.view.View
import android.view.ViewStub
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewStubProxy
import androidx.leanback.widget.Presenter
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.databinding.SubscriptBinding2
import com.lorvirel.appstore.databinding.RankItemBinding3
import com.lorvirel.appstore.json.model.RankAppModel
import com.lorvirel.appstore.utils.install.InstallManager

class RankListPresenter(
    layoutId: Int,
    itemClickListener: ItemClickListener?
) : ComponentPresenter(layoutId, null, itemClickListener) {

    private val installedPackages = InstallManager.instanceLazy.installedPackages

    private fun applyCornerStub(
        stubProxy: ViewStubProxy,
        cornerColor: String?,
        cornerStyle: Int,
        cornerContent: String?
    ) {
        // Missing content or style 0 means no badge. An already-inflated badge is hidden, and a
        // stub that was never inflated is left alone.
        if (cornerContent.isNullOrEmpty() || cornerStyle == 0) {
            if (stubProxy.isInflated) {
                stubProxy.root.visibility = View.GONE
            }
            return
        }
        // The listener is replaced on every bind, so if the stub inflates later it fills the badge
        // with this item's color, style and text.
        stubProxy.setOnInflateListener { stub: ViewStub, view: View ->
            val binding = DataBindingUtil.bind(view) as SubscriptBinding2
            binding.subscriptText.setBackColor(cornerColor)
            binding.subscriptText.setStyle(cornerStyle)
            binding.subscriptText.text = cornerContent
        }
        // No inflate event fires for a badge inflated on an earlier bind, so it is filled here.
        if (stubProxy.isInflated) {
            val binding = stubProxy.binding as SubscriptBinding2
            binding.subscriptText.setBackColor(cornerColor)
            binding.subscriptText.setStyle(cornerStyle)
            binding.subscriptText.text = cornerContent
        }
        // Before inflation viewStub is non-null, and making it visible inflates it and fires the
        // listener above. After inflation viewStub is null, and the inflated root is shown
        // instead.
        val subscriptView = stubProxy.let {
            it.viewStub ?: it.root
        }
        if (subscriptView.visibility == View.GONE) subscriptView.visibility = View.VISIBLE
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, payloads: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, payloads)
        viewHolder as ComponentViewHolder
        viewHolder.binding as RankItemBinding3
        item as RankAppModel
        if (item.tags.isNullOrEmpty()) {
            viewHolder.binding.tag.visibility = View.GONE
            viewHolder.binding.name.visibility = View.VISIBLE
            // Prefers the short introduction and falls back to the category. When both are empty
            // the text is cleared, so a recycled row keeps no old subtitle.
            val category = if (item.appSimpleIntroduce.isNullOrEmpty())
                item.category
            else
                item.appSimpleIntroduce
            if (!category.isNullOrEmpty()) {
                viewHolder.binding.name.text = category
            } else {
                viewHolder.binding.name.text = ""
            }
        } else {
            viewHolder.binding.name.visibility = View.GONE
            viewHolder.binding.tag.visibility = View.VISIBLE
            // Without a tag color, the tag uses a fixed default for both text and stroke. A given
            // tagColor must be a string Color.parseColor accepts, such as "#RRGGBB", or parsing
            // throws.
            if (item.tagColor.isNullOrEmpty()) {
                viewHolder.binding.tag.setTextColor(Color.parseColor("#3188ff"))
                viewHolder.binding.tag.setStorkeColor("#3188ff")
            } else {
                viewHolder.binding.tag.setTextColor(Color.parseColor(item.tagColor))
                viewHolder.binding.tag.setStorkeColor(item.tagColor)
            }
        }

        val cornerColor = item.cornerColor
        val cornerStyle = item.cornerStyle
        applyCornerStub(
            stubProxy = viewHolder.binding.firstMark,
            cornerColor = cornerColor,
            cornerStyle = cornerStyle ?: 0,
            cornerContent = item.cornerContent
        )
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
    }
}
