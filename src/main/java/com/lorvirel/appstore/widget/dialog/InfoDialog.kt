/*
 * Shows an app's details as one block of text. When appInfo is a DetailModel, initData appends
 * developer, category, version with date and size lines to the span text view. If there is a
 * change log, it follows under its title. Any other appInfo, including null, dismisses the dialog
 * at once.
 */
package com.lorvirel.appstore.widget.dialog

import android.os.Bundle
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.MessageBinding2
import com.lorvirel.appstore.json.model.detail.DetailModel
import com.lorvirel.appstore.utils.FormatUtil

open class InfoDialog : BaseBindingDialogFragment() {
    private lateinit var binding: MessageBinding2

    override fun initData() {
        binding = mDataBinding as MessageBinding2
        binding.handler = this

        when (val app = appInfo) {
            is DetailModel -> {
                // Each spanedable piece is committed in order, so the newline pieces are what
                // separate the lines. The double newline leaves a blank line before the change
                // log.
                binding.spanText.apply {
                    spanedable(
                        String.format(
                            getString(R.string.detail_developer),
                            app.developername
                        )
                    ).commit()
                    spanedable("\n").commit()
                    spanedable(
                        String.format(getString(R.string.detail_category), app.category)
                    ).commit()
                    spanedable("\n").commit()
                    spanedable(FormatUtil.formatVersionDate(app.apkvername, app.onlinetime)).commit()
                    spanedable("\n").commit()
                    spanedable(String.format(getString(R.string.detail_size), app.size)).commit()
                    spanedable("\n").commit()
                    spanedable("\n").commit()
                    if (!app.changeLog.isNullOrEmpty()) {
                        spanedable(getString(R.string.app_change_title)).commit()
                        spanedable("\n").commit()
                        spanedable(app.changeLog).commit()
                    }
                }
            }
            else -> dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.dialog_detail_info
    }

    override fun getThemeResId(): Int = R.style.BaseDialog

    /**
     * Must be set before the dialog is shown; it is read once in initData.
     */
    var appInfo: Any? = null
}
