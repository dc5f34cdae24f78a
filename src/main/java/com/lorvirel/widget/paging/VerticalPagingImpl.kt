/*
 * Connects the paging logic to a leanback VerticalGridView. The constructor starts observing the
 * data and registers as the load-more listener only if the grid is a VerticalLoadMoreGridView.
 * Finish and reset signals are then sent to that grid and have no effect on any other
 * VerticalGridView. close, which runs on destroy, removes the listener.
 */
package com.lorvirel.widget.paging

import androidx.leanback.widget.VerticalGridView
import androidx.leanback.widget.VerticalLoadMoreGridView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 *     desc   : 纵向分页
 */
class VerticalPagingImpl<T>(
    private val verticalGridView: VerticalGridView,
    data: MutableLiveData<List<T>>,
    lifecycleOwner: LifecycleOwner,
    pageItemCount: Int,
    loadMoreSpan: Int
) : PagingImpl<T>(data, lifecycleOwner, pageItemCount, loadMoreSpan) {

    init {
        initPaging()
        if (verticalGridView is VerticalLoadMoreGridView)
            verticalGridView.setLoadMoreListener(this)
    }

    override fun close() {
        super.close()
        (verticalGridView as? VerticalLoadMoreGridView)?.setLoadMoreListener(null)
    }

    /**
     * Unlike the horizontal version, this passes 500 to notifyMoreLoaded.
     */
    override fun finishLoadMore() {
        (verticalGridView as? VerticalLoadMoreGridView)?.notifyMoreLoaded(500)
    }

    override fun finishLoadWithNoMore() {
        (verticalGridView as? VerticalLoadMoreGridView)?.notifyCompleteLoaded()
    }

    override fun resetLoadMoreState() {
        // pageStart is cleared before the grid resets its load-more state.
        super.resetLoadMoreState()
        (verticalGridView as? VerticalLoadMoreGridView)?.resetLoadMoreState()
    }
}
