/*
 * Bound service that offers the payment binder to other apps: onCreate builds a single
 * ThirdPayServiceImpl, and onBind hands that same object to every client.
 */
package com.lorvirel.appstore.third.pay

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * 为第三方提供支付服务报
 */
class ThirdPayService : Service() {

    private lateinit var payService: com.lorvirel.appstore.thirdpay.ThirdPayService

    override fun onCreate() {
        super.onCreate()
        payService = ThirdPayServiceImpl()
    }

    override fun onBind(intent: Intent?): IBinder {
        return payService as IBinder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Start requests do no work, and the system does not restart the service after killing it.
        return Service.START_NOT_STICKY
    }

}
