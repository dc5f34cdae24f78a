/*
 * Binds one entry of a detail menu row from a DetailMenuModel, choosing its look by contentType.
 * The two negative content types get a built-in title string and a fixed arrow drawable with the
 * icon hidden. Any other value is treated as a configured entry whose images load from the model's
 * URLs and whose title comes from the model.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View
import androidx.leanback.widget.Presenter
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.databinding.DetailMenuBinding2
import com.lorvirel.appstore.json.model.detail.DetailMenuModel
import com.lorvirel.appstore.report.point.StayItemModel
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.common.glide.GlideLoader
import com.lorvirel.widget.R

class DetailMenuPresenter(itemClickListener: ItemClickListener?) : ComponentPresenter(R.layout.item_detail_menu, null, itemClickListener){

    override fun bindItem(viewHolder: Presenter.ViewHolder, item: Any, payloads: List<Any>?) {
        super.bindItem(viewHolder, item, payloads)
        val componentViewHolder = viewHolder as ComponentViewHolder
        val binding = componentViewHolder.binding as DetailMenuBinding2
        val actionItem = item as DetailMenuModel
        (actionItem as StayItemModel).reportShowMonitor(48)
        // -101 and -100 differ only in the arrow drawable and the title string; any other value,
        // including 0, falls to the else branch.
        when (actionItem.contentType){
            -101 ->{//视频
                binding.arrowImage.setImageResource(R.drawable.ic_sign_arrow_next)
                binding.titleText.text = getString(R.string.video_text)
                binding.iconImage.visibility = View.GONE
            }
            -100 ->{//评论
                binding.arrowImage.setImageResource(R.drawable.ic_sign_arrow_next_night)
                binding.titleText.text =  getString(R.string.item_comment)
                binding.iconImage.visibility = View.GONE
            }
            else -> {
                // icon is loaded into arrowImage and backgroundImg into iconImage, each with the
                // same colour as placeholder and error image. iconImage is made visible again
                // because a reused view may have been hidden by one of the branches above.
                binding.iconImage.visibility = View.VISIBLE
                GlideLoader.loadImage(actionItem.icon,binding.arrowImage, R.color.color_40454e, R.color.color_40454e)
                GlideLoader.loadImage(actionItem.backgroundImg,binding.iconImage, R.color.color_40454e, R.color.color_40454e)
                binding.titleText.text = actionItem.title
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
    }
}
