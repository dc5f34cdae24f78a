/*
 * Shows one credit-store commodity and lets a logged-in user with a bound phone number spend
 * credits to exchange it. The commodity id comes from an intent extra or, failing that, the
 * launching URI's query. initView sets up the status layout and the observers, and initData asks
 * the view model for the detail. The detail observer fills the views and requests the user's
 * credit; each credit update recomputes the button label and canExchange. A button click leads to
 * login, phone binding, earning credits or a confirm dialog. Confirming sets awaitingExchange, so
 * only that exchange's CreditExchangeEvent opens the result dialog and, for goodsType 1, a QR
 * dialog.
 */
package com.lorvirel.appstore.newUI

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.CommodityActivityBinding
import com.lorvirel.appstore.login.LoginEvent
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.login.isLogin
import com.lorvirel.appstore.login.login
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.CreditExchangeEvent
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.viewmodel.CommodityViewModel
import com.lorvirel.appstore.widget.ExpandTextView
import com.lorvirel.appstore.widget.dialog.BaseBindingDialogFragment
import com.lorvirel.appstore.widget.dialog.CommodityDetailDialog
import com.lorvirel.appstore.widget.dialog.CommodityExchangeDialog
import com.lorvirel.appstore.widget.dialog.PayOrderDialog
import com.lorvirel.common.ext.logInfo
import com.lorvirel.common.glide.GlideLoader
import dradelor.sdk.support.ui.R

/**
 * Acts as the description view's expand listener, so expanding the introduction opens it in a
 * detail dialog.
 */
class CommodityActivity : BaseViewModelActivity<CommodityViewModel>(), ExpandTextView.OnExpandClickListener {

    override fun getLayoutId(): Int = com.lorvirel.appstore.R.layout.activity_commodity
    lateinit var mBinding: CommodityActivityBinding
    override fun getViewModel(): Class<CommodityViewModel> = CommodityViewModel::class.java

    /**
     * Set only when the user is sent off to bind a phone number; onResume consumes it once.
     */
    private var awaitingPhoneBind = false
    /**
     * Written only by updateExchangeButton; it stays unchanged while the user is logged out or has
     * no phone.
     */
    private var canExchange = false
    /**
     * Starts empty; TextUtils.isEmpty treats empty and null alike as "no bound phone".
     */
    private var phone: String? = ""

    override fun initData() {

        // The intent extra wins; the URI query parameter is read only when the extra is absent.
        contentId = intent.getStringExtra("contentId")
        if (contentId == null) {
            val uri: Uri? = intent.data
            contentId = uri?.getQueryParameter("contentId")
        }
        // A missing or empty id shows the error layout and sends no request.
        if (TextUtils.isEmpty(contentId)) {
            mStatusLayoutManager?.showErrorLayout()
            return
        }
        contentId?.let { mViewModel.getCommodityData(it) }
    }

    override fun initView() {
        mBinding = dataBinding as CommodityActivityBinding
        mBinding.activity = this
        mBinding.viewModel = mViewModel
        // Retrying from the error layout shows loading again and reruns initData with the same
        // intent.
        mStatusLayoutManager =
            getStatusLayoutManager(
                targetView = mBinding.headerLayout!!,
                onErrorClick = {
                    mStatusLayoutManager?.showLoadingLayout()
                    initData()
                }
            )
        // Loading stays visible until the detail observer switches to success or error.
        mStatusLayoutManager?.showLoadingLayout()
        // Registered first so that, when already logged in, phone is filled before the first
        // credit update reaches updateExchangeButton.
        observeAnchorEvents()
        observeUpdateCreditCount()
        observeCommodityDetail()
        observeCreditExchangeEvent()
        mBinding.downloadButton.setOnClickListener {
            handleExchangeClick()
        }
    }

    override fun onExpand() {
        val title = mViewModel.commodityDetail.value?.introduction
        val tag = CommodityDetailDialog::class.java.simpleName
        val transaction = supportFragmentManager.beginTransaction()
        val existing = supportFragmentManager.findFragmentByTag(tag)
        val fragment: BaseBindingDialogFragment
        // Reuse the attached dialog, otherwise create a new one through its declared constructor
        if (existing != null && existing.isAdded) {
            fragment = existing as CommodityDetailDialog
            // Removing the attached instance in the same transaction that shows it again keeps a
            // single dialog under this tag.
            transaction.remove(existing)
        } else {
            // The no-argument constructor is made accessible before use, so it need not be public.
            val constructor = CommodityDetailDialog::class.java.getDeclaredConstructor()
            constructor.isAccessible = true
            fragment = constructor.newInstance()
        }
        // Adding to the back stack lets Back pop this dialog's transaction.
        transaction.addToBackStack(null)
        (fragment as CommodityDetailDialog).subtitle = title
        fragment.onClickAction = {
            fragment.dismiss()
        }
        compatShowDialog(false) { fragment.show(transaction, tag) }
    }

