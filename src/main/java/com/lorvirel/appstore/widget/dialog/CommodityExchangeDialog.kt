/*
 * Shows a two-button exchange dialog whose title, subtitle and button labels are all optional. The
 * setters only store values, and initData applies them to the inflated views, so the setters must
 * be called before the dialog builds its views. A value left null keeps its view in the layout's
 * default state. A button gets a click handler only when its callback was set, and each handler
 * runs the callback and then dismisses the dialog.
 */
package com.lorvirel.appstore.widget.dialog

import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import com.lorvirel.widget.R
import com.lorvirel.appstore.databinding.ButtonPanelBinding2

open class CommodityExchangeDialog : BaseBindingDialogFragment() {
    private lateinit var binding: ButtonPanelBinding2

    private var successTitle: String? = null
    private var primaryText: String? = null
    private var secondaryText: String? = null
    private var subtitle: String? = null
    private var confirmText: String? = null

    private var onPrimaryClick: (() -> Unit)? = null
    private var onSecondaryClick: (() -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null

    override fun initData() {
        binding = super.getDataBinding() as ButtonPanelBinding2
        binding.testFragment = this
        MouseFocusHelper.attach(binding.leftButton)
        MouseFocusHelper.attach(binding.rightButton)

        // The span from 0 to length + 2 colours the title together with its angle brackets; for
        // "VIP" it covers indexes 0–4, which is "<VIP>".
        successTitle?.let {
            binding.titleText.visibility = View.VISIBLE
            val string = "<${it}>兑换成功！"
            val spannableString = SpannableStringBuilder(string)
            val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FF9A00"))
            spannableString.setSpan(foregroundColorSpan, 0, it.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.titleText.text = spannableString
        }
        // This runs after the success title, so when both are set the confirm wording replaces it.
        confirmText?.let {
            binding.titleText.visibility = View.VISIBLE
            val string = "确定兑换<${it}>吗？"
            val spannableString = SpannableStringBuilder(string)
            val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FF9A00"))
            // The four-character prefix puts the bracketed title at index 4; for "VIP" the span
            // from 4 to 9 covers "<VIP>".
            spannableString.setSpan(foregroundColorSpan, 4, it.length + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.titleText.text = spannableString
        }
        subtitle?.let {
            binding.subtitleText.apply {
                visibility = View.VISIBLE
                text = it
            }
        }
        primaryText?.let {
            binding.leftButton.apply {
                visibility = View.VISIBLE
                text = it
            }
        }
        secondaryText?.let {
            binding.rightButton.apply {
                visibility = View.VISIBLE
                text = it
            }
        }

        onSecondaryClick?.let {
            // This handler reads the field at click time, while the left button keeps the listener
            // that was captured when initData ran.
            binding.rightButton.setOnClickListener { view ->
                onSecondaryClick?.invoke()
                dismiss()
            }
        }
        onPrimaryClick?.let {
            binding.leftButton.setOnClickListener { view ->
                it.invoke()
                dismiss()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set in onCreate, which runs before the dialog's view is created.
        layoutId = R.layout.dialog_commodity_exchange
    }

    fun setPrimaryClick(listener: (() -> Unit)?) {
        onPrimaryClick = listener
    }

    fun setSecondaryClick(listener: (() -> Unit)?) {
        onSecondaryClick = listener
    }

    fun setSuccessTitle(title: String?) {
        successTitle = title
    }

    fun setPrimaryText(text: String?) {
        primaryText = text
    }

    fun setSecondaryText(text: String?) {
        secondaryText = text
    }

    fun setSubtitle(text: String?) {
        subtitle = text
    }

    fun setConfirmText(text: String?) {
        confirmText = text
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDismiss?.invoke()
    }


}
