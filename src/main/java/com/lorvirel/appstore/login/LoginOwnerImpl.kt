/*
 * Implements the LoginProvider account flows: starting the login and logoff screens, showing a
 * logout confirmation dialog, tearing down local session data, checking the account against the
 * server and restoring the current user at start. Session state is spread across
 * LoginManager.instance, the "LoginManager" preference file (keys "localUserInfo" and "lt") and
 * AppDatabase. Outcomes reach callers only through the single callback set by handleLoginResult,
 * so it must be registered before logout or teardown runs or their results are dropped.
 */
package com.lorvirel.appstore.login

import android.annotation.SuppressLint
import android.content.Intent
import com.lorvirel.appstore.R
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.login.model.response.ResponseUser
import com.lorvirel.appstore.newUI.UserLoginActivity
import com.lorvirel.appstore.newUI.UserLogoffActivity
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.UserEvent
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.utils.ext.getTopActivity
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.appstore.utils.iot.IotManager
import com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel
import com.lorvirel.appstore.widget.dialog.BaseBindingDialogFragment
import com.lorvirel.appstore.widget.dialog.UserLogoutDialog
import com.lorvirel.common.ext.logWarn
import com.lorvirel.common.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.Constructor

/**
 * 统一账号服务实现
 */
class LoginOwnerImpl : LoginProvider {

    /**
     * 结果监听器
     * data: 提示信息
     * type: 结果类型
     * code: 结果code
     * */
    private var callback: ((data: String?, type: Int, code: Int) -> Unit)? = null

    /**
     * 是否已经登录
     */
    private var loggedIn: Boolean = false

    /**
     * 登录意图执行结果接收，登录结果通知
     */
    private var resultCode: Int = -1

