/*
 * The caller sets the three public properties before showing the dialog. initData hands
 * countDownSplash and contentModel to the ad view in the AdBinding2 binding, and a finished
 * callback dismisses the dialog. onDismiss releases the view and then calls the listener.
 */
package com.lorvirel.appstore.ad.dialog

import android.content.DialogInterface
import android.os.Bundle
import com.lorvirel.appstore.R
import com.lorvirel.appstore.ad.model.AdTaskContentModel
import com.lorvirel.appstore.databinding.AdBinding2
import com.lorvirel.appstore.widget.dialog.BaseBindingDialogFragment

/**
 * 下载广告弹框：点击下载后全屏展示广告，倒计时结束后自动关闭
 *
 * [countDownSplash] shows the "press back to leave" hint with the countdown. [onDismissListener]
 * runs however the dialog closes (countdown over, back key).
 */
class DownAdDialog : BaseBindingDialogFragment() {

    var countDownSplash = false

    var contentModel: AdTaskContentModel? = null

    var onDismissListener: (() -> Unit)? = null

    private var binding: AdBinding2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.dialog_down_ad
    }

    override fun initData() {
        // Kept in a field so onDismiss can reach the ad view; if initData never ran it stays null
        // and the ?. calls do nothing.
        binding = mDataBinding as AdBinding2
        binding?.adView?.setCountDownSplash(countDownSplash)
        binding?.adView?.bind(contentModel) { _, finished ->
            if (finished) {
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        binding?.adView?.release()
        onDismissListener?.invoke()
    }
}
