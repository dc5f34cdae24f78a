package com.lorvirel.widget.paging

import androidx.leanback.widget.OnLoadMoreListener

import com.owen.tvrecyclerview.widget.TvRecyclerView

/**
 *     desc   : 分页回调
 */
abstract class LoadMoreListener : OnLoadMoreListener, TvRecyclerView.OnLoadMoreListener
