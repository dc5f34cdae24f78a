/*
 * Awards user credits for three kinds of activity: first login, daily sign-in and running an
 * installed app. Each public entry point checks for a login token, and login and sign-in also need
 * a non-zero server time, before handing work to fetch, which runs it in a coroutine and catches
 * any failure. postCredit sends the change through CreditRepository and reports the outcome to a
 * callback. Per-app rows written by recordActiveApp and updateCreditRecord are read by
 * postActiveApp, which claims the credit once and stores a message that flushPendingMessage later
 * shows and clears. All access goes through the single instance from getInstance.
 */
package com.lorvirel.appstore.utils

import com.lorvirel.appstore.R
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.architecture.db.entity.Credit
import com.lorvirel.appstore.architecture.db.entity.CreditApp
import com.lorvirel.appstore.repository.CreditRepository
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.CreditEvent
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Coroutines launched by fetch run on Dispatchers.IO, so their callbacks and database calls stay
 * off the main thread. The private constructor means the only instance comes from getInstance.
 */
class CreditManager private constructor() : CoroutineScope by CoroutineScope(Dispatchers.IO) {

    // Message shown on the next flushPendingMessage call
    private var pendingMessage: String? = null

    /**
     * Returns the server time only when it is positive, and 0 otherwise. Callers treat 0 as an
     * unusable clock and skip posting.
     */
    private fun getActiveTime(): Long {
        val serverTime = Api.serverTime
        if (serverTime > 0) {
            logDebug("activeTime", "serverTime is $serverTime")
            return serverTime
        }
        return 0L
    }

