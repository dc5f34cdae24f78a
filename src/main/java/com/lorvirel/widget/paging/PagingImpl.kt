/*
 * Counts the items delivered to a list and turns each list posted to the LiveData into adapter and
 * view callbacks. initPaging must run first: it registers for lifecycle events, so close runs on
 * destroy, and it observes the data. loadMore asks the listener for the next offset, and
 * subclasses supply finishLoadMore and finishLoadWithNoMore for their view.
 */
package com.lorvirel.widget.paging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

/**
 *     desc   : 分页
 */
abstract class PagingImpl<T>(
    val data: MutableLiveData<List<T>>,
    val lifecycleOwner: LifecycleOwner,
    val pageItemCount: Int,
    private val loadMoreSpan: Int
) : LoadMoreListener(), LifecycleObserver {

    /**
     * 回调
     */
    var pagingListener: IPagingListener<T>? = null

    /**
     * 起始加载的索引
     */
    var pageStart: Int = 0

    /**
     * 加载的页数
     */
    fun getPageCount(): Int {
        // This rounds up, so with pageItemCount 20 and pageStart 45 it returns 2 + 1 = 3. A
        // pageItemCount of zero would throw.
        return pageStart / pageItemCount + if (pageStart % pageItemCount > 0) 1 else 0
    }

    /**
     * 加载到的数据在整个数据源的位置
     */
    fun getPageRowCount() = pageStart

    /**
     * 初始化监听
     */
    open fun initPaging() {
        lifecycleOwner.lifecycle.addObserver(this)
        data.observe(lifecycleOwner) { result ->
            if (result.isNullOrEmpty()) {
                pagingListener?.finishLoadWithNoMore()
                finishLoadWithNoMore()
                return@observe
            }
            // Each new list is reported at the current offset, and the running total then grows by
            // the list's size.
            pagingListener?.adapterNotifyItemRange(pageStart, result)
            pageStart += result.size
            // A page counts as full at pageItemCount / loadMoreSpan items or more. With 20 and 2,
            // a list of 10 items keeps loading open and a list of 9 ends it.
            if (result.size >= pageItemCount / loadMoreSpan) {
                pagingListener?.finishLoadMore()
                finishLoadMore()
            } else {
                pagingListener?.finishLoadWithNoMore()
                finishLoadWithNoMore()
            }
        }
    }

    override fun loadMore() {
        // With 30 items loaded and a loadMoreSpan of 2, the listener is asked for offset 60.
        pagingListener?.loadMoreData(pageStart * loadMoreSpan)
    }

    override fun loadMoreComplete() {
        pagingListener?.finishLoadWithNoMore()
    }

    /**
     * 完成加载数据
     */
    abstract fun finishLoadMore()


    abstract fun finishLoadWithNoMore()

    /**
     * 释放
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun close() = Unit

    /**
     * 重置加载更多
     */
    open fun resetLoadMoreState() {
        // Only the counter is cleared here, and subclasses reset their views after calling this.
        pageStart = 0
    }
}
