/*
 * Confirmation dialog that shows an app's icon and title and, when its first button is pressed,
 * hands the stored app id to huanInstaller().uninstallPackage before closing. Callers must use the
 * setters before the view is created, because initData reads the values once to fill the layout.
 * onClick then matches the clicked view against the binding, and onDestroyView releases the
 * binding.
 */
package com.lorvirel.appstore.widget.dialog

import android.os.Bundle
import android.view.View
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter.setup.ViewBindings
import com.lorvirel.appstore.databinding.ActionButtonsBinding
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.huanInstaller

class AppInstallTipDialog : BaseBindingDialogFragment(), View.OnClickListener {

    private var title: String? = null
    private var appId: String? = null
    private var iconUrl: String? = null
    private var binding: ActionButtonsBinding? = null

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setIconUrl(iconUrl: String?) {
        this.iconUrl = iconUrl
    }

    fun setAppId(appId: String?) {
        this.appId = appId
    }

    override fun initData() {
        binding = mDataBinding as ActionButtonsBinding
        binding?.let {
            it.secondButton.setOnClickListener(this)
            it.firstButton.setOnClickListener(this)
            MouseFocusHelper.attach(it.secondButton)
            MouseFocusHelper.attach(it.firstButton)
            // A null or empty URL skips image loading and leaves leftImage as the layout defines
            // it.
            iconUrl?.let { url -> if (url.isNotEmpty()) {
                ViewBindings.loadRoundedImageSimple(it.leftImage, url)
            } }
            it.title.text = title ?: ""
        }
    }

    override fun onClick(v: View) {
        when (v) {
            binding?.secondButton -> {
                dismiss()
            }
            binding?.firstButton -> {
                // A null or empty id skips the uninstall, but the dialog still dismisses.
                appId?.let { if (it.isNotEmpty()) {
                    huanInstaller().uninstallPackage(it)
                } }
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.dialog_app_delete
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        binding = null
    }
}
