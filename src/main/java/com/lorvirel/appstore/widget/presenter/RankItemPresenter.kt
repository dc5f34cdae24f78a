/*
 * Draws one ranked app entry and sets its rank badge from the item's position, after
 * ComponentPresenter has done the shared binding with the given listener.
 */
package com.lorvirel.appstore.widget.presenter

import androidx.leanback.widget.Presenter
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.databinding.RankAppBinding
import com.lorvirel.appstore.json.model.RankAppModel

/**
 * 关联RankAppModel
 */
class RankItemPresenter constructor(private var listener: ItemClickListener?) :
        ComponentPresenter(R.layout.item_rank_content, null, listener) {

    /**
     * The item's position indexes this array: 0 shows rank_1 and 4 shows rank_5, and any position
     * outside 0 to 4 throws ArrayIndexOutOfBoundsException.
     */
    private val rankImageIds = intArrayOf(R.drawable.rank_1, R.drawable.rank_2, R.drawable.rank_3, R.drawable.rank_4, R.drawable.rank_5)

    override fun bindItem(viewHolder: Presenter.ViewHolder, item: Any, payloads: List<Any>?) {
        super.bindItem(viewHolder, item, payloads)
        viewHolder as ComponentViewHolder
        viewHolder.binding as RankAppBinding
        item as RankAppModel
        viewHolder.binding.rankView.setImageResource(rankImageIds[item.position])
    }

}
