/*
 * Holds the UI state for a login flow started on behalf of another app, and publishes each outcome
 * through LiveData that the screen observes. Each public method launches a coroutine, runs its
 * request or storage helper on Dispatchers.IO, and then sets a LiveData value. Phone binding is
 * the most involved path. checkPhone can start fetchUserInfo, which relaunches itself after each
 * delay until a phone number arrives, the time budget runs out, or stopPolling closes it. On
 * timeout it calls checkPhone again with appPackageName and apploginMode, so callers must set both
 * first.
 */
package com.lorvirel.appstore.thirdlogin.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.ad.model.AdTaskContentModel
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.repository.ConsumerRepository
import com.lorvirel.appstore.json.model.AgreementModel
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.ConsumerPhoneModel
import com.lorvirel.appstore.json.model.subscribe.SubscribeModel
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.login.model.response.ResponseUser
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.subscribe.SubscribeManager
import com.lorvirel.common.utils.PackageLabelHelper
import com.lorvirel.common.utils.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ThirdLoginViewModel : BaseViewModel() {

    val repository: ConsumerRepository = ConsumerRepository()

    val adData = MutableLiveData<AdTaskContentModel>()
    val phoneStateMode = MutableLiveData<ConsumerPhoneModel?>()
    val userMode = MutableLiveData<ResponseUser?>()
    val authStateObservable = MutableLiveData<Boolean>()
    val authResultObservable = MutableLiveData<Boolean>()
    val authExitObservable = MutableLiveData<Boolean>()
    val agreementList = MutableLiveData<List<AgreementModel>?>()
    val accountHealthObservable = MutableLiveData<Boolean>()
    val userHistoryList = MutableLiveData<MutableList<ResponseUser>?>()
    val newUser = MutableLiveData<ResponseUser?>()
    val oldUser = MutableLiveData<ResponseUser?>()
    val delUser = MutableLiveData<ResponseUser?>()
    val userState = MutableLiveData<ApiResponseModel<String?>>()
    /**
     * Sum of the delays spent in the current poll. checkPhone resets it to 0, and fetchUserInfo
     * compares it against the pollingMilli budget.
     */
    var pollingMillisTotal: Long? = 0L
    val LOGIN_MODEL_WECHAT = "1"

    /**
     * Must be non-null before a poll times out, because fetchUserInfo asserts it with !! when it
     * reruns checkPhone.
     */
    var appPackageName: String? = null

    var apploginMode = 0

    val loadAgreementUrlObservable = MutableLiveData<String?>()
    var agreeText = MutableLiveData<String?>()
    var agreeTitleText = MutableLiveData<String?>()
    var oauth2Code = MutableLiveData<String?>()
    var checkStore = MutableLiveData<Boolean?>()
    /**
     * True while a poll is active. A round that gets no phone schedules another round only while
     * this is true.
     */
    private var loadingBound = false
    /**
     * Checked at the start of each polling round. Once it is true, a round returns before its
     * delay and request.
     */
    private var isCloseBound = false
    var currChangeUser: ResponseUser? = null
    var currDeleteUser: ResponseUser? = null
    var grantType: Int? = 0
    var isDeleteShow = false

    /**
     * Sets both flags so that the next fetchUserInfo round returns at its isCloseBound check. A
     * request already in flight still finishes and is handled.
     */
    fun stopPolling() {
        isCloseBound = true
        loadingBound = true
    }

    fun getAdSource() {
        launch {
            // A null task model or an empty content list posts nothing. Otherwise only the first
            // entry is used, stamped with the parent's openMaterielType.
            val adTaskModel = withContext(Dispatchers.IO) { getAdSourceTaskModel() }
            adTaskModel ?: return@launch
            adTaskModel.adTaskContentModelList.run {
                if (isNullOrEmpty()) return@launch
                this[0].run {
                    this.openMaterielType = adTaskModel.openMaterielType
                    adData.value = this
                }
            }
        }
    }

    fun queryAuth(appPn: String, loginModel: Int) {
        launch {
            val response = withContext(Dispatchers.IO) { queryAuthResult(appPn, loginModel) }
            // A missing response counts as not authorised.
            response ?: let {
                authStateObservable.value = false
                return@launch
            }
            when (response.code) {
                0 -> {
                    authStateObservable.value = true
                }
                // Code 7 yields true only for loginModel 0. For example, queryAuth(pn, 0) posts
                // true, while queryAuth(pn, 1) posts false.
                7 -> {
                    authStateObservable.value = loginModel == 0
                }
                else -> {
                    authStateObservable.value = false
                }
            }
        }
    }

    fun checkPhone(appPn: String, loginModel: String) {
        launch {
            val response = withContext(Dispatchers.IO) { checkPhoneState(appPn, loginModel) }
            response ?: return@launch
            val data = response.data
            when (response.code) {
                0 -> {
                    // On success, copies the returned phone onto the logged-in user, writes its
                    // token to preferences, saves the user off the main thread and then installs
                    // it in LoginManager. Without a logged-in user, only the bound state is
                    // posted.
                    data?.let { phoneModel ->
                        val user = LoginManager.instance.getUserInfo()
                        user?.run {
                            this.phone = phoneModel.phone
                            PreferenceUtils.putString(this@launch.applicationContext(), "lt", userToken, "LoginManager")
                            withContext(Dispatchers.IO) {
                                checkPhoneSaveUser(this@run)
                            }
                            LoginManager.instance.setUser(this)
                        }
                    }
                    // Marked bound even when no logged-in user was updated.
                    data?.isBound = true
                    phoneStateMode.value = data
                }

                7 -> {
                    data?.isBound = false

                    // Polling starts only when the response carries a pollingAddress. Both flags
                    // are set so that the new poll is open and active.
                    data?.pollingAddress?.run {
                        loadingBound = true
                        isCloseBound = false
                        // A missing or non-positive interval falls back to 5000 ms. A missing
                        // budget falls back to 15 * 60 * 1000 = 900000 ms, so the defaults allow
                        // 180 rounds.
                        val interval: Long = data?.interval?.let { if (it > 0L) it else 5000L } ?: 5000L
                        val pollingMilli: Long = data?.pollingMilli?.let { if (it > 0L) it else 15 * 60 * 1000L } ?: 15 * 60 * 1000L

                        // Resetting the total gives every fresh checkPhone a full budget.
                        pollingMillisTotal = 0L
                        fetchUserInfo(this, interval, pollingMilli)
                    }
                    phoneStateMode.value = data
                }

                else -> {
                    phoneStateMode.value = data
                }
            }
        }
    }


    fun pushUserInfo(appPn: String, appName: String) {
        launch {
            val response = withContext(Dispatchers.IO) { pushUserInfoResult(appPn, appName) }
            response ?: return@launch
            // A null response leaves authResultObservable unchanged, whereas queryAuth posts
            // false.
            authResultObservable.value = response.code == 0
        }
    }

    fun deleteUser(user:ResponseUser){
        launch {
            withContext(Dispatchers.IO) {
                deleteUserFromDb(user)
            }
            // Cleared only after the storage delete has completed.
            currDeleteUser = null
        }
    }

    fun getAgreement(pkgName: String) {
        launch {
            val response = withContext(Dispatchers.IO) { getAgreementResult(pkgName) }
            response?.run {
                // A non-zero code keeps the previous agreementList value.
                if (code == 0) agreementList.value = data
            }
        }
    }

    fun checkAccount() {
        launch {
            //获取 userModel
            val userModel = LoginManager.instance.getUserInfo() ?: return@launch
            val responseModel = withContext(Dispatchers.IO) {
                checkAccountUserResult(userModel)
            }
            // A null response and a non-zero code both post false.
            accountHealthObservable.value = responseModel?.code == 0
        }
    }

    fun checkAccount(token: String) {
        launch {
            val responseModel = withContext(Dispatchers.IO) {
                checkAccountTokenResult(token)
            }
            accountHealthObservable.value = responseModel?.code == 0
        }
    }

    fun reportThirdAppAction(actionModel: Int) {
        launch {
            withContext(Dispatchers.IO) {
                reportThirdAppActionResult(actionModel)
            }
        }
    }

    fun checkUserTimeOut(user: ResponseUser) {
        // Recorded before launching, so currChangeUser is set even while the check is still
        // running.
        currChangeUser = user
        launch {
            checkUserTimeOut(user, this)
        }
    }

    fun getUserHistory() {
        launch {
            val userList = ArrayList<ResponseUser>()
            // A loaded, non-empty list is not reloaded. Instead, the current user is routed to
            // oldUser or newUser depending on whether contains finds it, which relies on
            // ResponseUser equality.
            userHistoryList.value?.let {
                if (it.isNotEmpty()) {
                    userList.addAll(it)
                    //判断某个用户在不在集合里面
                    val user = LoginManager.instance.getUserInfo()
                    user?.let { u ->
                        if (userList.contains(u)) {
                            //说明在里面
                            oldUser.value = u
                        } else {
                            //说明不在列表里面，新token
                            newUser.value = u
                        }
                    }
                    return@launch
                }
            }
            val historyCollection = withContext(Dispatchers.IO) {
                getUserHistoryResult()
            }
            // A placeholder with token "new" always comes first, ahead of the stored history.
            val newTokenUser = ResponseUser()
            newTokenUser.userToken = "new"
            userList.add(newTokenUser)

            if (historyCollection?.isNotEmpty() == true) userList.addAll(historyCollection)
            // Only the last entry is removed and deleted from storage per call. For example, the
            // placeholder plus 6 history entries makes 7 and drops to 6.
            if (userList.size > 6) {
                val user: ResponseUser = userList[userList.size - 1]
                userList.remove(user)
                withContext(Dispatchers.IO) {
                    deleteUserHistory(user)
                }
            }
           userHistoryList.value = userList
        }
    }

    fun getCodeByUser() {
        launch {
            val responseModel = withContext(Dispatchers.IO) {
                getCodeByUserData()
            }
            responseModel?.let {
                // oauth2Code is set only on code 0, so observers see nothing on failure.
                if (it.code == 0) {
                    oauth2Code.value = it.data
                }
            }
        }
    }

    fun getAgreeText(agreeUrl: String) {
        launch {
            val responseModel = withContext(Dispatchers.IO) {
                getAgreeTextResult(agreeUrl)
            }
            responseModel?.let {
                // Null or empty text leaves agreeText unchanged.
                if (it.isNotEmpty()) {
                    agreeText.value = it
                }
            }
        }
    }

    fun checkStoreSubscribe() {
        launch {
            val subscribeResult = withContext(Dispatchers.IO) {
                checkStoreSubscribeResult()
            }
            // The result is posted as-is, including null.
            checkStore.value = subscribeResult
        }
    }

    fun postSubscribeStore() {
        val packageName = "com.syvovio.appstore"
        val subscribeModel = SubscribeModel(
            packageName,
            PackageLabelHelper.getAppLabel(packageName),
            0,
            1
        )
        SubscribeManager.instance.run {
            // Skipping an already-pending model keeps repeated calls from queueing duplicates.
            if (!isPending(subscribeModel)) {
                enqueue(subscribeModel)
            }
        }
    }

    /**
     * One polling round: after waiting time ms it requests url. If that yields no phone, it either
     * schedules the next round or, once the budget is used, hands back to checkPhone.
     */
    private fun fetchUserInfo(url: String, time: Long, pollingMilli: Long) {
        launch {
            if (isCloseBound) return@launch
            delay(time)
            val userModel = withContext(Dispatchers.IO) {
                fetchUserInfoModel(url)
            }
            // An empty result only continues the poll while loadingBound is true. After
            // stopPolling clears nothing but sets isCloseBound, the next round exits early.
            if ((userModel == null || TextUtils.isEmpty(userModel.phone)) && loadingBound) {
                pollingMillisTotal = pollingMillisTotal?.plus(time)
                // With time 5000 and pollingMilli 15000, the third empty round brings the total to
                // 15000 and ends the poll.
                if (pollingMillisTotal!! >= pollingMilli) {
                    loadingBound = false
                    isCloseBound = true
                    // Both flags are closed first, so the rerun of checkPhone decides afresh
                    // whether to start a new poll.
                    checkPhone(appPackageName!!, apploginMode.toString() + "")
                    return@launch
                }
                fetchUserInfo(url, time, pollingMilli)
                return@launch
            }
            // Reached when a phone arrives, or when loadingBound was already false. Either way,
            // further rounds are closed.
            isCloseBound = true
            // Mirrors checkPhone's success path, but also posts the updated user to userMode.
            userModel?.takeIf { !TextUtils.isEmpty(it.phone) }?.let {
                val user = LoginManager.instance.getUserInfo()
                user?.run {
                    this.phone = it.phone
                    PreferenceUtils.putString(this@launch.applicationContext(), "lt", userToken, "LoginManager")
                    withContext(Dispatchers.IO) {
                        saveFetchedUser(this@run)
                    }
                    LoginManager.instance.setUser(this)
                    userMode.value = this
                }
            }
            loadingBound = false
        }
    }
}
