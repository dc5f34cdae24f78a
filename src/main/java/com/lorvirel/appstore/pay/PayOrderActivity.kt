/*
 * Shows the user's pay orders in a paged grid. The GridPagingActivity base asks loadData for each
 * page, which forwards the page and size to the view model. A status of -1 from the view model
 * shows the error layout and -2 the empty layout. Tapping an order opens a PayOrderDialog whose QR
 * content is that order's complaint URL.
 */
package com.lorvirel.appstore.pay

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalLoadMoreGridView
import com.lorvirel.appstore.base.GridPagingActivity
import com.lorvirel.appstore.databinding.LoadMoreGridBinding3
import com.lorvirel.appstore.json.model.pay.PayOrderModel
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.utils.install.InstallManager
import com.lorvirel.appstore.viewmodel.PayOrderViewModel
import com.lorvirel.appstore.widget.dialog.PayOrderDialog
import com.lorvirel.appstore.widget.presenter.PayOrderPresenter
import com.lorvirel.common.utils.NetworkStatusHelper
import com.lorvirel.common.utils.PreferenceUtils
import com.lorvirel.appstore.adapter2.ComponentViewHolder

class PayOrderActivity : GridPagingActivity<PayOrderModel, PayOrderViewModel>() {

    override fun getLayoutId(): Int {
        return 2131558466
    }

    override fun getViewModel(): Class<PayOrderViewModel> {
        return PayOrderViewModel::class.java
    }

    private lateinit var mBinding: LoadMoreGridBinding3
    private var orderAdapter: PayOrderPresenter? = null

    override fun getArrayDataAdapter(): ArrayObjectAdapter {
        orderAdapter = PayOrderPresenter(2131558658, this)
        return ArrayObjectAdapter(orderAdapter)
    }

    /**
     * Any other status, including null, leaves the status layout unchanged.
     */
    private fun onOrderStateChanged(state: Int?) {
        if (state == -1) {
            mStatusLayoutManager?.showErrorLayout()
        } else if (state == -2) {
            mStatusLayoutManager?.showEmptyLayout()
        }
    }

    override fun initData() {
        // The status observer is attached before the base class continues its own setup.
        mViewModel.getPayStatus().observe(this) { this.onOrderStateChanged(it) }
        super.initData()
    }

    override fun initView() {
        mBinding = dataBinding as LoadMoreGridBinding3
        mBinding.lifecycleOwner = this
        val view = mBinding.gridView
        // The retry action shows the loading layout again and reloads the data.
        mStatusLayoutManager = getStatusLayoutManager(
            view,
            2131231123,
            getString(2131886540),
            null,
            {
                mStatusLayoutManager?.showLoadingLayout()
                loadData()
            },
            false,
            false,
            false
        )
        // Loading is shown first and is replaced at once by the error layout when no network is
        // available.
        mStatusLayoutManager?.showLoadingLayout()
        val networkAvailable = NetworkStatusHelper.isNetworkAvailable(applicationContext)
        if (!networkAvailable) {
            mStatusLayoutManager?.showErrorLayout()
        }
        mBinding.emptyText.text =
            PreferenceUtils.getString(applicationContext, "auth_contact", "")
    }

    override fun loadData(page: Int, pageSize: Int) {
        super.loadData(page, pageSize)
        mViewModel.loadPayOrders(page, pageSize)
    }

    override fun getBaseGridView(): VerticalLoadMoreGridView {
        return mBinding.gridView
    }

    /**
     * Clears the presenter's section title, drops the presenter and removes this activity's
     * observers on the list data and on the shared install-status data.
     */
    override fun onDestroy() {
        super.onDestroy()
        orderAdapter?.sectionTitle = null
        orderAdapter = null
        mViewModel.getListData().removeObservers(this)
        InstallManager.instanceLazy.packageStatusLiveData.removeObservers(this)
    }

    override fun onItemClick(holder: ComponentViewHolder, data: Any) {
        super.onItemClick(holder, data)
        val orderModel = data as PayOrderModel
        val simpleName = PayOrderDialog::class.java.simpleName
        supportFragmentManager.fragments
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = supportFragmentManager.findFragmentByTag(simpleName)
        val dialog: PayOrderDialog
        // An existing, already added dialog is removed in this transaction and shown again, so
        // only one dialog with this tag is on screen. Otherwise a new one is built through its
        // declared no-argument constructor, which is made accessible first.
        dialog = if (fragment != null && fragment.isAdded) {
            val oldDialog = fragment as PayOrderDialog
            transaction.remove(oldDialog)
            oldDialog
        } else {
            val declaredConstructor = PayOrderDialog::class.java.getDeclaredConstructor()
            declaredConstructor.isAccessible = true
            declaredConstructor.newInstance()
        }
        // Added to the back stack so that back closes the dialog and returns to the list.
        transaction.addToBackStack(null)
        dialog.title = getString(2131886539)
        dialog.qrContent = orderModel.shopComplaintUrl
        compatShowDialog(false) {
            dialog.show(transaction, simpleName)
        }
    }

}
