/*
 * Runs a payment screen: it shows the product from PayManager, gets an order and its payment
 * channels from the view model, builds one focusable card per channel, and switches panels as
 * order, init, QR code, user-status and pay-result LiveData values arrive. Special pay types skip
 * order creation and either auto-pay or leave at once. Focusing a channel card starts that
 * channel's payment through the view model, and the replies come back through the observers
 * registered in initData, which all write to the same binding. mFocusPostion, mVisibleViews and
 * mConsumFocus carry focus state across channel rebuilds and hide/show cycles. Exits are signalled
 * by posting a PayEvent on the EventBus, and a final result starts a countdown that posts
 * PAY_FINISH_BACK.
 */
package com.lorvirel.appstore.pay.agreement

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import com.lorvirel.appstore.R as AppR
import com.lorvirel.appstore.ad.model.AdTaskContentModel
import com.lorvirel.appstore.databinding.DetailPageBinding
import com.lorvirel.appstore.databinding.CardItemBinding2
import com.lorvirel.appstore.json.model.pay.OrderDataModel
import com.lorvirel.appstore.json.model.pay.OrderModel
import com.lorvirel.appstore.json.model.pay.PayAliModel
import com.lorvirel.appstore.json.model.pay.PayInitDataModel
import com.lorvirel.appstore.json.model.pay.PayInitModel
import com.lorvirel.appstore.json.model.pay.PayQrcodeModel
import com.lorvirel.appstore.json.model.pay.PayResultModel
import com.lorvirel.appstore.json.model.pay.PayUserStatusModel
import com.lorvirel.appstore.pay.PayManager
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.PayEvent
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.utils.timer.CountDownHelper
import com.lorvirel.common.ext.logInfo
import com.lorvirel.common.glide.GlideLoader
import com.lorvirel.widget.round.RoundConstraintLayout
import dradelor.sdk.support.ui.R
import java.net.URLDecoder

/**
 * Fragment whose observers and focus listeners all write into mBinding, so every callback relies
 * on initView having assigned it first.
 */
class PayFragment : BaseFragment() {


    private lateinit var mBinding: DetailPageBinding

    /**
     * Check icon of the channel card currently marked as selected; updateSelection hides it when
     * another card takes over.
     */
    private var mSelectView : View ?= null
    /**
     * Title of the selected card, paired with mSelectView so that its colour can be dimmed when
     * the selection moves.
     */
    private var mSelectTextView : TextView ?= null

    /**
     * Set when the cancel bar is clicked. While it is true, channel focus listeners return at
     * once, so focus moving between cards starts no payment. onHiddenChanged clears it when the
     * fragment is shown again.
     */
    private var mConsumFocus = false
    /**
     * Countdown started by showPayResult; it is cancelled when the close button loses focus and in
     * onDestroy.
     */
    private var mCountDownTimer : CountDownTimer ?= null

    /**
     * Index into mVisibleViews of the card to refocus, or 99 for the cancel bar;
     * restorePayBarFocus reads it.
     */
    private var mFocusPostion = 0
    /**
     * Index of the card the scroll view was last positioned for; updatePageScroll skips work when
     * focus lands on the same index again.
     */
    private var mPagePosition = 0

    /**
     * Card of the ONEKEY channel. It gets a fixed id so the side buttons can send left focus to
     * it, and several result handlers move focus back to it.
     */
    private var mOneKeyView : RoundConstraintLayout ?= null

    /**
     * Channel cards in the order they were built. Indices match channel indices, which
     * restorePayBarFocus depends on.
     */
    private var mVisibleViews = ArrayList<RoundConstraintLayout>()


    override fun getLayoutId(): Int {
        return AppR.layout.fragment_pay
    }

