/*
 * Confirms a stored user through the timeout check and, on success, makes that user the logged-in
 * one. A null response changes nothing.
 */
package com.lorvirel.appstore.thirdlogin.viewmodel

import android.app.Activity
import com.lorvirel.appstore.login.LoginEvent
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.login.model.response.ResponseUser
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.common.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun ThirdLoginViewModel.checkUserTimeOut(user: ResponseUser, scope: CoroutineScope) {
    val model = withContext(Dispatchers.IO) { checkUserTimeOutResult(user) }
    if (model != null) {
        // Only code 0 stores the token, saves the user, sets it on LoginManager and posts a
        // success LoginEvent, in that order.
        if (model.code == 0) {
            PreferenceUtils.putString(scope.applicationContext(), "lt", user.userToken, "LoginManager")

            // Runs in its own IO scope, so cancelling the caller's scope does not stop the save,
            // and the event is posted without waiting for it.
            CoroutineScope(Dispatchers.IO).launch(block = { saveTimeoutUser(user) })
            LoginManager.instance.setUser(user)
            EventBus.getInstance().with(LoginEvent::class.java)
                .value = LoginEvent(scope.getString(2131886401), LoginEvent.LOGIN_SUCCESS, Activity.RESULT_OK)
        }
        // Set for non-zero codes too, so observers also see failed checks.
        userState.value = model
    }
}
