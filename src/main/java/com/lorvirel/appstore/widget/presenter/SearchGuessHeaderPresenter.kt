/*
 * Binds a toggle state to a header row: the state's label becomes the text, and the image shows
 * only when the state is enabled.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.model.ToggleState
import com.lorvirel.appstore.databinding.ItemTextBinding

class SearchGuessHeaderPresenter : ComponentPresenter(R.layout.item_search_guess_header) {

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any, payloads: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, payloads)
        val holder = viewHolder as ComponentViewHolder
        val binding = holder.binding as ItemTextBinding
        val data = item as ToggleState
        binding.textView.text = data.label
        if (data.enabled) {
            binding.imageView.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so the label does not shift when
            // the state toggles.
            binding.imageView.visibility = View.INVISIBLE
        }
    }
}
