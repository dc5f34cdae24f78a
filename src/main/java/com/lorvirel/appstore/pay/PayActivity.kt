/*
 * Runs a three-page payment screen: page 0 is login, 1 is payment and 2 is the order page, each a
 * fragment tagged with its page number. It starts on page 1 if the user is logged in; otherwise it
 * starts on page 0 and moves to page 1 on a successful LoginEvent. PayEvent codes then switch
 * pages or close the screen, and most closing codes first report a negative result through the
 * shared PayManager. currentPage and currentFragment record what is showing, so back handling and
 * the next page switch depend on them.
 */
package com.lorvirel.appstore.pay

import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.ImageBannerBinding
import com.lorvirel.appstore.login.LoginEvent
import com.lorvirel.appstore.login.isLogin
import com.lorvirel.appstore.pay.agreement.PayFragment
import com.lorvirel.appstore.pay.agreement.PayLoginFragment
import com.lorvirel.appstore.pay.agreement.PayOrderFragment
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.PayEvent
import com.lorvirel.appstore.viewmodel.PayViewModel
import com.lorvirel.common.utils.PreferenceUtils

class PayActivity : BaseViewModelActivity<PayViewModel>() {

    private lateinit var mBinding: ImageBannerBinding

    override fun getLayoutId(): Int {
        return 2131558465
    }

    override fun prepareBackgroundConfig(): Boolean {
        return false
    }

    override fun getViewModel(): Class<PayViewModel> {
        return PayViewModel::class.java
    }

    private var currentFragment: Fragment? = null
    private var currentPage = 0

    /**
     * Back on page 0 reports -5 and back on page 1 reports -4, and both then close the screen; on
     * page 2, back returns to page 1 and the screen stays open.
     */
    override fun onBackPressed() {
        when (currentPage) {
            0 -> PayManager.instance.notifyPayResult(-5)
            1 -> PayManager.instance.notifyPayResult(-4)
            2 -> {
                changePager(1)
                return
            }
        }
        super.onBackPressed()
    }

    override fun initData() {
    }

    override fun initView() {
        mBinding = dataBinding as ImageBannerBinding
        // Shows the stored "auth_contact" preference, or empty text if it was never saved.
        mBinding.labelText.text =
            PreferenceUtils.getString(applicationContext, "auth_contact", "");
        //检查是否登录
        if (isLogin()) {
            changePager(1)
        } else {
            changePager(0)
            // The login observer is only registered when the screen opens logged out.
            EventBus.getInstance().with(LoginEvent::class.java).observe(this) {
                onLoginEvent(it)
            }
        }
        EventBus.getInstance().with(PayEvent::class.java).observe(this) { payEvent: PayEvent ->
            this.onPayEvent(
                payEvent
            )
        }

    }

    private fun onLoginEvent(event: LoginEvent) {
        val code = event.code
        if (code == LoginEvent.LOGIN_SUCCESS) {
            changePager(1)
        }
    }

    /**
     * Reuses the fragment whose tag is the page number, for example "2" for page 2; otherwise it
     * creates one and adds it to the container. The previous fragment is hidden in the same
     * transaction, and a page other than 0 to 2 throws before anything is committed.
     */
    private fun changePager(page: Int) {
        var fragment =
            supportFragmentManager.findFragmentByTag(page.toString())
        val transaction = supportFragmentManager.beginTransaction()
        when (fragment) {
            null -> {
                fragment = when (page) {
                    0 -> PayLoginFragment().also {
                        mBinding.constraintRoot.visibility = View.VISIBLE
                    }
                    1 -> PayFragment().also {
                        mBinding.constraintRoot.visibility = View.VISIBLE
                    }
                    2 -> PayOrderFragment().also {
                        mBinding.constraintRoot.visibility = View.GONE
                    }
                    else -> throw NullPointerException()
                }
                transaction.add(2131362177, fragment, page.toString())
            }
            else -> transaction.show(fragment)
        }
        currentFragment?.let { transaction.hide(it) }
        transaction.commit()
        // Visibility is set again here because a reused fragment skips the creation branch above:
        // constraintRoot is visible on pages 0 and 1 and gone on page 2.
        if (page == 0) {
            mBinding.constraintRoot.visibility = View.VISIBLE
        } else if (page == 1) {
            mBinding.constraintRoot.visibility = View.VISIBLE
        } else if (page == 2) {
            mBinding.constraintRoot.visibility = View.GONE
        }
        // Recorded last so the next switch hides this fragment and onBackPressed picks the right
        // branch.
        this.currentFragment = fragment
        this.currentPage = page
    }


    /**
     * Maps events to outcomes: create or pay-type reports -2, QR code -6, init -7, order number -3
     * and auto-type -9, each followed by finish. Login failure and finish-back close without
     * reporting, and other codes are ignored.
     */
    private fun onPayEvent(event: PayEvent) {
        val code = event.getCode()
        if (code == PayEvent.PAY_LOGIN_FAILED) {
            finish()
        } else if (code == PayEvent.PAY_AGREEMENT) {
            changePager(2)
        } else if (code == PayEvent.PAY_AGREEMENT_BACK) {
            changePager(1)
        } else if (code == PayEvent.PAY_FINISH_BACK) {
            finish()
        } else if (code == PayEvent.PAY_FINISH_CREATE || code == PayEvent.PAY_FINISH_PAYTYPE) {
            PayManager.instance.notifyPayResult(-2)
            finish()
        } else if (code == PayEvent.PAY_FINISH_QRCODE) {
            PayManager.instance.notifyPayResult(-6)
            finish()
        } else if (code == PayEvent.PAY_FINISH_INIT) {
            PayManager.instance.notifyPayResult(-7)
            finish()
        } else if (code == PayEvent.PAY_FINISH_ORDERNUM) {
            PayManager.instance.notifyPayResult(-3)
            finish()
        } else if (code == PayEvent.PAY_FINISH_AUTOTYPE) {
            PayManager.instance.notifyPayResult(-9)
            finish()
        }
    }


    /**
     * Removes all three page fragments by tag. commitAllowingStateLoss avoids an exception when
     * this runs after the activity state has been saved.
     */
    private fun releaseFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        var fragment = supportFragmentManager.findFragmentByTag(0.toString())
        if (fragment != null) {
            transaction.remove(fragment)
        }
        fragment = supportFragmentManager.findFragmentByTag(1.toString())
        if (fragment != null) {
            transaction.remove(fragment)
        }
        fragment = supportFragmentManager.findFragmentByTag(2.toString())
        if (fragment != null) {
            transaction.remove(fragment)
        }
        transaction.commitAllowingStateLoss()
        this.currentFragment = null
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish(), so fragments are removed on every close path that goes
        // through finish().
        releaseFragment()
    }

    //阻止截屏
    override fun setContentView(view: View) {
        // The window flag is set before the content view is attached.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        super.setContentView(view)
    }
}
