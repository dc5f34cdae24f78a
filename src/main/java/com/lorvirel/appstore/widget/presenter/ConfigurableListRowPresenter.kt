package com.lorvirel.appstore.widget.presenter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnChildSelectedListener
import androidx.leanback.widget.RowPresenter
import androidx.recyclerview.widget.RecyclerView
import com.lorvirel.appstore.adapter.setup.ViewBindings

open class ConfigurableListRowPresenter(
        private var itemClickedListener: BaseOnItemViewClickedListener<Any>? = null,
        private var itemSelectedListener: BaseOnItemViewSelectedListener<Any>? = null,
        private var childSelectedListener: OnChildSelectedListener? = null,
        private var focusable: Boolean = true,
        private var zoomFactor: Int = FocusHighlight.ZOOM_FACTOR_SMALL,
        private var focusScrollStrategy: Int = BaseGridView.FOCUS_SCROLL_ALIGNED,
        private var horizontalSpacing: Int = ViewBindings.getSmallSpacing().toInt(),
        private var horizontalPadding: Int = 0,
        private var headerHidden: Boolean = false,
        private var recycledViewPool: RecyclerView.RecycledViewPool? = null
) : ListRowPresenter(zoomFactor) {

    override fun createRowViewHolder(parent: ViewGroup?): RowPresenter.ViewHolder {
        // Must be cleared before super.createRowViewHolder so the row is built without a header
        // view.
        if (headerHidden) {
            headerPresenter = null
        }
        val viewHolder = super.createRowViewHolder(parent)
        val listRowViewHolder = viewHolder as ListRowPresenter.ViewHolder
        listRowViewHolder.gridView.apply {
            isFocusable = this@ConfigurableListRowPresenter.focusable
            isDrawingCacheEnabled = true
            drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        }
        // With a shared pool, children return to it when the row detaches, so other rows can reuse
        // them.
        recycledViewPool?.let {
            listRowViewHolder.gridView.apply {
                setRecycleChildrenOnDetach(true)
                setRecycledViewPool(it)
            }
        }

        return viewHolder
    }

    /**
     * Grid view setters used here are restricted leanback APIs.
     */
    @SuppressLint("RestrictedApi")
    override fun initializeRowViewHolder(vh: RowPresenter.ViewHolder) {
        super.initializeRowViewHolder(vh)
        val listRowViewHolder = vh as ListRowPresenter.ViewHolder
        listRowViewHolder.gridView.apply {
            // Focusability is applied again here, after the base class initializes the row.
            setFocusScrollStrategy(this@ConfigurableListRowPresenter.focusScrollStrategy)
            setHorizontalSpacing(this@ConfigurableListRowPresenter.horizontalSpacing)
            isFocusable = this@ConfigurableListRowPresenter.focusable
        }
        // Only a positive value replaces the grid's padding, and then vertical padding becomes 0.
        if (horizontalPadding > 0) {
            listRowViewHolder.gridView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        }
    }

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any?) {
        super.onBindRowViewHolder(holder, item)
        // Listeners are assigned only when configured; otherwise the holder keeps its existing
        // ones.
        itemClickedListener?.let { itemClick ->
            holder.onItemViewClickedListener = itemClick
        }

        itemSelectedListener?.let { itemSelect ->
            setRowViewSelected(holder, true)
            holder.onItemViewSelectedListener = itemSelect
        }

        childSelectedListener?.let { childSelect ->
            (holder as ListRowPresenter.ViewHolder).gridView.setOnChildSelectedListener(childSelect)
        }
    }

    override fun onUnbindRowViewHolder(vh: RowPresenter.ViewHolder?) {
        // Unbinding clears only the listeners this presenter set on bind.
        super.onUnbindRowViewHolder(vh)
        vh?.let {
            itemClickedListener?.let { _ ->
                it.onItemViewClickedListener = null
            }

            itemSelectedListener?.let { _ ->
                it.onItemViewSelectedListener = null
            }
        }

        childSelectedListener?.let { _ ->
            (vh as ListRowPresenter.ViewHolder).gridView.setOnChildSelectedListener(null)
        }
    }

}
