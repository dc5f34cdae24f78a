/*
 * Shows video search results for one keyword on a leanback vertical grid: short videos as a titled
 * block of 4-wide ListRows, and long videos as 3-wide FunctionListRows followed by a footer row
 * for loading more. View-model LiveData drives the layout: searchLoading and longVideoList call
 * loadRows, shortVideoEmpty calls onResultsChanged, and longVideoDetail opens the clicked title.
 * Long-video rows are inserted at mViewModel.searchOffset, which then advances by the number of
 * rows added, so the footer stays right after them. A LoadMoreEvent from the bus asks for the next
 * page of 6. A click either hands off to the app through mossRouter when PackageUtil.runApp
 * returns true or opens VideoAppActivity, and a long video with several sources shows a
 * SourceSelectPopup instead.
 */
package com.lorvirel.appstore.newUI.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalLoadMoreGridView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.lorvirel.appstore.databinding.GridLoadMoreBinding
import com.lorvirel.appstore.json.model.FunctionListRow
import com.lorvirel.appstore.json.model.LongVideoMoreModel
import com.lorvirel.appstore.json.model.ShortVideoTitleModel
import com.lorvirel.appstore.json.model.videoapp.LongVideoAppDetailModel
import com.lorvirel.appstore.json.model.videoapp.LongVideoAppModel
import com.lorvirel.appstore.json.model.videoapp.ShortVideoAppModel
import com.lorvirel.appstore.newUI.VideoAppActivity
import com.lorvirel.appstore.utils.SystemUtils
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.LoadMoreEvent
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.mossRouter
import com.lorvirel.appstore.utils.ext.putPointParam
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.usage.chunked
import com.lorvirel.appstore.widget.SourceSelectPopup
import com.lorvirel.appstore.widget.presenter.VideoAppPresenterSelector
import com.lorvirel.appstore.widget.presenter.ListRowPresenterSelector
import com.lorvirel.appstore.report.ReportManager
import dradelor.sdk.support.ui.R
import java.util.ArrayList

/**
 * @description 搜索影视fragment
 */

class SearchVideoFragment : BaseDetailViewFragment(), BaseOnItemViewClickedListener<Any> {
    /**
     * Set in initView; getBaseGridView and onResultsChanged unwrap it with !!, so they must not
     * run before initView.
     */
    private var binding: GridLoadMoreBinding? = null
    /**
     * Holds a VideoAppPresenterSelector, which is the presenter of every inner row adapter built
     * in loadRows and onResultsChanged, and is also handed to the view model.
     */
    private var listRowPresenter: VideoAppPresenterSelector? = null
    /**
     * Holds a ListRowPresenterSelector built with this fragment; it is replaced each time
     * getArrayDataAdapter runs.
     */
    private var videoPresenter: ListRowPresenterSelector? = null

    //搜索关键字
    private var keyword: String? = null
    /**
     * A non-empty value makes hasKeyword() true, and that flag goes with every short- and
     * long-video search request.
     */
    private var keywordId: String? = null
    private var searchChannel: String? = null
    //请求数据用的字段
    private var mode: Int = 0

    /**
     * Created lazily the first time a long video has several sources; dismissed and set to null in
     * onFragmentShown and onDestroy.
     */
    private var popupWindow: SourceSelectPopup? = null

    /**
     * Read from the arguments, with 0 as the default.
     */
    private var searchPoint: Int? = 0
    /**
     * The view of the last clicked long video. The popup is anchored to it at locationX/locationY
     * plus a 4dp offset.
     */
    private var focusedView: View? = null
    private var locationX : Int = 0
    private var locationY : Int = 0
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Runs the delayed footer lookup, footer text, footer removal and focus steps posted by
     * loadRows. onFragmentShown drops all of its pending callbacks.
     */
    private var handler: Handler? = Handler()
    /**
     * The footer's title_label, found 200 ms after the footer is inserted. It is null until then,
     * so setting its text is skipped when there is no footer.
     */
    private var moreTextView: TextView? = null
    override fun getLayoutId(): Int {

        return com.lorvirel.appstore.R.layout.fragment_search_video
    }

