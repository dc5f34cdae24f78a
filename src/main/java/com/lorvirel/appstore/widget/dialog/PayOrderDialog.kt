/*
 * Builds a payment dialog with an optional title and a single image view that can be fed from up
 * to three sources, applied in this order: a drawable resource, a remote URL loaded through
 * GlideLoader, and a QR code generated from qrContent. All of them target the same iconImage. The
 * generated QR bitmap is kept in a field so onDismiss can recycle it.
 */
package com.lorvirel.appstore.widget.dialog

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.ImageTextItemBinding
import com.lorvirel.appstore.utils.QrCodeUtil
import com.lorvirel.common.glide.GlideLoader

class PayOrderDialog : BaseBindingDialogFragment() {

    private lateinit var binding: ImageTextItemBinding

    var qrContent: String? = null

    var title: String? = null

    private var qrBitmap: Bitmap? = null

    var imageUrl: String? = null

    /**
     * Zero or a negative value means no drawable resource is set.
     */
    var imageResId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.dialog_pay_order
    }

    override fun initData() {
        binding = getDataBinding() as ImageTextItemBinding
        binding.dialog = this

        title?.takeIf { !TextUtils.isEmpty(it) }?.run {
            binding.nameText.text = this
        }

        if (imageResId > 0) {
            binding.iconImage.setImageResource(imageResId)
        }

        imageUrl?.takeIf { !TextUtils.isEmpty(it) }?.run {
            GlideLoader.loadImage(
                url = this,
                view = binding.iconImage,
                dradelor.sdk.support.ui.R.color.white_10,
                dradelor.sdk.support.ui.R.color.white_10,
                openSrcKey = false
            )
        }

        qrContent?.takeIf { !TextUtils.isEmpty(it) }?.run {
            // The code is rendered square: width and height both come from one dimension resource,
            // truncated to whole pixels.
            qrBitmap = QrCodeUtil.createQrCode(
                this, resources.getDimension(R.dimen.px604).toInt(),
                resources.getDimension(R.dimen.px604).toInt(),"utf-8",
                null,"0",
                Color.parseColor("#caFFFFFF"), Color.parseColor("#ca000000")
            )
            qrBitmap?.run {
                binding.iconImage.setImageBitmap(this)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Frees the generated code once the dialog goes away; it is null when no qrContent was
        // given.
        qrBitmap?.recycle()
    }
}
