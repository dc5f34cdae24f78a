/*
 * Builds leanback list rows configured by constructor options: how the row holder is built, the
 * grid's focus, scrolling, spacing and padding, and which click and selection listeners are
 * attached. createRowViewHolder builds the holder and can join its grid to a shared recycled pool.
 * Leanback then calls initializeRowViewHolder, which applies the layout options after the base
 * setup. Each bind attaches the configured listeners and each unbind clears them again.
 */
package com.lorvirel.appstore.widget.presenter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ListRowView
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
        // Clearing the header presenter means every row holder created from then on has no header
        // view; nothing in this class sets it back.
        if (headerHidden) {
            headerPresenter = null
        }
        // A subclass that supplies its own row view builds the holder from it; otherwise the
        // leanback row is used.
        val listRowView = createListRowView(parent!!)
        val viewHolder = if (listRowView != null) createRowViewHolder(listRowView) else super.createRowViewHolder(parent)
        val listRowViewHolder = viewHolder as ListRowPresenter.ViewHolder
        // Focusability is set here and again after the base initialization, so the option holds
        // whatever that initialization does.
        listRowViewHolder.gridView.apply {
            isFocusable = this@ConfigurableListRowPresenter.focusable
            isDrawingCacheEnabled = true
            drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        }
        // With a shared pool, the rows' recycled children go to it, so other rows can reuse them
        // (leanback 1.0.0's grid has no switch to recycle all children on detach).
        recycledViewPool?.let {
            listRowViewHolder.gridView.apply {
                setRecycledViewPool(it)
            }
        }

        return viewHolder
    }

    /**
     * The row view to build holders from; null keeps leanback's own ListRowView.
     */
    open fun createListRowView(parent: ViewGroup): View? = null

    /**
     * Assumes rowView is a ListRowView, so a subclass that returns another view type from
     * createListRowView must also override this method, or the cast throws.
     */
    open fun createRowViewHolder(rowView: View): RowPresenter.ViewHolder {
        return ListRowPresenter.ViewHolder(rowView, (rowView as ListRowView).gridView, this)
    }

    @SuppressLint("RestrictedApi")
    override fun initializeRowViewHolder(vh: RowPresenter.ViewHolder) {
        // The base setup runs first, so the options below replace any scroll strategy, spacing or
        // focusability it applied.
        super.initializeRowViewHolder(vh)
        val listRowViewHolder = vh as ListRowPresenter.ViewHolder
        listRowViewHolder.gridView.apply {
            setFocusScrollStrategy(this@ConfigurableListRowPresenter.focusScrollStrategy)
            setHorizontalSpacing(this@ConfigurableListRowPresenter.horizontalSpacing)
            isFocusable = this@ConfigurableListRowPresenter.focusable
        }
        // A padding of 0 leaves the grid's existing padding alone. A positive value, e.g. 24,
        // gives 24 on the left and right but also sets top and bottom to 0.
        if (horizontalPadding > 0) {
            listRowViewHolder.gridView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        }
    }

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any?) {
        super.onBindRowViewHolder(holder, item)
        // Listeners are attached only when configured, so a presenter built without one leaves the
        // holder's own listener in place.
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
        // Mirrors onBindRowViewHolder by clearing only the listeners this presenter configured, so
        // a rebound holder keeps no callbacks from its previous item.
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
