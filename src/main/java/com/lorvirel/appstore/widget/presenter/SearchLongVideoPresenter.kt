/*
 * Binds a long-video search result. It shows an actor line and up to two tag labels from the
 * comma-separated tags. A source badge appears only when exactly one source code is given, and the
 * vertical cover is loaded. Focus on the container posts a SearchContentIndexEvent with the item's
 * isLeftinList flag on the event bus.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View
import androidx.leanback.widget.Presenter
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.LongVideoAppBinding2
import com.lorvirel.appstore.json.model.videoapp.LongVideoAppModel
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.SearchContentIndexEvent
import com.lorvirel.common.glide.GlideLoader
import dradelor.sdk.support.ui.R

class SearchLongVideoPresenter : ComponentPresenter(2131558684) {

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, payloads: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, payloads)
        val holder = viewHolder as ComponentViewHolder
        val binding = holder.binding as LongVideoAppBinding2
        item as LongVideoAppModel
        // The label is written only when actor is non-null and non-empty.
        if (item.actor?.isNullOrEmpty() == false) {
            binding.title.text = "主演：${item.actor}"
        }
        // Splitting an empty string gives one empty element, so the isNullOrEmpty check on tags is
        // what hides both labels.
        val tagList = item.tags?.split(",")
        if (item.tags.isNullOrEmpty() || tagList.isNullOrEmpty()) {
            binding.size.visibility = View.GONE
            binding.downloads.visibility = View.GONE
        } else {
            if (tagList.isNullOrEmpty()) {
                binding.size.visibility = View.GONE
                binding.downloads.visibility = View.GONE
            }else
            if (tagList.size >= 2) {
                // Both tags are shown only when their combined length is at most 7. For example,
                // "Drama,Comedy" (5+6=11) shows only Drama.
                if (tagList[0].length + tagList[1].length > 7 ){
                    binding.size.visibility = View.VISIBLE
                    binding.size.text = tagList[0]
                    binding.downloads.visibility = View.GONE
                }else{
                    binding.size.visibility = View.VISIBLE
                    binding.size.text = tagList[0]
                    binding.downloads.visibility = View.VISIBLE
                    binding.downloads.text = tagList[1]
                }

            }else if (tagList.size == 1){
                binding.size.visibility = View.VISIBLE
                binding.size.text = tagList[0]
                binding.downloads.visibility = View.GONE
            }
        }
        val codeList = item.sourceCodes?.split(",")
        if (item.sourceCodes.isNullOrEmpty()) {
            binding.tagLayout.visibility = View.GONE
        } else {
            // Exactly one code shows the badge with sourceNames and sourceIcons; two or more, such
            // as "a,b", hide it.
            if (codeList.isNullOrEmpty() || codeList.size > 1) {
                binding.tagLayout.visibility = View.GONE
            } else {
                binding.tagLayout.visibility = View.VISIBLE
                binding.rating.text = item.sourceNames
                GlideLoader.loadImage(
                    item.sourceIcons, binding.icon4,
                    dradelor.sdk.support.ui.R.color.white_10,
                    dradelor.sdk.support.ui.R.color.white_10,
                    false,
                )

            }
        }
        // Without coverV, nothing is loaded into icon2.
        if (!item.coverV.isNullOrEmpty()) {
            GlideLoader.loadImage(
                item.coverV,
                binding.icon2,
                R.color.white_10,
                R.color.white_10,
                false
            )
        }
        // The listener is set again on every bind, so it captures the current item's isLeftinList.
        binding.container.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                EventBus.getInstance().with(SearchContentIndexEvent::class.java)
                    .setValue(SearchContentIndexEvent(item.isLeftinList))
            }
        }

    }
}
