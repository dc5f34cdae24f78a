/*
 * Shows an ad and a QR code image supplied by BridgeIotViewModel. initData observes the adContent
 * and qrCodeImage LiveData, then asks the view model to load both. mBinding is a lateinit set in
 * initView, and it must be assigned before either observer fires, or the access throws.
 */
package com.lorvirel.appstore.cross

import android.graphics.Bitmap
import android.view.View
import com.lorvirel.appstore.R
import com.lorvirel.appstore.ad.model.AdTaskContentModel
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.AdItemBinding3
import com.lorvirel.appstore.viewmodel.BridgeIotViewModel
import com.lorvirel.common.glide.GlideLoader

class BridgeIotActivity : BaseViewModelActivity<BridgeIotViewModel>() {

    private lateinit var mBinding: AdItemBinding3

    private fun bindAdBackground(model: AdTaskContentModel?) {
        // The ad view is made visible even when the model is null; only a non-null model is
        // applied to it.
        mBinding.adView.visibility = View.VISIBLE
        model?.let { mBinding.adView.applyModel(it) }
    }

    private fun loadThrowImage(bitmap: Bitmap?) {
        // A null bitmap leaves the current image unchanged.
        bitmap?.let { img -> GlideLoader.loadBitmap(img, mBinding.imageView) }
    }

    override fun initData() {
        mViewModel.adContent.observe(this) { model -> bindAdBackground(model) }
        mViewModel.qrCodeImage.observe(this) { bitmap -> loadThrowImage(bitmap) }
        mViewModel.loadAdSources()
        mViewModel.loadQrCodeImg()
    }

    override fun initView() {
        mBinding = dataBinding as AdItemBinding3
    }

    override fun getLayoutId() = R.layout.activity_bridge_iot

    override fun getViewModel(): Class<BridgeIotViewModel> = BridgeIotViewModel::class.java
}
