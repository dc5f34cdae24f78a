/*
 * Shows the user's credit total and a paged grid of credit detail entries. The paging base class
 * calls loadData(page, totalCount), which records the page and asks CreditDetailViewModel for it,
 * and each row is drawn by a ComponentPresenter using the credit detail item layout. The total is
 * not loaded here: it comes from the shared UpgradeListViewModel singleton's totalCredit LiveData,
 * which initData starts observing and onDestroy stops. The focus button opens the credit rule page
 * in WebViewActivity, and the bubble text opens CreditCommodityActivity.
 */
package com.lorvirel.appstore.newUI

import android.content.Intent
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalLoadMoreGridView
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.base.GridPagingActivity
import com.lorvirel.appstore.databinding.CreditDetailActivityBinding
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.json.model.credit.CreditDetailModel
import com.lorvirel.appstore.json.model.credit.CreditTotalModel
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.getResColor
import com.lorvirel.appstore.utils.ext.startIntent
import com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel
import com.lorvirel.appstore.viewmodel.CreditDetailViewModel

class CreditDetailActivity : GridPagingActivity<CreditDetailModel, CreditDetailViewModel>() {
    private lateinit var mBinding: CreditDetailActivityBinding
    private var currentPage = 0

    /**
     * A null model or a total of zero or less leaves the header unchanged. Otherwise the number
     * and the unit are added as two spans, so 120 credits shows "120 " in orange at 32 and then
     * the unit in 70% white at 21.
     */
    private fun updateCredits(model: CreditTotalModel?) {
        if(model == null)return
        if(model.credits <= 0)return
        // The text is reset before the number and unit spans are added in turn.
        mBinding.spanText.text = ""
        mBinding.spanText.spanedable("${model.credits} ").color(getResColor(com.lorvirel.widget.R.color.color_FF990A)).absoluteSize(32, true).commit()
        mBinding.spanText.spanedable(getString(R.string.score_unit)).color(getResColor(com.lorvirel.widget.R.color.white_70)).absoluteSize(21, true).commit()

        // This method only ever makes the bubble visible; a later value with no expiring credits
        // does not hide it again.
        if(model.nextExpireCredits > 0) {
            mBinding.bubbleText.text = String.format(getString(R.string.expire_credit), model.nextExpireCredits)
            mBinding.bubbleText.visibility = View.VISIBLE
        }
    }

    override fun initView() {
        mBinding = dataBinding as CreditDetailActivityBinding
        mBinding.lifecycleOwner = this
        mBinding.viewModel = mViewModel
        // Pressing the error view shows the loading layout again and requests a fresh load.
        mStatusLayoutManager = getStatusLayoutManager(mBinding.root, R.drawable.status_view_error, getString(R.string.akm_empty_error), onErrorClick = {
            mStatusLayoutManager?.showLoadingLayout()
            loadData()
        }, errorEmptyButtonVisible = false)
        mStatusLayoutManager?.showLoadingLayout()
        MouseFocusHelper.attach(mBinding.focusButton)
        MouseFocusHelper.attach(mBinding.bubbleText)
        mBinding.focusButton.setOnClickListener {
            val intent = Intent(this@CreditDetailActivity, WebViewActivity::class.java)
            intent.putExtra("channel", "com.example.appstore")
            intent.putExtra( "url", GlobalConfig.CREDIT_RULE)
            startActivity(intent)
        }
        // Posting the request lets the button take focus after the first layout pass.
        mBinding.focusButton.post {
            mBinding.focusButton.requestFocus()
        }
        mBinding.bubbleText.setOnClickListener {
            startIntent(CreditCommodityActivity::class.java)
        }
    }

    override fun getViewModel(): Class<CreditDetailViewModel> {
        return CreditDetailViewModel::class.java
    }

    override fun getArrayDataAdapter(): ArrayObjectAdapter =
        ArrayObjectAdapter(ComponentPresenter(R.layout.item_credit_detail))

    override fun getLayoutId(): Int {
        return R.layout.activity_credit_detail
    }

    override fun getBaseGridView(): VerticalLoadMoreGridView = mBinding.gridView

    override fun initPaging() {
        // This is set before super.initPaging() so that the base paging setup runs with 30 items
        // per page.
        pageItemCount = 30
        super.initPaging()
    }

    override fun loadData(page: Int, totalCount: Int) {
        super.loadData(page, totalCount)
        currentPage = page
        mViewModel.loadCreditList(page, totalCount)
    }

    override fun initData() {
        super.initData()
        UpgradeListViewModel.instance.totalCredit.observe(this) {
            updateCredits(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this activity from both the list data and the shared singleton's credit total.
        mViewModel.getListData().removeObservers(this)
        UpgradeListViewModel.instance.totalCredit.removeObservers(this)
    }
}
