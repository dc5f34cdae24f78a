/*
 * Carries one login or logout outcome: a code from the companion constants, an optional message or
 * info text, and a resultCode defaulting to -1.
 */
package com.lorvirel.appstore.login

class LoginEvent(var msg: String?, code: Int, var resultCode: Int = -1) {
    var info: String? = null
    var code: Int? = 0

    init {
        this.code = code
    }
    constructor(code: Int, info: String?) : this(null, code) {
        this.info = info
    }

    companion object {
        const val LOGIN_SUCCESS = 0
        const val LOGIN_FAILED = 1
        const val LOGOUT_SUCCESS = 2
        const val LOGOUT_FAILED = 3
        const val USER_DETAIL = 4
        const val LOGOFF = 5
    }
}
