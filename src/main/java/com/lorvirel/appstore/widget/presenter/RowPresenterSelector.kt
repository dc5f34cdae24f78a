/*
 * Registers a presenter for each row or item class, so rows in the adapter are drawn by the
 * presenter added for their class. The three ConfigurableListRowPresenter instances share a small
 * focus zoom and have shadow, select effect and child foreground turned off. They differ in scroll
 * strategy, in whether they get the click listener, and in row height: SingleListRow rows are a
 * fixed 60 dp.
 */
package com.lorvirel.appstore.widget.presenter

import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.SingleListRow

import com.lorvirel.appstore.R
import com.lorvirel.appstore.ad.model.AdTaskContentModel
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.model.EmptyModel
import com.lorvirel.appstore.model.SectionTitleModel
import com.lorvirel.appstore.json.model.ExtendListRow
import com.lorvirel.appstore.utils.DisplayUtil

class RowPresenterSelector(
    itemClickListener: BaseOnItemViewClickedListener<Any>?
) : ClassPresenterSelector() {

    /**
     * Holds the constructor's listener and is read only in init, for the ListRow and SingleListRow
     * presenters.
     */
    private var itemClickListener: BaseOnItemViewClickedListener<Any>? = itemClickListener

    init {
        // The ExtendListRow presenter is built without a click listener, unlike the ListRow and
        // SingleListRow ones.
        var rowItemPresenter = ConfigurableListRowPresenter(
            zoomFactor = FocusHighlight.ZOOM_FACTOR_SMALL, focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ALIGNED
        )
        rowItemPresenter.shadowEnabled = false
        rowItemPresenter.selectEffectEnabled = false
        rowItemPresenter.setKeepChildForeground(false)
        addPresenter(ExtendListRow::class.java, rowItemPresenter)
        addPresenter(SectionTitleModel::class.java, RecommendTitlePresenter())
        // Ad task items here use a plain ComponentPresenter with the search-recommend ad layout,
        // with no column-based width sizing.
        addPresenter(
            AdTaskContentModel::class.java, ComponentPresenter(
                R.layout
                    .item_search_recommend_ad_view
            )
        )
        // Scrolls item by item, while the ExtendListRow and SingleListRow presenters keep focus aligned.
        rowItemPresenter =
            ConfigurableListRowPresenter(this.itemClickListener, zoomFactor = FocusHighlight.ZOOM_FACTOR_SMALL, focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ITEM)
        rowItemPresenter.shadowEnabled = false
        rowItemPresenter.selectEffectEnabled = false
        rowItemPresenter.setKeepChildForeground(false)
        addPresenter(ListRow::class.java, rowItemPresenter)
        val singleRow =
            ConfigurableListRowPresenter(this.itemClickListener, zoomFactor = FocusHighlight.ZOOM_FACTOR_SMALL, focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ALIGNED)
        // 60 dp is converted to pixels once, when the selector is created. The other two row
        // presenters keep their default height.
        singleRow.rowHeight = DisplayUtil.dpToPxByContext(60)
        singleRow.shadowEnabled = false
        singleRow.selectEffectEnabled = false
        singleRow.setKeepChildForeground(false)
        addPresenter(SingleListRow::class.java, singleRow)
        // EmptyModel rows are drawn by DetailActionPresenter.
        addPresenter(EmptyModel::class.java, DetailActionPresenter())
    }

}
