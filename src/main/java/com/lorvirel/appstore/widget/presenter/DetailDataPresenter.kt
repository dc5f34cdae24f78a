/*
 * Binds an App item into a horizontal detail card by filling ratingText with one line of text. The
 * text is the tags if non-empty, else the simple introduction if non-empty, else the category.
 * Both stub lookups return null, so this card offers no title or subscript stub.
 */
package com.lorvirel.appstore.widget.presenter

import androidx.databinding.ViewStubProxy
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.AppItemBinding5
import com.lorvirel.appstore.json.model.App

class DetailDataPresenter : AbstractStubPresenter(R.layout.item_detail_data_horizon) {

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any, list: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, list)
        val binding = (viewHolder as ComponentViewHolder).binding as AppItemBinding5
        val app = item as App
        // Example: empty tags and a non-empty appSimpleIntroduce show the introduction, even when
        // a category is also set.
        val text = if (app.tags.isNullOrEmpty()) {
            if (app.appSimpleIntroduce.isNullOrEmpty()) {
                app.category
            } else {
                app.appSimpleIntroduce
            }
        } else {
            app.tags
        }
        // When all three are empty, ratingText is cleared, so a reused view drops its previous
        // text.
        if (!text.isNullOrEmpty()) {
            binding.ratingText.text = text
        } else {
            binding.ratingText.text = ""
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
    }

    /**
     * Returning null means no title stub is offered for this layout.
     */
    override fun findTitleStub(holder: ComponentViewHolder): ViewStubProxy? {
        return null
    }


    override fun findSubscriptStub(holder: ComponentViewHolder): ViewStubProxy? {
        return null
    }

}
