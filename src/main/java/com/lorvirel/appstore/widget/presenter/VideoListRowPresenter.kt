/*
 * Builds list rows whose view is a VideoListRowView, which holds a horizontal grid and a detail
 * button, and gives each row a VideoRowViewHolder. Every constructor setting except
 * buttonClickListener is passed to ConfigurableListRowPresenter. The button listener is set on the
 * detail button when the holder is created, stored on the holder at each bind, and its stored copy
 * is cleared at unbind. Rows have no header, and the default select effect is turned off.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnChildSelectedListener
import androidx.leanback.widget.RowPresenter
import androidx.recyclerview.widget.RecyclerView

import com.lorvirel.appstore.widget.VideoListRowView

class VideoListRowPresenter(
    private var buttonClickListener: View.OnClickListener? = null,
    private var itemClickedListener2: BaseOnItemViewClickedListener<Any>? = null,
    private var itemSelectedListener2: BaseOnItemViewSelectedListener<Any>? = null,
    private var childSelectedListener2: OnChildSelectedListener? = null,
    private var focusable: Boolean = true,
    private var zoomFactor: Int = FocusHighlight.ZOOM_FACTOR_SMALL,
    private var focusScrollStrategy: Int = BaseGridView.FOCUS_SCROLL_ALIGNED,
    private var horizontalSpacing: Int = 30,
    private var horizontalPadding: Int = 0,
    private var headerHidden: Boolean = false,
    private var recycledViewPool2: RecyclerView.RecycledViewPool? = null
) : ConfigurableListRowPresenter(
    itemClickedListener2,
    itemSelectedListener2,
    childSelectedListener2,
    focusable,
    zoomFactor,
    focusScrollStrategy,
    horizontalSpacing,
    horizontalPadding,
    headerHidden,
    recycledViewPool2
) {
    init {
        // With no header presenter, rows are built without a header view.
        headerPresenter = null
    }

    /**
     * createRowViewHolder(View) below casts the row view to VideoListRowView, so the row view must
     * come from here.
     */
    override fun createListRowView(parent: ViewGroup): View {
        return VideoListRowView(parent.context)
    }

    override fun createRowViewHolder(group: ViewGroup?): RowPresenter.ViewHolder {
        // The cast holds only because the holder is built by createRowViewHolder(View) below.
        val rowHolder: VideoRowViewHolder = super.createRowViewHolder(group) as VideoRowViewHolder
        if (buttonClickListener != null) {
            rowHolder.detailButton?.setOnClickListener(buttonClickListener)
        }
        return rowHolder
    }

    override fun initializeRowViewHolder(holder: RowPresenter.ViewHolder) {
        super.initializeRowViewHolder(holder)
    }

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, o: Any?) {
        super.onBindRowViewHolder(holder, o)
        val row = o as ListRow
        val rowHolder = holder as VideoRowViewHolder
        // Keeps the row's adapter on the holder; because of the cast to ListRow, any other row
        // type fails here.
        rowHolder.rowAdapter = row.adapter
        val listener = buttonClickListener
        // With no listener, any clickListener already on the holder is left in place.
        if (listener != null) {
            rowHolder.clickListener = listener
        }
    }

    override fun onRowViewAttachedToWindow(holder: RowPresenter.ViewHolder?) {
        super.onRowViewAttachedToWindow(holder)
    }

    override fun onRowViewDetachedFromWindow(holder: RowPresenter.ViewHolder?) {
        super.onRowViewDetachedFromWindow(holder)
    }

    override fun onUnbindRowViewHolder(holder: RowPresenter.ViewHolder?) {
        super.onUnbindRowViewHolder(holder)
        // super runs before this null check, so a null holder still reaches the superclass.
        if (holder == null) {
            return
        }
        var rowHolder = holder as VideoRowViewHolder
        // Clears the grid's child-selected listener only when one was given to the constructor;
        // the detail button's own click listener stays set.
        if (childSelectedListener2 != null) {
            rowHolder.getGridView().setOnChildSelectedListener(null)
        }
        if (buttonClickListener != null) {
            rowHolder.clickListener = null
        }
    }

    override fun createRowViewHolder(rowView: View): RowPresenter.ViewHolder {
        val view = rowView as VideoListRowView
        val gridView = view.getGridView()
        val rowHolder = VideoRowViewHolder(rowView, gridView, this)
        rowHolder.detailButton = view.getDetailButton()
        return rowHolder
    }

    /**
     * Returning false turns off ListRowPresenter's default select effect on the row's children.
     */
    override fun isUsingDefaultListSelectEffect(): Boolean {
        return false
    }

    /**
     * An inner class, so each holder keeps a reference to its presenter. Its three fields are
     * filled in by the presenter, not by the constructor.
     */
    inner class VideoRowViewHolder(rootView: View, gridView: HorizontalGridView, listRowPresenter: ListRowPresenter) : ListRowPresenter.ViewHolder(rootView, gridView, listRowPresenter) {
        var clickListener: View.OnClickListener? = null
        var detailButton: Button? = null
        var rowAdapter: ObjectAdapter? = null
    }
}
