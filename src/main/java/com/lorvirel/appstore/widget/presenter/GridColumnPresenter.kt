/*
 * Sizes each grid cell on a 12-unit layout so that columnCount cells fill one row, then hands the
 * rest of binding to ComponentPresenter. The size is worked out only while the view's layout width
 * is still 0, so a recycled view keeps the size it got on its first bind.
 */
package com.lorvirel.appstore.widget.presenter

import androidx.leanback.widget.Presenter
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter.setup.ViewBindings
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.utils.DisplayUtil

class GridColumnPresenter constructor(
    layoutId: Int,
    listener: ItemClickListener? = null,
    private var columnCount: Int = 1
): ComponentPresenter(layoutId, sectionTitle = listener) {

    override fun bindItem(viewHolder: Presenter.ViewHolder, item: Any, payloads: List<Any>?) {
        // 计算每个item的宽度
        val layoutParams = viewHolder.view.layoutParams
        if (layoutParams.width == 0) {
            // Screen width less the 11 small gaps between the 12 units and the 2 large outer
            // margins.
            val gridWidth = DisplayUtil.getScreenWidth(viewHolder.view.context) - ViewBindings.getSmallSpacing() * 11 - ViewBindings.getLargeSpacing() * 2
            val itemWidth = (gridWidth / 12).toInt()
            // columnCount must lie between 1 and 12; a value of 0 throws ArithmeticException here,
            // and a count that doesn't divide 12, such as 5, truncates to a span of 2.
            val itemSpan = 12 / columnCount
            // With a unit width of 144 and a small spacing of 10, columnCount 3 gives a span of 4
            // and a width of 4 × 144 + 3 × 10 = 606.
            layoutParams.width = (itemSpan * itemWidth + (itemSpan - 1) * ViewBindings.getSmallSpacing()).toInt()
            layoutParams.height = viewHolder.view.resources.getDimension(R.dimen.page_icon_size).toInt()
            viewHolder.view.layoutParams = layoutParams
        }
        super.bindItem(viewHolder, item, payloads)
    }
}
