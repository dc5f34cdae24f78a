/*
 * Binds a search result app card. It shows either a tag badge in the app's tag color, with blue as
 * the default, or a text line from the app's intro that falls back to its category. It then puts a
 * focus listener on the container. When the container gains focus, the listener sends a
 * SearchContentIndexEvent carrying the app's isLeftinList value on the app's EventBus. Losing
 * focus sends nothing.
 */
package com.lorvirel.appstore.widget.presenter

import android.graphics.Color
import android.view.View

import androidx.leanback.widget.Presenter

import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.AppItemBinding9
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.SearchContentIndexEvent

class SearchContentPresenter : ComponentPresenter(
    layoutId = R.layout.item_search_content
) {

    /**
     * Only focus gain sends an event. The item cast throws if the bound item is not an App.
     */
    private fun onSearchFocus(item: Any, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            EventBus.getInstance().with(SearchContentIndexEvent::class.java)
                .setValue(SearchContentIndexEvent((item as App).isLeftinList))
        }
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, list: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, list)
        val binding = (viewHolder as ComponentViewHolder).binding as AppItemBinding9
        val app = item as App
        // If intro and category are both empty, versionText is shown with the text left from this
        // recycled view's previous bind.
        if (app.tags.isNullOrEmpty()) {
            binding.tagText.visibility = View.GONE
            binding.versionText.visibility = View.VISIBLE
            var content = app.appSimpleIntroduce
            if (content.isNullOrEmpty()) {
                content = app.category
            }
            if (!content.isNullOrEmpty()) {
                binding.versionText.text = content
            }
        } else {
            binding.versionText.visibility = View.GONE
            binding.tagText.visibility = View.VISIBLE
            // A malformed tagColor makes Color.parseColor throw IllegalArgumentException.
            if (!app.tagColor.isNullOrEmpty()) {
                binding.tagText.setTextColor(Color.parseColor(app.tagColor))
                binding.tagText.setStorkeColor(app.tagColor)
            } else {
                binding.tagText.setTextColor(Color.parseColor("#3188ff"))
                binding.tagText.setStorkeColor("#3188ff")
            }
        }
        // Each bind replaces the listener, so focus always reports the item most recently bound to
        // this view.
        binding.container.setOnFocusChangeListener { view, hasFocus ->  onSearchFocus(item,view,hasFocus)}
    }


}
