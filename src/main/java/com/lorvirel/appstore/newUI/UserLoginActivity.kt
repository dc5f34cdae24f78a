/*
 * Shows a login QR code, waits for it to be scanned, then stores the returned user and closes.
 * initView loads an ad and then requests the QR code on the main thread, while a background check
 * decides whether the agreement row is shown. getQRCode fetches the image and a polling address.
 * fetchUserInfo then polls that address every five seconds on IO until a user arrives, an error
 * occurs or loggingIn is cleared. Failures at either stage show the retry button, whose click runs
 * getQRCode again.
 */
package com.lorvirel.appstore.newUI

import android.os.Build
import android.view.View
import com.lorvirel.appstore.R
import com.lorvirel.appstore.ad.AdManager
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.base.BaseActivity
import com.lorvirel.appstore.databinding.AdItemBinding5
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.portal.JsonMerge
import com.lorvirel.appstore.json.model.subscribe.SubscribeModel
import com.lorvirel.appstore.json.request.Developer
import com.lorvirel.appstore.json.request.Device
import com.lorvirel.appstore.json.request.Param
import com.lorvirel.appstore.json.request.User
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.login.model.response.ResponseQrcode
import com.lorvirel.appstore.repository.SubscribeRepository
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.DeviceUserInfo
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.formatMac
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.utils.iot.IotManager
import com.lorvirel.appstore.utils.subscribe.SubscribeManager
import com.lorvirel.common.ext.logInfo
import com.lorvirel.common.glide.GlideLoader
import com.lorvirel.common.utils.NetworkAddressHelper
import com.lorvirel.common.utils.PackageLabelHelper
import com.lorvirel.common.utils.PreferenceUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserLoginActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mBinding: AdItemBinding5
    /**
     * Read from the launching intent in initView and passed unchanged to onLoginResult; it stays
     * -1 when the extra is absent.
     */
    private var loginResultCode = -1
    /**
     * The latest polling coroutine; each recursive poll replaces it, and onDestroy cancels
     * whichever one is current.
     */
    private var loginJob: Job? = null
    /**
     * Gates polling: it is set just before the first poll and cleared on destroy or error, and a
     * null user only schedules another poll while it is true.
     */
    private var loggingIn: Boolean = false
    /**
     * Whether the agreement check mark is on; it starts true and flips on each frameLayout click.
     */
    private var agreementVisible = true

    override fun getLayoutId(): Int {
        return R.layout.activity_user_login
    }

    override fun initView() {
        mBinding = dataBinding as AdItemBinding5

        loginResultCode = intent.getIntExtra("loginResultCode", -1)
        MouseFocusHelper.attach(mBinding.actionButton)
        MouseFocusHelper.attach(mBinding.frameLayout)
        mBinding.actionButton.setOnClickListener(this)
        mBinding.adView.setPlaceHolder(R.drawable.banner_login_online_disabled)
        mBinding.actionButton.setOnClickListener(this)
        mBinding.frameLayout.setOnClickListener { toggleAgreement(it) }
        // The ad and the QR code run in sequence in one main-thread coroutine, so the QR request
        // starts only after showAdSource returns or fails.
        CoroutineScope(Dispatchers.Main).launch {
            showAdSource()
            getQRCode();
        }
        // The check runs on IO and its result is applied on the main thread; a true result hides
        // the agreement row, which later keeps fetchUserInfo from queuing a subscription.
        CoroutineScope(Dispatchers.IO).launch {
            val subscribe = SubscribeRepository().checkDefTrue("com.syvovio.appstore")
            CoroutineScope(Dispatchers.Main).launch {
                if (subscribe) {
                    mBinding.frameLayout.visibility = View.GONE
                    mBinding.subtitleText.visibility = View.GONE
                } else {
                    mBinding.frameLayout.visibility = View.VISIBLE
                    mBinding.subtitleText.visibility = View.VISIBLE
                    mBinding.frameLayout.requestFocus()
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.action_button) {
            // The spinner replaces the retry button while a new code is requested; getQRCode hides
            // the spinner again whichever way it ends.
            mBinding.progressBar.visibility = View.VISIBLE
            mBinding.actionButton.visibility = View.GONE
            CoroutineScope(Dispatchers.Main).launch {
                getQRCode();
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.actionButton.setOnClickListener(null)
        // Clearing the flag before cancelling means a poll that still returns a null user does not
        // schedule another.
        loggingIn = false
        loginJob?.cancel()
    }

    override fun onStop() {
        super.onStop()
        // Finishing on stop means the screen never stays alive in the background, and the
        // resulting onDestroy stops polling.
        finish()
    }

    private suspend fun getQRCode() {
        var loginData: ResponseQrcode? = null
        try {
            // Any thrown error is printed and leaves loginData null, which leads to the
            // retry-button branch below.
            loginData = withContext(Dispatchers.IO) {
                Api.service.loginQrCode(
                    AppConfig.mossBaseUrl+ "api/v1/wechat/login",
                    Api.buildActionType(
                        "arrange", buildParam(), buildDeveloper(), buildUser(), buildDevice()
                    )
                ).data;
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        val pollingAddress = loginData?.pollingAddress;
        val image = loginData?.qrcodeImage;
        mBinding.progressBar.visibility = View.GONE;
        // Only the image decides which branch runs: with an image but no polling address, the
        // activity finishes instead of offering retry.
        if (image != null) {
            mBinding.badgeImage.visibility = View.VISIBLE;
            GlideLoader.loadImage(image, mBinding.badgeImage,dradelor.sdk.support.ui.R.color.white_10,dradelor.sdk.support.ui.R.color.white_10,false);
            if(pollingAddress.isNullOrEmpty()){
                finish()
                logInfo("getQRCode ","pollingAddress is null return")
                return
            }
            // Skips polling if the activity began closing while the request was in flight.
            if (isFinishing || isDestroyed) {
                return
            }
            loggingIn = true
            fetchUserInfo(pollingAddress);
        } else {
            mBinding.progressBar.visibility = View.GONE;
            mBinding.actionButton.visibility = View.VISIBLE;
            mBinding.actionButton.requestFocus();
        }
    }

    private fun fetchUserInfo(pollingAddress: String) {
        // Each poll is a fresh IO coroutine, so with the 5000 ms pause a code scanned 12 seconds
        // in is picked up by the fourth request, at about 15 seconds.
        loginJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val user = LoginManager.instance.requestUserInfo(
                    pollingAddress, Api.buildMossActionType(
                        "arrange", null, null, null, buildDevice()
                    )
                );
                // A null user after loggingIn was cleared ends the chain without showing the retry
                // button.
                if (user == null && loggingIn) {
                    // QR code not scanned yet: poll again after a pause
                    delay(5000);
                    fetchUserInfo(pollingAddress);
                } else if (user != null) {
                    // The token is stored under "lt" in the "LoginManager" preferences, then the
                    // user is saved to the database and handed to LoginManager.
                    PreferenceUtils.putString(
                        applicationContext(),
                        "lt",
                        user.userToken,
                        "LoginManager"
                    )
                    AppDatabase.instance.saveUserLogin(user)
                    LoginManager.instance.setUser(user)
                    // A subscription is queued only when the check mark is on and the agreement
                    // row is visible, meaning the background check returned false; isPending keeps
                    // the same model from being queued twice.
                    if (agreementVisible) {
                        if(mBinding.frameLayout.visibility == View.VISIBLE){
                            val model=SubscribeModel(
                                "com.syvovio.appstore",
                                PackageLabelHelper.getAppLabel("com.syvovio.appstore"),
                                0,
                                1
                            )
                            if(! SubscribeManager.instance.isPending(model)){
                                SubscribeManager.instance.enqueue(model)
                            }
                        }

                    }
                    if (AppConfig.isIotEnabled()) {
                        IotManager.instance.connect();
                    }
                    // The result callback and finish run on the main thread; the callback gets the
                    // success message, code 0 and the intent's result code.
                    withContext(Dispatchers.Main)
                    {
                        LoginManager.instance.onLoginResult(
                            getString(R.string.login_result_success),
                            0,
                            loginResultCode
                        )
                        finish()
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace();
                loggingIn = false;
                // Cancellation from onDestroy is not treated as a failure, so a closing activity's
                // views are left alone; other errors hide the QR code and show retry.
                if (e !is CancellationException) {
                    withContext(Dispatchers.Main) {
                        mBinding.badgeImage.visibility = View.GONE
                        mBinding.actionButton.visibility = View.VISIBLE
                        mBinding.actionButton.requestFocus()
                    }
                }
            }
        }
    }

    /**
     * Sent only with the QR request; polling passes null for developer, user and param and sends
     * just the device.
     */
    private fun buildDeveloper(): Developer {
        val developer = Developer()
        developer.apikey = "YOUR_API_KEY"
        developer.secretkey = "YOUR_SECRET_KEY"
        developer.packagename = "com.syvovio.appstore"
        developer.vercode = 80200000
        developer.vername = "8.2.0.0_UID"
        return developer
    }

    /**
     * Used by both requests: device number, formatted MAC and model are filled, and the other
     * fields are null.
     */
    private fun buildDevice(): Device {
        return Device(
            "ch",
            JsonMerge.getDeviceNumber(),
            null,
            null,
            NetworkAddressHelper.formatMac(DeviceUserInfo.getMac(applicationContext())),
            null,
            Build.MODEL,
            null,
            "ch"
        );
    }

    /**
     * Location comes from JsonMerge, with latitude and longitude sent as strings.
     */
    private fun buildUser(): User {
        return User(
            null,
            null,
            JsonMerge.getCity(),
            null,
            null,
            JsonMerge.getLatitude().toString(),
            JsonMerge.getLongitude().toString(),
            JsonMerge.getProvince(),
            null,
            null,
            null,
            0L
        );
    }

    private fun buildParam(): Param {
        val param = Param()
        // Only the login mode is set; the other Param fields keep their defaults.
        param.loginMode = "0"
        return param
    }
    /**
     * Binds the first content of ad task 1 into adView. A missing task, model or list returns
     * early and leaves the placeholder from initView. An empty list throws, and the catch prints
     * that error.
     */
    private suspend fun showAdSource() {
        try {
            val adModel = withContext(Dispatchers.IO) {
                AdManager.instance.getAdTask(1)?.adTaskModel
            } ?: return

            val content = adModel.adTaskContentModelList?.get(0) ?: return

            // Copies the task's open type onto the content, since bind receives only the content.
            content.openMaterielType = adModel.openMaterielType

            mBinding.adView.bind(content)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    /**
     * Flips only the check mark image while the row stays visible; the value is read when login
     * succeeds.
     */
    private fun toggleAgreement(view: View) {
        agreementVisible = !agreementVisible
        mBinding.imageView.visibility=if (agreementVisible) View.VISIBLE else View.GONE
    }
}