    /**
     * On a special pay type that is not the default, the return comes before any observer is
     * registered, so only the PAY_FINISH_AUTOTYPE event is posted. The common observers below
     * serve both the auto-pay path and the order path.
     */
    override fun initData() {
        mViewModel.setAdPosition(0)
        if (PayManager.instance.isSpecialPayType()) {
            if (PayManager.instance.isDefaultPayType()) {
                mViewModel.autoPay()
            } else {
                EventBus.getInstance()
                    .with(PayEvent::class.java).value = PayEvent(PayEvent.PAY_FINISH_AUTOTYPE)
                return
            }
        } else {
            // Requests the order before its observers are attached; a value set in the meantime is
            // still delivered, because LiveData hands its current value to new observers.
            mViewModel.createOrder()
            mViewModel.payInitDataLiveData.observe(this, ::onPayInitData)
            mViewModel.payInitLiveData.observe(this, ::onPayInitResult)
            mViewModel.payUserStatusLiveData.observe(this, ::onUserStatusChanged)
            mViewModel.payQrcodeLiveData.observe(this, ::onQrcodeResult)
            mViewModel.payAliLiveData.observe(this, ::onAliPayResult)
        }
        mViewModel.orderLiveData.observe(this, ::onOrderResult)
        mViewModel.orderDataLiveData.observe(this, ::onOrderDataResult)
        // Null results are dropped here, so onPayResultChanged only sees real results.
        mViewModel.payResultLiveData.observe(this) { it?.let(::onPayResultChanged) }
        mViewModel.adData.observe(this, ::onAdListChanged)
        mViewModel.adTaskContentLiveData.observe(this, ::onAdChanged)
        mViewModel.fetchAdSources()
    }

    override fun initView() {
        // Assigned first because every observer and listener below writes into this binding.
        mBinding = getDataBinding() as DetailPageBinding
        val payInfo = PayManager.instance.getPayInfo()
        // A missing payInfo posts PAY_FINISH_CREATE, yet the method goes on wiring the buttons
        // below.
        if (payInfo == null) {
            EventBus.getInstance()
                .with(PayEvent::class.java).value = PayEvent(PayEvent.PAY_FINISH_CREATE)
        } else {
            mBinding.textView1.text = payInfo.productName
            mBinding.textView2.text = payInfo.productDesc
            // The price is held in fen and shown in yuan: 1990 becomes 1990f / 100 = 19.9, shown
            // with the unit suffix.
            val priceInFen = payInfo.productPrice.toFloat()
            val priceInYuan = priceInFen / 100
            mBinding.textView3.text = "${priceInYuan}元"
            mBinding.textView4.text = payInfo.validTime
        }

        mBinding.firstButton.setOnClickListener(::clickCloseButton)
        // Special pay types only show a confirm button, while the order path wires the cancel bar,
        // the refresh button (aliFlashPay) and the close/unbind button.
        if (PayManager.instance.isSpecialPayType()) {
            mBinding.secondButton.setOnClickListener(::clickConfim)
        }else {
            mBinding.roundLayout1.setOnFocusChangeListener(::onChannelBarFocusChange)
            mBinding.roundLayout1.setOnClickListener(::clickCancelButton)
            mBinding.roundLayout2.setOnClickListener(::clickRefreshButton)
            mBinding.roundLayout3.setOnClickListener(::clickClose)
        }
        mViewModel.reportThirdAppAction(5)
    }

    /**
     * The timer is cancelled before teardown so that its onFinish cannot post PAY_FINISH_BACK
     * after the fragment is gone.
     */
    override fun onDestroy() {
        mCountDownTimer?.cancel()
        mViewModel.resetPayState()
        super.onDestroy()
    }

    private fun clickConfim(view: View?) {
        EventBus.getInstance()
            .with(PayEvent::class.java).value = PayEvent(PayEvent.PAY_AGREEMENT)
    }

    private fun clickClose(view: View?) {
        mViewModel.unbind()
    }

    private fun clickRefreshButton(view: View?) {
        mViewModel.aliFlashPay()
    }

    /**
     * Sets mConsumFocus before posting PAY_AGREEMENT, so focus changes that happen while the
     * agreement is shown do not restart a payment on a channel card.
     */
    private fun clickCancelButton(view: View?) {
        mConsumFocus = true
        EventBus.getInstance()
            .with(PayEvent::class.java).value = PayEvent(PayEvent.PAY_AGREEMENT)
    }

