/*
 * Shows a QR code from the shared view model's phoneStateMode together with the configurable
 * contact line. The image is loaded from the current value when the view is built. It is loaded
 * again on each phoneStateMode update that carries a non-empty qrcodeImage.
 */
package com.lorvirel.appstore.thirdlogin.fragment

import com.lorvirel.appstore.databinding.RoundItemBinding
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.glide.GlideLoader
import com.lorvirel.common.utils.PreferenceUtils
import dradelor.sdk.support.ui.R

class ThirdBindFragment : BaseThirdFragment() {
    private lateinit var mBinding:RoundItemBinding
    override fun initData() {
        // Null updates and updates with an empty code are skipped, so an already loaded image is
        // not reloaded.
        mViewModel.phoneStateMode.observe(this) {
            it?.let {
                phoneModel ->
                if (!phoneModel.qrcodeImage.isNullOrEmpty()) {
                    GlideLoader.loadImage(mViewModel.phoneStateMode.value?.qrcodeImage,
                        mBinding.iconImage,
                        R.color.white_10,
                        R.color.white_10,
                        false)
                }
            }
        }
    }

    override fun initView() {
        mBinding=getDataBinding() as RoundItemBinding
        val contact = PreferenceUtils.getString(
            applicationContext(),
            "auth_contact",
            "\u6709\u7591\u95ee\u8bf7\u8054\u7cfb\u5ba2\u670d\uff0c\u5fae\u4fe1\u53f7\uff1aexample-support"
        )
        mBinding.titleText.text=contact

        // Uses whatever value is already present, which may be null.
        GlideLoader.loadImage(
            mViewModel.phoneStateMode.value?.qrcodeImage,
            mBinding.iconImage,
            R.color.white_10,
            R.color.white_10,
            false
        )
    }

    override fun getLayoutId(): Int {
        return com.lorvirel.appstore.R.layout.fragment_third_bind

    }
}
