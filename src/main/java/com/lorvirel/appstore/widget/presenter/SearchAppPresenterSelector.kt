/*
 * Maps search-page row models to presenters by their class. Section titles and ads use plain
 * ComponentPresenter layouts, and EmptyModel uses DetailActionPresenter. ListRow and SingleListRow
 * both get a ConfigurableListRowPresenter built with the same click listener and small focus zoom.
 * Both row presenters have shadow, select effect and kept child foreground turned off.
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
import com.lorvirel.appstore.utils.DisplayUtil

class SearchAppPresenterSelector(private var itemClickListener: BaseOnItemViewClickedListener<Any>?) :
    ClassPresenterSelector() {

    init {
        // 组件标题
        addPresenter(SectionTitleModel::class.java, ComponentPresenter(R.layout.item_search_title_pading))
        // 广告
        addPresenter(AdTaskContentModel::class.java, ComponentPresenter(R.layout.item_ad_view))
        // 列表行
        val cardModelPresenter = ConfigurableListRowPresenter(itemClickListener,
                zoomFactor = FocusHighlight.ZOOM_FACTOR_SMALL, focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ITEM
        )
        // Turning these off leaves only the small zoom as visual focus feedback on cards.
        cardModelPresenter.setShadowEnabled(false)
        cardModelPresenter.setSelectEffectEnabled(false)
        cardModelPresenter.setKeepChildForeground(false)
        // FOCUS_SCROLL_ITEM scrolls the row just enough to keep the focused item visible.
        addPresenter(ListRow::class.java, cardModelPresenter)


        // 单行列表, 固定行高
        val appModelPresenter = ConfigurableListRowPresenter(itemClickListener, zoomFactor = FocusHighlight.ZOOM_FACTOR_SMALL, focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ALIGNED)
        // The 60 dp height is converted to pixels for the current display, so single rows have a
        // fixed height; FOCUS_SCROLL_ALIGNED keeps the focused item at the row's alignment
        // position.
        appModelPresenter.setRowHeight(DisplayUtil.dpToPxByContext(60))
        appModelPresenter.setShadowEnabled(false)
        appModelPresenter.setSelectEffectEnabled(false)
        appModelPresenter.setKeepChildForeground(false)
        addPresenter(SingleListRow::class.java, appModelPresenter)
        // 空占位符
        addPresenter(EmptyModel::class.java, DetailActionPresenter())
    }

}