    private fun clickCloseButton(view: View?) {
        EventBus.getInstance()
            .with(PayEvent::class.java).value = PayEvent(PayEvent.PAY_FINISH_BACK)
    }

    /**
     * Highlights the cancel bar on focus with white text and a 5% scale-up, and restores
     * semi-transparent text and normal scale on blur.
     */
    private fun onChannelBarFocusChange(view: View?, isFocused: Boolean) {
        if (isFocused) {
            // 99 marks the cancel button as the last focused item
            mFocusPostion = 99
            mBinding.textView8.setTextColor(Color.parseColor("#ffffff"))
            ViewCompat.animate(view!!)
                .scaleX(1.05f)
                .scaleY(1.05f)
                .setDuration(50)
                .start()
        } else {
            mBinding.textView8.setTextColor(Color.parseColor("#80ffffff"))
            ViewCompat.animate(view!!)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(50)
                .start()
        }
    }

    private fun onPayResultChanged(it: PayResultModel) {
        // Code 1 counts as success; any other code shows the failure panel with errorInfo.
        showPayResult(it.code == 1, it.errorInfo)
    }

    /**
     * The ad group is filled only when at least three ads exist, and only the first three are
     * used; showPayResult uses the same three-item threshold to decide whether to show it.
     */
    private fun onAdListChanged(it: List<AdTaskContentModel>?) {
        if (it == null) {
            return
        }
        if (it.size < 3) {
            return
        }
        mBinding.componentGroupView.setAdData(it.take(3))
    }


    private fun onAdChanged(it: AdTaskContentModel?) {
        if (it == null) {
            return
        }
        mBinding.adView.visibility = View.VISIBLE
        mBinding.adView.bind(it)
    }

    /**
     * Handles the init reply: "success" loads the URL-decoded payUserInfo into imageView1 as an
     * image, "waitPay" shows the waiting panel, and any other value ends the flow with
     * PAY_FINISH_INIT and a toast.
     */
    private fun onPayInitData(it: PayInitDataModel?) {
        if (it!!.respResult == "success") {
            val payUserInfo = it.payUserInfo
            if (TextUtils.isEmpty(payUserInfo)) {
               EventBus.getInstance()
                   .with(PayEvent::class.java).value = PayEvent(PayEvent.PAY_FINISH_QRCODE)
               return // 没有数据相当于出现异常，退出
            }
            val amendUserInfo = URLDecoder.decode(payUserInfo, "UTF-8")
            GlideLoader.loadImage(
                amendUserInfo, mBinding.imageView1, R.color.white_10,
                R.color.white_10, false
            )
        } else if (it.respResult == "waitPay"){
            showWaitPay()
        } else {
            EventBus.getInstance()
                .with(PayEvent::class.java).value = PayEvent(PayEvent.PAY_FINISH_INIT)
            it.errorInfo.toast()
        }
    }

    /**
     * One of three panel states (paid, waiting, loading) that share constraintLayout7, progressBar
     * and constraintLayout6. This one shows the paid panel with the user info and the amount read
     * from the current order.
     */
    private fun showPaidState(userInfo: String) {
        mBinding.constraintLayout7.visibility = View.VISIBLE
        mBinding.progressBar.visibility = View.GONE
        mBinding.constraintLayout6.visibility = View.GONE
        mBinding.textView13.text = userInfo
        mBinding.textView10.text = userInfo
        val orderModel = mViewModel.orderLiveData.value
        val payamount = orderModel?.getPaymentPrice("20")
        mBinding.textView14.text = payamount
    }


