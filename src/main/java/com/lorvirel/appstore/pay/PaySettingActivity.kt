/*
 * Shows a two-button layout and sends focus changes on the left and right buttons to separate
 * handlers, onFirstFocusChange and onSecondFocusChange.
 */
package com.lorvirel.appstore.pay

import android.view.View
import com.lorvirel.appstore.base.BaseActivity
import com.lorvirel.appstore.databinding.ButtonPairBindingImpl

class PaySettingActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return 2131558467
    }

    private lateinit var mBinding: ButtonPairBindingImpl


    override fun initView() {
        // The binding is cast to its generated implementation class, so this layout must produce
        // that binding.
        mBinding = dataBinding as ButtonPairBindingImpl
        mBinding.leftButton.setOnFocusChangeListener { v, hasFocus ->
            onFirstFocusChange(v, hasFocus)
        }
        mBinding.rightButton.setOnFocusChangeListener { v, hasFocus ->
            onSecondFocusChange(v, hasFocus)
        }

    }

    private fun onFirstFocusChange(v: View?, hasFocus: Boolean) {

    }

    private fun onSecondFocusChange(v: View?, hasFocus: Boolean) {

    }

}
