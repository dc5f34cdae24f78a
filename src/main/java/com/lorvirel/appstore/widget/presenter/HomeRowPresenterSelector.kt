/*
 * Maps each home page model class to the presenter that draws it, and all the mappings are
 * registered once in init. Every row presenter that takes a click listener gets one shared
 * wrapper. The wrapper reads clickedListener at click time, so setClickedListener can change the
 * target later without registering the presenters again. The selected, child-selected and plain
 * click listeners are handed to the presenters only at construction.
 */
package com.lorvirel.appstore.widget.presenter

import android.annotation.SuppressLint
import android.view.View
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowMetroPresenter
import androidx.leanback.widget.MetroListRow
import androidx.leanback.widget.OnChildSelectedListener
import androidx.leanback.widget.SingleListRow
import androidx.leanback.widget.VideoListRow
import dradelor.sdk.support.ad.R
import com.lorvirel.appstore.model.EmptyModel
import com.lorvirel.appstore.model.SectionTitleModel
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.json.model.contentPage.PlateRank
import com.lorvirel.appstore.json.model.contentPage.PlateSearch
import com.lorvirel.appstore.json.model.contentPage.PlateSearchKey

@SuppressLint("RestrictedApi")
class HomeRowPresenterSelector(private var clickedListener: BaseOnItemViewClickedListener<Any>? = null, private var selectedListener: BaseOnItemViewSelectedListener<Any>? = null, private var childSelectedListener: OnChildSelectedListener? = null, private var clickListener: View.OnClickListener? = null)
    : ClassPresenterSelector() {

    init {
        // Reads the property on each click instead of capturing its value, and does nothing while
        // the property is null.
        val itemClickedListener = BaseOnItemViewClickedListener<Any> { itemViewHolder, item, rowViewHolder, row ->
            clickedListener?.onItemClicked(itemViewHolder, item, rowViewHolder, row)
        }
        // Section titles need only a layout, so the base ComponentPresenter draws them.
        addPresenter(SectionTitleModel::class.java, ComponentPresenter(R.layout.item_section_title))
        addPresenter(PlateSearch::class.java, SearchEntryPresenter())
        addPresenter(PlateSearchKey::class.java, PlateSearchPresenter())
        addPresenter(PlateRank::class.java, PlateRankPresenter())

        // Metro rows zoom by the small factor on focus, while the video and list rows below use
        // the extra-small factor.
        val metroListPresenter = ListRowMetroPresenter(FocusHighlight.ZOOM_FACTOR_SMALL)
        metroListPresenter.setOnItemClickListener(itemClickedListener)
        addPresenter(MetroListRow::class.java, metroListPresenter)

        // Only the video row receives the plain click listener and the child-selected listener.
        val videoListRowPresenter = VideoListRowPresenter(clickListener, itemClickedListener, selectedListener, childSelectedListener, zoomFactor = FocusHighlight.ZOOM_FACTOR_XSMALL)
        videoListRowPresenter.setShadowEnabled(false)
        videoListRowPresenter.setSelectEffectEnabled(false)
        videoListRowPresenter.setKeepChildForeground(false)
        addPresenter(VideoListRow::class.java, videoListRowPresenter)

        // ListRow and SingleListRow get two separate presenter instances that are set up the same
        // way.
        val listPresenter = ConfigurableListRowPresenter(itemClickedListener, selectedListener, zoomFactor = FocusHighlight.ZOOM_FACTOR_XSMALL, focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ITEM, focusable = true)
        listPresenter.headerPresenter = PaddedRowHeaderPresenter()
        listPresenter.shadowEnabled = false
        listPresenter.setSelectEffectEnabled(false)
        listPresenter.setKeepChildForeground(false)
        addPresenter(ListRow::class.java, listPresenter)

        val singleRowPresenter = ConfigurableListRowPresenter(itemClickedListener, selectedListener, zoomFactor = FocusHighlight.ZOOM_FACTOR_XSMALL, focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ITEM, focusable = true)
        singleRowPresenter.headerPresenter = PaddedRowHeaderPresenter()
        singleRowPresenter.shadowEnabled = false
        singleRowPresenter.setSelectEffectEnabled(false)
        singleRowPresenter.setKeepChildForeground(false)
        addPresenter(SingleListRow::class.java, singleRowPresenter)

        // EmptyModel items are drawn by HeaderActionPresenter.
        addPresenter(EmptyModel::class.java, HeaderActionPresenter())
    }

    /**
     * Takes effect on the next click through the wrapper. Passing null turns item clicks into
     * no-ops.
     */
    fun setClickedListener(listener: BaseOnItemViewClickedListener<Any>?) {
        this.clickedListener = listener
    }
}
