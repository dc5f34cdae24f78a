/*
 * Maps each row model class on the app detail page to the presenter that draws it. Single-item
 * models (section title, app and video headers, description, permissions and change log) get
 * component presenters. The two headers share headerListener as their binder. The four list-row
 * classes each get a ConfigurableListRowPresenter with a PaddedRowHeaderPresenter. All of this is
 * built in init from the constructor values, so reassigning the var properties later does not
 * reach presenters that already exist.
 */
package com.lorvirel.appstore.widget.presenter

import android.annotation.SuppressLint

import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnChildSelectedListener
import androidx.leanback.widget.SingleListRow
import androidx.leanback.widget.VideoListRow

import com.lorvirel.widget.R
import com.lorvirel.appstore.adapter2.ComponentBinder
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.json.model.DetailAppHeaderModel
import com.lorvirel.appstore.json.model.DetailDescriptionModel
import com.lorvirel.appstore.json.model.DetailVideoHeaderModel
import com.lorvirel.appstore.json.model.AppPrivateModel
import com.lorvirel.appstore.json.model.ExtendListRow
import com.lorvirel.appstore.json.model.detail.DetailModel
import com.lorvirel.appstore.model.SectionTitleModel
import com.lorvirel.appstore.utils.DisplayUtil
import com.lorvirel.appstore.utils.ext.applicationContext

@SuppressLint("RestrictedApi")
class DetailRowPresenterSelector(
    var headerListener: ComponentBinder? = null,
    var itemClickedListener: BaseOnItemViewClickedListener<Any>? = null,
    var itemSelectedListener: BaseOnItemViewSelectedListener<Any>? = null,
    var childSelectedListener: OnChildSelectedListener? = null,
    var expandListener: ((Boolean) -> Unit)? = null
) : ClassPresenterSelector() {

    init {
        addPresenter(SectionTitleModel::class.java, ComponentPresenter(R.layout.item_detail_section_title))
        // The app header is a plain ComponentPresenter; its binder is headerListener's value at
        // construction, which may be null.
        ComponentPresenter(R.layout.layout_detail_app_header).apply {
            binder = headerListener
            addPresenter(DetailAppHeaderModel::class.java, this)
        }
        // The description presenter takes expandListener's value at construction time.
        addPresenter(DetailDescriptionModel::class.java, DetailDescriptionPresenter(expandListener))
        DetailVideoHeaderPresenter().apply {
            // The video header uses the same binder as the app header, so one ComponentBinder
            // serves both header kinds.
            binder = headerListener
            addPresenter(DetailVideoHeaderModel::class.java, this)
        }
        addPresenter(AppPrivateModel::class.java, AppPermissionPresenter())
        // DetailModel items are drawn by the change-log presenter, which also opens the info
        // dialog on click.
        addPresenter(DetailModel::class.java, DetailChangeLogPresenter())
        // Computed once and used both as the horizontal padding of each row presenter and as the
        // inset of its header presenter.
        val paddingLeft = DisplayUtil.dpToPxByContext(50, applicationContext())
        // Each of the four row classes gets its own presenter instance, all with the extra-small
        // focus zoom, no vertical padding and the same left inset.
        ConfigurableListRowPresenter(itemClickedListener = itemClickedListener, zoomFactor = FocusHighlight.ZOOM_FACTOR_XSMALL, horizontalPadding = paddingLeft).also {
            // The header presenter gets the same pixel value as the row's horizontal padding.
            it.headerPresenter = PaddedRowHeaderPresenter(paddingLeft)
            addPresenter(ListRow::class.java, it)
        }
        // Video ListRow
        ConfigurableListRowPresenter(itemClickedListener, itemSelectedListener, zoomFactor = FocusHighlight.ZOOM_FACTOR_XSMALL, horizontalPadding = paddingLeft).also {
            it.headerPresenter = PaddedRowHeaderPresenter(paddingLeft)
            addPresenter(VideoListRow::class.java, it)
        }
        // Extend ListRow
        ConfigurableListRowPresenter(itemClickedListener, zoomFactor = FocusHighlight.ZOOM_FACTOR_XSMALL, horizontalPadding = paddingLeft).also {
            it.headerPresenter = PaddedRowHeaderPresenter(paddingLeft)
            addPresenter(ExtendListRow::class.java, it)
        }
        // Single ListRow
        ConfigurableListRowPresenter(itemClickedListener, zoomFactor = FocusHighlight.ZOOM_FACTOR_XSMALL, horizontalPadding = paddingLeft).also {
            it.headerPresenter = PaddedRowHeaderPresenter(paddingLeft)
            addPresenter(SingleListRow::class.java, it)
        }
    }
}
