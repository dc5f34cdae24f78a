/*
 * Binds an app row in an uninstall list. Full binds set a checkbox image from checkState, while
 * payload binds only toggle a badge. A focus listener, added when the view attaches and cleared
 * when it detaches, shows the badge on focus and hides it on blur. If setHideBadgeOnFocus(true)
 * has been called, focus hides the badge as well. One flag on the presenter governs every row it
 * binds.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View

import androidx.leanback.widget.Presenter

import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.databinding.UninstallAppItemBinding3
import com.lorvirel.appstore.json.model.UninstallAppInfo

class UninstallAppPresenter(
    layoutId: Int,
    itemClickListener: ItemClickListener?
) : ComponentPresenter(layoutId = layoutId, sectionTitle = itemClickListener) {


    /**
     * Read when focus changes, not when the setter is called, so changing it leaves current badges
     * as they are until the next focus change.
     */
    private var hideBadgeOnFocus = false
    /**
     * The badge shows only when the item gains focus and hideBadgeOnFocus is false. Every other case
     * hides it. Both changes are posted, so they run after this focus callback returns.
     */
    private fun onFocusChange(presenter: UninstallAppPresenter, binding: UninstallAppItemBinding3, view: View, hasFocus: Boolean) {
        if (hasFocus && !presenter.hideBadgeOnFocus) {
            binding.badge.post(Runnable { presenter.showBadge(binding) })
        } else {
            binding.badge.post(Runnable { presenter.hideBadge(binding) })
        }
    }

    private fun showBadge(binding: UninstallAppItemBinding3) {
        binding.badge.setVisibility(View.VISIBLE)
    }

    private fun hideBadge(binding: UninstallAppItemBinding3) {
        binding.badge.setVisibility(View.GONE)
    }

    fun setHideBadgeOnFocus(hideBadgeOnFocus: Boolean) {
        this.hideBadgeOnFocus = hideBadgeOnFocus
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, list: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, list)
        val itemViewHolder = viewHolder as ComponentViewHolder
        val binding = itemViewHolder.binding as UninstallAppItemBinding3
        val appInfo = item as UninstallAppInfo
        // A payload carries only the badge visibility
        if (list != null && list.isNotEmpty()) {
            // Only the first payload entry is read, and it must be a Boolean or the cast throws.
            // Payload binds leave the checkbox image unchanged.
            if (list[0] as Boolean) {
                binding.badge.setVisibility(View.VISIBLE)
            } else {
                binding.badge.setVisibility(View.GONE)
            }
        } else if (appInfo.checkState) {
            binding.image.setImageResource(R.drawable.checked_box)
        } else {
            binding.image.setImageResource(R.drawable.check_box)
        }
    }

    /**
     * Adds nothing beyond the base unbind. The focus listener is removed in
     * onViewDetachedFromWindow.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
        val binding = viewHolder as ComponentViewHolder
    }

    override fun onViewAttachedToWindow(holder: Presenter.ViewHolder?) {
        super.onViewAttachedToWindow(holder)
        val itemViewHolder = holder as ComponentViewHolder?
        val binding = itemViewHolder?.binding as UninstallAppItemBinding3?
        itemViewHolder?.binding?.let { viewBinding ->
            val itemBinding = viewBinding as UninstallAppItemBinding3
            // Set on every attach, replacing any earlier listener. It passes this presenter, so
            // the shared hideBadgeOnFocus flag is checked.
            itemBinding.root.setOnFocusChangeListener { view, hasFocus ->  onFocusChange(this,itemBinding,view,hasFocus)}
        }

    }

    override fun onViewDetachedFromWindow(holder: Presenter.ViewHolder?) {
        super.onViewDetachedFromWindow(holder)
        val itemViewHolder = holder as ComponentViewHolder?
        (itemViewHolder?.binding as UninstallAppItemBinding3?)?.root?.setOnFocusChangeListener(null)
    }
}
