/*
 * Displays agreement text and title for the URL that ThirdAuthrizeFragment publishes in the shared
 * view model, filling both through the agreeText and agreeTitleText observers. getAgreeText is
 * called on creation and again each time the fragment is shown. Hiding the fragment scrolls it to
 * the top and clears both values, so old text does not appear on the next show.
 */
package com.lorvirel.appstore.thirdlogin.fragment

import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.ScrollPanelBinding
import com.lorvirel.appstore.utils.ext.tryCatch

class ThirdWebFragment : BaseThirdFragment() {
    lateinit var mBinding: ScrollPanelBinding
    override fun initData() {
        mViewModel.agreeText.observe(this) {
            tryCatch {
                mBinding.firstText.text = it
            }
        }
        mViewModel.agreeTitleText.observe(this) {
            tryCatch {
                mBinding.secondText.text = it
            }
        }
        // Nothing is requested while no URL has been published.
        mViewModel.loadAgreementUrlObservable.value?.let {
            mViewModel.getAgreeText(it)
        }
    }


    override fun initView() {
        mBinding = getDataBinding() as ScrollPanelBinding

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_third_web
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden){
            mBinding.scrollView.scrollTo(0,0)
            // Clearing these values also empties both views through the observers in initData.
            mViewModel.agreeText.value=""
            mViewModel.agreeTitleText.value=""
        }else{
            mViewModel.loadAgreementUrlObservable.value?.let {
                mViewModel.getAgreeText(it)
            }
        }
    }
}
