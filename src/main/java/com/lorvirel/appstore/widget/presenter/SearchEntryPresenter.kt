/*
 * Shows a search entry tile. On attach it sets the tile's unfocused look: the icon and label are
 * tinted with the color_717E8D resource and the label reads search_in. It also installs click and
 * focus listeners. Focus turns the icon and label white and switches the label to the search
 * string; a click routes to "SEARCH". The listeners are removed both on detach and on unbind.
 */
package com.lorvirel.appstore.widget.presenter

import android.content.res.Resources
import android.view.View
import androidx.leanback.widget.Presenter
import com.lorvirel.appstore.R as AppR
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.PlateSearchBinding2
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.widget.R

class SearchEntryPresenter : ComponentPresenter(AppR.layout.item_home_plate_search) {

    override fun onViewAttachedToWindow(holder: Presenter.ViewHolder?) {
        super.onViewAttachedToWindow(holder)
        // A null holder yields a null binding, and the method returns before any view is touched.
        val binding = (holder as ComponentViewHolder?)?.binding as PlateSearchBinding2?
        if (binding?.rootLayout == null) return
        val resources = binding.root.context.resources
        // This setup runs on every attach, so a reattached tile always starts in the unfocused
        // look, whatever state it was in when it was detached.
        binding.imageView.setColorFilter(resources.getColor(R.color.color_717E8D))
        binding.labelText.setTextColor(resources.getColor(R.color.color_717E8D))
        binding.labelText.text = resources.getString(AppR.string.search_in)
        MouseFocusHelper.attach(binding.rootLayout)
        binding.rootLayout.setOnClickListener(View.OnClickListener { v: View -> onEntryClick(v) })
        // The focus listener captures this attach's binding and resources.
        binding.rootLayout.setOnFocusChangeListener { view: View, hasFocus: Boolean -> onEntryFocusChanged(binding, resources, view, hasFocus) }
    }

    override fun onViewDetachedFromWindow(holder: Presenter.ViewHolder?) {
        super.onViewDetachedFromWindow(holder)
        val binding = (holder as ComponentViewHolder?)?.binding as PlateSearchBinding2?
        binding?.rootLayout?.setOnClickListener(null)
        binding?.rootLayout?.setOnFocusChangeListener(null)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
        // Unlike detach, this uses non-null casts, so the holder must be a ComponentViewHolder
        // with a PlateSearchBinding2.
        val binding = (viewHolder as ComponentViewHolder).binding as PlateSearchBinding2
        binding.rootLayout.setOnClickListener(null)
        binding.rootLayout.setOnFocusChangeListener(null)
    }


    /**
     * Each branch sets all three properties: icon tint, label color and label text.
     */
    private fun onEntryFocusChanged(binding: PlateSearchBinding2, resources: Resources, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.imageView.setColorFilter(resources.getColor(R.color.white))
            binding.labelText.setTextColor(resources.getColor(R.color.white))
            binding.labelText.text = resources.getString(AppR.string.search)
        } else {
            binding.imageView.setColorFilter(resources.getColor(R.color.color_717E8D))
            binding.labelText.setTextColor(resources.getColor(R.color.color_717E8D))
            binding.labelText.text = resources.getString(AppR.string.search_in)
        }
    }

    private fun onEntryClick(v: View) {
        val uri = "SEARCH"
        v.context.router(uri)
    }

}
