/*
 * A bound service that creates a ThirdInstallServiceStub in onCreate and returns it from onBind,
 * cast to IBinder. onCreate runs before onBind, so the lateinit field is set.
 */
package com.syvovio.appstore.thirdParty.install

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.lorvirel.appstore.third.install.ThirdInstallServiceStub

class ThirdInstallService : Service() {

    private lateinit var installService: IThirdInstallService

    override fun onBind(intent: Intent): IBinder {
        return installService as IBinder
    }

    override fun onCreate() {
        super.onCreate()
        installService = ThirdInstallServiceStub()
    }
}
