/*
 * Sizes each ad task card to a whole number of columns on a 12-column screen grid. After the base
 * presenter binds, only the view's width is changed: the card spans 12 / spanCount columns plus
 * the small gaps inside that span.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.ViewGroup

import androidx.leanback.widget.Presenter

import com.lorvirel.appstore.R
import com.lorvirel.appstore.ad.model.AdTaskContentModel
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter.setup.ViewBindings
import com.lorvirel.appstore.utils.DisplayUtil

class AdTaskPresenter(
    private val spanCount: Int
) : ComponentPresenter(
    layoutId = R.layout.item_wrap_ad_view
) {

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, list: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, list)
        val adTaskItem = item as AdTaskContentModel
        val param: ViewGroup.LayoutParams = viewHolder.view.layoutParams
        // The screen is split into 12 columns with 11 gaps and two outer margins
        val columnWidth =
            ((DisplayUtil.getScreenWidth(viewHolder.view.context) - ViewBindings.getSmallSpacing() * 11 - ViewBindings.getLargeSpacing() * 2) / 12).toInt()
        // Integer division, so spanCount should divide 12 and must not be 0, or an
        // ArithmeticException is thrown. For example, spanCount 3 gives columnSpan 4, and
        // spanCount 5 gives 2, leaving part of the row unused.
        val columnSpan = 12 / spanCount
        // Width is the spanned columns plus the gaps between them. With columnSpan 4, that is 4
        // column widths plus 3 small spacings, so adjacent cards line up with the grid.
        param.width = (columnWidth * columnSpan + (columnSpan - 1) * ViewBindings.getSmallSpacing()).toInt()
    }
}
