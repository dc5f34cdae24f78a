/*
 * Shows an agreement text fetched through the activity-scoped PayViewModel and, when its action
 * button is clicked, posts a PAY_AGREEMENT_BACK PayEvent on the app EventBus. initView must run
 * before initData, because the observer writes into the binding that initView assigns.
 */
package com.lorvirel.appstore.pay.agreement

import android.view.View
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.ScrollPanelBinding2
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.PayEvent
import com.lorvirel.appstore.utils.ext.tryCatch

class PayOrderFragment : BaseFragment() {
    private lateinit var mBinding: ScrollPanelBinding2
    override fun getLayoutId(): Int {
        return R.layout.fragment_payagreement
    }

    override fun initView() {
        mBinding = getDataBinding() as ScrollPanelBinding2
        mBinding.actionButton.requestFocus()
        mBinding.actionButton.setOnClickListener {
            sendPayEvent(it)
        }
    }

    override fun initData() {
        // Null values are skipped, so the progress bar stays visible until the first non-null text
        // arrives.
        mViewModel.agreeText.observe(this) { it?.let(::showAgreeText) }
        mViewModel.fetchAgreeText()
    }

    private fun showAgreeText(text: String) {
        tryCatch {
            mBinding.titleText.text = text
            mBinding.progressBar.visibility = View.GONE
        }
    }

    private fun sendPayEvent(view: View) {
        val payEvent = PayEvent(PayEvent.PAY_AGREEMENT_BACK)
        EventBus.getInstance().with(PayEvent::class.java).value = payEvent
    }
}
