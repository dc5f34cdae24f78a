/*
 * Fetches a sign-in QR code from the server, shows it, then polls the address that comes with it
 * until a user comes back. `initData`, or the retry button set up in `initView`, launches
 * `getQRCode` on the main thread. `getQRCode` loads the code on IO and either shows the retry
 * button or shows the image and hands the polling address to `fetchUserInfo`. Each polling round
 * runs as its own coroutine, and the shared `polling` flag decides whether another round follows.
 * `onDestroyView` clears that flag and cancels `fetchJob`, the job started last.
 */
package com.lorvirel.appstore.thirdlogin.fragment

import android.view.View
import com.lorvirel.appstore.R
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.databinding.AdItemBinding
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.login.LoginEvent
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.common.glide.GlideLoader
import com.lorvirel.common.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * QR sign-in page of the third-party login: shows the sign-in QR code and polls until it is
 * scanned; the signed-in user is stored and announced with a LoginEvent, on which the activity
 * goes on with the caller's login mode.
 */
class ThirdLoginFragment : BaseThirdFragment() {

    /**
     * Set in `initView`; `initData` and every fetch use it, so `initView` has to run first or the
     * `lateinit` access throws.
     */
    private lateinit var mBinding: AdItemBinding

    /**
     * True from the moment a code is shown until a user arrives, a request fails or the view is
     * destroyed.
     */
    private var polling = false
    private var fetchJob: Job? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_third_login
    }

    override fun initView() {
        mBinding = getDataBinding() as AdItemBinding
        // The retry button hides itself and shows progress while a new code is fetched.
        mBinding.actionButton.setOnClickListener {
            mBinding.progressBar.visibility = View.VISIBLE
            mBinding.actionButton.visibility = View.GONE
            fetchJob = CoroutineScope(Dispatchers.Main).launch { getQRCode() }
        }
    }

    override fun initData() {
        mViewModel.adData.observe(this) { mBinding.adView.bind(it) }
        mViewModel.getAdSource()
        fetchJob = CoroutineScope(Dispatchers.Main).launch { getQRCode() }
    }

    private suspend fun getQRCode() {
        // `runCatching` turns a network or parse error into null, so a failure and an empty answer
        // both take the retry path below.
        val qrcode = runCatching {
            withContext(Dispatchers.IO) {
                Api.service.loginQrCode(
                    AppConfig.mossBaseUrl + "api/v1/wechat/login",
                    Api.buildMossActionType("arrange")
                ).data
            }
        }.onFailure { it.printStackTrace() }.getOrNull()
        // Progress is hidden on both outcomes, before the branch.
        mBinding.progressBar.visibility = View.GONE
        val image = qrcode?.qrcodeImage
        val address = qrcode?.pollingAddress
        // Both values are needed: the image to show, and the address to poll.
        if (image.isNullOrEmpty() || address.isNullOrEmpty()) {
            mBinding.actionButton.visibility = View.VISIBLE
            // Focus moves to the button so it can be pressed at once.
            mBinding.actionButton.requestFocus()
            return
        }
        mBinding.badge.visibility = View.VISIBLE
        GlideLoader.loadImage(
            image,
            mBinding.badge,
            dradelor.sdk.support.ui.R.color.white_10,
            dradelor.sdk.support.ui.R.color.white_10,
            false
        )
        // Must be set before polling starts, because a round that gets no user polls again only
        // while this is true.
        polling = true
        fetchUserInfo(address)
    }

    /**
     * Polls every 5 s while the code is not scanned; a request error ends polling.
     */
    private fun fetchUserInfo(address: String) {
        // Each round replaces `fetchJob`, so the cancel in `onDestroyView` reaches the round
        // currently running.
        fetchJob = CoroutineScope(Dispatchers.Main).launch {
            runCatching {
                val user = withContext(Dispatchers.IO) {
                    LoginManager.instance.requestUserInfo(address, Api.buildMossActionType("arrange"))
                }
                // No user yet while polling is on: wait 5000 ms and poll again. No user with
                // polling off: the loop ends quietly.
                if (user == null && polling) {
                    delay(5000)
                    fetchUserInfo(address)
                } else if (user != null) {
                    polling = false
                    PreferenceUtils.putString(applicationContext(), "lt", user.userToken, "LoginManager")
                    withContext(Dispatchers.IO) { AppDatabase.instance.saveUserLogin(user) }
                    LoginManager.instance.setUser(user)
                    // The event is posted last, after the preferences, the database and
                    // `LoginManager` hold the user, so listeners see a finished sign-in.
                    EventBus.getInstance().with(LoginEvent::class.java).value =
                        LoginEvent(getString(R.string.login_success), LoginEvent.LOGIN_SUCCESS)
                }
            }.onFailure {
                it.printStackTrace()
                // After an error the QR code stays on screen but nothing polls any more and no
                // retry button is shown.
                polling = false
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the flag also stops a round whose request is still in flight from scheduling
        // another.
        polling = false
        fetchJob?.cancel()
        super.onDestroyView()
    }
}
