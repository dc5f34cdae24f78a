/*
 * Presents a load-more tile. Click and focus handling are wired once, when each view holder is
 * created. Focus is mirrored onto the left image's selected state. A click from the matching view
 * id posts a LoadMoreEvent on the app event bus for any listener there.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View
import androidx.databinding.ViewDataBinding
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.ImageTextItemBinding2
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.LoadMoreEvent

class LoadMorePresenter : ComponentPresenter(2131558683),View.OnClickListener {

    /**
     * Holds the binding of the most recently created holder; each call to createViewHolder
     * overwrites it.
     */
    private var loadMoreBinding: ImageTextItemBinding2? = null
    override fun createViewHolder(binding: ViewDataBinding): ComponentViewHolder {
        binding as ImageTextItemBinding2
        loadMoreBinding = binding
        binding.rootLayout.setOnClickListener(this)
        // The focus listener keeps leftImage selected exactly while the root layout has focus.
        binding.rootLayout.setOnFocusChangeListener { v, hasFocus ->
            binding.leftImage.isSelected = hasFocus
        }
        return super.createViewHolder(binding)
    }

    override fun onClick(v: View?) {
        // A null view or any other id falls through the when, so nothing is posted.
        when (v?.id) {
            R.id.icon_image_2 -> {
                EventBus.getInstance().with(LoadMoreEvent::class.java).setValue(LoadMoreEvent())
            }
        }
    }


}
