/*
 * Bound service that hands clients a DeviceIdProvider binder; onCreate runs before onBind, so the
 * binder already exists when it is returned.
 */
package com.lorvirel.appstore.third.device

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.lorvirel.appstore.thirddevice.IThirdDeviceService

/**
 * 第三方获取设备设备号 入口
 */
class ThirdDeviceService : Service() {
    private lateinit var iThirdDeviceService: IThirdDeviceService

    override fun onBind(intent: Intent?): IBinder {
        return iThirdDeviceService as IBinder
    }

    override fun onCreate() {
        super.onCreate()
        iThirdDeviceService = DeviceIdProvider()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Starting the service does no work, and the system won't recreate it after killing it.
        return START_NOT_STICKY
    }
}
