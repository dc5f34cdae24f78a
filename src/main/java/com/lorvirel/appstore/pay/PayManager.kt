/*
 * Holds, as one lazily created and synchronized instance, the current third-party payment info and
 * its callback. notifyPayResult passes a code to the callback and then clears both, so each
 * setPayCallback receives at most one result.
 */
package com.lorvirel.appstore.pay

import com.lorvirel.appstore.thirdpay.ThirdPayCallback
import com.lorvirel.appstore.thirdpay.ThirdPayInfo

class PayManager {

    private var payInfo: ThirdPayInfo? = null

    private var payCallback: ThirdPayCallback? = null


    private fun resetState() {
        payInfo = null
        payCallback = null
    }

    fun notifyPayResult(result: Int) {
        // State is reset even when no callback is set.
        if (payCallback == null) {
            resetState()
            return
        }
        payCallback!!.onPayResult(result)
        resetState()
    }

    fun getPayInfo(): ThirdPayInfo? {
        return payInfo
    }

    fun isSpecialPayType(): Boolean {
        // If no pay info is set, both type checks return false.
        return payInfo?.payType == "28"
    }

    fun isDefaultPayType(): Boolean {
        return payInfo?.payMode == "0"
    }

    companion object {
        val instance: PayManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PayManager() }
    }


    fun setPayCallback(ipayCallBack: ThirdPayCallback) {
        payCallback = ipayCallBack
    }

    fun setPayInfo(payInfo: ThirdPayInfo) {
        this.payInfo = payInfo
    }

}
