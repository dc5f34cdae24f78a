/*
 * Binds one search-recommendation item. Each bind reports a show event for the app, then shows
 * either a description line or a colored tag badge. Whenever the item's layout gains focus, it
 * posts the item's list side to the event bus.
 */
package com.lorvirel.appstore.widget.presenter

import android.graphics.Color
import android.view.View
import androidx.leanback.widget.Presenter
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.AppItemBinding3
import com.lorvirel.appstore.json.model.SearchApp
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.SearchContentIndexEvent

class SearchRecommendPresenter : ComponentPresenter(R.layout.item_search_recommend) {
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, payloadList: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, payloadList)
        val componentViewHolder = viewHolder as ComponentViewHolder

        val app = item as SearchApp
        // The show report is sent on every bind, including rebinds of the same item.
        app.reportShowMonitor(app.fType,app.fTitle)
        val binding = componentViewHolder.binding as AppItemBinding3
        // Each bind sets a new listener in place of the old one, so focus always posts for the
        // item currently bound.
        binding.itemLayout.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            postSearchIndexEvent(item, view, hasFocus)
        }

        if (app.tags.isNullOrEmpty()) {
            binding.badgeText.visibility = View.GONE
            binding.sizeText.visibility = View.VISIBLE
            // The description prefers appSimpleIntroduce and falls back to category; with both
            // empty the text is cleared, so a reused view shows nothing stale.
            val description = if (app.appSimpleIntroduce.isNullOrEmpty()) app.category else app.appSimpleIntroduce
            if (!description.isNullOrEmpty()) {
                binding.sizeText.setText(description)
            } else {
                binding.sizeText.setText("")
            }

        } else {  // 标签
            binding.sizeText.visibility = View.GONE
            binding.badgeText.visibility = View.VISIBLE
            // An empty tagColor falls back to the fixed "#3188ff" for both text and stroke;
            // otherwise tagColor goes to Color.parseColor as given.
            if (app.tagColor.isNullOrEmpty()) {
                binding.badgeText.setTextColor(Color.parseColor("#3188ff"))
                binding.badgeText.setStorkeColor("#3188ff")

            } else {
                binding.badgeText.setTextColor(Color.parseColor(app.tagColor))
                binding.badgeText.setStorkeColor(app.tagColor)
            }
        }
    }

    private fun postSearchIndexEvent(item: Any, view: View?, hasFocus: Boolean) {

        if (hasFocus){
            // Only gaining focus posts an event, and losing focus sends nothing. The event carries
            // isLeftinList.
            EventBus.getInstance().with(SearchContentIndexEvent::class.java).setValue(SearchContentIndexEvent((item as SearchApp).isLeftinList))
        }
    }
}
