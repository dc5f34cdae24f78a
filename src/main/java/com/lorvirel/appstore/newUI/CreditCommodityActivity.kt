/*
 * Shows a paged grid of credit goods where this activity binds each item itself, as an ItemBinder,
 * instead of supplying an ArrayObjectAdapter. Each bound item opens CommodityActivity with the
 * goods id, and it swaps its icon background and text colours as focus moves. The layout binding
 * receives this activity and the view model, so the layout's expressions can reach both. loadData
 * forwards each page request to loadCreditGoods, and an observer on the list data switches the
 * status layout.
 */
package com.lorvirel.appstore.newUI

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.ArrayObjectAdapter
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter.ItemBinder
import com.lorvirel.appstore.base.GridPagingActivity
import com.lorvirel.appstore.databinding.CreditCommodityBindingImpl
import com.lorvirel.appstore.databinding.CreditGoodsBinding
import com.lorvirel.appstore.json.model.credit.CreditGoodsModel
import com.lorvirel.appstore.utils.ext.getResColor
import com.lorvirel.appstore.viewmodel.CreditGoodsViewModel
import com.owen.tvrecyclerview.widget.TvRecyclerView

class CreditCommodityActivity : GridPagingActivity<CreditGoodsModel, CreditGoodsViewModel>(), ItemBinder<CreditGoodsModel> {
    lateinit var mBinding: CreditCommodityBindingImpl

    /**
     * No ArrayObjectAdapter is supplied; rows are bound through this class's bind as an
     * ItemBinder.
     */
    override fun getArrayDataAdapter(): ArrayObjectAdapter? {
        return null
    }

    override fun bind(dataBinding: ViewDataBinding, data: CreditGoodsModel, position: Int) {
        // The listener is set again on every bind, so a recycled view always opens the id of the
        // item currently bound to it.
        dataBinding.root.setOnClickListener {
            val intent = Intent(this, CommodityActivity::class.java)
            intent.putExtra("contentId", data.id)
            startActivity(intent)
        }
        val binding = dataBinding as CreditGoodsBinding
        // When focused, the icon gets a white background and both texts turn black. When
        // unfocused, the icon gets color_3C3F46 and both texts turn white.
        binding.container.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.icon.setBackgroundResource(com.lorvirel.widget.R.color.white)
                binding.countText.setTextColor(getResColor(dradelor.sdk.support.ad.R.color.black))
                binding.nameText.setTextColor(getResColor(dradelor.sdk.support.ad.R.color.black))
            } else {
                binding.icon.setBackgroundResource(com.lorvirel.widget.R.color.color_3C3F46)
                binding.countText.setTextColor(getResColor(com.lorvirel.widget.R.color.white))
                binding.nameText.setTextColor(getResColor(com.lorvirel.widget.R.color.white))
            }
        }
    }

    override fun initView() {
        // This cast assumes activity_credit_commodity inflates to CreditCommodityBindingImpl.
        mBinding = dataBinding as CreditCommodityBindingImpl
        mBinding.lifecycleOwner = this

        // Clicking the error view shows the loading layout again and retries through loadData().
        mStatusLayoutManager = getStatusLayoutManager(mBinding.recyclerView, onErrorClick = {
            mStatusLayoutManager?.showLoadingLayout()
            loadData()
        })
        mStatusLayoutManager?.showLoadingLayout()

        // Every list update replaces the loading layout with either the success layout or the
        // empty layout, chosen by whether the list is null or empty.
        mViewModel.getListData().observe(this) {
            if (it.isNullOrEmpty()) {
                mStatusLayoutManager?.showSuccessLayout()
            } else {
                mStatusLayoutManager?.showEmptyLayout()
            }
        }

        // These are set after the observers so the layout's binding expressions can call into the
        // activity and the view model.
        mBinding.activity = this
        mBinding.setViewModel(mViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun loadData(page: Int, count: Int) {
        super.loadData(page, count)
        // Each page request from the base class is passed on with the same page and count.
        mViewModel.loadCreditGoods(page, count)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_credit_commodity
    }

    override fun getViewModel(): Class<CreditGoodsViewModel> {
        return CreditGoodsViewModel::class.java
    }

    override fun getBaseGridView(): TvRecyclerView {
        return mBinding.recyclerView
    }

    override fun onDestroy() {
        super.onDestroy()
        // This removes the observer registered in initView and any others this activity holds on
        // the list data.
        mViewModel.getListData().removeObservers(this)
    }
}
