/*
 * Asks the user to accept an authorisation and reports the answer through resultCallback: true
 * when the confirm button is pressed, false when the dialog closes any other way. Confirming
 * stores model.uavercode under the preference key auth_version, so model must be assigned before a
 * confirm click. The other buttons open a WebViewActivity with the privacy or user agreement page
 * on top of the current activity, without closing the dialog. The agreed flag links onClick and
 * dismiss so that a confirmed dialog does not also report false.
 */
package com.lorvirel.appstore.widget.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.ButtonPanelBinding
import com.lorvirel.appstore.newUI.WebViewActivity
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.getTopActivity
import com.lorvirel.appstore.utils.permission.PermissionModel
import com.lorvirel.common.utils.PreferenceUtils

/**
 * 权限授权对话框
 * 用于显示权限授权信息，并提供用户协议和隐私政策的查看功能
 * @param mContext 上下文对象
 */
open class PermissionAuthDialog(mContext: Context) : BaseBindingDialog(mContext), View.OnClickListener {

    // 数据绑定对象
    private lateinit var mBinding: ButtonPanelBinding

    // 权限模型数据
    lateinit var model: PermissionModel

    // 标记用户是否已同意授权
    private var agreed: Boolean = false

    // 结果回调：第一个参数表示是否同意授权
    private var resultCallback: ((agreed: Boolean) -> Unit)? = null

    /**
     * 设置结果回调
     * @param callback 结果回调函数，参数为是否同意授权
     */
    fun setResultCallback(callback: ((agreed: Boolean) -> Unit)?) {
        resultCallback = callback
    }

    /**
     * 初始化数据
     * 设置按钮点击事件
     */
    override fun initView() {
        // The cast requires the layout set in onCreate to generate ButtonPanelBinding.
        mBinding = mDataBinding as ButtonPanelBinding
        with(mBinding) {
            // 设置按钮点击事件
            secondButton.setOnClickListener(this@PermissionAuthDialog)
            firstButton.setOnClickListener(this@PermissionAuthDialog)
            thirdButton.setOnClickListener(this@PermissionAuthDialog)
            fourthButton.setOnClickListener(this@PermissionAuthDialog)
            secondButton.requestFocus()
        }
    }

    /**
     * 关闭对话框
     * 关闭时执行结果回调（如果未同意）
     */
    override fun dismiss() {
        // super.dismiss runs before the callback, so the callback sees a dialog that is already
        // closing.
        super.dismiss()
        // 对话框关闭时，通知结果
        if (!agreed) {
            // agreed is set only on confirm, so every other dismissal reports false, and it does
            // so on each dismiss call.
            resultCallback?.invoke(false)
        }
    }

    /**
     * 点击事件处理
     * 处理同意、取消、查看用户协议、查看隐私政策的点击事件
     * @param v 被点击的View
     */
    override fun onClick(v: View) {
        // Branches match resource ids, not binding fields, so which bound buttons act as cancel or
        // confirm depends on the ids in the layout; every other id opens an agreement page.
        when (v.id) {
            // 取消按钮
            R.id.auth_cancel_button -> {
                agreed = false
                dismiss()
            }
            // 同意按钮
            R.id.auth_confirm_button -> {
                // 通知回调用户同意
                resultCallback?.invoke(true)
                // The true callback fires before agreed is set, but agreed is set before dismiss,
                // so dismiss does not report false as well.
                agreed = true
                // 保存权限版本号
                PreferenceUtils.putInt(
                    applicationContext(),
                    "auth_version",
                    model.uavercode
                )
                dismiss()
            }
            else -> {
                // 处理查看协议点击
                // 根据点击的按钮确定URL
                val url = if (v.id == R.id.fourth_button) {
                    "https://agreement.example/shop/shop_ch_newagreement/index.html?type=privacyPolicy" // 隐私政策URL
                } else {
                    "https://agreement.example/shop/shop_ch_newagreement/index.html?type=userAgreement" // 用户协议URL
                }
                try {
                    // The top activity is resolved from the dialog's own context; a null result
                    // opens nothing and leaves the dialog open.
                    val topAct = getTopActivity(context)

                    topAct?.let {
                        // 打开WebView Activity显示协议
                        it.startActivity(Intent(topAct, WebViewActivity::class.java).apply {
                            // 设置渠道
                            putExtra("channel", "com.example.appstore")
                            // 设置URL
                            putExtra("url", url)
                        })
                    }
                } catch (e: Throwable) {
                    // A failure while starting the activity closes the dialog, which reports false
                    // through dismiss unless the user had already agreed.
                    e.printStackTrace()
                    // 如果出错，关闭对话框
                    dismiss()
                }
            }
        }
    }

    /**
     * Dialog创建时调用
     * 设置布局
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout must generate ButtonPanelBinding, which initData casts dataBinding to.
        layoutId = R.layout.dialog_auth_check
        
        // 调用父类onCreate
        super.onCreate(savedInstanceState)
    }
}
