/*
 * Poster counterpart of the channel binder, with the same flow bound to a different layout's
 * views. A "Name(Sub)" title shows "Name" in more and "Sub" in title. The nested list becomes a
 * grid when the column count is positive, and a horizontal row otherwise. An existing adapter is
 * reused only when the root tag shows the same position.
 */
package com.lorvirel.appstore.binding.component

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvirel.appstore.adapter.ItemBinder
import com.lorvirel.appstore.adapter.ItemClickListener
import com.lorvirel.appstore.adapter.impl.BaseBindingAdapter
import com.lorvirel.appstore.model.ComponentDataModel
import com.lorvirel.appstore.databinding.ComponentListBinding4
import com.owen.tvrecyclerview.widget.V7GridLayoutManager
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager

/**
 * The pool, when given, is set on the nested list at every bind so that rows share recycled poster
 * views.
 */
class PosterItemBinder(private var recycledPool: RecyclerView.RecycledViewPool?) : ComponentItemBinder {

    override fun bind(
        dataBinding: ViewDataBinding
        , data: ComponentDataModel
        , position: Int
        , itemBindCall: ItemBinder<Any>?
        , itemClickCall: ItemClickListener<Any>?
    ) {

        val binding = dataBinding as ComponentListBinding4

        // Null data ends the bind without resetting the header views left from an earlier bind.
        val items = data.data ?: return

        val title = data.title
        if (!title.isNullOrEmpty() && data.isShowTitle == 1) {
            binding.emptyView.visibility = View.VISIBLE
            binding.more.visibility = View.VISIBLE
            // Splitting "Hot(5)" gives "Hot" and "5)", and the trailing ")" is stripped. Extra "("
            // parts after the second piece are dropped.
            if (title.contains("(")) {
                binding.title.visibility = View.VISIBLE
                val split = title.split("(")
                binding.more.text = split[0]
                val replace = split[1].replace(")", "")
                binding.title.text = replace
            } else {
                binding.title.visibility = View.GONE
                binding.more.text = title
            }
        } else {
            binding.emptyView.visibility = View.GONE
            binding.more.visibility = View.GONE
            binding.title.visibility = View.GONE
        }
        // 绑定数据，此处位于二级列表
        if (items !is List<*>) {
            return
        }

        recycledPool?.let {
            binding.recyclerView.setRecycledViewPool(it)
        }

        val layoutManager: LinearLayoutManager = if (data.column > 0)
            V7GridLayoutManager(binding.root.context, data.column)
        else {
            //设置横向的线性布局
            V7LinearLayoutManager(binding.root.context).apply {
                orientation = RecyclerView.HORIZONTAL
            }
        }

        binding.recyclerView.apply {
            this.layoutManager = layoutManager
        }

        val adapter = binding.recyclerView.adapter
        // A matching tag means this view was last bound here, so only the items are swapped. A
        // recycled view from another position gets a new adapter with this model's layout, filters
        // and callbacks.
        if (adapter != null && binding.root.tag == position) {
            (adapter as BaseBindingAdapter<Any>).replaceItems(items as List<Any>)
        } else {
            val itemResId = data.itemLayoutId
            val itemWrappers = data.itemLinkers
            val dataLiveData = MutableLiveData<List<Any>?>()
            dataLiveData.value = items as List<Any>

            val bindingAdapter = BaseBindingAdapter(dataLiveData, itemResId)
            bindingAdapter.groups = itemWrappers
            bindingAdapter.binder = itemBindCall
            bindingAdapter.clickListener = itemClickCall

            binding.recyclerView.adapter = bindingAdapter
        }

        // Saved last, so the next bind can compare positions.
        binding.root.tag = position
    }
}
