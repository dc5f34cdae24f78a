package com.lorvirel.appstore.widget.presenter

import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRow

import com.lorvirel.appstore.json.model.ExtendListRow

class RowPresenterRegistry : ClassPresenterSelector() {
    init {
        // ExtendListRow rows keep focus aligned and plain ListRow rows scroll item by item. Both
        // turn off shadow, select effect and child foreground.
        addPresenter(ExtendListRow::class.java, ConfigurableListRowPresenter(zoomFactor = FocusHighlight.ZOOM_FACTOR_SMALL, focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ALIGNED).apply {
            setShadowEnabled(false)
            setSelectEffectEnabled(false)
            setKeepChildForeground(false)
        })
        addPresenter(ListRow::class.java, ConfigurableListRowPresenter(zoomFactor = FocusHighlight.ZOOM_FACTOR_SMALL, focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ITEM).apply {
            setShadowEnabled(false)
            setSelectEffectEnabled(false)
            setKeepChildForeground(false)
        })
    }
}
