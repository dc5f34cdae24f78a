/*
 * Gives any object shorthand access to the LoginManager singleton for reading the cached user and
 * for starting login or logout.
 */
package com.lorvirel.appstore.login

import com.lorvirel.appstore.login.model.response.ResponseUser
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.common.utils.NetworkStatusHelper

/**
 * 本地用户信息
 */
fun Any.getLocalUserInfo(): ResponseUser? {
    return LoginManager.instance.getUserInfo()
}

/**
 * 是否已经登录
 */
fun Any.isLogin(): Boolean {
    // Checks the stored user field through hasUser rather than asking the provider's isLoggedIn.
    return LoginManager.instance.hasUser()
}

fun Any.login(type: Int = -1) {
    // Without a network connection, this shows a toast and returns before LoginManager.login runs.
    if (!NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
        "网络连接错误，请检查网络".toast()
        return
    }

    LoginManager.instance.login(type)
}

fun Any.logout() {
    LoginManager.instance.logout()
}

fun Any.logoutDelete() {
    LoginManager.instance.logoutDelete()
}

fun Any.setLoginCallBack(loginCall: ILoginCall? = null) {
    LoginManager.instance.setLoginCallBack(loginCall)
}
