package com.lorvirel.appstore.widget.presenter

import androidx.leanback.widget.ListRow

import com.lorvirel.appstore.json.model.ExtendListRow

class RowPresenterRegistry : ClassPresenterSelector() {
    init {
        // ExtendListRow rows start with padding 0 and plain ListRow rows with padding 1. Both turn
        // off shadow, select effect and child foreground.
        addPresenter(ExtendListRow::class.java, ConfigurableListRowPresenter(zoomFactor = 1, focusScrollStrategy = 0).apply {
            setShadowEnabled(false)
            setSelectEffectEnabled(false)
            setKeepChildForeground(false)
        })
        addPresenter(ListRow::class.java, ConfigurableListRowPresenter(zoomFactor = 1, focusScrollStrategy = 1).apply {
            setShadowEnabled(false)
            setSelectEffectEnabled(false)
            setKeepChildForeground(false)
        })
    }
}