    /**
     * 开始执行登录意图
     * */
    private fun startLoginActivity() {
        // Uses a new main-thread scope tied to no lifecycle; any failure building or starting the
        // intent is only printed, so the caller gets no signal.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val context = applicationContext()
                val intent = Intent(applicationContext(), UserLoginActivity::class.java)
                // Carries the value that login() stored just before calling this method.
                intent.putExtra("loginResultCode", resultCode)
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shared teardown. With refreshCode true (the dialog's cancel action) it reports a message.
     * With false (logoutDelete, refresh) it also deletes the stored database row.
     */
    private fun applyLogoutState(refreshCode: Boolean = true) {
        if (AppConfig.isIotEnabled()) {
            IotManager.instance.connect()
        }
        UpgradeListViewModel.instance.clearTotalCredit()
        PreferenceUtils.remove(applicationContext(), "localUserInfo", "LoginManager")
        // Read before setUser(null) below, so the background delete still has the old user's
        // token.
        val oldUser = LoginManager.instance.getUserInfo()
        // Both branches remove "lt"; they differ only in the database delete.
        if (refreshCode) PreferenceUtils.remove(
            applicationContext(),
            "lt",
            "LoginManager"
        )
        else {
            // 删除登录用户数据
            PreferenceUtils.remove(applicationContext(), "lt", "LoginManager")

            // This delete runs in the background, so the callback below may fire before the row is
            // gone.
            CoroutineScope(Dispatchers.IO).launch {
                oldUser?.let { user ->
                    AppDatabase.instance.deleteUserByToken(user.userToken)
                }
            }
        }
        LoginManager.instance.setUser(null)
        // For example, applyLogoutState() sends the login_check_building_login text with
        // LOGOUT_SUCCESS and -1, while logoutDelete() sends an empty string.
        val message = if (refreshCode) getString(R.string.login_check_building_login) else ""
        callback?.invoke(message, LoginEvent.LOGOUT_SUCCESS, -1)
    }

    /**
     * 退出
     */
    override fun logout() {
        val activities = applicationContext().activityStack

        // With no activity there is nothing to host the dialog, so LOGOUT_FAILED is reported and
        // no session data is cleared.
        if (activities.isNullOrEmpty()) {
            logWarn(
                "logout",
                "未找到Activity视图，不能弹出DialogFragment"
            )
            callback?.invoke(
                getString(R.string.login_check_building_logout),
                LoginEvent.LOGOUT_FAILED,
                -1
            )
            return
        }
        // The last entry of the stack is used as the starting point for finding the visible
        // activity.
        val activity = activities[activities.size - 1]

        tryCatch {
            val title = getString(R.string.login_check_building_sure_quit)
            val tips = getString(R.string.login_out_button_delete)

            // 获取在视图顶部的activity
            val topActivity = activity.getTopActivity()

            // 取不到顶部activity 返回
            if (topActivity == null) {
                // This leaves only the tryCatch block: nothing is shown and no callback is sent.
                return@tryCatch
            }

            val refreshOwner = this@LoginOwnerImpl

            val fragmentClazz = UserLogoutDialog::class.java
            val fragmentTag = fragmentClazz.simpleName
            val fragmentManager = topActivity.supportFragmentManager.fragments
            val beginTransaction = topActivity.supportFragmentManager.beginTransaction()
            // The lookup uses the same simple-name tag that show() uses below, so a repeat call
            // finds the earlier dialog.
            val fragment = topActivity.supportFragmentManager.findFragmentByTag(fragmentTag)
            @SuppressLint("SoonBlockedPrivateApi")
            val instance: BaseBindingDialogFragment = if (fragment == null || !fragment.isAdded) {
                // Builds the dialog through its no-argument constructor, made accessible in case
                // it is not public.
                val constructor: Constructor<*> = fragmentClazz.getDeclaredConstructor()
                constructor.isAccessible = true

                constructor.newInstance() as BaseBindingDialogFragment
            } else {
                // An already added dialog is removed in the same transaction and then reused, so
                // show() re-adds a single copy.
                beginTransaction.remove(fragment)
                fragment as UserLogoutDialog
            }
            // The show is recorded on the back stack, so Back dismisses the dialog.
            beginTransaction.addToBackStack(null)
            val logoutDialog = instance as UserLogoutDialog

            logoutDialog.setTitle(title)
            logoutDialog.setMessage("")
            logoutDialog.setImageUrl(LoginManager.instance.getUser()?.headImage)
            logoutDialog.setSubtitle(LoginManager.instance.getUser()?.nickname)
            logoutDialog.setCancelText(tips)
            logoutDialog.setOnConfirm { }
            // Only the cancel action, labelled with the login_out_button_delete text, clears the
            // session; confirm is a no-op.
            logoutDialog.setOnCancel { refreshOwner.applyLogoutState() }

            topActivity.compatShowDialog(false) {
                // show() receives the prepared transaction, including any removal from above, and
                // commits it.
                instance.show(beginTransaction, fragmentTag)
            }
        }
    }

    /**
     * 注销
     */
    override fun cancelLogin() {
        val context = applicationContext()
        val intent = Intent(applicationContext(), UserLogoffActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // No callback is sent from here.
        context.startActivity(intent)
    }

    /**
     * 设置结果监听
     * @param callback 结果回调
     */
    override fun handleLoginResult(callback: (String?, Int, Int) -> Unit) {
        // Only one listener is kept, and a later call replaces the earlier one.
        this.callback = callback
    }

    /**
     * 清除缓存数据 注销
     * */
    override fun clear() {
        // 删除登录用户数据
        PreferenceUtils.remove(applicationContext(), "localUserInfo", "LoginManager")
        // Unlike applyLogoutState, this removes every stored user, leaves "lt" and IoT untouched
        // and sends no callback.
        CoroutineScope(Dispatchers.IO).launch {
            AppDatabase.instance.clearUsers()
        }
        LoginManager.instance.setUser(null)
    }

    /**
     * 执行登录意图
     * */
    override fun login(resultCode: Int) {
        // Stored before the launch so startLoginActivity can put it into the intent.
        this.resultCode = resultCode
        startLoginActivity()
    }

    override fun isLoggedIn(): Boolean {
        // Only getLocalCurrUser sets this, and it sets it to true even when no user was found;
        // nothing here resets it.
        return this.loggedIn
    }

    /**
     * 删除登录用户信息
     * */
    override fun logoutDelete() {
        applyLogoutState(false)
    }

    /**
     * 刷新账号
     * */
    override fun refresh() {
        // The request runs on IO and the result is handled on Main; any exception, including
        // network errors, is printed and leaves the state unchanged.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    val service = Api.service
                    val url = AppConfig.mossBaseUrl + "api/v1/user/check/account"
                    val type = Api.buildMossActionType("checkUserAccountState")
                    service.checkUserAccount(url = url, type)
                }
                // Only a response code of 5 triggers teardown with the database delete; all other
                // codes are ignored.
                if (response.code == 5) applyLogoutState(false)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * loginType is not read, so every type runs the same local restore.
     */
    override fun loginWithType(loginType: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            getLocalCurrUser()
        }
    }

    suspend fun getLocalCurrUser() {
        // The database is consulted first; the preference object is only a fallback.
        var user = withContext(Dispatchers.IO) { AppDatabase.instance.getCurrentUser() }
        if (user == null) {
            val localUser = PreferenceUtils.getObject(
                applicationContext(),
                "localUserInfo",
                ResponseUser::class.java,
                "LoginManager"
            )
            // When found in preferences, the user is moved into the database and its token is
            // written to "lt", so the next start reads it from the database.
            if (localUser != null) {
                user = localUser
                PreferenceUtils.remove(applicationContext(), "localUserInfo", "LoginManager")
                PreferenceUtils.putString(applicationContext(), "lt", localUser.userToken, "LoginManager")
                withContext(Dispatchers.IO) { AppDatabase.instance.saveUserLogin(user) }
            }
        }

        // Set after the lookup whatever it found, before observers are notified.
        loggedIn = true
        LoginManager.instance.setUser(user)
        // A user restored at start gets the IoT channel as a sign-in does (once the controller has switched it on).
        if (user != null && AppConfig.isIotEnabled()) IotManager.instance.connect()
        // Posts a new UserEvent after setUser, so observers read the updated LoginManager state.
        EventBus.getInstance().with(UserEvent::class.java).value = UserEvent()
    }


}
