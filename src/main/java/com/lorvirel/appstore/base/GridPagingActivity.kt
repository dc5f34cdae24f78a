/*
 * Activity base for paged lists. It picks a paging implementation from the runtime type of
 * getBaseGridView and feeds it the view model's list LiveData. For leanback Horizontal and
 * Vertical grids it also wraps getArrayDataAdapter in an ItemBridgeAdapter and installs it on the
 * grid. The listener then turns load-more requests into loadData calls and adds each loaded page
 * to that adapter. initData wires paging first and requests page 0 only if the list has no value
 * yet.
 */
package com.lorvirel.appstore.base

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.widget.paging.HorizontalPagingImpl
import com.lorvirel.widget.paging.IPagingListener
import com.lorvirel.widget.paging.PagingImpl
import com.lorvirel.widget.paging.TvRecyclerViewPagingImpl
import com.lorvirel.widget.paging.VerticalPagingImpl
import com.owen.tvrecyclerview.widget.TvRecyclerView

abstract class GridPagingActivity<T, VM : ListViewModel<T>> : BaseViewModelActivity<VM>(),
    ItemClickListener {
    var arrayObjectAdapter: ArrayObjectAdapter? = null
    var itemBridgeAdapter: RecyclerView.Adapter<*>? = null
    private var mPagingImpl: PagingImpl<T>? = null
    /**
     * Both values are handed to the paging implementation in initPaging, so changes after that
     * call don't reach it.
     */
    var pageItemCount = 30
    var loadMoreSpan = 1
    fun dataProvider(): MutableLiveData<List<T>> {
        return mViewModel.getListData()
    }

    open fun getPagingListener(): IPagingListener<T> {
        return object : IPagingListener<T> {
            override fun adapterNotifyItemRange(
                startPosition: Int,
                data: List<T>
            ) {
                // For a 30-item page starting at 30, items are added at positions 30..59 and that
                // same range is notified.
                arrayObjectAdapter?.addAll(startPosition, data)
                itemBridgeAdapter?.notifyItemRangeChanged(startPosition, data.size)
            }

            override fun loadMoreData(pageIndex: Int) {
                loadData(pageIndex)
            }

            /**
             * The activity ignores both completion callbacks.
             */
            override fun finishLoadMore() {}
            override fun finishLoadWithNoMore() {}
        }
    }

    override fun initData() {
        initPaging()
        // A list that already holds a value, such as one kept by the view model, is not reloaded.
        if (dataProvider().value == null) {
            loadData()
        }
    }

    open fun initPaging() {
        // TvRecyclerView gets no adapter here, so this code sets neither arrayObjectAdapter nor
        // itemBridgeAdapter for it. Any other grid type leaves mPagingImpl null, which makes
        // resetPaging a no-op and getPageCount return 0.
        when (val baseGridView = getBaseGridView()) {
            is TvRecyclerView -> {
                mPagingImpl =
                    TvRecyclerViewPagingImpl(baseGridView, dataProvider(), this, pageItemCount, loadMoreSpan)
            }
            is HorizontalGridView -> {
                arrayObjectAdapter = getArrayDataAdapter()
                val itemBridgeAdapter = ItemBridgeAdapter()
                itemBridgeAdapter.setAdapter(arrayObjectAdapter)
                this.itemBridgeAdapter = itemBridgeAdapter
                baseGridView.adapter = itemBridgeAdapter
                mPagingImpl =
                    HorizontalPagingImpl(baseGridView, dataProvider(), this, pageItemCount, loadMoreSpan)
            }
            is VerticalGridView -> {
                arrayObjectAdapter = getArrayDataAdapter()
                val itemBridgeAdapter = ItemBridgeAdapter()
                itemBridgeAdapter.setAdapter(arrayObjectAdapter)
                this.itemBridgeAdapter = itemBridgeAdapter
                baseGridView.adapter = itemBridgeAdapter
                mPagingImpl =
                    VerticalPagingImpl(baseGridView, dataProvider(), this, pageItemCount, loadMoreSpan)
            }
            else -> {
            }
        }
        mPagingImpl?.pagingListener = getPagingListener()
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // Detaching the listener stops the implementation's callbacks into this activity.
        mPagingImpl?.pagingListener = null
        mPagingImpl = null
    }

    abstract fun getBaseGridView(): RecyclerView

    abstract fun getArrayDataAdapter(): ArrayObjectAdapter?

    protected open fun loadData(pageIndex: Int = 0, itemCount: Int = pageItemCount) {}

    override fun onItemClick(holder: ComponentViewHolder, data: Any) {

    }

    /**
     * 重置分页标记位
     */
    fun resetPaging() {
        mPagingImpl?.resetLoadMoreState()
    }

    /**
     * 获取当前分页标记位的页数
     */
    fun getPageCount(): Int {
        return mPagingImpl?.getPageCount() ?: 0
    }
}
