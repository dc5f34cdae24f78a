package com.lorvirel.appstore.ad.c

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.lorvirel.appstore.R
import com.lorvirel.appstore.ad.model.AdTaskContentModel
import com.lorvirel.appstore.databinding.AdBannerBinding

/**
 * 开屏广告弹窗：全屏播放本地缓存的广告，倒计时结束、播放完成或按返回键时关闭
 */
class AdPlayerDialog : DialogFragment() {

    private var countDownSplash = false
    private var contentModel: AdTaskContentModel? = null
    private var onDismissListener: (() -> Unit)? = null
    private var binding: AdBannerBinding? = null

    init {
        setStyle(STYLE_NO_FRAME, R.style.TransparentDialogTheme)
    }

    fun setCountDownSplash(countDownSplash: Boolean) {
        this.countDownSplash = countDownSplash
    }

    fun setContentModel(model: AdTaskContentModel?) {
        contentModel = model
    }

    fun setOnDismissListener(listener: (() -> Unit)?) {
        onDismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: AdBannerBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_ad_player, container, false)
        this.binding = binding
        binding.adView.layoutParams?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.adView.setCountDownSplash(countDownSplash)
        // The cached file is played when there is one, not the remote url.
        val model = contentModel?.let { it.copy(url = it.filePath?.takeIf { path -> path.isNotEmpty() } ?: it.url) }
        binding.adView.bind(model) { _, finish ->
            if (finish && isAdded) dismissAllowingStateLoss()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        binding?.adView?.release()
        binding = null
        onDismissListener?.invoke()
    }
}
