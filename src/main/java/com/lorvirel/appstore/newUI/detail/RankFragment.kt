/*
 * Shows the rank groups and their apps in a grid fed by RankViewModel.rankData, and opens an app's
 * detail page or a full rank list on click. initView builds the presenter, rowAdapter and
 * bridgeAdapter. onRankListChanged later writes into those adapters, and its ?. calls skip the
 * insert while they are null. Loading goes through onNetworkChanged, which requests page 0 only
 * while rankData holds no value. onDestroyView clears that value, so a recreated view loads again.
 */
package com.lorvirel.appstore.newUI.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.TabVerticalGridView
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.databinding.RankGridBinding2
import com.lorvirel.appstore.databinding.RankAppBinding2
import com.lorvirel.appstore.databinding.RankItemBinding
import com.lorvirel.appstore.json.model.RankAppModel
import com.lorvirel.appstore.newUI.HomeActivity
import com.lorvirel.appstore.newUI.RankListActivity
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.utils.ext.putPointParam
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.utils.ext.timePoint
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.appstore.viewmodel.RankViewModel
import com.lorvirel.appstore.widget.presenter.RankConvertPresenter

class RankFragment() : BaseTabGridFragment<RankViewModel>(), ItemClickListener {

    private var binding: RankGridBinding2? = null

    private var rowAdapter: ArrayObjectAdapter? = null

    private var bridgeAdapter: ItemBridgeAdapter? = null

    private var presenter: RankConvertPresenter? = null

    private var pointChannel : String? =null

    override fun getViewModel(): Class<RankViewModel> = RankViewModel::class.java

    /**
     * Returns null, so the base class gets neither an adapter nor a grid from this fragment; the
     * fragment keeps its own rowAdapter and rankGrid.
     */
    override fun getRowAdapter(): ArrayObjectAdapter? = null

    override fun getTabGridView(): TabVerticalGridView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_rank
    }

    private fun onRankListChanged(list: List<Any>?) {
        // A null or empty list leaves the current status layout in place, for example the loading
        // view.
        if (list.isNullOrEmpty()) {
            return
        }
        mStatusLayoutManager?.showSuccessLayout()
        // New rows go in at index 0, ahead of any rows already held. A list of 4 fills positions 0
        // to 3, and the notify call below covers that same range.
        rowAdapter?.addAll(0, list)
        bridgeAdapter?.notifyItemRangeChanged(0, list.size)
    }

    override fun initData() {
        tryCatch {
            // If this cast or lookup fails inside tryCatch, pointChannel stays null and
            // onItemClick uses PointConstants.defaultChannel().
            val homeActivity = requireActivity() as HomeActivity
            pointChannel = homeActivity.pointChannel

        }
        // The observer is bound to the view lifecycle, and onDestroyView removes it before
        // clearing the value.
        mViewModel.rankData.observe(viewLifecycleOwner) { list ->
            onRankListChanged(list)

        }
        // Starts the first load; it does nothing if rankData already has a value.
        onNetworkChanged()
    }

    @SuppressLint("RestrictedApi")
    override fun initView() {
        binding = getDataBinding() as RankGridBinding2
        binding?.apply {
            // positional arguments: the retry action and the explicit false, the rest left at their defaults
            this@RankFragment.initStatusLayoutManager(
                rankGrid,
                0,
                0,
                0,
                "",
                "",
                null,
                {
                    // Retry shows loading, returns the grid to its first row and runs
                    // onNetworkChanged again. That reloads only while rankData is still null.
                    mStatusLayoutManager?.showLoadingLayout()
                    binding?.rankGrid?.backToTop()
                    onNetworkChanged()
                },
                false
            )
        }
        val view = binding?.rankGrid
        view?.setTabView((activity as HomeActivity?)?.getTabLayout())
        presenter = RankConvertPresenter(this)
        // The presenter receives this fragment as its click listener; onDestroyView detaches it
        // with setItemClickListener(null).
        rowAdapter = ArrayObjectAdapter(presenter!!)
        bridgeAdapter = ItemBridgeAdapter(rowAdapter!!)
        binding?.rankGrid?.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ITEM)
        binding?.rankGrid?.adapter = bridgeAdapter;
    }


    override fun onNetworkChanged() {
        super.onNetworkChanged()
        // Any non-null value, even an empty list, counts as loaded and blocks a new request.
        if (mViewModel.rankData.value != null) return
        mViewModel.loadRank(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timePoint(getString(R.string.home_tab_rank))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.rankData.removeObservers(viewLifecycleOwner)
        // Setting null after removing the observers keeps onRankListChanged from running on a
        // destroyed view. It also makes the next onNetworkChanged call reload page 0.
        mViewModel.rankData.value = null
        lowMemory(binding?.rankGrid)
        binding?.rankGrid?.removeAllViews()
        presenter?.setItemClickListener(null)
        presenter = null
        binding?.unbind()
        binding = null
    }


    /**
     * Both branches treat data as a RankAppModel. RankItemBinding routes to the app detail page
     * with point type 7. RankAppBinding2 opens RankListActivity with rankId set to appid and point
     * type 14. Any other binding type does nothing.
     */
    override fun onItemClick(holder: ComponentViewHolder, data: Any) {
        val rankAppModel = data as RankAppModel
        when (val binding = holder.binding) {
            is RankItemBinding -> {
                activity?.apply {
                    router(
                        "APPDETAIL?apkpkgname=${rankAppModel.apkpkgname}",
                        7,
                        pointChannel ?: PointConstants.defaultChannel(),
                        rankAppModel.groupTitle
                    )
                }
            }
            is RankAppBinding2 -> {
                activity?.let {
                    Intent(it, RankListActivity::class.java).apply {
                        putExtra("rankId", rankAppModel.appid)
                        putPointParam(
                            pointType = 14,
                            pointTitle = rankAppModel.groupTitle
                        )
                        it.startActivity(this)
                    }
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
    }


}
