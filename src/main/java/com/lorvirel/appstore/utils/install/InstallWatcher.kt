/*
 * Listens for package broadcasts once register has run and turns each one into an InstallManager
 * status update plus a value on the shared InstallEvent channel of EventBus. No handler is passed,
 * so onReceive runs on the main thread, as setValue requires. Observers see only values posted
 * after they subscribed.
 */
package com.lorvirel.appstore.utils.install

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.entity.InstallEvent
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.common.ext.logDebug

/**
 * 系统应用安装、卸载、替换广播监听
 *
 * Every package change, whoever made it, updates the installed list and is posted as an
 * [InstallEvent] with isReceiver true; a replace is posted as [InstallEvent.Replaced].
 */
class InstallWatcher(private val context: Context) : BroadcastReceiver() {
    /**
     * Set by register and cleared only after a successful unregisterReceiver, so calling
     * unregister first, or twice, does nothing.
     */
    private var registered = false

    /**
     * 注册监听器
     */
    fun register() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        // Package broadcasts name the package in a package: URI, so without this scheme the filter
        // matches none of them.
        filter.addDataScheme("package")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the exported flag is passed explicitly, since these broadcasts are sent
            // by the system.
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(this, filter)
        }
        registered = true
        this.logDebug("registerReceiver", "注册 InstallWatcher")
    }

    /**
     * 注销监听器
     */
    fun unregister() {
        if (registered.not()) {
            return
        }
        kotlin.runCatching {
            this.logDebug("unregisterReceiver", "注销 InstallWatcher")
            context.unregisterReceiver(this)
            // Cleared only if unregisterReceiver didn't throw, so a failed call leaves the flag
            // set.
            registered = false
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val packageName = intent.data?.schemeSpecificPart ?: return
        val replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
        val bus = EventBus.getInstance().with(InstallEvent::class.java)
        when (intent.action) {
            Intent.ACTION_PACKAGE_ADDED -> {
                InstallManager.instanceLazy.updateInstalledStatus(packageName)
                // Only the package name is filled in, and the other DownloadInfo fields keep their
                // defaults.
                val info = DownloadInfo().also { it.apkpkgname = packageName }
                bus.setValue(InstallEvent.Install(info, InstallEvent.INSTALL_SUCCESS, isReceiver = true))
            }
            Intent.ACTION_PACKAGE_REMOVED -> {
                // The removal half of a replace is not an uninstall.
                if (replacing) return
                InstallManager.instanceLazy.updateInstalledStatus(packageName, false)
                bus.setValue(InstallEvent.Uninstall(packageName, InstallEvent.UNINSTALL_SUCCESS, isReceiver = true))
            }
            Intent.ACTION_PACKAGE_REPLACED -> {
                // The posted key joins the package name and the installed version code, so pkg at
                // version 12 gives "pkg12". A package that can't be looked up posts nothing.
                val versionCode = kotlin.runCatching {
                    @Suppress("DEPRECATION")
                    context.packageManager.getPackageInfo(packageName, 0).versionCode
                }.getOrNull() ?: return
                bus.setValue(InstallEvent.Replaced(packageName + versionCode))
            }
        }
    }
}
