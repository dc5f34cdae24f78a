/*
 * Callbacks that PagingImpl sends to its owner while loading pages.
 */
package com.lorvirel.widget.paging

/**
 *     desc   : 分页回调
 */
interface IPagingListener<T> {

    fun loadMoreData(offset: Int)

    fun adapterNotifyItemRange(startIndex: Int, data: List<T>)

    fun finishLoadMore()

    fun finishLoadWithNoMore()
}
