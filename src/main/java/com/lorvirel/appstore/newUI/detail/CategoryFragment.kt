/*
 * Shows one category's apps in a paged leanback grid whose heading reads the category name
 * followed by the total count. Arguments read in onCreate supply the category code and name,
 * `loadData` turns the grid's offset into a view-model request, and the view model's list data and
 * total count feed the grid and the heading. Presenters built in `initView` are handed to the view
 * model for building rows. Install-status changes and a monitor started on resume both rebind the
 * visible rows through `forEachVisibleRow`.
 */
package com.lorvirel.appstore.newUI.detail

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.VerticalLoadMoreGridView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.base.PagingFragment
import com.lorvirel.appstore.databinding.SpanGridBinding
import com.lorvirel.appstore.json.model.CategoryModel
import com.lorvirel.appstore.newUI.AppListActivity
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.utils.ext.countDownCoroutines
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.utils.install.InstallManager
import com.lorvirel.appstore.viewmodel.CategoryViewModel
import com.lorvirel.appstore.widget.presenter.CategoryContentPresenter
import com.lorvirel.appstore.widget.presenter.RowPresenterRegistry
import com.lorvirel.common.ext.logDebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class CategoryFragment: PagingFragment<Any, CategoryViewModel>() {
    override fun getViewModel(): Class<CategoryViewModel> {
        return CategoryViewModel::class.java
    }

    override fun initData() {
        setLoadMoreSpan(mViewModel.columnCount)
        super.initData()
        initContentData()
        // 标题显示: "<分类名>共<数量>个应用"
        val observer = Observer<Int> { integer ->
            binding?.apply {
                // The heading is emptied before the three spans are added, so each new count
                // replaces the old heading. For example, name Games and count 12 give
                // "Games共12个应用" with 12 in the accent color; a null name shows as "null" through
                // the string template.
                spanText.text = ""
                spanText.spanedable("${categoryName}共").color(Color.WHITE).commit()
                spanText.spanedable(integer.toString()).color(Color.parseColor("#d38415")).commit()
                spanText.spanedable("个应用").color(Color.WHITE).commit()
            }
        }
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        mViewModel.totalCount.observe(viewLifecycleOwner, observer)
    }

    /**
     * Rows on screen are rebound when a package is installed or removed; onDestroyView drops the
     * observer.
     */
    private fun initContentData() {
        InstallManager.instanceLazy.packageStatusLiveData.observe(viewLifecycleOwner) {
            forEachVisibleRow { rowData: Any, _: Int ->
                if (rowData is ListRow) {
                    // Every item of each visible ListRow is rebound; rows of any other type are
                    // skipped.
                    rowData.adapter.notifyItemRangeChanged(0, rowData.adapter.size())
                }
            }
        }
    }

    /**
     * Assigned in initView and null before that.
     */
    private var binding: SpanGridBinding? = null

    override fun initView() {
        binding = getDataBinding() as SpanGridBinding
        binding?.apply {
            lifecycleOwner = this@CategoryFragment
            // The error action shows the loading layout and retries through the base class's
            // loadData().
            initStatusLayoutManager(gridView, defaultErrorAction = {
                mStatusLayoutManager?.showLoadingLayout()
                loadData()
            })
        }

        // Both presenters are also stored on the view model, which builds rows with them.
        loadMorePresenter = CategoryContentPresenter(R.layout.item_category_content_normal,this)
        binding?.gridView?.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ALIGNED)
        mViewModel.rowPresenter = loadMorePresenter
        contentPresenter = ComponentPresenter(R.layout.item_category_ad_view)
        mViewModel.adPresenter = contentPresenter

        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The flag is false only while the grid is idle and true while it is dragged or
                // settling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mViewModel.firstPageLoaded = false
                } else {
                    mViewModel.firstPageLoaded = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        }

        binding?.gridView?.addOnScrollListener(scrollListener!!)
    }
    /**
     * The bundle keys here must match the ones onCreate reads back.
     */
    companion object Factory {
        fun newInstance(categoryCode: String, categoryName: String): CategoryFragment {
            val fragment = CategoryFragment()
            val bundle = Bundle()
            bundle.putString("classid", categoryCode)
            bundle.putString("categoryName", categoryName)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun dataProvider(): MutableLiveData<List<Any>> {
        return mViewModel.getListData()
    }

    private var rowPresenter: RowPresenterRegistry? = null

    override fun getArrayDataAdapter(): ArrayObjectAdapter {
        // A new registry is made on every call and kept in rowPresenter.
        rowPresenter = RowPresenterRegistry()
        return ArrayObjectAdapter(rowPresenter)
    }

    override fun loadData(offset: Int, limit: Int) {
        super.loadData(offset, limit)
        // The incoming offset counts a pending (ad) row as a row of apps, so a request that follows
        // one is shifted back one row, e.g. 3 columns and offset 33 fetch from 30. Offset 0 is a
        // fresh load and clears the flag first, so it is never shifted.
        var offset = offset
        if (offset == 0) {
            mViewModel.hasPendingRow = false
        }
        if (mViewModel.hasPendingRow) {
            offset -= mViewModel.columnCount
        }
        // The code is checked only after the offset adjustment. A null or empty code shows the
        // error layout and sends no request.
        if (categoryCode.isNullOrEmpty()) {
            logDebug("loadData", "categoryCode is null")
            mStatusLayoutManager?.showErrorLayout()
            return
        }
        // The check above means categoryCode is not null here.
        mViewModel.getCategoryData(categoryCode!!, offset, limit,categoryName)
    }
    private var categoryCode: String? = null
    private var categoryName: String? = null
    private var contentPresenter: ComponentPresenter? = null

    private var loadMorePresenter: CategoryContentPresenter? = null
    private var monitorJob: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryCode = arguments?.getString("classid")
        categoryName = arguments?.getString("categoryName")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter's section title and the fragment's reference to it are cleared with the
        // view, since initView builds a new one.
        loadMorePresenter?.sectionTitle = null
        loadMorePresenter = null
        InstallManager.instanceLazy.packageStatusLiveData
            .removeObservers(viewLifecycleOwner)
    }

    override fun onItemClick(holder: ComponentViewHolder, data: Any) {
        super.onItemClick(holder, data)
        // Every clicked item must be a CategoryModel, and the host must be an AppListActivity,
        // or the casts throw.
        val applicationIconModel = data as CategoryModel
        activity?.apply {
            // The route carries the clicked app's package name, and the host activity's
            // pointChannel and the category name go along with it.
            router(
                "APPDETAIL?apkpkgname=${applicationIconModel.apkpkgname}",
            11,
                (activity as AppListActivity).pointChannel,
                categoryName
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // stopShowMonitor here pairs with startShowMonitor in onResume, so the monitor runs only
        // while the fragment is resumed.
        stopShowMonitor()
    }

    override fun onResume() {
        super.onResume()
        startShowMonitor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_category
    }
    override fun getBaseGridView(): VerticalLoadMoreGridView {
        // Throws if called before initView has set binding.
        return binding!!.gridView
    }

    /**
     * 对当前可见的行（包括最后一个可见行）依次执行 action
     */
    fun forEachVisibleRow(
        preload: Boolean = false,
        action: ((Any, Int) -> Unit)? = null
    ) {
        // Nothing happens without an action, an adapter or a grid.
        if (action == null) return
        val objectAdapter = getArrayObjectAdapter() ?: return
        val gridView = getBaseGridView() ?: return

        // 是否需要预先加载前后相邻两个Item
        val preloadGap = if (preload) 2 else 0

        // With preload, a first visible position of 1 becomes -1 and is clamped to 0.
        var firstVisibilityPosition: Int = (gridView.findFirstVisibleItemPosition() - preloadGap).takeIf {
            it >= 0
        } ?: 0

        var lastVisibilityPosition = gridView.findLastVisibleItemPosition() + preloadGap
        val lastIndex = objectAdapter.size() - 1
        // Clamped to the adapter's last index. For example, last visible 7 plus a gap of 2 gives
        // 9, which an adapter of 8 rows cuts to 7.
        lastVisibilityPosition = if (lastVisibilityPosition > lastIndex) lastIndex else lastVisibilityPosition

        logDebug("notifyItemStatus",
            "firstVisibilityPosition:$firstVisibilityPosition  $lastVisibilityPosition"
        )

        // An empty adapter gives a last index of -1, so the loop is skipped.
        if (lastVisibilityPosition == -1) return

        for (i in firstVisibilityPosition..lastVisibilityPosition) {
            val rowData = objectAdapter[i]
            action(rowData, i)
        }
    }

    fun startShowMonitor() {
        if (!PointConstants.isSupportShowMonitor)
            return
        // The job is kept so that stopShowMonitor can cancel it. When the block runs, it sets
        // resumeShowMonitor and rebinds each visible ListRow with the "stayRefresh" payload, so
        // presenters get a partial bind carrying that payload.
        monitorJob = CoroutineScope(Dispatchers.Main).countDownCoroutines(3) {
            PointConstants.resumeShowMonitor = true
            forEachVisibleRow(false,) { rowData: Any, index: Int ->
                if (rowData is ListRow) {
                    logDebug("pagerStayObserver",
                        "notifyItemRangeChanged  ${rowData.headerItem?.name}"
                    )
                    val adapter =  rowData.adapter
                    adapter.notifyItemRangeChanged(0,adapter.size(),"stayRefresh")
                }
            }
        }
    }

    fun stopShowMonitor() {
        // Like startShowMonitor, this does nothing when the monitor is unsupported.
        if (!PointConstants.isSupportShowMonitor)
            return
        // The flag is cleared and the pending job is cancelled and dropped, so a later resume
        // starts a new one.
        PointConstants.resumeShowMonitor = false
        monitorJob?.cancel()
        monitorJob = null
    }

    /**
     * Created and attached to the grid in initView.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
}