    /**
     * Stays null until initData resolves it; it is also the id sent to exchange.
     */
    private var contentId: String? = null
    /**
     * Becomes true on the first non-null detail; until then a login event does not request credit,
     * because updateExchangeButton reads the detail's virtualCoin.
     */
    private var goodsLoaded = false
    /**
     * Set just before exchange is requested and cleared by the first CreditExchangeEvent after
     * that.
     */
    private var awaitingExchange = false

    private fun observeAnchorEvents() {
        if (isLogin()) refreshAnchorInfo()
        EventBus.getInstance().with(LoginEvent::class.java)
            .observe(
                this,
                Observer { loginEvent ->
                    logInfo("refreshUserData", "${loginEvent.code}  ${loginEvent.msg}")
                    // Only code 0 counts as a successful login and refreshes the footer and
                    // credit.
                    if (loginEvent.code == 0) {
                        refreshAnchorInfo()
                        if (goodsLoaded) mViewModel.getTotalCredit()
                    }
                }
            )
    }

    private fun observeUpdateCreditCount() {
        mViewModel.creditText.observe(this, Observer { credit ->
            mBinding.sizeText.setText("$credit\u79ef\u5206")
            // The label and canExchange are recomputed on every credit value, including one that
            // arrives after login.
            updateExchangeButton()
        })
    }

    private fun observeCommodityDetail() {
        mViewModel.commodityDetail.observe(this, Observer { data ->
            if (data == null) {
                mStatusLayoutManager?.showErrorLayout()
                return@Observer
            }
            goodsLoaded = true
            GlideLoader.loadImage(data.activeDetailPicture,
                mBinding.coverImage, R.color.white_10, R.color.white_10, false)
            mBinding.labelText.setText(data.showPrice)
            mBinding.titleText.setText(data.showCredit)
            mBinding.descriptionText.setContent(data.introduction, this)
            mBinding.versionText.setText(data.showTime)
            mBinding.countText.setText(data.title)
            mStatusLayoutManager?.showSuccessLayout()
            mBinding.downloadButton.requestFocus()
            // When logged out, credit is requested later by the login observer instead, once
            // goodsLoaded is true.
            if (isLogin()) {
                mViewModel.getTotalCredit()
            }
        })
    }

    private fun observeCreditExchangeEvent() {
        EventBus.getInstance().with(CreditExchangeEvent::class.java)
            .observe(this, Observer { event ->
                if (!awaitingExchange) return@Observer
                awaitingExchange = false
                if (event.isScuss) {
                    val commodity = mViewModel.commodityDetail.value!!
                    // goodsType 1 gets a dialog whose button opens the QR code; the other types
                    // get a record button and a masked phone toast, e.g. 13812345678 shows
                    // 138****5678.
                    if (commodity.goodsType == 1) {
                        showResultDialog(commodity.goodsType, "立即领取", commodity.customerQrcode)
                    } else {
                        showResultDialog(commodity.goodsType, "兑换记录")
                        "已发送至您绑定的手机号${phone?.substring(0, 3) ?: ""}****${phone?.substring(7, 11) ?: ""}，请稍候查看".toast()
                    }
                } else {
                    // On failure only the server message is toasted and no dialog opens.
                    event.msg.toast()
                }
            })
    }

    /**
     * mode is the goodsType: 1 makes the primary button open the QR dialog, any other value opens
     * CreditPropertyActivity at position 1.
     */
    private fun showResultDialog(mode: Int, btn: String, customerQrcode: String = "") {
        val title = mViewModel.commodityDetail.value?.title
        val tag = CommodityExchangeDialog::class.java.simpleName
        val transaction = supportFragmentManager.beginTransaction()
        val existing = supportFragmentManager.findFragmentByTag(tag)
        val fragment: BaseBindingDialogFragment
        if (existing != null && existing.isAdded) {
            fragment = existing as CommodityExchangeDialog
            transaction.remove(existing)
        } else {
            val constructor = CommodityExchangeDialog::class.java.getDeclaredConstructor()
            constructor.isAccessible = true
            fragment = constructor.newInstance()
        }
        transaction.addToBackStack(null)
        (fragment as CommodityExchangeDialog).setSuccessTitle(title)
        fragment.setSubtitle("兑换权益已自动到账，可去“兑换记录”查看")
        fragment.setSecondaryText("返回")
        fragment.setPrimaryText(btn)
        fragment.setPrimaryClick {
            fragment.dismiss()
            if (mode == 1) {
                scheduleQrDialog(customerQrcode)
            } else {
                val intent = Intent(fragment.activity, CreditPropertyActivity::class.java)
                intent.putExtra("selectedPosition", 1)
                fragment.startActivity(intent)
            }
        }
        fragment.setSecondaryClick {
            fragment.dismiss()
        }
        compatShowDialog(false) { fragment.show(transaction, tag) }
    }

    private fun scheduleQrDialog(imageUrl: String) {
        // The QR dialog is posted 200 ms after the result dialog's dismiss call, through the
        // button view's handler.
        mBinding.downloadButton.postDelayed(
            {
                showQrDialogOnUi(imageUrl)
            },
            200
        )
    }

    private fun showQrDialogOnUi(imageUrl: String) {
        runOnUiThread { showQrDialog(imageUrl) }
    }

