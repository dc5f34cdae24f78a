/*
 * Shows a confirm and cancel prompt whose title, message, cancel label, round image and subtitle
 * are all optional and replace the layout's defaults only when non-empty. Callers set the text and
 * callbacks through setters before initData runs, because it reads each field once. The primary
 * button runs onConfirm and the secondary button runs onCancel, and each then dismisses. onDismiss
 * is invoked from the fragment's onDismiss, so it also fires after either button.
 */
package com.lorvirel.appstore.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.DetailBindingImpl
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.common.glide.GlideLoader

/**
 * 用户退出登录确认对话框
 * 提供确认和取消操作
 */
open class UserLogoutDialog : BaseBindingDialogFragment() {

    /**
     * Typed as the generated implementation class, so the cast in initData requires the
     * dialog_user_logout layout to produce DetailBindingImpl.
     */
    private lateinit var mBinding: DetailBindingImpl
    
    // 确认按钮点击回调
    private var onConfirm: (() -> Unit)? = null
    // 取消按钮点击回调
    private var onCancel: (() -> Unit)? = null
    // 对话框关闭回调
    private var onDismiss: (() -> Unit)? = null
    
    // 对话框标题
    private var title: String? = null
    // 对话框消息内容
    private var message: String? = null
    // 图片URL
    private var imageUrl: String? = null
    // 副标题文本
    private var subtitle: String? = null
    // 取消按钮文本
    private var cancelText: String? = null

    /**
     * 确认按钮点击处理
     * 执行确认回调并关闭对话框
     * @param view 被点击的View
     */
    private fun onConfirmClick(view: View) {
        // A confirm click leads to both onConfirm and, through dismiss, the onDismiss callback.
        onConfirm?.invoke()
        dismiss()
    }

    /**
     * 取消按钮点击处理
     * 执行取消回调并关闭对话框
     * @param view 被点击的View
     */
    private fun onCancelClick(view: View) {
        // As with confirm, onCancel runs first and the onDismiss callback follows through dismiss.
        onCancel?.invoke()
        dismiss()
    }

    /**
     * 设置对话框关闭回调
     * @param onDismiss 对话框关闭时的回调
     */
    fun setOnDismiss(onDismiss: (() -> Unit)?) {
        this.onDismiss = onDismiss
    }

    /**
     * 初始化对话框数据
     * 设置标题、消息、图片等内容
     */
    override fun initData() {
        mBinding = getDataBinding() as DetailBindingImpl
        // Making the fragment the lifecycle owner ties binding observers to this fragment's
        // lifecycle.
        mBinding.lifecycleOwner = this

        // 为按钮应用鼠标焦点辅助
        MouseFocusHelper.attach(mBinding.buttonSecondary)
        MouseFocusHelper.attach(mBinding.buttonPrimary)

        // 设置标题（如果不为空）
        if (!title.isNullOrEmpty()) {
            mBinding.titleText.text = title
        }

        // 设置消息（如果不为空）
        if (!message.isNullOrEmpty()) {
            mBinding.subtitleText.text = message
        }

        // 设置取消按钮文本（如果不为空）
        if (!cancelText.isNullOrEmpty()) {
            mBinding.buttonSecondary.text = cancelText
        }

        // 加载并设置图片（如果图片URL不为空）
        if (!imageUrl.isNullOrEmpty()) {
            // cover is nullable in the generated binding, so setOval is skipped when that view is
            // absent; white_10 is passed for both colour arguments of the loader.
            mBinding.cover?.setOval(true)
            GlideLoader.loadImage(
                imageUrl,
                mBinding.cover,
                dradelor.sdk.support.ui.R.color.white_10,
                dradelor.sdk.support.ui.R.color.white_10,
                true
            )
        }

        // 设置副标题（如果不为空）
        if (!subtitle.isNullOrEmpty()) {
            // priceText is nullable in the binding as well, so the subtitle is dropped when that
            // view is absent.
            mBinding.priceText?.text = subtitle
        }

        // 设置按钮点击事件
        mBinding.buttonPrimary.setOnClickListener { onConfirmClick(it) } // 确认按钮
        mBinding.buttonSecondary.setOnClickListener { onCancelClick(it) } // 取消按钮
    }

    /**
     * 设置确认按钮回调
     * @param onConfirm 确认按钮点击时的回调
     */
    fun setOnConfirm(onConfirm: (() -> Unit)?) {
        this.onConfirm = onConfirm
    }

    /**
     * 设置取消按钮回调
     * @param onCancel 取消按钮点击时的回调
     */
    fun setOnCancel(onCancel: (() -> Unit)?) {
        this.onCancel = onCancel
    }

    /**
     * 设置取消按钮文本
     * @param cancelText 取消按钮显示的文本
     */
    fun setCancelText(cancelText: String?) {
        this.cancelText = cancelText
    }

    /**
     * 设置图片URL
     * @param imageUrl 图片URL地址
     */
    fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
    }

    /**
     * 设置对话框标题
     * @param title 对话框标题文本
     */
    fun setTitle(title: String?) {
        this.title = title
    }

    /**
     * 设置对话框消息内容
     * @param message 消息内容文本
     */
    fun setMessage(message: String?) {
        this.message = message
    }

    /**
     * 设置副标题
     * @param subtitle 副标题文本
     */
    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
    }

    /**
     * Fragment创建时调用
     * 设置布局
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate, which runs before the fragment creates its view.
        layoutId = R.layout.dialog_user_logout
    }

    /**
     * 对话框关闭时调用
     * 执行关闭回调
     * @param dialog 被关闭的对话框实例
     */
    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before super.onDismiss, so it sees the fragment before the base class
        // handles the dismissal.
        onDismiss?.invoke()
        super.onDismiss(dialog)
    }
}
