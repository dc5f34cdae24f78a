/*
 * Maps row item classes to the presenters that draw them. FunctionListRow and ListRow rows each
 * get their own horizontal row presenter wired to the given click listener, while load-more and
 * short-video title rows use presenters built without it. Picking a presenter for a given item
 * class is left to ClassPresenterSelector.
 */
package com.lorvirel.appstore.widget.presenter

import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRow
import com.lorvirel.appstore.json.model.FunctionListRow
import com.lorvirel.appstore.json.model.LongVideoMoreModel
import com.lorvirel.appstore.json.model.ShortVideoTitleModel

class ListRowPresenterSelector(private var itemClickListener: BaseOnItemViewClickedListener<Any>) : ClassPresenterSelector() {

    init {
        // Both row presenters share one setup: small zoom on focus, item-aligned focus scrolling,
        // and no shadow, select effect or kept child foreground.
        addPresenter(FunctionListRow::class.java, ConfigurableListRowPresenter(
                itemClickListener,
                zoomFactor = FocusHighlight.ZOOM_FACTOR_SMALL,
                focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ITEM
        ).also {
            it.setShadowEnabled(false)
            it.setSelectEffectEnabled(false)
            it.setKeepChildForeground(false)
        })
        addPresenter(LongVideoMoreModel::class.java, LoadMorePresenter())
        addPresenter(ShortVideoTitleModel::class.java, ShortVideoTitlePresenter())

        // This is a second instance with identical settings rather than the one registered for
        // FunctionListRow.
        addPresenter(ListRow::class.java, ConfigurableListRowPresenter(
                itemClickListener,
                zoomFactor = FocusHighlight.ZOOM_FACTOR_SMALL,
                focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ITEM
        ).also {
            it.setShadowEnabled(false)
            it.setSelectEffectEnabled(false)
            it.setKeepChildForeground(false)
        })
    }
}
