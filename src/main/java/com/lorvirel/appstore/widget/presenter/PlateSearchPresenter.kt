/*
 * Fills a wrap layout with one inflated search-key chip per entry of a PlateSearchKey list. Each
 * chip gets mouse-focus support and a click that first reports its monitor data, then routes to
 * the search screen with the chip's key and id. Unbinding clears the chips' click listeners and
 * removes every chip, so a recycled holder starts empty.
 */
package com.lorvirel.appstore.widget.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.Presenter
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.WrapLayoutItemBinding
import com.lorvirel.appstore.databinding.SearchKeyBinding
import com.lorvirel.appstore.json.model.contentPage.PlateSearchKey
import com.lorvirel.appstore.report.ReportManager
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.utils.ext.setClickWithTrigger

class PlateSearchPresenter: ComponentPresenter(R.layout.item_home_plate_search2) {

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, payloads: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, payloads)
        val wrapLayoutBinding = (viewHolder as ComponentViewHolder).binding as WrapLayoutItemBinding

        val plateSearchKey = item as PlateSearchKey
        val searchKeyList = plateSearchKey.list

        // An empty or null list returns before the visibility change, leaving the wrap layout as
        // the layout or an earlier bind left it.
        if (searchKeyList.isNullOrEmpty()) {
            return
        }

        wrapLayoutBinding.wrapLayout.visibility = View.VISIBLE
        for (item in searchKeyList) {
            val layoutInflater = viewHolder.view.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // attachToRoot is true, so each chip is appended to the wrap layout directly, in list
            // order.
            val keyBinding: SearchKeyBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_search_key, wrapLayoutBinding.wrapLayout, true)
            keyBinding.setSearchKey(item)
            MouseFocusHelper.attach(keyBinding.cardLayout)
            // For key "abc" and id 7, the route becomes "SEARCH?keyword=abc&keywordId=7".
            keyBinding.root.setClickWithTrigger {
                item.monitorReports?.let {
                    ReportManager.instance.pointMonitor(it)
                }
                it.context.router("SEARCH?keyword=${item.key}&keywordId=${item.id}")
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
        val binding = (viewHolder as ComponentViewHolder).binding as WrapLayoutItemBinding
        binding.wrapLayout.let {
            val count = it.childCount
            // The range includes count itself; getChildAt returns null for that index, and the
            // safe call skips it.
            for (i in 0..count) {
                val keyLayout: View? = it.getChildAt(i)
                keyLayout?.let {
                    it.setOnClickListener(null)
                }
            }
        }
        // Bind only appends chips, so without this removal a rebind would show the old chips plus
        // the new ones.
        binding.wrapLayout.removeAllViews()
    }
}
