/*
 * Takes a payment request from a bound client and hands it to the store's own payment flow. The
 * callback and payment info go into the shared PayManager instance. PayActivity is then started in
 * a new task to handle the request.
 */
package com.lorvirel.appstore.third.pay

import android.content.Intent
import com.lorvirel.appstore.pay.PayActivity
import com.lorvirel.appstore.pay.PayManager
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.thirdpay.ThirdPayCallback
import com.lorvirel.appstore.thirdpay.ThirdPayInfo
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.putPointParam
import com.lorvirel.common.ext.logDebug

/**
 * 第三方支付服务实现类
 */
class ThirdPayServiceImpl : com.lorvirel.appstore.thirdpay.ThirdPayService.ThirdPayServiceBinder() {

    override fun pay(info: ThirdPayInfo?, callback: ThirdPayCallback?) {
        // The callback is stored before the null check, so that the -1 result sent for a missing
        // info can reach this caller.
        callback?.let {
            PayManager.instance.setPayCallback(it)
        }
        if (info == null){
            PayManager.instance.notifyPayResult(-1)
            return
        }
        this@ThirdPayServiceImpl.logDebug(info.toString())
        PayManager.instance.setPayInfo(info)
        val application = this@ThirdPayServiceImpl.applicationContext()
        val intent = Intent(this@ThirdPayServiceImpl.applicationContext(), PayActivity::class.java)
        intent.putPointParam(PointConstants.THIRD_PAY)
        // Keeps the intent inside this app's own package.
        intent.setPackage(intent.applicationContext().packageName)
        // This flag is needed because the activity is started from an application context, not
        // from an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        application.startActivity(intent)
    }
}
