/*
 * Binds a subscription category card that has a checked mark and a row of app icons built at bind
 * time. Each bind clears and rebuilds the icon row inside containerLayout, so a recycled holder
 * never keeps icons from an earlier category.
 */
package com.lorvirel.appstore.widget.presenter

import android.widget.ImageView
import android.widget.LinearLayout
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.adapter.setup.ViewBindings
import com.lorvirel.appstore.databinding.AppCategoryBinding2
import com.lorvirel.appstore.json.model.subscribe.AppCategoryInfoModel
import com.lorvirel.appstore.json.model.subscribe.AppCategoryModel
import com.lorvirel.appstore.utils.DisplayUtil
import com.lorvirel.widget.round.RoundedImageView

class SubscribeCategoryPresenter(itemClickListener: ItemClickListener?) :
    ComponentPresenter(R.layout.item_subscribe_category, sectionTitle = itemClickListener) {

    override fun bindItem(viewHolder: ViewHolder, item: Any, payloads: List<Any>?) {
        super.bindItem(viewHolder, item, payloads)
        viewHolder as ComponentViewHolder
        viewHolder.binding as AppCategoryBinding2
        item as AppCategoryModel
        if (item.checked) {
            viewHolder.binding.iconView.setImageResource(R.drawable.rg)
        } else {
            viewHolder.binding.iconView.setImageDrawable(null)
        }
        // The icon views are created anew on each bind, so the old ones must be removed first. A
        // null appList then leaves the row empty.
        viewHolder.binding.containerLayout.removeAllViews()
        // One LayoutParams, 27dp square with a 13dp right margin, is shared by every icon in the
        // row.
        val iconSize = DisplayUtil.dpToPxByContext(27)
        val imageViewParam = LinearLayout.LayoutParams(iconSize, iconSize)
        imageViewParam.rightMargin = DisplayUtil.dpToPxByContext(13)

        val appList: List<AppCategoryInfoModel> = item.appList ?: return
        val corners = DisplayUtil.getDimensionPx(R.dimen.module_size_2x)
        val appCount = appList.size
        // At most ten views are added. Five apps give five icons, while twelve apps give nine
        // icons and the marker. Exactly ten apps also end with the marker in place of the tenth
        // app.
        for (j in 0 until appCount) {
            val data = appList[j]
            val iconView = RoundedImageView(viewHolder.binding.root.context)
            iconView.scaleType = ImageView.ScaleType.FIT_XY
            iconView.cornerRadius = corners
            iconView.layoutParams = imageViewParam
            viewHolder.binding.containerLayout.addView(iconView)

            // The tenth slot shows a "more" marker instead of an app icon
            if (j == 9) {
                iconView.setImageResource(R.drawable.gd)
                iconView.scaleType = ImageView.ScaleType.FIT_CENTER
                break
            } else {
                ViewBindings.loadRoundedImage(iconView, data.apkpkgname)
            }
        }
    }
}
