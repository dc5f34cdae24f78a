/*
 * Binds a horizontal app card for a PlateData item. It reports an exposure, toggles the paid
 * subscript, loads the app icon and fills one line of description text. The subscript lives in the
 * firstBanner stub returned by findSubscriptStub; the card has no title stub. On unbind, the Glide
 * request on the cover image is cleared so that a recycled view does not keep the old icon.
 */
package com.lorvirel.appstore.widget.presenter

import androidx.databinding.ViewStubProxy
import androidx.fragment.app.Fragment
import androidx.leanback.widget.Presenter

import com.bumptech.glide.Glide
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.PlateItemBinding3
import com.lorvirel.appstore.json.model.contentPage.PlateData
import com.lorvirel.appstore.report.point.StayItemModel
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.appstore.utils.install.InstallManager
import com.lorvirel.common.glide.GlideLoader

class PlateDataPresenter(val fragment: Fragment?) : AbstractStubPresenter(R.layout.item_home_data_horizon) {
    private val installedPackages = InstallManager.instanceLazy.installedPackages


    /**
     * Returns null because this layout provides no title stub.
     */
    override fun findTitleStub(holder: ComponentViewHolder): ViewStubProxy? = null


    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, payloads: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, payloads)
        val holder = (viewHolder as ComponentViewHolder)
        val binding = holder.binding as PlateItemBinding3
        // The same item is also treated as a StayItemModel and reports an exposure of type 3 on
        // every bind, including partial ones.
        item as PlateData
        (item as StayItemModel).reportShowMonitor(3, null, true)



        // The paid flag decides whether the firstBanner subscript is shown.
        setSubscriptVisibility(item.paid, holder)
        GlideLoader.loadApp(
            item.icon,
            binding.coverImage,
            R.drawable.loading,
            R.drawable.loading,
            fragment = fragment
        )

        // tags 优先, 其次简介, 最后分类
        val tag = if (item.tags.isNullOrEmpty()) {
            // Example: with tags empty and introduction "Fast player", "Fast player" is shown;
            // with both empty, the category is used.
            if (item.appSimpleIntroduce.isNullOrEmpty()) item.category else item.appSimpleIntroduce
        } else {
            item.tags
        }
        // When tags, introduction and category are all empty, countText is cleared.
        if (!tag.isNullOrEmpty()) {
            binding.countText.text = tag
        } else {
            binding.countText.text = ""
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
        val holder = (viewHolder as ComponentViewHolder)
        val binding = holder.binding as PlateItemBinding3
        // Clearing needs the fragment; with a null fragment the pending load is left alone.
        tryCatch { fragment?.let { Glide.with(it).clear(binding.coverImage) } }
    }

    override fun findSubscriptStub(holder: ComponentViewHolder): ViewStubProxy {
        val binding = holder.binding as PlateItemBinding3
        return binding.firstBanner
    }
}
