/*
 * Shows a paged grid of credit apps for a category type taken from the launching intent, and opens
 * an app's detail page when its item is clicked. The base paging class calls loadData with a page
 * and a count, and this activity passes the type, page and count to the view model. A second
 * stream, appListLiveData, carries app records whose hasCredit flags are copied onto the category
 * entries already loaded, matched by package name. A CreditEvent posted on the event bus reloads
 * those records, so the flags are refreshed while the activity is alive.
 */
package com.lorvirel.appstore.newUI

import com.owen.tvrecyclerview.widget.TvRecyclerView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalLoadMoreGridView
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.base.GridPagingActivity
import com.lorvirel.appstore.databinding.CreditAppBinding2
import com.lorvirel.appstore.json.model.CategoryModel
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.CreditEvent
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.viewmodel.CreditActiveViewModel
import com.lorvirel.appstore.widget.presenter.SimpleContentPresenter

class CreditAppActivity : GridPagingActivity<CategoryModel, CreditActiveViewModel>() {
    lateinit var mBinding: CreditAppBinding2

    override fun getArrayDataAdapter(): ArrayObjectAdapter {
        // The presenter is kept in a field before the adapter is built, and every grid item is
        // rendered with item_credit_app.
        presenter = SimpleContentPresenter(R.layout.item_credit_app, this)

        return ArrayObjectAdapter(presenter)
    }

    override fun initPaging() {
        // This is set before super.initPaging() so that the base class pages 20 items per request.
        pageItemCount = 20
        super.initPaging()
    }

    override fun initView() {
        // The base class inflates dataBinding from getLayoutId(), and this cast assumes that
        // layout produces CreditAppBinding2.
        mBinding = dataBinding as CreditAppBinding2
        mBinding.lifecycleOwner = this

        // Clicking the error view shows the loading layout again and retries through loadData().
        mStatusLayoutManager = getStatusLayoutManager(mBinding.recyclerCommon, onErrorClick = {
            mStatusLayoutManager?.showLoadingLayout()
            loadData()
        })
        mStatusLayoutManager?.showLoadingLayout()

        // The observer is tied to this activity's lifecycle, and each CreditEvent reloads the
        // record list that feeds the flag merge in initData.
        EventBus.getInstance().with(CreditEvent::class.java).observe(this) {
            mViewModel.loadAppRecordList()
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.appListLiveData.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                return@observe
            }
            // The flags can only be applied to entries already loaded, so nothing happens until
            // the first page has arrived.
            val data = mViewModel.getListData().value
            if (data.isNullOrEmpty()) {
                return@observe
            }
            // Copy the credit flag onto the matching category entries
            for (category in data) {
                for (app in list) {
                    if (category.apkpkgname == app.packageName) {
                        category.hasCredit = app.hasCredit
                        break
                    }
                }
            }
        }
    }

    /**
     * The type is read from the intent once and cached for later pages; it stays empty if the
     * "type" extra is missing.
     */
    private var type: String = ""
    override fun loadData(page: Int, count: Int) {
        super.loadData(page, count)
        if (type.isEmpty()) {
            type = intent.getStringExtra("type") ?: ""
        }
        if (type.isEmpty()) {
            // Without a type no request is made, and the error layout is shown instead.
            mStatusLayoutManager?.showErrorLayout()
            return
        }
        mViewModel.loadAppList(type, page, count)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_credit_app
    }

    override fun getViewModel(): Class<CreditActiveViewModel> {
        return CreditActiveViewModel::class.java
    }

    override fun getBaseGridView(): TvRecyclerView {
        return mBinding.recyclerCommon
    }

    override fun onDestroy() {
        super.onDestroy()
        // This also drops any observers this activity still holds on the view model's list data.
        mViewModel.getListData().removeObservers(this)
    }

    private lateinit var presenter: SimpleContentPresenter
    override fun onItemClick(holder: ComponentViewHolder, data: Any) {
        super.onItemClick(holder, data)
        val category = data as CategoryModel
        // The package name travels as a query parameter of the APPDETAIL route, together with the
        // base class's point type and title.
        router("APPDETAIL?apkpkgname=${category.apkpkgname}", pointType = pointType, spointTitle = pointTitle)
    }
}
