/*
 * Defines the login backend that LoginManager delegates to; handleLoginResult receives a callback
 * taking a message, a code and a resultCode.
 */
package com.lorvirel.appstore.login

interface LoginProvider {
    fun loginWithType(type: Int = 0)
    fun logout()
    fun logoutDelete()
    fun cancelLogin()
    fun isLoggedIn(): Boolean
    fun refresh()
    fun clear()
    fun handleLoginResult(callback: (String?, Int, Int) -> Unit)
    fun login(type: Int)
}
