/*
 * Maps each row model class of the personal page to its own presenter: a header presenter for
 * PersonalHeaderModel, and four ConfigurableListRowPresenter setups that differ in focus
 * scrolling, zoom, shadow, select effect and header padding. All row presenters share one click
 * listener that forwards to whichever clickListener is current, so setClickListener can replace it
 * after construction.
 */
package com.lorvirel.appstore.widget.presenter

import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.SingleListRow
import com.lorvirel.appstore.json.model.ExtendListRow
import com.lorvirel.appstore.json.model.FunctionListRow
import com.lorvirel.appstore.json.model.PersonalHeaderModel

class PersonalRowPresenterSelector(
    private var fragment: FragmentActivity?,
    private var clickListener: BaseOnItemViewClickedListener<Any>?
) : ClassPresenterSelector() {

    /**
     * Given to the row presenters, so clicks reach the listener set last.
     */
    private val rowClickListener = BaseOnItemViewClickedListener<Any> { itemViewHolder, item, rowViewHolder, row ->
        clickListener?.onItemClicked(itemViewHolder, item, rowViewHolder, row)
    }

    init {
        // Each addPresenter pairs a row class with the presenter used for items of that class.
        addPresenter(PersonalHeaderModel::class.java, PersonalHeaderPresenter(fragment))

        // Plain ListRow keeps focus aligned, with default shadow and select effects and a padded header.
        var presenter = ConfigurableListRowPresenter(
            itemClickedListener = rowClickListener,
            focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ALIGNED
        )

        presenter.apply {
            this.setHeaderPresenter(PaddedRowHeaderPresenter())
        }

        addPresenter(ListRow::class.java, presenter)

        // FunctionListRow scrolls item by item, with shadow, select effect and kept foreground turned
        // off.
        presenter = ConfigurableListRowPresenter(rowClickListener, focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ITEM)
        presenter.apply {
            this.setHeaderPresenter(PaddedRowHeaderPresenter())
            this.setShadowEnabled(false)
            this.setSelectEffectEnabled(false)
            this.setKeepChildForeground(false)
        }
        addPresenter(FunctionListRow::class.java, presenter)

        // ExtendListRow uses the FunctionListRow setup but gets no PaddedRowHeaderPresenter, so it
        // keeps the presenter's default header.
        presenter = ConfigurableListRowPresenter(rowClickListener, focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ITEM)
        presenter.apply {
            this.setShadowEnabled(false)
            this.setSelectEffectEnabled(false)
            this.setKeepChildForeground(false)
        }
        addPresenter(ExtendListRow::class.java, presenter)

        // SingleListRow is the only row given the extra-small focus zoom.
        presenter = ConfigurableListRowPresenter(rowClickListener, zoomFactor = FocusHighlight.ZOOM_FACTOR_XSMALL, focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ITEM)
        presenter.apply {
            this.setHeaderPresenter(PaddedRowHeaderPresenter())
            this.setShadowEnabled(false)
            this.setSelectEffectEnabled(false)
            this.setKeepChildForeground(false)
        }
        addPresenter(SingleListRow::class.java, presenter)
    }

    /**
     * Only replaces the stored reference; the header presenter built in init keeps the fragment
     * passed at construction.
     */
    fun setFragment(fragment: FragmentActivity?) {
        this.fragment = fragment
    }


    /**
     * Takes effect at once for every row, because rowClickListener reads this field on each click;
     * null silences clicks.
     */
    fun setClickListener(clickListener: BaseOnItemViewClickedListener<Any>?) {
        this.clickListener = clickListener
    }
}
