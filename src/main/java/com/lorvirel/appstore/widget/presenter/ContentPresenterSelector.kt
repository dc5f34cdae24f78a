/*
 * Chooses presenters by item class for the search-guess list: toggle states get the header,
 * leanback list rows get a row presenter, and empty models get the footer.
 */
package com.lorvirel.appstore.widget.presenter

import android.annotation.SuppressLint
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRow
import com.lorvirel.appstore.model.EmptyModel
import com.lorvirel.appstore.model.ToggleState

@SuppressLint("RestrictedApi")
class ContentPresenterSelector : ClassPresenterSelector() {
    init {
        addPresenter(ToggleState::class.java, SearchGuessHeaderPresenter())
        // Rows move focus per item and draw no shadow, no selection dimming and no kept child
        // foreground.
        ConfigurableListRowPresenter(
                zoomFactor = FocusHighlight.ZOOM_FACTOR_SMALL,
                focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ITEM
        ).apply {
            shadowEnabled = false
            selectEffectEnabled = false
            setKeepChildForeground(false)
            addPresenter(ListRow::class.java, this)
        }
        addPresenter(EmptyModel::class.java, SearchGuessFooterPresenter())
    }
}
