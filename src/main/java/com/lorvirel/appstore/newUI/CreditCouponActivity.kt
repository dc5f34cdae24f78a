/*
 * Lists the signed-in user's credit coupons in a vertical grid, and this activity binds each row
 * as a ComponentBinder. A row counts as prized once its nonzero primeTime has been reached by the
 * server time. A prized row shows imageSecond, and both of its buttons only show the lose_prize
 * toast. Otherwise buttonSecond either shows a PrizeHandDialog (prizeType 1) or opens the coupon's
 * target through mossRouter, and buttonThird opens the coupon's redirect URL in WebViewActivity.
 * unbind clears both listeners when a row is recycled.
 */
package com.lorvirel.appstore.newUI

import android.content.Intent
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridView
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentBinder
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.base.GridPagingActivity
import com.lorvirel.appstore.databinding.GridPageBinding2
import com.lorvirel.appstore.databinding.CreditCouponBinding2
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.credit.CreditCouponModel
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.utils.ext.mossRouter
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.appstore.viewmodel.CreditCouponViewModel
import com.lorvirel.appstore.widget.dialog.PrizeHandDialog

class CreditCouponActivity : GridPagingActivity<CreditCouponModel, CreditCouponViewModel>(), ComponentBinder {

    override fun getArrayDataAdapter(): ArrayObjectAdapter {
        // Each row is inflated from item_credit_coupon and handed to this activity's bind and
        // unbind.
        return ArrayObjectAdapter(ComponentPresenter(R.layout.item_credit_coupon, this))
    }

    override fun bind(holder: ComponentViewHolder, data: Any, payloads: List<Any>?) {
        val binding = holder.binding as CreditCouponBinding2
        val model = data as CreditCouponModel
        // The value is computed once per bind, and both click lambdas capture it. For example,
        // primeTime 0 is never prized, while primeTime 1000 is prized once Api.serverTime reaches
        // 1000.
        val prized = model.primeTime > 0 && Api.serverTime >= model.primeTime
        if (prized) {
            binding.imageSecond.visibility = View.VISIBLE
        } else {
            binding.imageSecond.visibility = View.GONE
        }
        MouseFocusHelper.attach(binding.buttonSecond)
        binding.buttonSecond.setOnClickListener {
            if (prized) {
                val string = this.getString(R.string.lose_prize)
                string.toast()
                return@setOnClickListener
            }
            // A coupon with prizeType 1 opens the hand-over dialog instead of routing anywhere.
            if (model.prizeType == 1) {
                val tag = PrizeHandDialog::class.java.simpleName
                val fragmentList = supportFragmentManager.fragments
                val transaction = supportFragmentManager.beginTransaction()
                val fragment = supportFragmentManager.findFragmentByTag(tag)
                val alertDialog: PrizeHandDialog
                // If a PrizeHandDialog is already added under this tag, that same instance is
                // removed in this transaction before it is shown again, so only one copy is ever
                // added. Otherwise a new one is made through its no-argument constructor.
                if (fragment != null && fragment.isAdded) {
                    alertDialog = fragment as PrizeHandDialog
                    transaction.remove(fragment)
                } else {
                    alertDialog = PrizeHandDialog::class.java.getDeclaredConstructor().also {
                        it.isAccessible = true
                    }.newInstance()
                }
                // Adding to the back stack lets the Back key dismiss the dialog by popping the
                // transaction.
                transaction.addToBackStack(null)
                compatShowDialog(false) { alertDialog.show(transaction, tag) }
                return@setOnClickListener
            }
            // Any exception thrown while routing is caught: its stack trace is printed and a toast
            // is shown instead.
            tryCatch({
                it.printStackTrace()
                "参数异常".toast()
            }) {
                mossRouter(model.packageName, model.openParam, model.openType, model.routerStr, 30)
            }
        }
        binding.buttonThird.setOnClickListener {
            if (prized) {
                val string = this.getString(R.string.lose_prize)
                string.toast()
                return@setOnClickListener
            }
            // The coupon's redirect is passed as "url", along with a fixed "channel" extra.
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("channel", "com.example.appstore")
            intent.putExtra("url", model.redirect)
            startActivity(intent)
        }

    }

    override fun unbind(holder: ComponentViewHolder) {
        // Clearing the listeners stops a recycled holder from keeping lambdas that captured the
        // previous row's model and prized value.
        val binding = holder.binding as CreditCouponBinding2
        binding.buttonSecond.setOnClickListener(null)
        binding.buttonThird.setOnClickListener(null)
    }

    private lateinit var mBinding: GridPageBinding2
    override fun initView() {
        mBinding = dataBinding as GridPageBinding2
        mBinding.lifecycleOwner = this
        // The status layouts cover the whole root with the empty-all image and the no-data title,
        // and the error view has no retry button.
        mStatusLayoutManager = getStatusLayoutManager(mBinding.root, R.drawable.img_empty_all, getString(R.string.title_tab_no_data), onErrorClick = {
            mStatusLayoutManager?.showLoadingLayout()
            loadData()
        }, errorEmptyButtonVisible = false)
        mStatusLayoutManager?.showLoadingLayout()
    }
    override fun getBaseGridView(): VerticalGridView {
        return mBinding.gridView
    }

    override fun loadData(page: Int, count: Int) {
        super.loadData(page, count)
        // Page and count are ignored, so the whole coupon list is requested with the user's token,
        // which is null when no user info is held.
        mViewModel.loadCouponList(LoginManager.instance.getUserInfo()?.userToken)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_credit_coupon
    }

    override fun getViewModel(): Class<CreditCouponViewModel> {
        return CreditCouponViewModel::class.java
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
