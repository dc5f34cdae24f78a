/*
 * Shows a paged grid of consumer authorizations and lets the user revoke one. The base paging
 * activity calls getArrayDataAdapter, initPaging and loadData, which here request 20 items per
 * page from the view model. Clicking an item records its adapter index and opens
 * AuthorizeRelieveActivity with the model as a Serializable extra. When that screen posts a
 * successful AuthorizeRelieveEvent on the bus, the recorded row is removed, and the empty layout
 * appears once no rows remain.
 */
package com.lorvirel.appstore.newUI

import android.content.Intent
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalLoadMoreGridView
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.base.GridPagingActivity
import com.lorvirel.appstore.databinding.AuthorizeBinding2
import com.lorvirel.appstore.json.model.ConsumerAuthModel
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.AuthorizeRelieveEvent
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.viewmodel.AuthorizeViewModel
import com.lorvirel.appstore.widget.presenter.ViewTypePresenter
import com.lorvirel.common.utils.NetworkStatusHelper
import java.io.Serializable

/**
 * 授权管理
 */
class AuthorizeManagerActivity : GridPagingActivity<ConsumerAuthModel, AuthorizeViewModel>() {

    lateinit var mBinding: AuthorizeBinding2

    private lateinit var adapter: ViewTypePresenter

    /**
     * Adapter index of the last clicked item; it stays -1 until a click, and onRelieveEvent uses
     * it to pick the row to drop.
     */
    private var selectedPosition: Int = -1

    override fun getLayoutId(): Int = R.layout.activity_authorize_manager

    override fun getViewModel(): Class<AuthorizeViewModel> = AuthorizeViewModel::class.java

    override fun getArrayDataAdapter(): ArrayObjectAdapter {
        adapter = ViewTypePresenter(R.layout.item_authorize_app, this)
        return ArrayObjectAdapter(adapter)
    }

    override fun initPaging() {
        // Must be set before super.initPaging() so the base class pages with 20 items.
        pageItemCount = 20
        super.initPaging()
    }

    override fun initView() {
        mBinding = dataBinding as AuthorizeBinding2
        mBinding.activity = this

        mStatusLayoutManager = getStatusLayoutManager(mBinding.gridView, R.drawable.common_load_icon, getString(R.string.authorize_status_empty_msg), null, null, false, false, false)
        // The loading layout shows first and is replaced at once by the error layout when no
        // network is available.
        mStatusLayoutManager?.showLoadingLayout()

        if (!NetworkStatusHelper.isNetworkAvailable(applicationContext())) mStatusLayoutManager?.showErrorLayout()

        // Observed with this activity as lifecycle owner, so events are handled only while it is
        // active.
        EventBus.getInstance().with(AuthorizeRelieveEvent::class.java).observe(this) { onRelieveEvent(this, it) }
    }

    private fun onRelieveEvent(activity: AuthorizeManagerActivity, event: AuthorizeRelieveEvent) {
        if (event.isScuss) {
            event.data?.let {
                // A row is removed only when event.data is non-null, a click has happened and the
                // index is below the view model's list size. The event's data is not compared with
                // the row itself.
                val dataSize = activity.mViewModel.getListData().value!!.size
                if (activity.selectedPosition != -1 && activity.selectedPosition < dataSize) {
                    activity.arrayObjectAdapter?.removeItems(activity.selectedPosition, 1)
                    if (activity.arrayObjectAdapter?.size() == 0) activity.mStatusLayoutManager?.showEmptyLayout()
                }
            }

            // The toast is shown for every successful event, even when no row was removed.
            activity.getString(R.string.authorize_relieve_sucess).toast()
        }
    }

    override fun loadData(page: Int, pageSize: Int) {
        super.loadData(page, pageSize)
        mViewModel.loadAuthList(page, pageSize)
    }

    override fun onItemClick(holder: ComponentViewHolder, data: Any) {
        super.onItemClick(holder, data)
        val model = data as ConsumerAuthModel
        // If the clicked object is not found, indexOf returns -1, which onRelieveEvent then
        // ignores.
        selectedPosition = arrayObjectAdapter!!.indexOf(data)

        Intent(this, AuthorizeRelieveActivity::class.java)
            .apply {
                putExtra("AuthModel", data as Serializable)
                startActivity(this)
            }
    }

    override fun getBaseGridView(): VerticalLoadMoreGridView = mBinding.gridView
}
