/*
 * The three setters only store values, so the caller sets them before the dialog shows; initData
 * then hands countDownSplash and contentModel to the ad view in the AdBannerBinding. The view's
 * callback dismisses the dialog when it reports the ad finished, and onDismiss releases the view
 * before running the block.
 */
package com.lorvirel.appstore.ad.dialog

import android.content.DialogInterface
import android.os.Bundle
import com.lorvirel.appstore.R
import com.lorvirel.appstore.ad.model.AdTaskContentModel
import com.lorvirel.appstore.databinding.AdBannerBinding
import com.lorvirel.appstore.widget.dialog.BaseBindingDialogFragment

/**
 * Plays one ad (image or video) in a dialog until its countdown ends or Back closes it; the
 * dismiss block runs either way.
 */
class AdPlayerDialog : BaseBindingDialogFragment() {
    private var countDownSplash = false
    private var contentModel: AdTaskContentModel? = null
    private var onDismissBlock: (() -> Unit)? = null

    fun setCountDownSplash(countDownSplash: Boolean) {
        this.countDownSplash = countDownSplash
    }

    fun setContentModel(model: AdTaskContentModel?) {
        contentModel = model
    }

    fun setOnDismissListener(block: (() -> Unit)?) {
        onDismissBlock = block
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.dialog_ad_player
    }

    override fun initData() {
        val adView = (getDataBinding() as AdBannerBinding).adView
        adView.setCountDownSplash(countDownSplash)
        adView.bind(contentModel) { _, finished ->
            if (finished) dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (getDataBinding() as AdBannerBinding).adView.release()
        // Cleared after the call so that a second onDismiss does not run the block again.
        onDismissBlock?.invoke()
        onDismissBlock = null
    }
}
