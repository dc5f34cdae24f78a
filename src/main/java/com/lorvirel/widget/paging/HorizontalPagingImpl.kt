/*
 * Connects the shared paging logic to a leanback HorizontalGridView. The constructor starts
 * observing the data and, only if the grid is a HorizontalLoadMoreGridView, registers this object
 * as that grid's load-more listener. Finish and reset signals from PagingImpl are then passed on
 * to that grid. For any other HorizontalGridView these signals have no effect on the view.
 */
package com.lorvirel.widget.paging

import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.HorizontalLoadMoreGridView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

class HorizontalPagingImpl<T>(
    private val horizontalGridView: HorizontalGridView,
    data: MutableLiveData<List<T>>,
    lifecycleOwner: LifecycleOwner,
    pageItemCount: Int,
    loadMoreSpan: Int
) : PagingImpl<T>(data, lifecycleOwner, pageItemCount, loadMoreSpan) {

    init {
        // initPaging runs during construction, so data emitted once observation starts is handled
        // straight away.
        initPaging()
        if (horizontalGridView is HorizontalLoadMoreGridView)
            horizontalGridView.setLoadMoreListener(this)
    }

    override fun close() {
        super.close()
        (horizontalGridView as? HorizontalLoadMoreGridView)?.setLoadMoreListener(null)
    }

    override fun finishLoadMore() {
        (horizontalGridView as? HorizontalLoadMoreGridView)?.notifyMoreLoaded()
    }

    override fun finishLoadWithNoMore() {
        (horizontalGridView as? HorizontalLoadMoreGridView)?.notifyCompleteLoaded()
    }

    override fun resetLoadMoreState() {
        // The base class clears pageStart before the grid's own load-more state is reset.
        super.resetLoadMoreState()
        (horizontalGridView as? HorizontalLoadMoreGridView)?.resetLoadMoreState()
    }
}
