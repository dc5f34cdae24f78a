/*
 * Shows search results in a load-more grid whose rows come from mViewModel.appRows. loadData
 * searches by keywordId when it is non-empty and by keyword otherwise, passing hasKeyword() so the
 * view model knows which one it got. newInstance writes all values into the arguments, and
 * onCreate reads them back into fields. Clicking an app reports it and routes to its detail page
 * with the search point and channel from those arguments. Once paging runs out, onNoMore appends a
 * single EmptyModel footer row.
 */
package com.lorvirel.appstore.newUI.detail

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalLoadMoreGridView
import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.R
import com.lorvirel.appstore.model.EmptyModel
import com.lorvirel.appstore.databinding.LoadMoreGridBinding5
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.report.ReportManager
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.widget.presenter.AppPresenterSelector
import com.lorvirel.appstore.widget.presenter.SearchAppPresenterSelector

class SearchFragment : BaseDetailViewFragment(), BaseOnItemViewClickedListener<Any> {

    private lateinit var binding: LoadMoreGridBinding5

    private var keyword: String? = null

    private var keywordId: String? = null
    private var loadingRow: EmptyModel? = null

    private var page = 0
    private var appPresenter: SearchAppPresenterSelector? = null
    private var listener: AppPresenterSelector?=null

    /**
     * Always 1 here; it is passed to searchAppsByTitle as the page size.
     */
    private var pageSize: Int = 1

    private var searchPoint: Int? = 0

    private var searchChannel : String? = null

    override fun getLayoutId(): Int = R.layout.fragment_search_app


    /**
     * newInstance stores a missing id as an empty string, and isNullOrEmpty treats that the same
     * as null.
     */
    private fun hasKeyword(): Boolean {
        return keywordId.isNullOrEmpty().not()
    }

    override fun dataProvider(): MutableLiveData<List<Any>> = mViewModel.appRows

    override fun getBaseGridView(): VerticalLoadMoreGridView {
        return binding.gridView
    }

    override fun getArrayDataAdapter(): ArrayObjectAdapter {

        // Each call builds a new selector with this fragment as its click handler and keeps it in
        // appPresenter.
        val presenter = SearchAppPresenterSelector(this)
        appPresenter = presenter
        return ArrayObjectAdapter(presenter)
    }

    override fun initData() {
        // Set before super.initData so the base fragment counts rows of 3 apps from the start.
        setLoadMoreSpan(3)
        super.initData()
        resetPaging()
    }

    @SuppressLint("RestrictedApi")
    override fun initView() {
        binding = getDataBinding() as LoadMoreGridBinding5
         // This fresh AppPresenterSelector goes to the view model below, not to the grid's
         // adapter.
         listener = AppPresenterSelector().apply {  }
        binding.gridView.apply {
            setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ALIGNED)
        }
        mViewModel.appPresenter = listener
    }

    override fun onNoMore() {
        super.onNoMore()
        // One EmptyModel, dropped in onDestroyView, is added once: the grid calls this again each
        // time its last row (the footer itself) is selected.
        if(loadingRow == null){
            loadingRow = EmptyModel()
            getArrayObjectAdapter()?.add( loadingRow)
        }
    }

    override fun loadData(page: Int, pageCount: Int) {
        super.loadData(page, pageCount)
        this.page = page
        // With keyword "maps" and keywordId "42", the search uses "42" with hasKeyword true. With
        // keywordId empty, it uses "maps" with hasKeyword false. If both are empty, no request is
        // made.
        val searchId = if (hasKeyword()) keywordId else keyword
        if (!searchId.isNullOrEmpty()) {
            // On page 0 with appList already filled, for example after the view is rebuilt, rows
            // are rebuilt from the loaded list instead of being requested again.
            if (this.page == 0 && !mViewModel.appList.value.isNullOrEmpty()) {
                mViewModel.buildAppRows(pageCount)
                return
            }
            mViewModel.searchAppsByTitle(
                searchId,
                pageSize,
                page,
                getPageItemCount(),
                hasKeyword()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keyword = arguments?.getString("keyword")
        keywordId = arguments?.getString("keywordId")
        // A missing "search_point" reads as 0.
        searchPoint = arguments?.getInt("search_point", 0)
        searchChannel = arguments?.getString("search_channel")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingRow = null
    }

    companion object {
        fun newInstance(
            keyword: String?,
            searchId: String?,
            searchPoint: Int?,
            searchChannel: String?
        ) =
            SearchFragment().apply {
                arguments = Bundle().apply {

                    // A null or empty keyword is stored as an empty string, so the argument always
                    // exists.
                    when {
                        keyword.isNullOrEmpty() -> {
                            putString("keyword", "")
                        }
                        else -> {
                            putString("keyword", keyword)
                        }
                    }
                    when {
                        searchId.isNullOrEmpty() -> {
                            putString("keywordId", "")
                        }
                        else -> {
                            putString("keywordId", searchId)
                        }
                    }
                    // searchPoint must not be null; the !! throws if it is.
                    putInt("search_point", searchPoint!!)
                    putString("search_channel",searchChannel)
                }
            }

    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {

        // Item is cast to App, and each click is reported before routing.
        val app: App = item as App
        ReportManager.instance.reportApp(app)

        activity?.apply {
            router(
                "APPDETAIL?apkpkgname=${app.apkpkgname}",
                searchPoint,
                searchChannel ?: PointConstants.defaultChannel()
            )
        }

    }

    override fun onFragmentHidden() {
        super.onFragmentHidden()
        // Returns the grid to its first row whenever the fragment is hidden.
        binding.gridView?.scrollToPosition(0)
    }

    override fun onItemPositionChanged(position: Int) {
        super.onItemPositionChanged(position)
        // Only positions 0 and 2 act: 0 moves focus to the grid, and 2 scrolls it back to the
        // first row.
        when (position) {
            0 -> {
                binding.gridView?.requestFocus()
            }
            2 -> {
                binding.gridView?.scrollToPosition(0)
            }
        }
    }
}
