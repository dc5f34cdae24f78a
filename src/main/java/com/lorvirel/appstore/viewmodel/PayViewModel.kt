/*
 * Runs a payment screen's network flows and publishes their results through LiveData. autoPay and
 * createOrder first build an order from PayManager's payment info, and autoPay then polls the
 * order status every 5 seconds while isPaying stays true. fetchAuthQrcode, unbind and
 * resumeAuthPolling poll the authorization status while isAuthorizing stays true. Both loops and
 * later queries read the shared validateType, accountId and payOrderNo fields, which
 * buildOrderCreateModel and autoPay assign, so an order has to be built first unless those public
 * fields are set directly. resetPayState stops both loops together, and ad and agreement text
 * loading run independently.
 */
package com.lorvirel.appstore.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.R
import com.lorvirel.appstore.ad.model.AdContentModel
import com.lorvirel.appstore.ad.model.AdTaskContentModel
import com.lorvirel.appstore.ad.model.AdTaskModel
import com.lorvirel.appstore.ad.widget.AdView
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.repository.PayRepository
import com.lorvirel.appstore.json.model.pay.OrderCreateModel
import com.lorvirel.appstore.json.model.pay.OrderDataModel
import com.lorvirel.appstore.json.model.pay.OrderModel
import com.lorvirel.appstore.json.model.pay.PayAliModel
import com.lorvirel.appstore.json.model.pay.PayInitDataModel
import com.lorvirel.appstore.json.model.pay.PayInitModel
import com.lorvirel.appstore.json.model.pay.PayQrcodeModel
import com.lorvirel.appstore.json.model.pay.PayResultModel
import com.lorvirel.appstore.json.model.pay.PayUserStatusModel
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.login.model.response.ResponseUser
import com.lorvirel.appstore.pay.PayManager
import com.lorvirel.appstore.thirdpay.ThirdPayInfo
import com.lorvirel.appstore.adapter.setup.ViewBindings
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.PayEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayViewModel : BaseViewModel() {
    /**
     * Created on first access; every call on it below runs on Dispatchers.IO.
     */
    val payApi by lazy {
        PayRepository()
    }
    /**
     * Each method below posts to these only when its response is non-null, so observers keep the
     * previous value after a failed request.
     */
    var orderLiveData = MutableLiveData<OrderModel?>()
    var orderDataLiveData = MutableLiveData<OrderDataModel?>()
    var payInitDataLiveData = MutableLiveData<PayInitDataModel?>()
    var payInitLiveData = MutableLiveData<PayInitModel?>()
    var payResultLiveData = MutableLiveData<PayResultModel?>()
    var payUserStatusLiveData = MutableLiveData<PayUserStatusModel?>()
    var payQrcodeLiveData = MutableLiveData<PayQrcodeModel?>()
    var payAliLiveData = MutableLiveData<PayAliModel?>()
    private val adDataLiveData = MutableLiveData<List<AdTaskContentModel>?>()
    private var adPosition = 0
    private var authorizeUrl: String = ""
    private var isAuthorizing: Boolean = false

    val adTaskContentLiveData = MutableLiveData<AdTaskContentModel?>()
    val adData: MutableLiveData<List<AdTaskContentModel>?>
        get() = adDataLiveData

    private var agreeTextLiveData = MutableLiveData<String?>()
    val agreeText: MutableLiveData<String?>
        get() = agreeTextLiveData
    private var extraOrderInfo = ""
    /**
     * Assigned from the server response in autoPay, then read by aliFlashPay and by every order
     * status query.
     */
    var payOrderNo: String = ""
    var validateType = ""
    var accountId = ""
    private var userInfo = ""
    /**
     * Each retry of a polling loop overwrites its job, so cancelling these reaches the single
     * pending retry.
     */
    private var searchJob: Job? = null
    private var authPollJob: Job? = null
    /**
     * searchOrder re-checks this after every response, so clearing it ends the loop at the next
     * response even if searchJob is not cancelled.
     */
    var isPaying = false

    /**
     * The early return for an empty list still runs the finally block, as does any exception. So a
     * non-null view is always made visible and bound, either to the first loaded item or to the
     * placeholder.
     */
    suspend fun showAdSource(view: AdView?) {
        var adTaskContentModel: AdTaskContentModel? = null
        try {
            val withContext: AdContentModel? = withContext(Dispatchers.IO) {
                payApi.getPayAdSource()
            }
            val adTaskContentModelList = withContext?.adTaskModel?.adTaskContentModelList
            if (adTaskContentModelList.isNullOrEmpty()) {
                return
            }
            adTaskContentModel = adTaskContentModelList[0]
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            // Fall back to the local placeholder ad when nothing could be loaded.
            val model = adTaskContentModel
                ?: AdTaskContentModel(imageId = R.drawable.adaptive_mine)
            if (view != null) {
                view.visibility = View.VISIBLE
                view.bind(model)
            }
        }
    }


    /**
     * Only the first content item is used, tagged with its parent task's openMaterielType and a
     * fixed height, and it is posted only if the list has at least one entry. Exceptions are not
     * caught here, so a failure aborts fetchAdSources before requestPayResultAd runs.
     */
    private suspend fun requestPayBgAd() {
        val adTaskModel: AdTaskModel? =
            withContext(Dispatchers.IO) {
                payApi.getPayBgAd()
            }
        if (adTaskModel == null) {
            return
        }
        adTaskModel.adTaskContentModelList?.firstOrNull()
            ?.apply {
                openMaterielType = adTaskModel.openMaterielType
                heightSpan = ViewBindings.Dimens.size180
            }
            ?.let {
                adTaskContentLiveData.value = it
            }

    }


    /**
     * Unlike the background ad, every item is tagged and the whole list is posted, including an
     * empty one. Only a null task or a null list skips the post.
     */
    private suspend fun requestPayResultAd() {
        val adTaskModel = withContext(Dispatchers.IO) {
            payApi.getPayResultAd()
        } ?: return
        val list = adTaskModel.adTaskContentModelList ?: return
        for (item in list) {
            item.openMaterielType = adTaskModel.openMaterielType
            item.heightSpan = ViewBindings.Dimens.size180
        }
        adDataLiveData.value = list
    }

    fun searchOrder() {
        // Polls the order status every 5 seconds. Each retry launches a fresh coroutine on the
        // view model's scope and replaces searchJob, so resetPayState or clearing the view model
        // stops the loop.
        searchJob = launch {
            try {
                val repeatSearch: PayResultModel? = withContext(Dispatchers.IO) {
                    payApi.searchOrder(validateType, accountId, payOrderNo)
                }
                // A response that arrives after isPaying was cleared is dropped, so a reset during
                // the network call discards its result.
                if (!isPaying) {
                    return@launch
                }
                // A null response or code -1 counts as still pending. Any other code, for example
                // 0, is final: it is published, isPaying is cleared and resetPayState cancels
                // searchJob, which at that point is this coroutine itself.
                if (repeatSearch == null || repeatSearch.code == -1) {
                    delay(5000L)
                    searchOrder()
                    return@launch
                }
                payResultLiveData.value = repeatSearch
                isPaying = false
                resetPayState()
            } catch (e: Throwable) {
                e.printStackTrace()
                isPaying = false
            }
        }
    }


    /**
     * While authorizing, "CANCLE_AUTH" resets state and requests a new QR code, which restarts
     * polling if that response has code 0. Null or any other non-complete status retries after 5
     * seconds. When not authorizing, there is no retry, and only a complete status is applied.
     */
    private fun startAuthorizationPolling() {
        authPollJob = launch {
            try {
                val pollResponse: PayUserStatusModel? = withContext(Dispatchers.IO) {
                    payApi.getAuthStatus(validateType, accountId)
                }
                if (isAuthorizingState()) {
                    if (pollResponse != null && pollResponse.authStatus == "CANCLE_AUTH") {
                        resetPayState()
                        fetchAuthQrcode()
                        return@launch
                    }
                    if (pollResponse == null || pollResponse.authStatus != "COMPLATE_AUTH") {
                        delay(5000L)
                        startAuthorizationPolling()
                        return@launch
                    }
                }
                if (pollResponse != null && pollResponse.authStatus == "COMPLATE_AUTH") {
                    payUserStatusLiveData.value = pollResponse
                    setUserInfo(pollResponse.payUserInfo)
                    resetPayState()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // Cancellation is excluded because resumeAuthPolling cancels the old job and sets
                // isAuthorizing to true right away. The cancelled job's catch block runs later,
                // and without this check it would clear the flag the new poll relies on.
                if (e !is CancellationException) setAuthorizing(false)
            }
        }
    }


    /**
     * Besides returning the request, this sets validateType and accountId, which later QR code,
     * unbind, status and report calls reuse.
     */
    private fun buildOrderCreateModel(): OrderCreateModel? {
        val model = OrderCreateModel()
        val paymentInfo: ThirdPayInfo? = PayManager.instance.getPayInfo()
        if (paymentInfo != null) {
            model.appSerialNo = paymentInfo.appSerialNo
            model.validateType = paymentInfo.validateType
            model.accountID = paymentInfo.accountID
            model.validateParam = paymentInfo.validateParam
            model.orderType = paymentInfo.orderType
            model.appPayKey = paymentInfo.appPayKey
            model.productName = paymentInfo.productName
            model.productCount = paymentInfo.productCount
            model.productPrice = paymentInfo.productPrice
            model.date = paymentInfo.date
            model.noticeUrl = paymentInfo.noticeUrl
            model.noticeType = paymentInfo.noticeType
            model.extension = paymentInfo.extension
            model.signType = paymentInfo.signType
            model.paymentType = paymentInfo.paymentType
            model.productDescribe = paymentInfo.productDescribe
            model.planCode = paymentInfo.planCode
            model.autoPayType = paymentInfo.autoPayType
            model.paymentKey = paymentInfo.paymentKey
            // The user token is attached only when a user is logged in. Otherwise that field keeps
            // OrderCreateModel's default.
            val loginUserInfo: ResponseUser? = LoginManager.instance.getUserInfo()
            if (loginUserInfo != null) {
                model.huanUserToken = loginUserInfo.userToken
            }
            validateType = model.validateType
            accountId = model.accountID
            return model
        } else {
            // With no payment info, PayEvent(4) is posted and no model is returned.
            EventBus.getInstance().with(PayEvent::class.java).value = PayEvent(4)
            return null
        }
    }

    /**
     * Any non-null response is published so the screen can show it, but only code 0 switches to
     * the authorizing state and starts polling.
     */
    fun fetchAuthQrcode() {
        this.launch {
            val loadResult: PayQrcodeModel? =
                withContext(Dispatchers.IO) {
                    payApi.getAuthUserQrcode(validateType, accountId)
                }
            if (loadResult != null) {
                payQrcodeLiveData.value = loadResult
                if (loadResult.code == 0) {
                    setAuthorizing(true)
                    startAuthorizationPolling()
                }
            }
        }
    }

    /**
     * A null type or order number is turned into an empty string. The channel object is then
     * invoked as a function with the launched coroutine's scope.
     */
    fun startPayment(type: String?, orderNum: String?) {
        this.launch {
            InitAliFlashPayChannel(type.orEmpty(), this@PayViewModel, orderNum.orEmpty())(this)
        }
    }

    fun checkPayment(type: String?, orderNum: String?) {
        launch {
            InitPayChannel(type.orEmpty(), this@PayViewModel, orderNum.orEmpty())(this)
        }
    }


    fun setUserInfo(info: String) {
        userInfo = info
    }

    fun setAuthorizeUrl(url: String) {
        authorizeUrl = url
    }

    fun getAuthorizeUrl(): String {
        return authorizeUrl
    }

    fun isAuthorizingState(): Boolean {
        return isAuthorizing
    }

    fun setAuthorizing(value: Boolean) {
        isAuthorizing = value
    }

    fun setAdPosition(position: Int) {
        adPosition = position
    }


    /**
     * Follows the same path as fetchAuthQrcode but calls unBind, so a code 0 response puts the
     * view model back into authorization polling.
     */
    fun unbind() {
        launch {
            val withContext: PayQrcodeModel? = withContext(Dispatchers.IO) {
                payApi.unBind(validateType, accountId)
            }
            if (withContext != null) {
                payQrcodeLiveData.value = withContext
                if (withContext.code == 0) {
                    setAuthorizing(true)
                    startAuthorizationPolling()
                }
            }
        }
    }

    /**
     * The response is always published when non-null, but only "waitUserConfirm" starts order
     * polling. Any other respResult leaves isPaying unchanged.
     */
    fun aliFlashPay() {
        launch {
            val withContext: PayAliModel? = withContext(Dispatchers.IO) {
                payApi.aliFlashPay(payOrderNo)
            }
            if (withContext != null) {
                payAliLiveData.value = withContext
                if (withContext.respResult == "waitUserConfirm") {
                    // The order query uses payOrderNo, which autoPay and the channel inits assign.
                    this@PayViewModel.isPaying = true
                    searchOrder()
                }
            }
        }
    }

    /**
     * Resetting first cancels both loops, and the flag is then set before the new poll starts, so
     * its first response passes the isAuthorizingState check.
     */
    fun resumeAuthPolling() {
        resetPayState()
        isAuthorizing = true
        startAuthorizationPolling()
    }

    /**
     * Only code 0 stores the returned payOrderNo and starts polling. Other codes are published
     * without polling. A null order model from buildOrderCreateModel ends the call before any
     * request.
     */
    fun autoPay() {
        launch {
            val orderCreateModel = buildOrderCreateModel()
                ?: return@launch
            val withContext: OrderModel? = withContext(Dispatchers.IO) {
                payApi.autoPay(orderCreateModel)
            }
            if (withContext != null) {
                orderLiveData.value = withContext
                if (withContext.code == 0) {
                    payOrderNo = withContext.payOrderNo
                    isPaying = true
                    searchOrder()
                }
            }
        }
    }

    /**
     * Unlike autoPay, this only publishes the created order and starts no status polling.
     */
    fun createOrder() {
        launch {
            val orderCreateModel = buildOrderCreateModel()
                ?: return@launch
            val orderModel: OrderDataModel? = withContext(Dispatchers.IO) {
                payApi.createOrder(orderCreateModel)
            }
            if (orderModel != null) {
                orderDataLiveData.value = orderModel
            }
        }
    }

    /**
     * Flags are cleared before the cancels so that a coroutine already past its network call still
     * sees them cleared. Because both loops stop together, a finished payment in searchOrder also
     * ends any authorization polling.
     */
    fun resetPayState() {
        isPaying = false
        isAuthorizing = false
        searchJob?.cancel()
        authPollJob?.cancel()
    }

    /**
     * The request is sent and forgotten, and its result is never read or published.
     */
    fun reportThirdAppAction(type: Int) {
        launch {
            withContext(Dispatchers.IO) {
                payApi.reportThirdAppAction(accountId, type)
            }
        }
    }


    /**
     * Both requests run one after the other in a single coroutine, background ad first.
     */
    fun fetchAdSources() {
        launch {
            requestPayBgAd()
            requestPayResultAd()
        }
    }

    fun fetchAgreeText() {
        this.launch {
            val loadResult: String? =
                withContext(Dispatchers.IO) { payApi.getAgreeText() }
            // A null or empty text is not posted, so any earlier agreement text stays on screen.
            if (loadResult?.isNotEmpty() == true) {
                agreeTextLiveData.value = loadResult
            }

        }
    }
}
