/*
 * Bound service that offers the upgrade-query binder: onCreate builds one ThirdUpgradeServiceImpl,
 * and onBind returns it to every client. Start requests do no work, and the service is not
 * restarted after being killed.
 */
package com.lorvirel.appstore.third.upgrade

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * 第三方升级相关服务
 */
class ThirdUpgradeService : Service() {

    private lateinit var iThirdUpgradeService: com.lorvirel.appstore.third.ThirdUpgradeService

    override fun onCreate() {
        super.onCreate()
        iThirdUpgradeService = ThirdUpgradeServiceImpl()
    }

    override fun onBind(intent: Intent?): IBinder {
        return iThirdUpgradeService as IBinder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return Service.START_NOT_STICKY
    }

}