    /**
     * Replaces the payment panels with the result panel. Success shows the ad group only when the
     * view model holds at least three ads and reports 1 to PayManager; failure shows the message
     * and reports 0. Focus then moves to the close button, and the countdown starts.
     */
    private fun showPayResult(isSuccess : Boolean, message: String?) {
        mBinding.constraintLayout5.visibility = View.VISIBLE
        mBinding.constraintLayout1.visibility = View.GONE
        mBinding.constraintLayout3.visibility = View.GONE
        mBinding.constraintLayout4.visibility = View.GONE
        if (isSuccess) {
            mBinding.imageView4.setImageResource(AppR.drawable.icon_pay_success)
            mBinding.textView12.text = getString(AppR.string.pay_success)
            var adSize = 0
            val dataList = mViewModel.adData.value
            if (dataList != null) {
                adSize = dataList.size
            }
            if (adSize < 3) {
                mBinding.componentGroupView.visibility = View.GONE
                mBinding.textView9.visibility = View.INVISIBLE
            }else {
                mBinding.componentGroupView.visibility = View.VISIBLE
                mBinding.textView9.visibility = View.GONE
            }
            mViewModel.reportThirdAppAction(7)
            PayManager.instance.notifyPayResult(1)
        } else {
            mBinding.imageView4.setImageResource(AppR.drawable.icon_pay_failed)
            mBinding.textView12.text = getString(AppR.string.pay_failed)
            mBinding.componentGroupView.visibility = View.GONE
            mBinding.textView9.visibility = View.VISIBLE
            mBinding.textView9.text = message
            mViewModel.reportThirdAppAction(10)
            PayManager.instance.notifyPayResult(0)
        }
        // The focus listener is attached before requestFocus, so moving focus away later stops the
        // countdown.
        mBinding.firstButton.setOnFocusChangeListener(::onCloseBtnFocusChange)
        mBinding.firstButton.requestFocus()

        // Ticks every 1000 ms for 30 steps, and onFinish leaves the screen with PAY_FINISH_BACK.
        mCountDownTimer = CountDownHelper.start(
            1000,
            30,
            object : CountDownHelper.CountDownCallback {
                @SuppressLint("SetTextI18n")
                override fun onTick(timers: Long) {
                    // The label shows the remaining steps; for example, a timers value of 5 shows
                    // "(25s)".
                    mBinding.textView5.text = "(" + (30 - timers) + "s)"
                }

                override fun onFinish() {
                    EventBus.getInstance()
                        .with(PayEvent::class.java).value = PayEvent(PayEvent.PAY_FINISH_BACK)
                }
            }
        )
    }

    /**
     * Leaving the close button stops the auto-close countdown and clears its label, so the result
     * screen then stays until the user acts.
     */
    private fun onCloseBtnFocusChange(view: View, isFocused: Boolean) {
        if (!isFocused) {
            if (mCountDownTimer != null) {
                mCountDownTimer?.cancel()
                mBinding.textView5.text = ""
            }
        }
    }

    /**
     * Code 0 with a URL loads the decoded QR image into imageView1, refocuses the one-key card and
     * shows the loading state. An empty URL or a non-zero code ends the flow with
     * PAY_FINISH_QRCODE.
     */
    private fun onQrcodeResult(it: PayQrcodeModel?) {
        if (it!!.code == 0) {
            val qrcodeUrl = it.qrcodeUrl
            if (TextUtils.isEmpty(qrcodeUrl)) {
                EventBus.getInstance()
                    .with(PayEvent::class.java).value = PayEvent(PayEvent.PAY_FINISH_QRCODE)
                return // 没有数据相当于出现异常，退出
            }
            val amendUserInfo = URLDecoder.decode(qrcodeUrl, "UTF-8")
            GlideLoader.loadImage(
                amendUserInfo, mBinding.imageView1, R.color.white_10,
                R.color.white_10, false
            )
            mOneKeyView?.requestFocus()
            showLoadingState()
        }else {
            EventBus.getInstance()
                .with(PayEvent::class.java).value = PayEvent(PayEvent.PAY_FINISH_QRCODE)
            it.message.toast()
        }
    }