    private fun showQrDialog(imageUrl: String) {
        val tag = PayOrderDialog::class.java.simpleName
        val transaction = supportFragmentManager.beginTransaction()
        val existing = supportFragmentManager.findFragmentByTag(tag)
        val fragment: BaseBindingDialogFragment
        if (existing != null && existing.isAdded) {
            fragment = existing as PayOrderDialog
            transaction.remove(existing)
        } else {
            val constructor = PayOrderDialog::class.java.getDeclaredConstructor()
            constructor.isAccessible = true
            fragment = constructor.newInstance()
        }
        transaction.addToBackStack(null)
        (fragment as PayOrderDialog).title = "扫码领取"
        fragment.imageUrl = imageUrl
        compatShowDialog(false) { fragment.show(transaction, tag) }
    }

    /**
     * The checks run in order: login, then a bound phone, then enough credit; only a user who
     * passes all three sees the confirm dialog.
     */
    private fun handleExchangeClick() {
        if (isLogin()) {
            if (!TextUtils.isEmpty(phone)) {
                if (canExchange) {
                    showExchangeConfirm()
                } else {
                    // When credit is short, the user is sent to earn credits, with the page
                    // scrolled to the top.
                    val intent = Intent(this, CreditActivity::class.java)
                    intent.putExtra("isScrollTop", true)
                    startActivity(intent)
                }
            } else {
                // Flagged so that onResume, on return from binding, picks up the new phone and
                // opens the confirm dialog.
                awaitingPhoneBind = true
                val intent = Intent(this, ConsumerActivity::class.java)
                intent.putExtra("isUpPhone", true)
                intent.putExtra("isBack", true)
                startActivity(intent)
            }
        } else {
            login()
        }
    }

    /**
     * Needs a loaded detail and a numeric creditText. With virtualCoin 500 and credit "320", the
     * label asks for 180 more and canExchange is false; at "500", equal counts as enough.
     */
    private fun updateExchangeButton() {
        val virtualCoin = mViewModel.commodityDetail.value?.virtualCoin!!
        if (!isLogin()) {
            mBinding.downloadButton.setText(getString(com.lorvirel.appstore.R.string.exchange))
        } else if (TextUtils.isEmpty(phone)) {
            mBinding.downloadButton.setText(getString(com.lorvirel.appstore.R.string.exchange))
        } else {
            if (virtualCoin > mViewModel.creditText.value!!.toInt()) {
                mBinding.downloadButton.setText("还差${virtualCoin - mViewModel.creditText.value!!.toInt()}积分，去赚积分")
                canExchange = false
            } else {
                canExchange = true
                mBinding.downloadButton.setText(getString(com.lorvirel.appstore.R.string.exchange))
            }
        }
    }

    private fun showExchangeConfirm() {
        val title = mViewModel.commodityDetail.value?.title
        val tag = CommodityExchangeDialog::class.java.simpleName
        val transaction = supportFragmentManager.beginTransaction()
        val existing = supportFragmentManager.findFragmentByTag(tag)
        val fragment: BaseBindingDialogFragment
        if (existing != null && existing.isAdded) {
            fragment = existing as CommodityExchangeDialog
            transaction.remove(existing)
        } else {
            val constructor = CommodityExchangeDialog::class.java.getDeclaredConstructor()
            constructor.isAccessible = true
            fragment = constructor.newInstance()
        }
        transaction.addToBackStack(null)
        (fragment as CommodityExchangeDialog).setConfirmText(title)
        fragment.setSecondaryText("暂不兑换")
        fragment.setPrimaryText("确定兑换")
        fragment.setPrimaryClick {
            val id = contentId
            if (id != null) {
                // The flag is set before the request so that the event observer accepts the
                // result.
                awaitingExchange = true
                mViewModel.exchange(id)
            }
            fragment.dismiss()
            // Runs the pending dismiss at once, so the result dialog, which uses the same tag,
            // finds no attached confirm dialog.
            supportFragmentManager.executePendingTransactions()
        }
        fragment.setSecondaryClick {
            fragment.dismiss()
        }
        compatShowDialog(false) { fragment.show(transaction, tag) }
    }

    /**
     * Shows the footer with the user's oval avatar and nickname, and stores the phone that the
     * exchange checks read.
     */
    private fun refreshAnchorInfo() {
        mBinding.footerLayout.setVisibility(View.VISIBLE)
        val auth = LoginManager.instance.getUserInfo()
        mBinding.iconImage?.setOval(true)
        GlideLoader.loadImage(auth?.headImage,
            mBinding.iconImage, R.color.white_10, R.color.white_10, true)
        mBinding.subtitleText?.setText(auth?.nickname)
        phone = auth?.phone
    }

    override fun onResume() {
        super.onResume()
        // Back from binding a phone number: pick it up and continue the exchange
        if (awaitingPhoneBind) {
            // Cleared first, so later resumes do not reopen the dialog; if the phone is still
            // empty, nothing opens and the user must click again.
            awaitingPhoneBind = false
            val auth = LoginManager.instance.getUserInfo()
            phone = auth?.phone
            if (!TextUtils.isEmpty(phone)) {
                showExchangeConfirm()
            }
        }
    }

}
