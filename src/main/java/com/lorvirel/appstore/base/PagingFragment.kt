/*
 * Fragment counterpart of the paging base. After the view model exists, initData builds a paging
 * implementation matched to the grid's type and bound to the view model's list LiveData, then
 * listens to the no-more flag. Load-more requests become loadData calls, pages are added to the
 * ArrayObjectAdapter for leanback grids, and end of data reaches subclasses through onNoMore.
 * pageItemCount and loadMoreSpan must be set before initData, since they are copied into the
 * implementation there.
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

/**
 * @Package: com.lorvirel.appstore.base
 * @ClassName: PagingFragment
 * @Description: 分页类基类
 */
abstract class PagingFragment<T, VM : ListViewModel<T>> : BaseBindingFragment<VM>(),
    ItemClickListener {

    private var pagingImpl: PagingImpl<T>? = null

    /**
     * ItemBridgeAdapter 对象
     */
    private var itemBridgeAdapter: RecyclerView.Adapter<*>? = null

    /**
     * ArrayBridgeObjectAdapter 对象
     */
    private var arrayObjectAdapter: ArrayObjectAdapter? = null

    // 分页数量
    private var pageItemCount = 30

    // 显示数量
    private var loadMoreSpan = 1

    /**
     * Open so a subclass can page a LiveData other than the view model's list.
     */
    open fun dataProvider(): MutableLiveData<List<T>> {
        return mViewModel.getListData()
    }

    /**
     * 加载数据
     * @param pageIndex Int 具体的页
     * @param itemCount Int 每页的数据数量
     */
    protected open fun loadData(pageIndex: Int = 0, itemCount: Int = pageItemCount) {

    }

    /**
     * 没有更多数据时调用
     */
    open fun onNoMore() {

    }

    /**
     * 获取 PagingImpl 分页的监听
     */
    open fun getPagingListener(): IPagingListener<T> {
        return object : IPagingListener<T> {
            override fun loadMoreData(pageIndex: Int) {
                loadData(pageIndex)
            }

            override fun adapterNotifyItemRange(
                startPosition: Int,
                data: List<T>
            ) {
                // Adapters are read through the getters, so this does nothing for TvRecyclerView
                // grids, for which initPaging sets none.
                getArrayObjectAdapter()?.addAll(startPosition, data)
                getItemBridgeAdapter()?.notifyItemRangeChanged(startPosition, data.size)
            }

            override fun finishLoadMore() {

            }

            /**
             * Forwards the implementation's end-of-data callback to the onNoMore hook.
             */
            override fun finishLoadWithNoMore() {
                onNoMore()
            }
        }
    }

    /**
     * 获取 ArrayBridgeObjectAdapter
     */
    abstract fun getArrayDataAdapter(): ArrayObjectAdapter?

    /**
     * 获取在视图中的 GridView 控件以用于渲染
     */
    abstract fun getBaseGridView(): RecyclerView

    /**
     * 获取 HorizontalGridView、VerticalGridView 的 ObjectArrayAdapter
     */
    fun getArrayObjectAdapter(): ArrayObjectAdapter? {
        return arrayObjectAdapter
    }

    /**
     * 获取 HorizontalGridView、VerticalGridView 的 ItemBridgeAdapter
     */
    fun getItemBridgeAdapter(): RecyclerView.Adapter<*>? {
        return itemBridgeAdapter
    }

    /**
     * 初始化 PagingImpl 的具体对象类型
     */
    private fun initPaging() {
        // TvRecyclerView is checked first; a grid of none of the three types leaves pagingImpl
        // null, and no listener is attached.
        when (val baseGridView = getBaseGridView()) {
            is TvRecyclerView -> {
                pagingImpl =
                    TvRecyclerViewPagingImpl(
                        baseGridView,
                        dataProvider(),
                        this,
                        pageItemCount,
                        loadMoreSpan
                    )
            }
            is HorizontalGridView -> {
                // The subclass adapter is wrapped in a new ItemBridgeAdapter on every call, which
                // replaces whatever adapter the grid had.
                arrayObjectAdapter = getArrayDataAdapter()
                val itemBridgeAdapter = ItemBridgeAdapter()
                itemBridgeAdapter.setAdapter(arrayObjectAdapter)
                this.itemBridgeAdapter = itemBridgeAdapter
                baseGridView.adapter = itemBridgeAdapter
                pagingImpl =
                    HorizontalPagingImpl(
                        baseGridView,
                        dataProvider(),
                        this,
                        pageItemCount,
                        loadMoreSpan
                    )
            }
            is VerticalGridView -> {
                arrayObjectAdapter = getArrayDataAdapter()
                val itemBridgeAdapter = ItemBridgeAdapter()
                itemBridgeAdapter.setAdapter(arrayObjectAdapter)
                this.itemBridgeAdapter = itemBridgeAdapter
                baseGridView.adapter = itemBridgeAdapter
                pagingImpl =
                    VerticalPagingImpl(
                        baseGridView,
                        dataProvider(),
                        this,
                        pageItemCount,
                        loadMoreSpan
                    )
            }
        }
        pagingImpl?.pagingListener = getPagingListener()
    }

    /**
     * 重置分页标记位
     */
    fun resetPaging() {
        pagingImpl?.resetLoadMoreState()
    }

    /**
     * 设置分页尺寸
     */
    fun setPageItemCount(pageItemCount: Int) {
        // Only affects paging built after this call and the default itemCount of later loadData
        // calls, which reads the field at call time.
        this.pageItemCount = pageItemCount
    }

    /**
     * 设置每次请求未读取到数据时扩展的 RowCount 数,默认为 1，标准为 PageItemCount
     */
    fun setLoadMoreSpan(loadMoreSpan: Int) {
        // Copied into the implementation by initPaging, so set it before initData.
        this.loadMoreSpan = loadMoreSpan
    }

    /**
     * 获取每页的展示数量
     */
    fun getPageItemCount(): Int {
        return pageItemCount
    }

    /**
     * 获取当前分页标记位的页数
     */
    fun getPageCount(): Int {
        // Reports the implementation's page count, or 0 without one.
        return pagingImpl?.getPageCount() ?: 0
    }

    override fun initData() {
        initPaging()
        // 标记位切换监听
        mViewModel.getNoMoreFlag().observe(this.viewLifecycleOwner) {
            if (it) {
                pagingImpl?.finishLoadWithNoMore()
            }
        }
        // Page 0 is requested only when the list has no value yet, so data the view model already
        // holds is shown without reloading.
        if (dataProvider().value == null) {
            loadData()
        }
    }

    override fun onItemClick(holder: ComponentViewHolder, data: Any) {

    }

    /**
     * Cleared in onDestroy rather than onDestroyView, so the implementation outlives each view
     * until the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        pagingImpl?.pagingListener = null
        pagingImpl = null
    }
}
