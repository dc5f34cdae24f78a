/*
 * Shows a QR code for signing in and then polls until the scan yields a user, which it stores and
 * announces as a login success. initData shows an ad source and calls getQRCode, which posts a
 * request built from develop, user and device. When the reply has an image, getQRCode loads it and
 * starts fetchUserInfo on the reply's polling address. fetchUserInfo checks every 5 seconds while
 * polling is true. The polling flag and fetchJob are shared between polling, failure handling and
 * dismiss, and dismiss also runs when the view is destroyed.
 */
package com.lorvirel.appstore.pay.agreement

import android.view.View
import com.lorvirel.appstore.R
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.databinding.AdDownloadBinding
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.portal.JsonMerge
import com.lorvirel.appstore.json.request.Developer
import com.lorvirel.appstore.json.request.Device
import com.lorvirel.appstore.json.request.User
import com.lorvirel.appstore.login.LoginEvent
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.DeviceUserInfo
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.PayEvent
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.formatMac
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.common.ext.logError
import com.lorvirel.common.glide.GlideLoader
import com.lorvirel.common.utils.NetworkAddressHelper
import com.lorvirel.common.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayLoginFragment : BaseFragment() {

    /**
     * Assigned in initView, so initView must run before initData or any click; earlier access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: AdDownloadBinding

    /**
     * True only between a QR reply with a polling address and the next dismiss or request failure;
     * each poll round checks it before scheduling another.
     */
    private var polling = false
    /**
     * Each poll round launches a new coroutine and stores it here, so this always points at the
     * latest round and dismiss cancels that one.
     */
    private var fetchJob: Job? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_paylogin
    }

    override fun initData() {
        CoroutineScope(Dispatchers.Main).launch {
            mViewModel.run {
                showAdSource(mBinding.adView)
            }
            getQRCode()
        }
    }

    override fun initView() {
        mBinding = getDataBinding() as AdDownloadBinding
        mBinding.focusButton.setOnClickListener(::onLoginButtonClick)
    }

    var loginResultCode = -1 // 登录结果码，默认为-1
        private set

    /**
     * Swaps the retry button for the progress bar; getQRCode brings the button back when the
     * request fails or returns no image.
     */
    private fun onLoginButtonClick(view: View?) {
        mBinding.run {
            progressBar.visibility = View.VISIBLE
            focusButton.visibility = View.GONE
        }
        CoroutineScope(Dispatchers.Main).launch {
            getQRCode()
        }
    }

    /**
     * 获取微信登录二维码
     */
    private suspend fun getQRCode() {
        // The request runs on IO while the result handling runs back on the caller's Main context;
        // any thrown exception goes to onFailure.
        runCatching {
            withContext(Dispatchers.IO) {
                Api.service.loginQrCode(
                    AppConfig.mossBaseUrl + "api/v1/wechat/login",
                    Api.buildActionType("arrange", developerI = develop(), userI = user(), deviceI = device())
                ).data
            }
        }.onSuccess {
            val pollingAddress = it?.pollingAddress
            val base64OrUrl = it?.qrcodeImage
            mBinding.progressBar.visibility = View.GONE
            // No image means nothing can be scanned, so the retry button is shown and focused
            // instead.
            if (base64OrUrl == null) {
                mBinding.run {
                    progressBar.visibility = View.GONE
                    focusButton.visibility = View.VISIBLE
                    focusButton.requestFocus()
                }
                return@onSuccess
            }
            mBinding.imageView.visibility = View.VISIBLE
            GlideLoader.loadImage(
                base64OrUrl,
                mBinding.imageView,
                dradelor.sdk.support.ui.R.color.white_10,
                dradelor.sdk.support.ui.R.color.white_10,
                false,
                this
            )
            // The image is already visible here, but without an address there is nothing to poll.
            // The return leaves getQRCode entirely.
            if (pollingAddress.isNullOrEmpty()) {
                dismiss()
                logError(null, tag = "getQRCode ", msg = "pollingAddress is null return")
                //重置支付状态
                EventBus.getInstance().with(PayEvent::class.java).value = PayEvent(PayEvent.PAY_LOGIN_FAILED)
                return
            }
            // Set before the first poll so that an empty first response schedules another round.
            polling = true
            mViewModel.reportThirdAppAction(8)
            fetchUserInfo(pollingAddress)
        }.onFailure {
            it.printStackTrace()
            mBinding.run {
                progressBar.visibility = View.GONE
                focusButton.visibility = View.VISIBLE
                focusButton.requestFocus()
            }
        }
    }

    /**
     * 发请求，获取最新的用户信息
     */
    private fun fetchUserInfo(address: String) {
        fetchJob = CoroutineScope(Dispatchers.Main).launch {
            runCatching {
                val model = withContext(Dispatchers.IO) {
                    LoginManager.instance.requestUserInfo(
                        address,
                        Api.buildActionType("arrange", developerI = develop(), userI = user(), deviceI = device())
                    )
                }
                // A null model with polling cleared ends the loop without changing the view.
                if (model == null && polling) {
                    // 尚未扫码登录，5 秒后继续轮询
                    delay(5000)
                    // Starts a new coroutine rather than looping, so the round count has no limit
                    // while polling stays true. For example, the third request starts about 10
                    // seconds after the first, plus request times.
                    fetchUserInfo(address)
                } else if (model != null) {
                    withContext(Dispatchers.Main) {
                        // The token is stored, the user row is saved on IO, and only then is the
                        // in-memory user set and success broadcast.
                        PreferenceUtils.putString(applicationContext(), "lt", model.userToken, "LoginManager")
                        withContext(Dispatchers.IO) {
                            AppDatabase.instance.saveUserLogin(model)
                        }
                        LoginManager.instance.setUser(model)
                        mViewModel.reportThirdAppAction(9)
                        EventBus.getInstance().with(LoginEvent::class.java).value =
                            LoginEvent(getString(R.string.login_success), LoginEvent.LOGIN_SUCCESS, loginResultCode)
                        // Clears polling and cancels this same round, which has no work left after
                        // this call.
                        dismiss()
                    }
                }
            }.onFailure {
                it.printStackTrace()
                // A request error ends polling; the retry button is shown again unless polling
                // was already stopped.
                if (polling) {
                    mBinding.run {
                        progressBar.visibility = View.GONE
                        focusButton.visibility = View.VISIBLE
                        focusButton.requestFocus()
                    }
                }
                polling = false
            }
        }
    }

    /**
     * Removing the listener stops further QR requests. Cancelling interrupts a pending 5-second
     * delay.
     */
    private fun dismiss() {
        mBinding.focusButton.setOnClickListener(null)
        polling = false
        fetchJob?.cancel()
    }

    override fun onDestroyView() {
        // Runs before super so no later poll round reaches the binding after the view is gone.
        dismiss()
        super.onDestroyView()
    }

    /**
     * Latitude and longitude are sent as their toString text.
     */
    private fun user(): User {
        return User(
            city = JsonMerge.getCity(),
            latitude = JsonMerge.getLatitude().toString(),
            longitude = JsonMerge.getLongitude().toString(),
            province = JsonMerge.getProvince()
        )
    }

    /**
     * The MAC address is sent as mac, and brand and clientType are fixed values.
     */
    private fun device(): Device {
        // deviceNumber and deviceModel come from JsonMerge, while the MAC is formatted before it
        // is sent.
        val mac = NetworkAddressHelper.formatMac(DeviceUserInfo.getMac(applicationContext()))
        val deviceNumber = JsonMerge.getDeviceNumber()
        val deviceModel = JsonMerge.getDeviceModel()
        return Device(
            brand = "ch",
            dnum = deviceNumber,
            mac = mac,
            model = deviceModel,
            clientType = "ch"
        )
    }

    /**
     * Builds a new Developer with fixed field values on every call, so each request gets its own
     * object.
     */
    private fun develop(): Developer {
        val developer = Developer()
        developer.apikey = "YOUR_API_KEY"
        developer.secretkey = "YOUR_SECRET_KEY"
        developer.packagename = "com.syvovio.appstore"
        developer.vercode = 80200000
        developer.vername = "8.2.0.0_UID"
        return developer
    }
}
