/*
 * Binds a short video search result card and reacts to focus on its container. The horizontal
 * cover is loaded only when present, with the white_10 color resources passed to GlideLoader. When
 * the container gains focus, the cover is selected, the info layout is hidden, the title turns
 * black, and a SearchContentIndexEvent with the item's isLeftinList flag is posted. Losing focus
 * restores the white title and the info layout.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View
import androidx.leanback.widget.Presenter
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.ShortVideoItemBinding
import com.lorvirel.appstore.json.model.videoapp.ShortVideoAppModel
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.SearchContentIndexEvent
import com.lorvirel.appstore.utils.ext.getResources
import com.lorvirel.common.glide.GlideLoader
import dradelor.sdk.support.ad.R

class ShortVideoPresenter : ComponentPresenter(dradelor.sdk.support.ad.R.layout.item_search_shortv) {

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, payloads: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, payloads)
        val binding = (viewHolder as ComponentViewHolder).binding as ShortVideoItemBinding
        val videoInfo = item as ShortVideoAppModel
        if (!videoInfo.coverH.isNullOrEmpty()) {
            GlideLoader.loadImage(videoInfo.coverH, binding.avatarImage, dradelor.sdk.support.ui.R.color.white_10, dradelor.sdk.support.ui.R.color.white_10, false)
        }

        // The listener is replaced on each bind, so it always refers to the item bound at that
        // moment.
        binding.container.setOnFocusChangeListener { view, hasFocus -> onFocusChanged(viewHolder, item, this, view, hasFocus) }
    }

    private fun onFocusChanged(viewHolder: Presenter.ViewHolder, item: Any, presenter: ShortVideoPresenter, view: View, hasFocus: Boolean) {
        val binding = (viewHolder as ComponentViewHolder).binding as ShortVideoItemBinding
        binding.coverImage.isSelected = hasFocus
        if (hasFocus) {
            val model = item as ShortVideoAppModel
            // Setting the value on the channel for this event class posts the event to its
            // observers.
            EventBus.getInstance().with(SearchContentIndexEvent::class.java).value = (SearchContentIndexEvent(model.isLeftinList))
            // INVISIBLE keeps the space the info layout takes, so the card does not change size
            // while it has focus.
            binding.infoLayout.visibility = View.INVISIBLE
            binding.titleText.setTextColor(presenter.getResources().getColor(R.color.black))
        } else {
            binding.titleText.setTextColor(presenter.getResources().getColor(com.lorvirel.widget.R.color.white))
            binding.infoLayout.visibility = View.VISIBLE
        }
    }
}
