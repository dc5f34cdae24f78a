/*
 * Shows a sale video item whose player runs only while its container has focus. createViewHolder
 * ties each player to the activity lifecycle and installs the focus listener once per holder.
 * bindItem only sets the cover image. The video is prepared on focus from whatever item the holder
 * carries at that moment, and it loops. Losing focus or being unbound releases the player.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.PlayerItemBinding
import com.lorvirel.appstore.widget.video.AssetModel

class SaleVideoPresenter(private val activity: FragmentActivity) :
    ComponentPresenter(R.layout.item_sale_video) {

    private fun handleFocusChange(
        binding: ViewDataBinding,
        holder: ComponentViewHolder,
        view: View?,
        hasFocus: Boolean
    ) {
        if (!hasFocus) {
            // 失去焦点，释放播放器
            (binding as PlayerItemBinding).player.release()
        } else {
            // 获得焦点，循环播放当前条目的视频
            val assetModel = holder.item as? AssetModel ?: return
            (binding as PlayerItemBinding).apply {
                // The item comes from holder.item when focus arrives, not from the item at
                // creation, so a recycled holder plays the item it is bound to now. An item that
                // is not an AssetModel starts nothing.
                player.setLoop(true)
                player.prepareDataSource(assetModel, 0, true)
            }
        }
    }

    override fun bindItem(holder: ViewHolder, item: Any, payloads: List<Any>?) {
        super.bindItem(holder, item, payloads)
        val binding = (holder as ComponentViewHolder).binding as PlayerItemBinding
        val assetModel = item as AssetModel
        binding.player.setCover(assetModel.cover)
    }

    /**
     * Runs once per holder, so the lifecycle registration and focus listener are not repeated on
     * each rebind.
     */
    override fun createViewHolder(binding: ViewDataBinding): ComponentViewHolder {
        val holder = super.createViewHolder(binding)
        val playerBinding = binding as PlayerItemBinding
        playerBinding.player.apply {
            registerLifecycle(activity.lifecycle)
        }
        binding.container.apply {
            setOnFocusChangeListener { view, hasFocus ->
                handleFocusChange(binding, holder, view, hasFocus)
            }
        }
        return holder
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
        val binding = (viewHolder as ComponentViewHolder).binding as PlayerItemBinding
        // Releasing on unbind stops a player whose view leaves the list even if it still had
        // focus.
        binding.player.release()
    }

}