    override fun initData() {
        // The 20 matches the short-video page-size check in onResultsChanged, where a batch under
        // 20 ends loading.
        setPageItemCount(20)
        setLoadMoreSpan(4)
        super.initData()
        // When the search stops loading, loadRows lays out the first short-video block and the
        // first long-video batch.
        mViewModel.searchLoading.observe(this) {
            if (!it) {
                loadRows()
            }
        }
        // A further long-video page, asked for by the footer's loadMore, is laid out as it comes.
        mViewModel.longVideoList.observe(this) {
            // Page 0 is laid out by the searchLoading observer, so this guard keeps the first
            // batch from being inserted twice.
            if (mViewModel.longVideoPage > 0) {
                loadRows()
            }
        }
        // Fires after onItemClicked calls searchLongVideoDetail for an id other than the cached
        // one.
        mViewModel.longVideoDetail.observe(this) {
            openDetail(it)
        }
        // The flag is passed to onResultsChanged as its loading parameter; true ends the grid's
        // load-more.
        mViewModel.shortVideoEmpty.observe(this) {
            onResultsChanged(it)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These keys are written by newInstance, which stores an empty string for a null or empty
        // keyword or keywordId.
        keyword = arguments?.getString("keyword")
        keywordId = arguments?.getString("keywordId")
        searchPoint = arguments?.getInt("search_point", 0)
        searchChannel = arguments?.getString("search_channel")
    }
    @SuppressLint("RestrictedApi")
    override fun initView() {
        binding = getDataBinding() as GridLoadMoreBinding
        listRowPresenter = VideoAppPresenterSelector()

        // With the aligned strategy, the focused row is scrolled to the grid's alignment position
        // as focus moves.
        binding?.gridView?.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ALIGNED)
        mViewModel.setVideoAppPresenter(listRowPresenter)
        // Each LoadMoreEvent posted on the bus calls loadMore while this fragment's lifecycle is
        // active.
        EventBus.getInstance().with(LoadMoreEvent::class.java).observe(this) { event -> onLoadMore(event) }
        scrollListener = object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // hasMore is true while the grid is moving (dragging or settling) and false once
                // it comes to rest.
                mViewModel.hasMore = newState != RecyclerView.SCROLL_STATE_IDLE
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

        }
        binding?.gridView?.addOnScrollListener(scrollListener!!)

    }

    private fun onLoadMore(event: LoadMoreEvent) {
        loadMore()
    }

    private fun hasKeyword(): Boolean = !(keywordId.isNullOrEmpty())


    override fun getBaseGridView(): VerticalLoadMoreGridView = binding!!.gridView
    /**
     * loadRows and onResultsChanged post the first short-video block to combinedRows, which this
     * hands to the base class.
     */
    override fun dataProvider(): MutableLiveData<List<Any>> = mViewModel.combinedRows
    override fun getArrayDataAdapter(): ArrayObjectAdapter {
        // A new selector is built on every call, and videoPresenter keeps the latest one.
        videoPresenter = ListRowPresenterSelector(this)
        return ArrayObjectAdapter(videoPresenter)
    }

    override fun loadData(requestType: Int, page: Int) {
        super.loadData(requestType, page)
        mode = requestType
        // Beyond the base call, request type 0 stops here. Any other type with a non-empty keyword
        // asks for short videos of that page.
        if (requestType == 0) {
            return
        }
        val title = keyword
        if (!title.isNullOrEmpty()) {
            if (mode == 0) {
                val long = mViewModel.longVideoList.value
                if (!long.isNullOrEmpty()) {
                    mViewModel.searchOffset = 0
                    return
                }
                val short = mViewModel.shortVideoList.value
                if (!short.isNullOrEmpty()) {
                    mViewModel.searchOffset = 0
                    return
                }
            }
            mViewModel.searchShortVideoData(title, mode, page, hasKeyword())
        }
    }

    private fun loadRows() {
        // On page 0 the offset is reset, so the first long-video rows are inserted from the top of
        // the grid.
        if (mViewModel.longVideoPage == 0) {
            mViewModel.searchOffset = 0
            val value = mViewModel.searchShortVideos.value
            if (!value.isNullOrEmpty()) {
                // Builds only into an empty grid, so a second searchLoading=false does not add the
                // short-video block twice.
                if (getItemBridgeAdapter()?.itemCount!! <= 0) {
                    val combined = mutableListOf<Any>()
                    mViewModel.searchTitle?.let { title ->
                        val shortVideoTitle = ShortVideoTitleModel(title)
                        combined.add(shortVideoTitle)
                    }
                    val shortList = mViewModel.searchShortVideos.value
                    if (shortList.isNullOrEmpty()) return

                    val shortPosterList = mutableListOf<ShortVideoAppModel>()
                    // Marks the first poster of each 4-wide row. For 10 items the flag is true at
                    // indexes 0, 4 and 8, and chunked(4) then makes rows of 4, 4 and 2.
                    shortList.forEachIndexed { index, item ->
                        if (index == 0) {
                            item.isLeftinList = true
                        } else {
                            item.isLeftinList = index % 4 == 0
                        }
                        shortPosterList.add(item)
                    }
                    val columns = 4
                    shortPosterList.chunked(columns).forEach {
                        val rowAdapter = ArrayObjectAdapter(listRowPresenter)
                        rowAdapter.addAll(0, it)
                        combined.add(ListRow(null, rowAdapter))
                    }
                    mViewModel.combinedRows.value = combined
                }
            }
        }
        // Page 0 reads the first long-video batch the search posted to searchLongVideos. Later
        // pages read the appended batch from longVideoList.
        val longList = if (mViewModel.longVideoPage == 0) {
            mViewModel.searchLongVideos.value?.takeIf { it.isNotEmpty() }?.let { mViewModel.searchLongVideos.value }
        } else {
            mViewModel.longVideoList.value?.takeIf { it.isNotEmpty() }?.let { mViewModel.longVideoList.value }
        }

        // With no batch, the footer is removed if any long videos were reported. The footer sits
        // at searchOffset because the offset has already moved past the earlier rows.
        if (longList.isNullOrEmpty()) {
            if (mViewModel.longVideoTotal > 0) {//没数据了，移除刷新尾部
                val arrayAdapter = getArrayObjectAdapter()
                arrayAdapter?.removeItems(mViewModel.searchOffset, 1)
                getItemBridgeAdapter()?.notifyItemRemoved(mViewModel.searchOffset)
            }
            return
        }
        val combinedPosterList = mutableListOf<Any>()

        val longPosterList = mutableListOf<LongVideoAppModel>()

        // Marks the first poster of each 3-wide row: for 6 items, indexes 0 and 3, giving two rows
        // of 3.
        longList.forEachIndexed { index, item ->
            if (index == 0) {
                item.isLeftinList = true
            } else {
                item.isLeftinList = index % 3 == 0
            }
            longPosterList.add(item)
        }
        val columns = 3
        longPosterList.chunked(columns).forEach {
            val rowAdapter = ArrayObjectAdapter(listRowPresenter)
            rowAdapter.addAll(0, it)
            combinedPosterList.add(FunctionListRow(null, rowAdapter))
        }

        // Rows go in at searchOffset, ahead of the footer. For example, with the offset at 2, two
        // new rows land at positions 2 and 3 and push the footer to 4.
        getArrayObjectAdapter()?.addAll(mViewModel.searchOffset, combinedPosterList)
        getItemBridgeAdapter()?.notifyItemRangeChanged(mViewModel.searchOffset, combinedPosterList.size)

        // The footer is added only after the first batch (offset 0), and only when more than 6
        // long videos were reported in total.
        if (mViewModel.searchOffset == 0) {
            if (mViewModel.longVideoTotal > 6) {
                val footerRow = ArrayList<Any>()
                footerRow.add(LongVideoMoreModel())
                getArrayObjectAdapter()?.addAll(mViewModel.searchOffset + combinedPosterList.size, footerRow)
                getItemBridgeAdapter()?.notifyItemRangeChanged(mViewModel.searchOffset + combinedPosterList.size, footerRow.size)
                val pos = mViewModel.searchOffset + combinedPosterList.size
                // The delay gives the footer time to be laid out before its child view is looked
                // up.
                handler?.postDelayed({ findMoreTextView(pos) }, 200)
            }
        }

        val offset = mViewModel.searchOffset
        // After this step the footer, if there is one, is at the new searchOffset. For 6 items (2
        // rows) from offset 0, the offset becomes 2.
        mViewModel.searchOffset = mViewModel.searchOffset + combinedPosterList.size
        // Adds this batch's size to the long-video count kept in appPage. For example, 6 + 6
        // stores 12.
        mViewModel.appPage = mViewModel.appPage + longList.size
        // Keeps the footer and shows its loading text while full batches keep coming and fewer
        // than the total have been shown, or when the total is 6 or less. For a total of 14,
        // batches of 6 and 6 give appPage 12, so the footer stays. A third batch of 2 gives 14, so
        // the footer is removed.
        if ((longList.size >= 6 && mViewModel.appPage < mViewModel.longVideoTotal) || mViewModel.longVideoTotal <= 6) {
            handler?.postDelayed({ showLoadingText() }, 200)
        } else {
            handler?.postDelayed({ removeLoadMoreRow() }, 200)
        }
        // Only follow-up batches move focus. The 300 ms delay lets the inserted rows be laid out
        // before the first new row is looked up by its adapter position.
        if (offset > 0) {
            handler?.postDelayed({ scrollToAndFocus(offset) }, 300)
        }
    }

    /**
     * Called when the short-video empty flag changes. Mode 0 builds the initial short-video block once the
     * search has finished. Any other mode appends a further page of short videos at the end.
     */
    private fun onResultsChanged(loading: Boolean) {
        if (!loading) {
            // && binds before ||, so this reads (mode 0 and searchLoading true) or mode above 0. A
            // negative mode does nothing.
            if (mode == 0 && mViewModel.searchLoading.value == true || mode > 0) {
                if (mode == 0) {
                    val value = mViewModel.searchShortVideos.value
                    if (!value.isNullOrEmpty()) {
                        // As in loadRows, the block is built only when the grid has no items yet.
                        if (getItemBridgeAdapter()?.itemCount!! <= 0) {
                            val combined = mutableListOf<Any>()
                            mViewModel.searchTitle?.let { title ->
                                combined.add(ShortVideoTitleModel(title))
                            }
                            val shortList = mViewModel.searchShortVideos.value
                            if (shortList.isNullOrEmpty()) return

                            val shortPosterList = mutableListOf<ShortVideoAppModel>()
                            shortList.forEachIndexed { index, item ->
                                if (index == 0) {
                                    item.isLeftinList = true
                                } else {
                                    item.isLeftinList = index % 4 == 0
                                }
                                shortPosterList.add(item)
                            }
                            shortPosterList.chunked(4).forEach {
                                val rowAdapter = ArrayObjectAdapter(listRowPresenter)
                                rowAdapter.addAll(0, it)
                                combined.add(ListRow(null, rowAdapter))
                            }
                            mViewModel.combinedRows.value = combined
                        }
                    }
                } else {
                    // Any mode above 0 appends the new short-video page after the last row now in
                    // the grid.
                    val moreShort = mViewModel.shortVideoList.value
                    if (!moreShort.isNullOrEmpty()) {
                        val moreRows = mutableListOf<Any>()
                        val moreList = mViewModel.shortVideoList.value
                        if (moreList.isNullOrEmpty()) return

                        val morePosterList = mutableListOf<ShortVideoAppModel>()
                        moreList.forEachIndexed { index, item ->
                            if (index == 0) {
                                item.isLeftinList = true
                            } else {
                                item.isLeftinList = index % 4 == 0
                            }
                            morePosterList.add(item)
                        }
                        morePosterList.chunked(4).forEach {
                            val rowAdapter = ArrayObjectAdapter(listRowPresenter)
                            rowAdapter.addAll(0, it)
                            moreRows.add(ListRow(null, rowAdapter))
                        }
                        // The position argument is read before addAll runs, so the rows go after
                        // the current last item.
                        getArrayObjectAdapter()?.addAll(getArrayObjectAdapter()!!.size(), moreRows)
                        getItemBridgeAdapter()?.notifyItemRangeChanged(getArrayObjectAdapter()!!.size(), moreRows.size)
                        // 不足一页说明已全部加载
                        if (mViewModel.shortVideoList.value!!.size < 20) {
                            binding!!.gridView.notifyCompleteLoaded()
                        } else {
                            binding!!.gridView.notifyMoreLoaded()
                        }
                    } else {
                        // An empty further page ends the grid's load-more.
                        binding!!.gridView.notifyCompleteLoaded()
                    }
                }
            }
        } else {
            // With no short videos, the grid is told loading is complete.
            binding!!.gridView.notifyCompleteLoaded()
        }
    }

    private fun findMoreTextView(pos: Int) {
        // Each delayed step checks isAdded, because its callback may run after the fragment has
        // left its activity.
        if (isAdded) {
            // Takes the child at index pos, which is the footer's adapter position only while the
            // first rows are on screen.
            val moreView: View? = binding?.gridView?.getChildAt(pos)
            if (moreView != null) {
                moreTextView = moreView.findViewById<TextView?>(com.lorvirel.appstore.R.id.title_label)
            }
        }
    }

    private fun removeLoadMoreRow() {
        if (isAdded) {
            // Removes the footer, which sits at searchOffset after loadRows has advanced the
            // offset.
            getArrayObjectAdapter()?.removeItems(mViewModel.searchOffset, 1)
        }
    }

    private fun showLoadingText() {
        if (isAdded) {
            moreTextView?.text = getString(com.lorvirel.appstore.R.string.loading)
        }
    }

    private fun scrollToAndFocus(offset: Int) {
        if (isAdded) {
            // The view holder can still be null right after the scroll, and then focus is left
            // where it is.
            binding?.gridView?.scrollToPosition(offset)
            binding?.gridView?.findViewHolderForAdapterPosition(offset)?.itemView?.requestFocus()
        }
    }

    /**
     * Asks for the next page only when the last batch was a full 6. On page 0 it checks
     * searchLongVideos, otherwise longVideoList. For example, a first batch of 6 requests page 1,
     * and if page 1 brings back 4 items, no later page is requested.
     */
    private fun loadMore() {
        var canLoadMore = false
        if (mViewModel.longVideoPage == 0) {
            val firstList = mViewModel.searchLongVideos.value
            if (firstList != null && firstList.isNotEmpty()) {
                val firstPage = mViewModel.searchLongVideos.value!!
                if (firstPage.size >= 6) canLoadMore = true
            }
        }
        if (!canLoadMore) {
            val moreList = mViewModel.longVideoList.value
            if (moreList != null && moreList.isNotEmpty()) {
                val morePage = mViewModel.longVideoList.value!!
                if (morePage.size >= 6) canLoadMore = true
            }
        }
        if (!canLoadMore) return
        // The page number goes up before the keyword is checked, and the longVideoList observer
        // lays out the reply because the page is now above 0.
        mViewModel.longVideoPage = mViewModel.longVideoPage + 1
        val title = keyword
        if (!title.isNullOrEmpty()) {
            moreTextView?.text = getString(com.lorvirel.appstore.R.string.loading_more)
            mViewModel.searchLongVideoData(title, mViewModel.longVideoPage, 6, hasKeyword())
        }
    }


    private fun reportDetailClick(model: LongVideoAppDetailModel, targetCode: String) {
        val code = model.clickMonitorCodes
        // Does nothing when the detail has no click monitor codes. Otherwise the source code is
        // set first, then the codes are sent.
        if (code.isNullOrEmpty()) return
        val self = ReportManager.instance
        self.setSourceCode(targetCode)
        self.pointMonitor(code)
    }

    private fun reportShortClick(model: ShortVideoAppModel) {
        val code = model.clickMonitors
        if (code.isNullOrEmpty()) return
        ReportManager.instance.pointMonitor(code)
    }

    /**
     * A null detail or one with no data items is ignored. One item launches that source, and more
     * than one opens the source picker.
     */
    private fun openDetail(model: LongVideoAppDetailModel?) {
        model?.let { detailModel ->
            if (detailModel.dataItems.isNullOrEmpty()) {
                return@let
            }
            if (detailModel.dataItems.size == 1) {
                val dataItem = detailModel.dataItems[0]
                reportDetailClick(detailModel, dataItem.sourceCode)
                dataItem.let {
                    // An item with no package name ends the single-source path without opening
                    // anything.
                    if (it.packageName.isNullOrEmpty()) return@let
                    // When runApp returns true, mossRouter gets the item's url for openType "URL"
                    // and its action for any other type.
                    val isExist = PackageUtil.runApp(requireContext(), it.packageName)
                    if (isExist) {
                        val mossUrl = if (it.openType == "URL") it.url else it.action
                        requireActivity()?.mossRouter(it.packageName, it.parameter, it.openType, mossUrl, -1)
                    } else {
                        // Otherwise VideoAppActivity is opened with the title's description,
                        // cover, type and name. appOpen holds the open data as JSON for later use.
                        val intent = Intent(requireActivity(), VideoAppActivity::class.java)
                        intent.putExtra("video_model", true)
                        intent.putExtra("video_des", detailModel.description)
                        intent.putExtra("video_cover", detailModel.coverV)
                        intent.putExtra("video_type", detailModel.getAssetTypeName())
                        intent.putExtra("video_title", detailModel.assetName)
                        intent.putExtra("apkpkgname", it.packageName)
                        val openJo = JSONObject()
                        openJo["openType"] = it.openType
                        openJo["open"] = if (it.openType == "URL") it.url else it.action
                        openJo["param"] = it.parameter
                        openJo["pkgname"] = it.packageName
                        intent.putExtra("appOpen", openJo.toJSONString())
                        intent.putPointParam(40)
                        // setPackage limits the intent to this application's own package.
                        intent.setPackage(intent.applicationContext().packageName)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        requireActivity().startActivity(intent)
                    }

                }
            } else {
                if (popupWindow == null) {
                    // The popup is shown only when focusedView is set, which happens only after a
                    // long-video click.
                    popupWindow = context?.let { SourceSelectPopup(it) }
                }
                popupWindow!!.setData(detailModel)
                focusedView?.let { v ->
                    popupWindow!!.showAtLocation(
                        v,
                        Gravity.LEFT or Gravity.TOP,
                        locationX + resources.getDimension(R.dimen.dp_4).toInt(),
                        locationY + resources.getDimension(R.dimen.dp_4).toInt()
                    )
                }
            }
        }
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {
        if (item is LongVideoAppModel) {
            // Saves the clicked view and its screen position so that a later multi-source popup
            // can be placed next to it.
            focusedView = itemViewHolder!!.view
            val location = SystemUtils.getLocationOnScreen(focusedView!!)
            if (location.isNotEmpty()) {
                locationX = location[0]
                locationY = location[1]
            }
            // If the cached detail has the same id, it opens at once. Otherwise a detail request
            // is made and the longVideoDetail observer opens the result.
            if (mViewModel.longVideoDetail.value != null && mViewModel.longVideoDetail.value!!.id == item.id) {
                openDetail(mViewModel.longVideoDetail.value!!)
                return
            }
            mViewModel.searchLongVideoDetail(item.id.toString())
        } else if (item is ShortVideoAppModel) {
            // A short video with no package name is ignored.
            if (item.packageName.isNullOrEmpty()) {
                return
            }
            reportShortClick(item)
            val isExist = PackageUtil.runApp(requireContext(), item.packageName)
            if (isExist) {
                context?.mossRouter(item.packageName, "", item.openType, item.open, -1)
            } else {
                val monitor = item.clickMonitors
                val sb = StringBuffer()
                if (!monitor.isNullOrEmpty()) {
                    monitor.forEach { sb.append(it).append(",") }
                }
                val des = item.description
                // A description that is empty or just "-" is replaced by the title.
                val newDes = if (!des.isNullOrEmpty() && item.description != "-") {
                    item.description
                } else {
                    item.title
                }
                val intent = Intent(requireActivity(), VideoAppActivity::class.java)
                intent.putExtra("video_model", false)
                intent.putExtra("video_des", newDes)
                intent.putExtra("video_cover", item.coverH)
                intent.putExtra("apkpkgname", item.packageName)
                val openJo = JSONObject()
                openJo["openType"] = item.openType
                openJo["open"] = item.open
                openJo["pkgname"] = item.packageName
                intent.putExtra("appOpen", openJo.toJSONString())
                intent.putPointParam(40)
                intent.setPackage(intent.applicationContext().packageName)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                requireActivity().startActivity(intent)
            }
        }
    }

    /**
     * Dismisses the popup and clears cached views. Pending handler callbacks are removed.
     */
    override fun onFragmentShown() {
        super.onFragmentShown()
        if (popupWindow != null) {
            popupWindow?.dismiss()
            popupWindow = null
        }
        focusedView = null
        moreTextView = null
        if (handler != null) {
            handler?.removeCallbacksAndMessages(null)
        }
    }

    override fun onFragmentHidden() {
        super.onFragmentHidden()
        // Brings the grid back to its first row.
        binding?.gridView?.scrollToPosition(0)
    }

    override fun onDestroy() {
        if (popupWindow != null) {
            popupWindow?.dismiss()
            popupWindow = null
        }
        focusedView = null
        moreTextView = null
        super.onDestroy()
    }

    override fun onItemPositionChanged(position: Int) {
        super.onItemPositionChanged(position)
        when (position) {
            // Position 3 is handled by onFragmentHidden, which scrolls the grid to the top, and
            // position 1 gives focus to the grid.
            3 -> {
                onFragmentHidden()
            }

            1 -> {
                binding?.gridView?.requestFocus()
            }
        }
    }

    companion object {
        /**
         * searchPoint is unwrapped with !!, so a null value throws. A null or empty keyword is
         * stored as an empty string, which makes loadData skip the search.
         */
        fun newInstance(keyword: String?, keywordId: String?, searchPoint: Int?, searchChannel: String?): SearchVideoFragment {
            val fragment = SearchVideoFragment()
            val args = Bundle()
            if (keyword.isNullOrEmpty()) {
                args.putString("keyword", "")
            } else {
                args.putString("keyword", keyword)
            }
            if (keywordId.isNullOrEmpty()) {
                args.putString("keywordId", "")
            } else {
                args.putString("keywordId", keywordId)
            }
            args.putInt("search_point", searchPoint!!) // 添加搜索来源参数
            args.putString("search_channel", searchChannel)
            fragment.arguments = args
            return fragment

        }
    }
}