    /**
     * The decoded payUserInfo is read as "flag|value" and needs at least two parts. For
     * "true|abc", abc is stored and shown as paid. Otherwise the second part is decoded again,
     * loaded as an image, and authorization polling resumes. Code 2 shows the waiting panel.
     */
    private fun onPayInitResult(it: PayInitModel?) {
        if (it!!.code == 0) {
            val payUserInfo = it.payUserInfo
            if (TextUtils.isEmpty(payUserInfo)) {
                EventBus.getInstance()
                    .with(PayEvent::class.java).value = PayEvent(PayEvent.PAY_FINISH_QRCODE)
                return // 没有数据相当于出现异常，退出
            }
            val s = URLDecoder.decode(payUserInfo, "UTF-8")
            val result = s.split("|")
            if (result[0] == "true") {
                mViewModel.setUserInfo(result[1])
                showPaidState(result[1])
            }else {
                val amendUserInfo = URLDecoder.decode(result[1], "UTF-8")
                logInfo(amendUserInfo)
                showLoadingState()

                GlideLoader.loadImage(
                    amendUserInfo, mBinding.imageView1, R.color.white_10,
                    R.color.white_10, false
                )
                mViewModel.resumeAuthPolling()
            }
        } else if (it.code == 2) {
            showWaitPay()
        } else {
            EventBus.getInstance()
                .with(PayEvent::class.java).value = PayEvent(PayEvent.PAY_FINISH_INIT)
            it.message.toast()
        }
    }

    /**
     * Waiting state: only constraintLayout6 stays visible among the three shared status views.
     */
    private fun showWaitPay() {
        mBinding.constraintLayout7.visibility = View.GONE
        mBinding.progressBar.visibility = View.GONE
        mBinding.constraintLayout6.visibility = View.VISIBLE
    }

    /**
     * Hides constraintLayout4 in every case. On success it shows constraintLayout3 with the
     * decoded image in imageView5 and the amount from the order now in orderLiveData. An empty
     * payUserInfo and every failure both end with PAY_FINISH_CREATE, whatever the message text is.
     */
    private fun onOrderResult(it: OrderModel?) {
        mBinding.constraintLayout4.visibility = View.GONE
        if (it!!.code == 0) {
            mBinding.constraintLayout3.visibility = View.VISIBLE
            val payUserInfo = it.payUserInfo
            if (!TextUtils.isEmpty(payUserInfo)) {
                val s = URLDecoder.decode(payUserInfo, "UTF-8")
                GlideLoader.loadImage(
                    s, mBinding.imageView5, R.color.white_10,
                    R.color.white_10, false
                )
                val orderModel = mViewModel.orderLiveData.value
                mBinding.textView11.text = orderModel?.orderAmount
            }else {
                EventBus.getInstance()
                    .with(PayEvent::class.java).value = PayEvent(PayEvent.PAY_FINISH_QRCODE)
                return
            }
        }else {
            it.message.toast()
            val msg = it.message
            if ("订单重复(业务流水号重复)" == msg) {
                EventBus.getInstance()
                    .with(PayEvent::class.java).value = PayEvent(PayEvent.PAY_FINISH_CREATE)
            }else {
                EventBus.getInstance()
                    .with(PayEvent::class.java).value = PayEvent(PayEvent.PAY_FINISH_CREATE)
            }
        }
    }

    /**
     * A successful order-data reply reveals the channel area, builds the cards, and only then
     * restores focus, because restorePayBarFocus needs mVisibleViews to be filled. A failure shows
     * errorInfo and posts PAY_FINISH_CREATE.
     */
    private fun onOrderDataResult(it: OrderDataModel?) {
        if (it!!.respResult == "success") {
            mBinding.constraintLayout1.visibility = View.VISIBLE
            buildPayChannels(it)
            restorePayBarFocus()
        }else {
            it.errorInfo.toast()
            val msg = it.errorInfo
            if ("订单重复(业务流水号重复)" == msg) {
                EventBus.getInstance()
                    .with(PayEvent::class.java).value = PayEvent(PayEvent.PAY_FINISH_CREATE)
            }else {
                EventBus.getInstance()
                    .with(PayEvent::class.java).value = PayEvent(PayEvent.PAY_FINISH_CREATE)
            }
        }
    }

