/*
 * Binds a PlateRank to a horizontal grid that shows at most the first four videos of its plate,
 * each drawn by a RankPresenter given the plate name. onBindViewHolder wraps the plate in a Ref
 * holder and posts the grid filling to the root view, so the adapter is set after the bind call
 * has returned rather than during it.
 */
package com.lorvirel.appstore.widget.presenter

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.HorizontalGridItemBinding
import com.lorvirel.appstore.json.model.contentPage.Plate
import com.lorvirel.appstore.json.model.contentPage.PlateRank
import com.lorvirel.appstore.json.model.contentPage.PlateVideoConfig
import kotlin.jvm.internal.Ref

/**
 * 关联PlateRank
 */
class PlateRankPresenter : ComponentPresenter(R.layout.layout_content_rank) {

    // 最多展示前4个视频
    private fun bindPlateVideos(plate: Ref.ObjectRef<Plate>, viewHolder: Presenter.ViewHolder) {
        // A null plate, a null list or an empty list returns early and leaves the grid with
        // whatever adapter it already had.
        if (plate.element?.plateVideos.isNullOrEmpty()) {
            return
        }
        val configs = arrayListOf<PlateVideoConfig>()
        // Indices 0 to 3 are copied in order: a plate with 6 videos yields 4 configs, and one with
        // 2 yields 2.
        plate.element?.plateVideos?.indices?.forEach {
            if (it < 4) {
                configs.add(plate.element?.plateVideos!![it])
            }
        }

        val objectAdapter = ArrayObjectAdapter(RankPresenter(plate.element.plateName))
        objectAdapter.addAll(0, configs)
        // Scrolling is switched off, and a new ItemBridgeAdapter replaces the grid's adapter on
        // every call, so rebinding a holder drops the previous plate's items.
        viewHolder as ComponentViewHolder
        (viewHolder.binding as HorizontalGridItemBinding).gridView.isScrollEnabled = false
        (viewHolder.binding as HorizontalGridItemBinding).gridView.focusScrollStrategy =
            BaseGridView.FOCUS_SCROLL_ITEM
        (viewHolder.binding as HorizontalGridItemBinding).gridView.adapter =
            ItemBridgeAdapter(objectAdapter)
    }

    override fun onBindViewHolder(
        viewHolder: Presenter.ViewHolder,
        item: Any,
        payloads: MutableList<Any>?
    ) {
        super.onBindViewHolder(viewHolder, item, payloads)
        viewHolder as ComponentViewHolder
        viewHolder.binding as HorizontalGridItemBinding
        item as PlateRank

        val plate = Ref.ObjectRef<Plate>()
        plate.element = item.plate
        // post queues the block on the view's message queue, so bindPlateVideos runs later on the
        // UI thread with the plate captured here.
        viewHolder.binding.root.post {
            bindPlateVideos(plate, viewHolder)
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
    }
}
