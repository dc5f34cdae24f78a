/*
 * Shows a plain text description in a dialog. The caller sets description before the dialog is
 * shown, and initData writes it into the title text of the bound layout.
 */
package com.lorvirel.appstore.widget.dialog

import android.os.Bundle
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.MessageBinding

open class DescriptionDialog : BaseBindingDialogFragment() {
    private lateinit var binding: MessageBinding

    var description: String? = null

    override fun initData() {
        binding = mDataBinding as MessageBinding
        binding.handler = this

        binding.titleText.text = description
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.dialog_detail_description
    }

    override fun getThemeResId(): Int = R.style.BaseDialog
}
