/*
 * Connects the paging logic to a TvRecyclerView. The constructor observes the data and registers
 * as the view's load-more listener, and close removes that listener on destroy. It replaces
 * initPaging with its own observer, which treats each posted list as the whole data set.
 */
package com.lorvirel.widget.paging

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.owen.tvrecyclerview.widget.TvRecyclerView

class TvRecyclerViewPagingImpl<T>(
    private val recyclerView: TvRecyclerView,
    data: MutableLiveData<List<T>>,
    lifecycleOwner: LifecycleOwner,
    pageItemCount: Int,
    loadMoreSpan: Int
) : PagingImpl<T>(data, lifecycleOwner, pageItemCount, loadMoreSpan) {

    init {
        initPaging()
        recyclerView.setOnLoadMoreListener(this)
    }

    override fun close() {
        super.close()
        recyclerView.setOnLoadMoreListener(null)
    }

    override fun finishLoadMore() {
        recyclerView.finishLoadMore()
    }

    override fun finishLoadWithNoMore() {
        recyclerView.finishLoadMoreWithNoMore()
    }

    override fun initPaging() {
        lifecycleOwner.lifecycle.addObserver(this)
        data.observe(lifecycleOwner) { result ->
            if (result.isNullOrEmpty()) {
                // For an empty or null list only the view is told, and pagingListener gets no
                // callback.
                finishLoadWithNoMore()
                return@observe
            }
            pagingListener?.adapterNotifyItemRange(pageStart, result)
            // pageStart is set to the list's size, not added to it.
            pageStart = result.size
            // Loading ends when the size is not a multiple of pageItemCount. With a pageItemCount
            // of 20, 40 items keep loading and 45 stop it.
            if (pageStart % pageItemCount != 0) {
                pagingListener?.finishLoadWithNoMore()
                finishLoadWithNoMore()
            } else {
                pagingListener?.finishLoadMore()
                finishLoadMore()
            }
        }
    }

    override fun resetLoadMoreState() {
        super.resetLoadMoreState()
        // This marks the view as having more data again, so load-more can fire after the reset.
        recyclerView.setHasMoreData(true)
    }
}
