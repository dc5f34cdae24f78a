/*
 * Builds Leanback row headers from the library's lb_row_header layout, styled with white text,
 * fixed top and bottom text padding and the browse-title font size. The constructor's padding is
 * applied to the left and right of the whole header view, and only when it is positive. All
 * styling happens once per created view holder, so later binds reuse it.
 */
package com.lorvirel.appstore.widget.presenter

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowHeaderPresenter

import com.lorvirel.appstore.utils.DisplayUtil

@SuppressLint("RestrictedApi")
class PaddedRowHeaderPresenter
/**
 * Constructs this presenter.
 * */
constructor(
        /**
         * The padding for the row header view.
         */
        private val padding:Int = 0
) : RowHeaderPresenter(com.lorvirel.widget.R.layout.lb_row_header, false) {

    /**
     * Constructs this presenter.
     */
    init {
        // Headers whose row has a null header item are set to GONE rather than left as blank
        // space.
        setNullItemVisibilityGone(true)
    }


    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val vh: Presenter.ViewHolder = super.onCreateViewHolder(parent)
        if (padding>0) {
            vh.view.setPadding(padding, 0, padding, 0)
        }
        // The `!!` throws if the layout has no row_header view.
        val tv: TextView = vh.view.findViewById<TextView>(com.lorvirel.widget.R.id.row_header)!!
        tv.setTextColor(Color.WHITE)

        // The text gets 10dp of top padding and 20dp of bottom padding, converted with the view's
        // context.
        val bottomPadding = DisplayUtil.dpToPxByContext(20, vh.view.context)
        tv.setPadding(
            0, DisplayUtil.dpToPxByContext(10, vh.view.context), 0,
                bottomPadding
        )
        // The size unit is PX because getDimensionPx already returns pixels.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.getDimensionPx(com.lorvirel.appstore.R.dimen.lb_browse_title_text_size))
        return vh
    }
}
