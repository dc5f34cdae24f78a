/*
 * Shows the result of a credit prize request. initData reads prizeModel and picks the image, title
 * and button labels from its code, and for code 1 also from the prize type. Each button is then
 * revealed only if its callback was set. prizeModel must be assigned before the dialog is shown,
 * because it is lateinit and read unconditionally. The label held in firstButtonText goes on
 * secondButton, which reports the code to onPrizeClick, while secondButtonText goes on firstButton
 * for onConfirmClick.
 */
package com.lorvirel.appstore.widget.dialog

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.FocusButtonsBinding2
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.credit.CreditPrizeModel
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.common.glide.GlideLoader

open class CreditPrizeDialog : BaseBindingDialogFragment() {
    private var firstButtonText: String? = null
    private var secondButtonText: String? = null
    private lateinit var mBinding: FocusButtonsBinding2
    lateinit var prizeModel: ApiResponseModel<CreditPrizeModel>
    /**
     * Receives prizeModel.code, not the prize type.
     */
    var onPrizeClick: ((Int)->Unit)? = null
    var onConfirmClick: (()->Unit)? = null
    var onDismissCallback: (()->Unit)? = null
    var imageUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.dialog_credit_prize
    }

    override fun initData() {
        val binding = getDataBinding() as FocusButtonsBinding2
        // mBinding must be set before loadBackground, because its Glide callback writes to
        // mBinding.buttonLayout.
        this.mBinding = binding
        this.mBinding.lifecycleOwner = this

        loadBackground(imageUrl)
        MouseFocusHelper.attach(binding.secondButton)
        MouseFocusHelper.attach(binding.firstButton)
        val prizeInfo = prizeModel.data?.prizeInfo
        // These are the default labels, which the branches below replace where other wording is
        // needed.
        firstButtonText = getString(R.string.receive_same)
        secondButtonText = getString(R.string.receive_not)

        when(prizeModel.code){
            1 -> {
                // A missing type becomes -1, which no branch matches, so only the default labels
                // apply. A missing name formats as an empty string.
                val prizeType = prizeInfo?.prizeType ?: -1
                val prizeName: String = prizeInfo?.prizeName ?: ""
                when(prizeType){
                    // Type 4 uses a local VIP icon and shows the subtitle. Types 1, 2 and 5 load
                    // cardPic instead, and only type 1 changes the first label.
                    4->{
                        binding.imageView.setImageResource(R.drawable.vip_icon)
                        binding.subtitleView.visibility = View.VISIBLE
                        binding.titleView.text = String.format(getString(R.string.get_prize), prizeName)
                    }
                    1->{
                        GlideLoader.loadImage(
                            prizeInfo?.cardPic, binding.imageView,
                            dradelor.sdk.support.ui.R.color.white_10,
                            dradelor.sdk.support.ui.R.color.white_10, false
                        )
                        firstButtonText = getString(R.string.rincharge)
                        binding.titleView.text = String.format(getString(R.string.get_prize), prizeName)
                    }
                    2->{
                        GlideLoader.loadImage(
                            prizeInfo?.cardPic, binding.imageView,
                            dradelor.sdk.support.ui.R.color.white_10,
                            dradelor.sdk.support.ui.R.color.white_10, false
                        )
                        binding.titleView.text = String.format(getString(R.string.get_prize), prizeName)
                    }
                    5->{
                        GlideLoader.loadImage(
                            prizeInfo?.cardPic, binding.imageView,
                            dradelor.sdk.support.ui.R.color.white_10,
                            dradelor.sdk.support.ui.R.color.white_10, false
                        )
                        binding.titleView.text = String.format(getString(R.string.get_prize), prizeName)
                    }
                }
            }
            // Codes 20 and 22 hide the image and replace both labels. Codes 23, 24 and 2 keep the
            // default labels and show the score icon with their own titles. Any other code leaves
            // the layout as inflated.
            20,22->{
                binding.imageView.visibility = View.GONE
                firstButtonText = getString(R.string.gocomp)
                secondButtonText = getString(R.string.sign_later)
                binding.titleView.text = getString(R.string.continue_sign)
            }
            23,24->{
                binding.imageView.setImageResource(R.drawable.ic_score)
                binding.titleView.text = getString(R.string.already_sign)
            }
            2->{
                binding.imageView.setImageResource(R.drawable.ic_score)
                binding.titleView.text = getString(R.string.invite_none)
            }
            else->{}
        }
        // Both click handlers dismiss before calling back, so the callback runs after the dialog
        // has begun closing.
        onPrizeClick?.let { onClick ->
            with(binding.secondButton) {
                text = firstButtonText
                visibility = View.VISIBLE
                setOnClickListener {
                    dismiss()
                    onClick(prizeModel.code)
                }
            }
        }
        onConfirmClick?.let { onClick ->
            with(binding.firstButton) {
                text = secondButtonText
                visibility = View.VISIBLE
                setOnClickListener {
                    dismiss()
                    onClick()
                }
            }
        }

    }

    /**
     * 加载远程背景图
     */
    private fun loadBackground(imageUrl: String?) {
        // A null or empty URL keeps the layout's own background.
        if (imageUrl.isNullOrEmpty()) return

        // Glide.with(this) ties the request to the fragment's lifecycle, so the load is paused or
        // cleared along with the fragment.
        Glide.with(this)
            .asBitmap()
            .load(imageUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val drawable = BitmapDrawable(resource)
                    mBinding.buttonLayout.background = drawable
                }
            })
    }

    /**
     * The callback fires from view teardown rather than from onDismiss, so it runs whenever this
     * view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onDismissCallback?.invoke()
    }
}
