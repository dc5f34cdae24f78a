/*
 * Binds a search recommendation poster. Each bind reports a show event with the item's fType and
 * fTitle and loads the poster image. Focusing the poster's container posts a
 * SearchContentIndexEvent carrying the item's isLeftinList flag to the event bus channel keyed by
 * that event class.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View
import androidx.leanback.widget.Presenter
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.AppItemViewBinding
import com.lorvirel.appstore.json.model.SearchApp
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.SearchContentIndexEvent
import com.lorvirel.common.glide.GlideLoader

class SearchPosterPresenter : ComponentPresenter(R.layout.item_search_recommend_poster) {

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, payloads: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, payloads)
        val binding = (viewHolder as ComponentViewHolder).binding as AppItemViewBinding
        val data = item as SearchApp
        // The report runs on every bind, so rebinding the same item reports it again.
        data.reportShowMonitor(data.fType, data.fTitle)
        // Replacing the listener on each bind ties a recycled container to its current item.
        binding.container.setOnFocusChangeListener { view: View, hasFocus: Boolean ->
            onPosterFocusChanged(item, view, hasFocus)
        }
        GlideLoader.loadImage(data.poster, binding.image)
    }

    private fun onPosterFocusChanged(item: Any, v: View?, hasFocus: Boolean) {
        // Only focus gain posts an event; losing focus sends nothing. Assigning value replaces the
        // channel's latest event.
        if (hasFocus) {
            EventBus.getInstance().with(SearchContentIndexEvent::class.java).value = SearchContentIndexEvent((item as SearchApp).isLeftinList)
        }
    }
}