    /**
     * 99 sends focus to the cancel bar. Any other value focuses that card only when it is a valid
     * index in mVisibleViews, so an empty list or an out-of-range index leaves focus where it is.
     */
    private fun restorePayBarFocus() {
        if (mFocusPostion == 99) {
            mBinding.roundLayout1.requestFocus()
        }else if (mVisibleViews.isNotEmpty() && mFocusPostion < mVisibleViews.size) {
            val roundCard = mVisibleViews[mFocusPostion]
            roundCard.requestFocus()
        }
    }

    /**
     * "waitUserConfirm" keeps the flow open: the ad position is set, the waiting panel appears and
     * focus returns to the one-key card. "success" and "orderCompleted" count as success, and any
     * other value shows a failure with the message.
     */
    private fun onAliPayResult(it: PayAliModel?) {
        if (it!!.respResult == "waitUserConfirm") {
            mViewModel.setAdPosition(2)
            showWaitPay()
            mOneKeyView?.requestFocus()
        }else {
            val isSuccess = it.respResult == "success" || it.respResult == "orderCompleted"
            val errCode = it.message
            showPayResult(isSuccess, errCode)
        }
    }

    /**
     * Builds one card per channel into linearLayout. An empty or null channel list ends the flow
     * with PAY_FINISH_PAYTYPE. Three or more channels show constraintLayout2 and fix the scroll
     * view height from a dimension resource.
     */
    private fun buildPayChannels(it: OrderDataModel) {
        val channels = it.storePayChannels
        if (channels == null || channels.isEmpty()) {
            EventBus.getInstance()
                .with(PayEvent::class.java).value = PayEvent(PayEvent.PAY_FINISH_PAYTYPE)
            return
        }
        val size = channels.size
        if (size >= 3) {
            mBinding.constraintLayout2.visibility = View.VISIBLE
            val layoutParams = mBinding.scrollView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = resources.getDimension(AppR.dimen.ad_price_max).toInt()
            mBinding.scrollView.layoutParams = layoutParams
        }else {
            mBinding.constraintLayout2.visibility = View.GONE
        }
        // Each card is added at index i and appended to mVisibleViews, so view order, list order
        // and the index passed to updatePageScroll all match.
        for (i in 0 until size) {
            val channelData = channels[i]
            val paymentMethod = channelData.paymentMethod
            val layoutInflater = LayoutInflater.from(context)
            val itemBind =
                DataBindingUtil.inflate<CardItemBinding2>(
                    layoutInflater, AppR.layout.layout_pay_item, mBinding.linearLayout, false
                )
            val discountDesc = channelData.discountDesc
            // The subtitle and detail rows are collapsed when their text is empty, so cards
            // without a discount or description are shorter.
            if (!TextUtils.isEmpty(discountDesc)) {
                itemBind.subtitle.visibility = View.VISIBLE
                itemBind.subtitle.text = channelData.discountDesc
            }else {
                itemBind.subtitle.visibility = View.GONE
            }
            val paymentDesc = channelData.paymentDesc
            if (!TextUtils.isEmpty(paymentDesc)) {
                itemBind.detail.visibility = View.VISIBLE
                itemBind.detail.text = channelData.paymentDesc
            }else {
                itemBind.detail.visibility = View.GONE
            }
            itemBind.title.text = channelData.channelName
            val icon = channelData.icon
            if (!TextUtils.isEmpty(icon)) {
                GlideLoader.loadImage(channelData.icon, itemBind.image1, R.color.white_10, R.color.white_10, false)
            }
            val channelView = itemBind.container
            mVisibleViews.add(channelView)
            // Building the cards resets the saved focus to the first card, so a saved 99 no longer
            // applies once channels are rebuilt.
            if (i == 0) {
                mFocusPostion = i
            }
            if (paymentMethod == "SCANNING_CODE") {
                itemBind.container.setOnFocusChangeListener { _, isFocused ->
                    if (mConsumFocus) return@setOnFocusChangeListener
                    val itemTextView = itemBind.title
                    val itemIcon = itemBind.image2
                    updateSelection(isFocused, channelView, itemTextView, itemIcon)
                    // A payment starts only when the card gains focus and its paymentType differs
                    // from what getAuthorizeUrl returns, so refocusing that channel does not start
                    // it again.
                    if (isFocused && mViewModel.getAuthorizeUrl() != channelData.paymentType) {
                        startPayByType(channelData.paymentType, it.orderNo)
                        mBinding.textView6.text = channelData.payAmount
                        // A channel picture fills imageView2 by itself; without one, the channel
                        // icon goes in imageView3 with a text label.
                        val pic = channelData.pic
                        if (!TextUtils.isEmpty(pic)) {
                            mBinding.imageView2.visibility = View.VISIBLE
                            mBinding.imageView3.visibility = View.GONE
                            mBinding.textView7.visibility = View.GONE
                            GlideLoader.loadImage(
                                channelData.pic, mBinding.imageView2, R.color.white_10,
                                R.color.white_10, false
                            )
                        }else {
                            mBinding.imageView2.visibility = View.GONE
                            mBinding.imageView3.visibility = View.VISIBLE
                            mBinding.textView7.visibility = View.VISIBLE
                            mBinding.textView7.text = getString(AppR.string.user_head_pinlun)
                            GlideLoader.loadImage(
                                channelData.icon, mBinding.imageView3, R.color.white_10,
                                R.color.white_10, false
                            )
                        }
                        // Uses this card's measured height as the row height for scrolling, so
                        // every row is taken to be as tall as this one.
                        updatePageScroll(
                            size,
                            itemBind.container.measuredHeight,
                            i
                        )
                        logInfo(">>>>${itemBind.container.top}>>${itemBind.container.measuredHeight}>>")
                    }
                }
            }else if (paymentMethod == "ONEKEY") {
                // A ONEKEY channel hides the progress bar straight away. If more than one exists,
                // the last one keeps mOneKeyView and the fixed id.
                mBinding.progressBar.visibility = View.GONE
                mOneKeyView = itemBind.container
                mOneKeyView?.setOnFocusChangeListener { _, isFocused ->
                    if (mConsumFocus) return@setOnFocusChangeListener
                    val itemTextView = itemBind.title
                    val itemIcon = itemBind.image2
                    updateSelection(isFocused, channelView, itemTextView, itemIcon)
                    if (isFocused && mViewModel.getAuthorizeUrl() != channelData.paymentType) {
                        startOneKeyPay(channelData.paymentType, it.orderNo)
                        val pic = channelData.pic
                        if (!TextUtils.isEmpty(pic)) {
                            mBinding.imageView2.visibility = View.VISIBLE
                            mBinding.imageView3.visibility = View.GONE
                            mBinding.textView7.visibility = View.GONE
                            GlideLoader.loadImage(
                                channelData.pic, mBinding.imageView2, R.color.white_10,
                                R.color.white_10, false
                            )
                        }else {
                            mBinding.imageView2.visibility = View.GONE
                            mBinding.imageView3.visibility = View.VISIBLE
                            mBinding.textView7.visibility = View.VISIBLE
                            mBinding.textView7.text = getString(AppR.string.user_ali_pay_1)
                            GlideLoader.loadImage(
                                channelData.icon, mBinding.imageView3, R.color.white_10,
                                R.color.white_10, false
                            )
                        }
                        updatePageScroll(
                            size,
                            itemBind.container.measuredHeight,
                            i
                        )
                    }
                }
                // The fixed id lets the refresh and close buttons send left focus to the one-key
                // card.
                mOneKeyView?.id = AppR.id.onekey_pay_item
                mBinding.roundLayout2.nextFocusLeftId = AppR.id.onekey_pay_item
                mBinding.roundLayout3.nextFocusLeftId = AppR.id.onekey_pay_item
            }
            mBinding.linearLayout.addView(itemBind.root, i)
        }
    }


