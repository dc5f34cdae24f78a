/*
 * Shows a detail card with an optional subtitle and one focusable button, which runs the caller's
 * action and then closes the dialog. subtitle and onClickAction must be set before the view is
 * created, because initData reads them only once. When onClickAction is null, the button gets no
 * click listener.
 */
package com.lorvirel.appstore.widget.dialog

import android.os.Bundle
import android.view.View
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.RoundCardBinding2
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper

/**
 * CommodityDetail弹窗
 *
 */
open class CommodityDetailDialog(
) : BaseBindingDialogFragment() {
    private lateinit var mBinding: RoundCardBinding2
    var subtitle: String? = null
    var onClickAction: (() -> Unit)? = null
    private var onDestroyAction: (() -> Unit)? = null

    override fun initData() {
        mBinding = getDataBinding() as RoundCardBinding2
        mBinding.lifecycleOwner = this
        MouseFocusHelper.attach(mBinding.focusButton)
        // With no subtitle, the title view keeps the visibility set in the layout.
        subtitle?.let {
            mBinding.titleView.apply {
                setVisibility(View.VISIBLE);
                setText(it);
            }
        }
        onClickAction?.let {
            // The action runs before dismiss, so it still sees the dialog as shown.
            mBinding.focusButton.setOnClickListener(View.OnClickListener { view ->
                it()
                dismiss()
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.dialog_commodity_detai
    }

    /**
     * Runs onDestroyAction, if it is set, after the view has been torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyAction?.let {
            it()
        }
    }
}
