package com.lorvirel.appstore.login

/**
 * Receives each login/logout result that LoginManager hands on after its toast and LoginEvent.
 */
interface ILoginCall {
    fun onResult(result: String?, code: Int, resultCode: Int)
}