    /**
     * Scrolls only when there are more than three channels and the focused index has changed.
     * Index 0 scrolls to the top. Otherwise the view scrolls to (index - 1) * height so that the
     * previous row stays visible: with a height of 100, index 3 scrolls to 200. constraintLayout2
     * is hidden only at the last index.
     */
    private fun updatePageScroll(size: Int, uiHeight: Int, focusPosition: Int) {
        if (size <= 3)  return
        if (mPagePosition == focusPosition) return
        if (focusPosition == 0) {
            mBinding.scrollView.fullScroll(View.FOCUS_UP)
            mBinding.constraintLayout2.visibility = View.VISIBLE
            mPagePosition = focusPosition
            return
        } else if (focusPosition == size - 1) {
            mBinding.constraintLayout2.visibility = View.GONE
        } else {
            mBinding.constraintLayout2.visibility = View.VISIBLE
        }
        if (focusPosition == 1) {
            mBinding.scrollView.scrollTo(0, 0)
        } else {
            mBinding.scrollView.scrollTo(0, (focusPosition - 1) * uiHeight)
        }
        mPagePosition = focusPosition
    }

    /**
     * Shows the spinner and hides both status panels before asking the view model to check the
     * payment; the observers later replace the spinner.
     */
    private fun startPayByType(paymentType: String?, orderNo: String?) {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.constraintLayout7.visibility = View.GONE
        mBinding.constraintLayout6.visibility = View.GONE
        mViewModel.checkPayment(paymentType, orderNo)
        mViewModel.reportThirdAppAction(6)
    }