    /**
     * With checkNetwork set and no network, onError runs at once on the caller's thread and
     * nothing is launched. Otherwise block runs in a new coroutine: any Throwable is printed and
     * triggers onError, and onFinally runs in every case, on the coroutine's thread.
     */
    private fun fetch(
        checkNetwork: Boolean = true,
        onError: (() -> Unit)? = null,
        onFinally: (() -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ) {
        if (checkNetwork && !NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
            onError?.invoke()
            return
        }
        launch {
            try {
                block()
            } catch (e: Throwable) {
                e.printStackTrace()
                onError?.invoke()
            } finally {
                onFinally?.invoke()
            }
        }
    }

    /**
     * A result code of 0 counts as success. The callback runs before any toast and gets a null
     * message on success or the server message on failure. When shown, the toast prefers the given
     * message on success and uses the server message on failure.
     */
    private suspend fun postCredit(
        strategy: String,
        state: String,
        message: String? = null,
        showMessage: Boolean = true,
        callback: suspend CoroutineScope.(success: Boolean, message: String?) -> Unit
    ) {
        val result = CreditRepository().changeCredit(strategy, state)
        if (result.code == 0) {
            callback.invoke(this, true, null)
            if (showMessage) (message ?: result.message).toast()
        } else {
            callback.invoke(this, false, result.message)
            if (showMessage) result.message.toast()
        }
    }

    /**
     * Yields null when no user is logged in or when the user info is null.
     */
    private fun getLoginToken(): String? {
        return if (LoginManager.instance.hasUser()) {
            LoginManager.instance.getUserInfo()?.userToken
        } else null
    }

    suspend fun getCreditApp(packageName: String): CreditApp? {
        val loginToken = getLoginToken()
        return if (loginToken.isNullOrEmpty()) {
            null
        } else {
            AppDatabase.instance.getCreditApp(loginToken, packageName)
        }
    }

    /**
     * Same lookup as getCreditApp, but it also logs when the user is not logged in.
     */
    suspend fun getPackageCredit(packageName: String): CreditApp? {
        val loginToken = getLoginToken()
        return if (loginToken.isNullOrEmpty()) {
            logDebug("packageCredit", "用户未登录，跳过查询")
            null
        } else {
            AppDatabase.instance.getCreditApp(loginToken, packageName)
        }
    }

    /**
     * Posts only for a stored row that still has hasCredit set and whose appState is
     * MODEL_INSTALL_SUCCESS. showMessage is false, so the text is kept for flushPendingMessage
     * rather than shown here.
     */
    fun postActiveApp(packageName: String) {
        fetch {
            val creditApp = getPackageCredit(packageName)
            if (creditApp == null) {
                logDebug("postActiveApp", "creditAppCache:${packageName} is null")
                return@fetch
            }
            if (creditApp.hasCredit && creditApp.appState == IDownloadManager.MODEL_INSTALL_SUCCESS) {
                val code = creditApp.code ?: "user_credits_installrunapp_ch"
                // This default score feeds only the formatted success text, for example "30"
                // inserted into credit_install_active_target.
                val score: String? = creditApp.score ?: "30"
                logDebug("postActiveApp", "active app $packageName creditCode:$code creditScore:$score")
                postCredit(code, packageName, null, false) { success, message ->
                    val text = if (success) {
                        String.format(getString(R.string.credit_install_active_target), score)
                    } else message
                    // Uses the same instance lock as flushPendingMessage. A second message that
                    // arrives before a flush replaces the first.
                    synchronized(this@CreditManager) { pendingMessage = text }
                    // hasCredit is cleared whether or not the post succeeded, so this app is not
                    // posted again. recordActiveApp also skips rows in this state.
                    creditApp.hasCredit = false
                    AppDatabase.instance.updateCreditApp(creditApp)
                }
            }
            // This runs after postCredit returns, so a posted app shows hasCredit false here.
            logDebug(
                "postActiveApp",
                "active app $packageName state is ${creditApp.appState} and hasCredit ${creditApp.hasCredit}"
            )
        }
    }

    fun postFirstLogin() {
        if (getActiveTime() == 0L) {
            logDebug("postFirstLogin", "时间异常，提交登录信息失败")
            return
        }
        val loginToken = getLoginToken()
        if (loginToken.isNullOrEmpty()) {
            logDebug("postFirstLogin", "用户未登录，跳过提交")
            return
        }
        // The Credit row is saved whatever the result. It carries only the token, and its
        // launchTime is left at the entity default.
        fetch {
            postCredit("user_credits_reg_ch", loginToken, null, true) { _, message ->
                val credit = Credit().apply {
                    userToken = loginToken
                }
                AppDatabase.instance.saveCredit(credit)
                // The callback runs on an IO thread, so the toast and event are moved to the main
                // thread through MainScope.
                MainScope().launch {
                    if (!message.isNullOrEmpty()) message.toast()
                    EventBus.getInstance().with(CreditEvent::class.java).value = CreditEvent(true)
                }
            }
        }
    }

    fun postLaunchTime() {
        val activeTime = getActiveTime()
        if (activeTime == 0L) {
            logDebug("postLaunchTime", "时间异常，提交启动信息失败")
            return
        }
        val loginToken = getLoginToken()
        if (loginToken.isNullOrEmpty()) {
            logDebug("postLaunchTime", "用户未登录，跳过提交")
            return
        }
        // Signs in when no Credit row exists, or when activeTime is later than the stored
        // launchTime and the two format to different strings. Example: launchTime 1000 and
        // activeTime 2000 that format to the same date cause no post.
        fetch {
            val db = AppDatabase.instance
            val credit = db.getCredit(loginToken)
            val needUpdate = credit?.run {
                activeTime > launchTime && DateUtil.formatDate(activeTime) != DateUtil.formatDate(launchTime)
            } ?: false
            val rePost = credit == null || needUpdate
            logDebug("postLaunchTime", "rePost:${rePost} update:$needUpdate")
            if (rePost) {
                postCredit("user_credits_signin_ch", loginToken, null, true) { _, _ ->
                    val newCredit = Credit().apply {
                        userToken = loginToken
                        launchTime = activeTime
                    }
                    // The row is saved even if the post failed. It stores activeTime, which was
                    // captured before the coroutine started.
                    AppDatabase.instance.saveCredit(newCredit)
                }
            }
        }
    }

    fun flushPendingMessage() {
        // Taking the message and clearing it happen under one lock, so a message set concurrently
        // is either shown now or kept for the next call.
        val message = synchronized(this) { pendingMessage.also { pendingMessage = null } }
        if (message != null) {
            message.toast()
            // A default CreditEvent is posted, unlike the CreditEvent(true) sent after first
            // login. The total credit is then refetched.
            EventBus.getInstance().with(CreditEvent::class.java).value = CreditEvent()
            UpgradeListViewModel.instance.fetchTotalCredit()
        }
    }

    fun recordActiveApp(
        packageName: String,
        version: String,
        versionCode: Int,
        appState: Int,
        hasCredit: Boolean = true,
        code: String? = null,
        score: String? = null
    ) {
        val loginToken = getLoginToken()
        if (loginToken.isNullOrEmpty()) {
            logDebug("recordActiveApp", "用户未登录，跳过记录")
            return
        }
        fetch {
            val db = AppDatabase.instance
            val app = db.getCreditApp(loginToken, packageName)
            // Returning here keeps an app that already claimed its credit from being armed again
            // by a new row.
            if (app != null && !app.hasCredit) {
                logDebug(
                    "recordActiveApp",
                    "recordActiveApp is $packageName no credit"
                )
                return@fetch
            }
            logDebug("recordActiveApp", "recordActiveApp is $packageName")
            val creditApp = CreditApp().apply {
                this.userToken = loginToken
                this.packageName = packageName
                versionName = version
                this.versionCode = versionCode
                this.code = code
                this.score = score
                this.appState = appState
                this.hasCredit = hasCredit
            }
            db.insertCreditApp(creditApp)
        }
    }

    /**
     * Although this is a suspend function, it only launches the work and returns before the update
     * happens. It changes state and version on an existing row, leaving hasCredit, code and score
     * unchanged.
     */
    suspend fun updateCreditRecord(packageName: String, version: String, versionCode: Int, appState: Int) {
        val loginToken = getLoginToken()
        if (loginToken.isNullOrEmpty()) {
            logDebug("updateCreditRecord", "用户未登录，跳过记录")
            return
        }
        fetch {
            val creditApp = AppDatabase.instance.getCreditApp(loginToken, packageName)
            if (creditApp == null) {
                logDebug("updateCreditRecord", "creditAppCache:${packageName} is null")
                return@fetch
            }
            logDebug("updateCreditRecord", "creditAppCache:${packageName} Add")
            creditApp.appState = appState
            creditApp.versionName = version
            creditApp.versionCode = versionCode
            AppDatabase.instance.updateCreditApp(creditApp)
        }
    }

    companion object {
        /**
         * The SYNCHRONIZED lazy builds exactly one CreditManager even when several threads call
         * getInstance at the same time.
         */
        private val instanceLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CreditManager() }

        fun getInstance(): CreditManager {
            return instanceLazy
        }
    }
}
