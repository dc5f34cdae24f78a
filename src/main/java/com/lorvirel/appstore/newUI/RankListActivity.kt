/*
 * Shows a paged vertical grid of ranked apps for one rank id and opens an app's detail page on
 * click. onCreate takes the rank id from the intent. Each page request passes that id, with page
 * and pageSize, to RankListViewModel.getRankData, while the base GridPagingActivity handles
 * paging, the adapter and item clicks. The view model's title LiveData sets the heading. onDestroy
 * drops the presenter and the observers registered for this activity.
 */
package com.lorvirel.appstore.newUI

import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalLoadMoreGridView
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.base.GridPagingActivity
import com.lorvirel.appstore.databinding.TextGridBinding2
import com.lorvirel.appstore.json.model.RankAppModel
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.utils.install.InstallManager
import com.lorvirel.appstore.viewmodel.RankListViewModel
import com.lorvirel.appstore.widget.presenter.RankListPresenter

class RankListActivity :
    GridPagingActivity<RankAppModel, RankListViewModel>() {

    private lateinit var binding: TextGridBinding2

    private var rankId: Int = 0
    /**
     * Created in getArrayDataAdapter and released in onDestroy.
     */
    private var cardPresenter: RankListPresenter? = null

    override fun getArrayDataAdapter(): ArrayObjectAdapter {
        cardPresenter = RankListPresenter(R.layout.item_rank_list, this)
        return ArrayObjectAdapter(cardPresenter)
    }

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        binding = dataBinding as TextGridBinding2
        binding.lifecycleOwner = this
        // The retry action on the error layout shows loading again and restarts through the base
        // loadData.
        mStatusLayoutManager =
            getStatusLayoutManager(binding.gridView, onErrorClick = {
                mStatusLayoutManager?.showLoadingLayout()
                loadData()
            })
        mStatusLayoutManager?.showLoadingLayout()
        //标题
        mViewModel.title.observe(this) { title ->
            binding.titleText.text = title
        }
    }



    override fun loadData(page: Int, pageSize: Int) {
        super.loadData(page, pageSize)
        mViewModel.getRankData(rankId, page, pageSize)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so rankId is already set if base-class setup requests data;
        // it defaults to 0.
        rankId = intent.getIntExtra("rankId", 0)
        super.onCreate(savedInstanceState)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's sectionTitle and reference, then removes this activity's
        // observers on the title, list data and package status.
        cardPresenter?.sectionTitle = null
        cardPresenter = null
        mViewModel.title.removeObservers(this)
        mViewModel.getListData().removeObservers(this)
        InstallManager.instanceLazy.packageStatusLiveData.removeObservers(this)
    }

    override fun onItemClick(holder: ComponentViewHolder, data: Any) {
        super.onItemClick(holder, data)
        // Treats every item as a RankAppModel; its package name goes into the APPDETAIL route with
        // the page's point type and title.
        router("APPDETAIL?apkpkgname=${(data as RankAppModel).apkpkgname}",pointType,null,pointTitle)
    }

    override fun getBaseGridView(): VerticalLoadMoreGridView {
        return binding.gridView
    }

    override fun getLayoutId() = R.layout.activity_rank_list

    override fun getViewModel(): Class<RankListViewModel> {
        return RankListViewModel::class.java
    }

}
