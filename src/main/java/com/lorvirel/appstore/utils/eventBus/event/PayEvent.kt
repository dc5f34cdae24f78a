/*
 * Holds a mutable, nullable Int code that starts as the constructor argument; the companion object
 * names ten codes from 0 to 9.
 */
package com.lorvirel.appstore.utils.eventBus.event

class PayEvent(code: Int) {

    /**
     * The type is nullable although the constructor needs an Int, so only setCode(null) can clear
     * the code.
     */
    private var code: Int? = null

    init {
        this.code = code
    }

    fun setCode(code: Int?) {
        this.code = code
    }

    fun getCode(): Int? {
        return code
    }

    companion object {
        const val PAY_LOGIN_FAILED = 0
        const val PAY_AGREEMENT = 1
        const val PAY_AGREEMENT_BACK = 2
        const val PAY_FINISH_BACK = 3
        const val PAY_FINISH_CREATE = 4
        const val PAY_FINISH_QRCODE = 5
        const val PAY_FINISH_PAYTYPE = 6
        const val PAY_FINISH_INIT = 7
        const val PAY_FINISH_ORDERNUM = 8
        const val PAY_FINISH_AUTOTYPE = 9
    }
}