    /**
     * Same as startPayByType, but calls startPayment; used by the ONEKEY card.
     */
    private fun startOneKeyPay(paymentType: String?, orderNo: String?) {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.constraintLayout7.visibility = View.GONE
        mBinding.constraintLayout6.visibility = View.GONE
        mViewModel.startPayment(paymentType, orderNo)
        mViewModel.reportThirdAppAction(6)
    }

    /**
     * Moves the check icon and the bright title colour to this card when it differs from the
     * current selection, and dims the previous title. Losing focus on the same card leaves the
     * check in place and only clears isSelected and the scale.
     */
    private fun updateSelection(isFocused: Boolean, channelView: View, itemTextView: TextView, check: ImageView) {
        if (check != null) {
            if (mSelectView == null) {
                check.visibility = View.VISIBLE
                mSelectView = check
                itemTextView.setTextColor(Color.parseColor("#ffffff"))
                mSelectTextView = itemTextView
            }else if (mSelectView != check) {
                mSelectView?.visibility = View.GONE
                check.visibility = View.VISIBLE
                mSelectView = check
                itemTextView.setTextColor(Color.parseColor("#ffffff"))
                mSelectTextView?.setTextColor(Color.parseColor("#80ffffff"))
                mSelectTextView = itemTextView
            }
        }
        channelView.isSelected = isFocused
        if (isFocused) {
            ViewCompat.animate(channelView)
                .scaleX(1.05f)
                .scaleY(1.05f)
                .setDuration(50)
                .start()
        }else {
            ViewCompat.animate(channelView)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(50)
                .start()
        }
    }


    /**
     * Loading state: only the spinner shows among the three shared status views.
     */
    private fun showLoadingState() {
        mBinding.constraintLayout7.visibility = View.GONE
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.constraintLayout6.visibility = View.GONE
    }

    /**
     * Reads the current LiveData value rather than the argument. "COMPLATE_AUTH" shows the paid
     * state, using an empty string when payUserInfo is null.
     */
    private fun onUserStatusChanged(it: PayUserStatusModel?) {
        val statusModel = mViewModel.payUserStatusLiveData.value!!
        if (statusModel.authStatus == "COMPLATE_AUTH") {
            var userInfo = ""
            val userInfo1 = mViewModel.payUserStatusLiveData.value?.payUserInfo
            if (userInfo1 != null) {
                userInfo = userInfo1
            }
            showPaidState(userInfo)
        }
    }


    /**
     * Runs when the fragment comes back from being hidden: re-enables the channel focus listeners,
     * then puts focus back on the saved card or on the cancel bar.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (mConsumFocus) {
                mConsumFocus = false
            }
            restorePayBarFocus()
        }
    }
}
