/*
 * Shows a ranking title row whose icon is picked from four drawables by the item's position.
 */
package com.lorvirel.appstore.widget.presenter

import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.RankItemBinding5
import com.lorvirel.appstore.json.model.RankAppModel

class RankTitlePresenter : ComponentPresenter(R.layout.item_rank_title) {
    private val iconResIds = intArrayOf(R.drawable.rank01, R.drawable.rank02, R.drawable.rank03, R.drawable.rank04)
    override fun bindItem(viewHolder: ViewHolder, item: Any, payloads: List<Any>?) {
        super.bindItem(viewHolder, item, payloads)
        viewHolder as ComponentViewHolder
        item as RankAppModel
        viewHolder.binding as RankItemBinding5
        // position indexes iconResIds directly, so it must be 0 through 3; position 2, for
        // example, shows rank03.
        viewHolder.binding.iconView.setImageResource(iconResIds[item.position])
    }
}
