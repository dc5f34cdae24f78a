/*
 * Shows a two-button confirmation dialog whose title is built from a caller-supplied message, and
 * runs the caller's confirm or cancel callback before closing. Callers set message, confirmAction
 * and cancelAction before the dialog is shown. initData reads them only once, when the base class
 * reports that the view was created, so later changes are not picked up.
 */
package com.lorvirel.appstore.widget.dialog

import android.os.Bundle
import android.text.TextUtils
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.AppButtonsBindingImpl
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import java.text.MessageFormat

/**
 * AuthorizeRelieve弹窗
 *
 */
class AuthorizeRelieveDialog : BaseBindingDialogFragment() {
    private var binding: AppButtonsBindingImpl? = null
    /**
     * Passed as the single argument to MessageFormat together with a format string from resources;
     * a null or empty value leaves the layout's title text unchanged.
     */
    var message: String? = null
    var confirmAction: (() -> Unit)? = null
    var cancelAction: (() -> Unit)? = null
    override fun initData() {
        // The base class inflates layoutId in onCreateView, so the binding exists only from this
        // point on, after onCreate has chosen the layout.
        binding = getDataBinding() as AppButtonsBindingImpl

        MouseFocusHelper.attach(binding?.rightButton)
        MouseFocusHelper.attach(binding?.leftButton)

        message?.let {
            if (!TextUtils.isEmpty(it)) {
                binding!!.titleText.setText(
                    MessageFormat.format(
                        getResources().getString(2131886202),
                        it
                    )
                )
            }
        }

        // A button gets a click listener only when its callback is set, and the listener runs the
        // callback before dismissing.
        confirmAction?.let { action ->
            binding?.rightButton?.setOnClickListener {
                action()
                dismiss()
            }
        }

        cancelAction?.let { action ->
            binding?.leftButton?.setOnClickListener {
                action()
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.dialog_authorize_relieve
    }
}
