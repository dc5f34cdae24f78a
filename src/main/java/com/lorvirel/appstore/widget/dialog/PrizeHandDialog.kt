/*
 * Shows the dialog_prize_hand layout with one button, which takes focus as soon as the views are
 * bound and closes the dialog when clicked.
 */
package com.lorvirel.appstore.widget.dialog

import android.os.Bundle
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.FocusButtonBinding8

open class PrizeHandDialog : BaseBindingDialogFragment() {
    private lateinit var mBinding: FocusButtonBinding8
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.dialog_prize_hand
    }

    override fun initData() {
        // The cast must match the binding generated for dialog_prize_hand.
        mBinding = getDataBinding() as FocusButtonBinding8
        mBinding.lifecycleOwner = this
        mBinding.focusButton.requestFocus()
        mBinding.focusButton.setOnClickListener {
            dismiss()
        }
    }
}
