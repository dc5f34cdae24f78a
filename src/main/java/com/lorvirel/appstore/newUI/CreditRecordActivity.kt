/*
 * Shows a paged grid of credit records and binds each row itself through ItemBinder, so no
 * ArrayObjectAdapter is supplied. initView has to run before getBaseGridView, because the grid
 * comes from the binding set there. initView also installs a status layout that starts in the
 * loading state, and its error click shows loading again and reloads. loadData lets the base class
 * run first and then asks the view model for the records. Each row's two buttons decide from the
 * record's expiry whether to toast a lost-prize message or to open a prize dialog, route
 * elsewhere, or open a web page.
 */
package com.lorvirel.appstore.newUI

import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper

import android.content.Intent
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter.ItemBinder
import com.lorvirel.appstore.base.GridPagingActivity
import com.lorvirel.appstore.databinding.CreditRecordBindingImpl
import com.lorvirel.appstore.databinding.CreditRecordsBinding
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.credit.CreditRecordsModel
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.utils.ext.mossRouter
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.appstore.viewmodel.CreditRecordViewModel
import com.lorvirel.appstore.widget.dialog.BaseBindingDialogFragment
import com.lorvirel.appstore.widget.dialog.PrizeHandDialog

/**
 * 积分记录
 */
class CreditRecordActivity : GridPagingActivity<CreditRecordsModel, CreditRecordViewModel>(),
    ItemBinder<CreditRecordsModel> {
    private lateinit var mBinding: CreditRecordBindingImpl

    override fun getLayoutId(): Int {
        return R.layout.activity_credit_record
    }

    override fun getViewModel(): Class<CreditRecordViewModel> {
        return CreditRecordViewModel::class.java
    }

    override fun getBaseGridView(): RecyclerView {
        return mBinding.recyclerView
    }

    override fun getArrayDataAdapter(): ArrayObjectAdapter? {
        return null
    }

    override fun initView() {
        // The cast assumes activity_credit_record inflates to CreditRecordBindingImpl; any other
        // binding class throws ClassCastException here.
        mBinding = dataBinding as CreditRecordBindingImpl
        mBinding.lifecycleOwner = this
        mBinding.setViewModel(mViewModel)
        mBinding.setActivity(this)
        val successView = mBinding.root
        // The error view uses the exchange failure drawable and retry text and hides its
        // empty-state button; tapping it shows loading and calls the no-argument loadData
        // overload.
        mStatusLayoutManager = getStatusLayoutManager(
            successView,
            R.drawable.exchange_failure_layout,
            getString(R.string.failure_try_again),
            onErrorClick = {
                mStatusLayoutManager?.showLoadingLayout()
                loadData()
            },
            errorEmptyButtonVisible = false,
        )
        // Loading stays visible until the base class or the view model switches the layout.
        mStatusLayoutManager?.showLoadingLayout()
    }

    override fun loadData(pageNo: Int, pageSize: Int) {
        super.loadData(pageNo, pageSize)
        // pageNo and pageSize reach only super; loadCreditCoupons takes no paging arguments.
        mViewModel.loadCreditCoupons()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun bind(dataBinding: ViewDataBinding, data: CreditRecordsModel, position: Int) {
        dataBinding as CreditRecordsBinding
        // The tag holds the record this view was last bound for. Binding the same record again
        // returns early, so the listeners and image visibility from that bind stay in place.
        if (dataBinding.root.tag == data) {
            return
        }
        dataBinding.root.tag = data
        // An endTime of 0 or below never expires; with endTime 1000, a serverTime of 1000 already
        // counts as expired because the check is >=. The flag is captured by the click listeners
        // at bind time and is not recomputed when a button is clicked.
        val expired = data.endTime > 0 && Api.serverTime >= data.endTime
        MouseFocusHelper.attach(dataBinding.secondButton)
        MouseFocusHelper.attach(dataBinding.thirdButton)
        if (expired) {
            dataBinding.secondImage.visibility = View.VISIBLE
        } else {
            dataBinding.secondImage.visibility = View.GONE
        }
        dataBinding.secondButton.setOnClickListener {
            onPrizeClick(expired, this, data, it)
        }
        dataBinding.thirdButton.setOnClickListener {
            onRedirectClick(expired,this,data,it)
        }
    }

    companion object {
        /**
         * 点击事件
         */
        private fun onPrizeClick(
            expired: Boolean,
            activity: CreditRecordActivity,
            data: CreditRecordsModel,
            view: View
        ) {
            if (expired) {
                activity.getString(R.string.lose_prize).toast()
                return
            }
            // A goodsType of 1 opens the prize dialog; every other value goes through mossRouter.
            if (data.goodsType.toInt() == 1) {
                val tag = PrizeHandDialog::class.java.simpleName
                activity.supportFragmentManager.fragments
                val fragmentTransaction = activity.supportFragmentManager
                    .beginTransaction()
                val prevFragment = activity.supportFragmentManager
                    .findFragmentByTag(tag)
                // If a dialog with this tag is already added, it is reused and removed in the same
                // transaction, so show can add it again. Otherwise a new one is built through its
                // declared no-argument constructor, with accessibility forced so that a non-public
                // constructor still works.
                val fragment: BaseBindingDialogFragment =
                    if (prevFragment != null && prevFragment.isAdded) {
                        val prevDialog = prevFragment as PrizeHandDialog
                        fragmentTransaction.remove(prevFragment)
                        prevDialog
                    } else {
                        val constructor = PrizeHandDialog::class.java.getDeclaredConstructor()
                        constructor.isAccessible = true
                        constructor.newInstance()
                    }
                // The transaction goes on the back stack, so Back pops the dialog transaction.
                fragmentTransaction.addToBackStack(null)
                fragment as PrizeHandDialog
                activity.compatShowDialog(false) {
                    fragment.show(fragmentTransaction, tag)
                }
            } else {
                // Any exception thrown while routing is printed and shown as a toast instead of
                // escaping the click handler.
                activity.tryCatch(catchBlock = {
                    it.printStackTrace()
                    "参数异常".toast()
                }) {
                    activity.mossRouter(
                        data.packageName,
                        data.param,
                        data.openType,
                        data.open,
                        30
                    )
                }
            }
        }

        private fun onRedirectClick(
            expired: Boolean,
            activity: CreditRecordActivity,
            data: CreditRecordsModel,
            view: View
        ) {
            // Uses the same bind-time expiry flag as onPrizeClick, so both buttons refuse an
            // expired record in the same way.
            if (expired) {
                activity.getString(R.string.lose_prize).toast()
                return
            }
            //跳转网页
            val intent = Intent(activity, WebViewActivity::class.java)
            // WebViewActivity receives a fixed channel and the record's redirect value as its url.
            intent.putExtra("channel", "com.example.appstore")
            intent.putExtra("url", data.redirect)
            activity.startActivity(intent)
        }
    }

}
