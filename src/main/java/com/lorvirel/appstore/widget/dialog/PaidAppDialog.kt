/*
 * Shows a paid-app notice with an optional rounded icon, a title and an optional formatted record
 * number, and reports confirmation through a callback supplied by the caller. Setters must run
 * before initData, which reads each field once. secondButton confirms by invoking onConfirm and
 * then dismissing, and it gets the initial focus; firstButton only dismisses. The dialog also
 * closes itself whenever the fragment pauses.
 */
package com.lorvirel.appstore.widget.dialog

import android.os.Bundle
import android.view.View
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter.setup.ViewBindings
import com.lorvirel.appstore.databinding.CardItemBinding
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper

/**
 * 付费应用提示对话框
 * 用于显示付费应用的图标、标题和备案号
 */
class PaidAppDialog : BaseBindingDialogFragment(), View.OnClickListener {

    // 应用图标URL
    private var iconUrl: String? = null
    // 对话框标题
    private var title: String? = null
    // 备注信息
    private var note: String? = null
    // 备案号
    private var recordNum: String? = null

    // 数据绑定对象
    private var binding: CardItemBinding? = null

    // 确认回调（点击确认按钮时调用）
    private var onConfirm: (() -> Unit)? = null

    /**
     * 设置对话框标题
     */
    fun setTitle(title: String?) {
        this.title = title
    }

    /**
     * 设置确认按钮点击回调
     */
    fun setOnConfirm(onConfirm: (() -> Unit)?) {
        this.onConfirm = onConfirm
    }

    /**
     * 设置应用图标URL
     */
    fun setIconUrl(iconUrl: String?) {
        this.iconUrl = iconUrl
    }

    /**
     * 设置备注信息
     */
    fun setNote(note: String?) {
        this.note = note
    }

    /**
     * 设置备案号
     */
    fun setRecordNum(recordNum: String?) {
        this.recordNum = recordNum
    }

    /**
     * 初始化数据
     * 显示应用信息、绑定事件
     */
    override fun initData() {
        // initData casts dataBinding to CardItemBinding, so the layout set in onCreate must
        // generate that binding class.
        binding = mDataBinding as CardItemBinding
        // Making the fragment the lifecycle owner ties any binding observers to this fragment's
        // lifecycle.
        binding?.lifecycleOwner = this

        // 设置按钮的点击事件
        binding?.secondButton?.setOnClickListener(this)
        binding?.firstButton?.setOnClickListener(this)

        // 初始焦点设置在secondButton上
        binding?.secondButton?.requestFocus()

        // 应用鼠标焦点辅助（第一个按钮）
        binding?.firstButton?.let { MouseFocusHelper.attach(it) }
        // 应用鼠标焦点辅助（第二个按钮）
        binding?.secondButton?.let { MouseFocusHelper.attach(it) }
        // 加载应用图标（如果URL不为空）
        if (!iconUrl.isNullOrEmpty()) {
            // Only a non-empty URL is loaded, through ViewBindings' rounded loader; otherwise
            // firstImage keeps what the layout gives it.
            iconUrl.let { binding?.firstImage?.let { imageView -> ViewBindings.loadRoundedImageSimple(imageView, it) } }
        }
        // 显示标题
        binding?.detailText?.text = title ?: ""
        // The record number is formatted into titleText through sarft_record_num, while the title
        // itself goes to detailText; when the number is null or empty, titleText keeps its layout
        // text.
        if (!recordNum.isNullOrEmpty()) {
            // 格式化备案号
            recordNum?.let {
                binding?.titleText?.text = String.format(getString(R.string.sarft_record_num), it)
            }
        }
    }

    /**
     * 按钮点击事件处理
     * @param v 被点击的View
     */
    override fun onClick(v: View) {
        when (v) {
            binding?.firstButton -> {
                dismiss()
            }

            binding?.secondButton -> {
                // onConfirm runs before dismiss, so the callback runs while the dialog is still
                // showing.
                onConfirm?.invoke()
                dismiss()
            }

            else -> {}
        }
    }

    /**
     * Fragment创建时调用
     * 设置布局ID
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting layoutId in onCreate happens before the fragment creates its view, which is
        // where the layout is needed.
        layoutId = R.layout.dialog_app_paid
    }

    /**
     * Fragment销毁视图时调用
     * 清理绑定对象
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // After unbind and nulling, onClick comparisons against binding views match nothing.
        binding?.unbind()
        binding = null
    }

    /**
     * 页面暂停时调用
     * 自动关闭对话框
     */
    override fun onPause() {
        super.onPause()
        // Any pause, such as another activity coming to the front, closes the dialog.
        dismiss()
    }
}
