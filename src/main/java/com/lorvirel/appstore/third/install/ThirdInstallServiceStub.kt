/*
 * Binder stub that lets other apps start, pause, resume and stop downloads and query app state,
 * delegating each call to ThirdInstallImpl. It also keeps the registered remote status observers.
 * The init block installs ThirdInstallImpl's downStatusBlock, so each download update becomes a
 * package name, total size, downloaded size and mapped status pushed to every observer.
 */
package com.lorvirel.appstore.third.install

import android.os.RemoteException
import com.syvovio.appstore.thirdParty.install.IThirdInstallService
import com.syvovio.appstore.thirdParty.install.IThirdStatusObserve
import com.syvovio.appstore.thirdParty.install.ThirdAppInfo
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.ext.logDebug
import com.lorvirel.proxy.IThirdInstall
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 第三方安装，通过 [IThirdInstallService] 提供给第三方进行调用
 */
class ThirdInstallServiceStub : IThirdInstallService.Stub() {
    /**
     * Copy-on-write lets the callback iterate while binder threads add or remove observers, and
     * removal during forEach doesn't throw.
     */
    private val observers = CopyOnWriteArrayList<IThirdStatusObserve>()
    private val thirdInstall: ThirdInstallImpl = ThirdInstallImpl

    init {
        // Replaces any callback set earlier, so only the most recently created stub pushes
        // updates.
        thirdInstall.downStatusBlock = {
            val alreadyDownloadSize = if (it.progress == 0) 0
            else (it.progress * 0.01F * it.downloadsize).toInt()
            val mapState = ThirdAppInstallManager.getInstance().mapState(it.state)
            observers.forEach { observe ->
                try {
                    observe.onChange(
                        it.apkpkgname,
                        it.downloadsize,
                        alreadyDownloadSize,
                        mapState
                    )
                } catch (e: Throwable) {
                    // A RemoteException means the client process is gone, so its observer is
                    // dropped; other errors are only printed and the observer stays.
                    if (e is RemoteException) {
                        this.observers.remove(observe)
                        thirdInstall.logDebug("onChange", "client has died $observe")
                    }
                    e.printStackTrace()
                }
            }
        }
    }

    override fun checkOnline(packageName: String?): ThirdAppInfo? {
        return thirdInstall.checkOnline(packageName) as? ThirdAppInfo
    }

    override fun getAppInfo(packageName: String?): ThirdAppInfo? {
        return thirdInstall.getAppInfo(packageName) as? ThirdAppInfo
    }

    override fun observe(listener: IThirdStatusObserve?) {
        // Compares binders, not proxy objects, so the same client registering twice is stored
        // once; null is ignored.
        if (listener != null && this.observers.none { it.asBinder() == listener.asBinder() }) {
            this.observers.add(listener)
        }

    }

    override fun pause(packageName: String?) {
        thirdInstall.pause(packageName)

    }

    override fun removeObserve(observe: IThirdStatusObserve?) {
        try {
            if (observe == null) {
                // A null argument clears all observers.
                observers.clear()
            } else {
                val iterator: MutableIterator<IThirdStatusObserve> = observers.iterator()
                while (iterator.hasNext()) {
                    val listener: IThirdStatusObserve = iterator.next()
                    val binder = listener.asBinder()
                    if (binder == observe.asBinder()) {
                        logDebug(
                            "removeObserve",
                            "解绑定时候的listener $listener  其对应的Binder $binder"
                        )
                        // Removes through the list because CopyOnWriteArrayList iterators don't
                        // support remove; the iterator keeps walking its own snapshot.
                        this.observers.remove(listener)
                    }
                }
            }
        } catch (e: Throwable) {
            logDebug("removeObserve", "throw exception")
            e.printStackTrace();
        }


    }

    override fun resume(packageName: String?) {
        thirdInstall.resume(packageName)
    }

    override fun setProvince(province: String?) {
        thirdInstall.setProvince(province)
    }

    override fun start(packageName: String?, autoinstall: Boolean) {
        // Must run on the binder thread, where getCallingUid reports the client app's uid.
        val pkg = applicationContext().packageManager.getNameForUid(getCallingUid())
        //若 包名为空，则使用 launcher 的 channel
        val channel = pkg ?: PointConstants.launcherChannel()
        // Every third-party start passes the fixed value 17 as the third argument.
        thirdInstall.start(
            packageName, autoinstall, 17, channelId = channel
        )
    }

    override fun stop(packageName: String?) {
        thirdInstall.stop(packageName)
    }

    /**
     * Both capability checks always report true to clients.
     */
    override fun supportCheckAppAuth(): Boolean {
        return true
    }

    override fun supportResume(): Boolean {
        return true
    }
}
