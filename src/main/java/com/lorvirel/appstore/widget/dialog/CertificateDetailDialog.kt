/*
 * Shows the details of one coupon certificate: initData copies its name, usage time, code,
 * subtitle and description into the layout. The certificate must be assigned before the view is
 * created; if it is null, the layout keeps its defaults.
 */
package com.lorvirel.appstore.widget.dialog

import android.graphics.Bitmap
import android.os.Bundle
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.FiveTextBinding
import com.lorvirel.appstore.json.model.credit.CertificateItemModel

/**
 * 券码详情
 *
 */
open class CertificateDetailDialog(
) : BaseBindingDialogFragment() {
    private lateinit var mBinding: FiveTextBinding
    private var bitmap: Bitmap? = null

    var certificate: CertificateItemModel? = null

    /**
     * Frees the bitmap's pixel memory before closing, and nulls the field so that a second dismiss
     * does not recycle it again.
     */
    override fun dismiss() {
        bitmap?.also { nonNullBitmap ->
            nonNullBitmap.recycle()
            bitmap = null
        }
        super.dismiss()
    }

    override fun initData() {
        mBinding = getDataBinding() as FiveTextBinding
        mBinding.lifecycleOwner = this
        certificate?.let {
            mBinding.couponName.setText(it.couponName)
            mBinding.useTime.setText(it.getUsetime())
            // The id is concatenated after a fixed label; the spaces inside the label are part of
            // the displayed text.
            mBinding.couponCode.setText(
                "券" +
                        "     码：" + it.userCouponId
            )
            mBinding.subTitle.setText(it.couponSubTitle)
            mBinding.desc.setText(it.couponDesc)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.dialog_certificate_detail
    }
}
