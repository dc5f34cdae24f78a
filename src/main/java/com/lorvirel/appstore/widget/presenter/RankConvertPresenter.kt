/*
 * Binds a RankConvertModel to a non-scrolling vertical grid whose items are its app list, with
 * presenters chosen by RankPresenterSelector and given the click listener. The listener, set by
 * the constructor or by setItemClickListener, is read only when onBindViewHolder builds the grid's
 * adapter, so a change reaches a view on its next bind.
 */
package com.lorvirel.appstore.widget.presenter

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.databinding.VerticalGridBinding2
import com.lorvirel.appstore.json.model.RankConvertModel

/**
 * 关联RankConvertModel
 */
class RankConvertPresenter : ComponentPresenter {

    private var listener: ItemClickListener? = null

    constructor(listener: ItemClickListener?) : super(R.layout.item_rank) {
        this.listener = listener
    }

    fun setItemClickListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, payloads: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, payloads)
        viewHolder as ComponentViewHolder
        viewHolder.binding as VerticalGridBinding2
        item as RankConvertModel

        val objectAdapter = ArrayObjectAdapter(RankPresenterSelector(listener))
        // The app list must not be null here, as the !! throws a NullPointerException. Each bind
        // builds a new adapter that replaces the grid's previous one.
        objectAdapter.addAll(0, item.app!!)

        viewHolder.binding.gridView.isScrollEnabled = false
        viewHolder.binding.gridView.focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ITEM
        viewHolder.binding.gridView.adapter = ItemBridgeAdapter(objectAdapter)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
    }
}
