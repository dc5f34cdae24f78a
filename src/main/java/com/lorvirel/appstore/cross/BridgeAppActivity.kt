/*
 * Shows a download-and-install screen for one app package named in the launching intent, and
 * closes it once that package installs. handleIntent reads the package, display name, tag and open
 * targets. It then takes one of three paths: it attaches to a task the download manager is already
 * running, resumes a download the manager knows, or asks the view model for the asset source,
 * which onAssetSourceChanged checks before calling down. Download-state and install-event
 * observers are registered in initData and filtered by package name, and they drive the progress
 * bar. Downloading fills the bar to 70, a handler timer then creeps it toward 99 while installing,
 * and a successful install sets it to 100. handleIntent and the observers use binding, which
 * initView assigns, so initView has to have run before them.
 */
package com.lorvirel.appstore.cross

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.lorvirel.appstore.R
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.AppDownloadBinding
import com.lorvirel.appstore.download.checkStorageSpace
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownState
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.entity.InstallEvent
import com.lorvirel.appstore.adapter.setup.ViewBindings
import com.lorvirel.appstore.json.model.MossOpenConfig
import com.lorvirel.appstore.json.model.RouterConfig
import com.lorvirel.appstore.newUI.RecommendUninstallActivity
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.down
import com.lorvirel.appstore.utils.ext.mossRouter
import com.lorvirel.appstore.utils.ext.outRouter
import com.lorvirel.appstore.utils.ext.passPoint
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel
import com.lorvirel.appstore.viewmodel.BridgeAppViewModel

class BridgeAppActivity : BaseViewModelActivity<BridgeAppViewModel>(), View.OnClickListener {
    private lateinit var binding: AppDownloadBinding
    private var downloadManager: IDownloadManager? = null
    private var downloadObserver: Observer<DownState>? = null
    private var handler: Handler? = null
    /**
     * Message code for install-progress ticks; the same value is used to send ticks and to match
     * them in handleProgressMessage.
     */
    private var progressMessage = 0

    private var routerConfig: RouterConfig? = null
    private var mossConfig: MossOpenConfig? = null

    private var apkPkgName: String? = null
    private var appName: String? = null
    private var assetName: String? = null
    /**
     * Controls whether ratingText is shown and is passed on to loadAssetSource.
     */
    private var bridgeModel = false

    /**
     * Set in onResume and cleared in onPause; a successful install opens a router or moss target
     * only while this is true.
     */
    private var resumed = false
    private var downloadInfo: DownloadInfo? = null
    /**
     * Written to downloadInfo.isSpecial in onDestroy; it stays true unless the activity finished
     * after a successful install or a storage redirect.
     */
    private var specialFlag = true

    @SuppressLint("SetTextI18n")
    private fun updateDownloadState(info: DownloadInfo) {
        // An asset tag takes priority over the upgrade wording, and the literal text "null" counts
        // as no tag.
        val installTip = if (!assetName.isNullOrEmpty() && assetName != "null") {
            getString(R.string.downloading_game_tag_tips)
        } else if (info.isUpgrade) {
            getString(R.string.downloading_app_update_tips)
        } else {
            getString(R.string.downloading_app_tips)
        }

        when (info.state) {
            IDownloadManager.MODEL_START -> binding.nameText.text = installTip
            IDownloadManager.MODEL_DOWNLOADING -> {
                binding.nameText.text = installTip
                // Download progress fills only 70% of the bar, leaving 70–100 for installation;
                // for example, 50 becomes 35.
                val progress = (info.progress * 0.7f).toInt()
                binding.progressBar.progress = progress
                binding.sizeText.visibility = View.VISIBLE
                binding.sizeText.text = "${binding.progressBar.progress}%"
            }

            IDownloadManager.MODEL_ERROR -> {
                // Errors with tipStatus 1004 leave the current view unchanged.
                if (info.tipStatus == 1004) {
                    return
                }
                showErrorView(false, true)
            }

            IDownloadManager.MODEL_WAIT_INSTALL -> {
                binding.progressBar.progress = 70
                binding.nameText.text = getString(R.string.start_installation)
            }

            IDownloadManager.MODEL_INSTALLING -> {
                binding.progressBar.progress = 70
                binding.nameText.text = getString(R.string.start_installation)
                // Starts the tick loop; each tick handled in handleProgressMessage schedules the
                // next one.
                handler?.sendEmptyMessage(progressMessage)
            }
        }
    }

    private fun observeInstallEvents() {
        EventBus.getInstance()
            .with(InstallEvent::class.java)
            .observe(this) { onInstallEvent(it) }
    }

    private fun onInstallEvent(event: InstallEvent) {
        // Ignores event types other than Install and events for any other package.
        if (event !is InstallEvent.Install || apkPkgName != event.info.apkpkgname) return

        when (event.installCode) {
            0 -> {
                // Stops the pending ticks so that none can overwrite the final 100.
                handler?.removeCallbacksAndMessages(null)
                binding.progressBar.progress = 100
                binding.sizeText.visibility = View.GONE
                binding.nameText.text = getString(R.string.install_success_tips)

                // A router config takes precedence, and the moss config is only considered when
                // routerConfig is null; each one opens only if its package matches apkPkgName.
                if (!applicationContext().isHomeModel && resumed) {
                    val router = routerConfig
                    if (router != null) {
                        if (router.packageName == apkPkgName) {
                            outRouter(router)
                        }
                    } else {
                        val moss = mossConfig
                        if (moss != null) {
                            if (moss.pkgname == apkPkgName) {
                                mossRouter(moss.pkgname, moss.param, moss.openType, moss.open, pointType ?: 4)
                            }
                        }
                    }
                }

                // Clearing the flag makes onDestroy set isSpecial to false on the last observed
                // download info.
                specialFlag = false
                finish()
            }
            // Install codes 1 and 6 show the install-failed view; any other code leaves the screen
            // as it is.
            1, 6 -> showErrorView(true, true)
        }
    }

    /**
     * showInstallFailed selects the install-failed text; otherwise the network text is used, and
     * isInstall false also swaps in the download-failed icon, which only happens when no asset
     * source is found.
     */
    private fun showErrorView(showInstallFailed: Boolean, isInstall: Boolean) {
        binding.footerLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE

        binding.descText.visibility = View.VISIBLE
        binding.versionText.text = appName
        binding.versionText.visibility = View.VISIBLE
        // Puts focus on the secondary button, which, like the primary button, just closes the
        // activity.
        binding.secondaryButton.requestFocus()

        when {
            showInstallFailed -> {
                binding.titleText.text = getString(R.string.install_failed_tips)
                binding.descText.text = getString(R.string.install_failed_desc)
            }
            else -> {
                if (!isInstall) {
                    binding.iconImage.setImageResource(R.drawable.img_download_failed)
                }
                binding.titleText.text = getString(R.string.check_network_settings)
                binding.descText.text = getString(R.string.check_network_desc)
            }
        }
    }

    /**
     * Restores the progress layout from a previous error; handleIntent calls this before starting
     * a new request.
     */
    private fun hideErrorView() {
        binding.footerLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE

        binding.descText.visibility = View.INVISIBLE
        binding.progressBar.progress = 0
        binding.sizeText.visibility = View.GONE
    }

    /**
     * Each string value comes from the intent extra first and falls back to the query parameter of
     * the same name in the intent data URI.
     */
    private fun handleIntent(intent: Intent?) = tryCatch {
        // Overwritten on every intent, even with null, whereas mossConfig below changes only when
        // non-empty JSON arrives, so an earlier moss config survives a later intent.
        routerConfig = intent?.getParcelableExtra("router")

        var json = intent?.getStringExtra("appOpen")
        if (TextUtils.isEmpty(json)) {
            json = intent?.data?.getQueryParameter("appOpen")
        }

        if (!json.isNullOrEmpty()) {
            mossConfig = Gson().fromJson(json, MossOpenConfig::class.java)
        }

        assetName = intent?.getStringExtra("assetName")
        if (TextUtils.isEmpty(assetName)) {
            assetName = intent?.data?.getQueryParameter("assetName")
        }

        bridgeModel = intent?.getBooleanExtra("bridgeModel", false) ?: false
        binding.ratingText.visibility = if (bridgeModel) {
            View.VISIBLE
        } else {
            View.GONE
        }

        appName = intent?.getStringExtra("appName")
        if (TextUtils.isEmpty(appName)) {
            appName = intent?.data?.getQueryParameter("appName")
        }

        apkPkgName = intent?.getStringExtra("apkpkgname")
        if (TextUtils.isEmpty(apkPkgName)) {
            apkPkgName = intent?.data?.getQueryParameter("apkpkgname")
        }

        binding.versionText.visibility = View.GONE
        binding.titleText.text = appName

        val localApp = downloadManager?.getTask()?.getInfo()
        // Requires a package name from either the extras or the URI.
        val downInfo = downloadManager?.getDownloadInfo(apkPkgName!!)

        // When the manager's current task is already this package, only the icon is refreshed; the
        // tick loop keeps running only if that task is installing, and further updates come
        // through the state observer.
        if (localApp != null && apkPkgName == localApp.apkpkgname) {
            ViewBindings.loadRoundedImageSimple(binding.iconImage, localApp.icon)
            if (localApp.state != IDownloadManager.MODEL_INSTALLING) {
                handler?.removeCallbacksAndMessages(null)
            }
            return@tryCatch
        }

        // downloadInfo holds the last app seen by the state observer, which may belong to another
        // package.
        downloadInfo?.isSpecial = true

        hideErrorView()

        binding.nameText.text = getString(R.string.prepare_install)
        binding.progressBar.progress = 0
        handler?.removeCallbacksAndMessages(null)

        if (assetName.isNullOrEmpty() || assetName == "null") {
            binding.tagText.visibility = View.INVISIBLE
        } else {
            binding.tagText.text = assetName
            binding.tagText.visibility = View.VISIBLE
        }

        // A download the manager already knows is resumed directly, without a view-model lookup.
        if (downInfo != null) {
            ViewBindings.loadRoundedImageSimple(binding.iconImage, downInfo.icon)
            down(downInfo, downloadManager, true)
            return@tryCatch
        }

        // Prefers the appIcon extra and falls back to the icon of the current task.
        val iconPath = intent?.getStringExtra("appIcon") ?: localApp?.icon
        ViewBindings.loadRoundedImageSimple(binding.iconImage, iconPath)
        // The result arrives in onAssetSourceChanged through the assetSource observer.
        mViewModel.loadAssetSource(apkPkgName, intent?.getStringExtra("apkKey"), bridgeModel)
    }

    private fun onDownStateChanged(state: DownState) {
        // Stored before the package filter, so downloadInfo can end up holding another package's
        // app.
        downloadInfo = state.downApp
        if (apkPkgName != state.downApp.apkpkgname) return
        updateDownloadState(state.downApp)
    }

    private fun onAssetSourceChanged(info: DownloadInfo?) {
        if (info == null) {
            showErrorView(false, false)
            return
        }

        // When a pending upgrade exists for this package, its diff size, URL and MD5 fields are
        // copied onto the download info.
        val upgradeInfo = UpgradeListViewModel.instance.findUpgradeInfo(info.apkpkgname)
        upgradeInfo?.let {
            info.diffSize = it.diffSize
            info.diffUrl = it.diffUrl
            info.diffMd5 = it.diffMd5
            info.sourceMd5 = it.sourceMd5
        }

        ViewBindings.loadRoundedImageSimple(binding.iconImage, info.icon)
        appName = info.appName
        binding.titleText.text = appName

        // Without enough storage, the info is handed to RecommendUninstallActivity and this screen
        // closes without downloading.
        if (!info.checkStorageSpace()) {
            val intent = Intent(this, RecommendUninstallActivity::class.java)
            intent.putExtra("downTaskInfo", info)
            startActivity(intent)
            specialFlag = false
            finish()
            return
        }

        info.showInstallTip = false
        if (PackageUtil.isInstalled(this, info.apkpkgname)) {
            // Packages that are already installed are marked with downloadtype 100.
            info.downloadtype = 100
        }

        info.passPoint(pointType, pointChannel, pointTitle)
        // A download is special only when there is no router or moss target to open after
        // installation.
        info.isSpecial = routerConfig == null && mossConfig == null

        // Falls back to the fetched info when the manager is null or returns null.
        val downApp = downloadManager?.updateDownloadInfo(info) ?: info
        down(downApp, downloadManager, true)
    }

    // Advances the progress bar by one step per second while installing, up to 99.
    private fun handleProgressMessage(message: Message): Boolean {
        if (message.what == progressMessage) {
            // Stops at 99 without rescheduling, so only the success event can set the bar to 100.
            if (binding.progressBar.progress < 99) {
                binding.progressBar.progress++
                binding.sizeText.text = "${binding.progressBar.progress}%"
                binding.nameText.text = getString(R.string.start_installation)
                message.target.sendEmptyMessageDelayed(progressMessage, 1000L)
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        observeInstallEvents()
        // The manager must be set before handleIntent runs, because handleIntent queries it for
        // the current task and for known downloads.
        downloadManager = DownloadPathManager.getInstance().getNormalManager()

        val observer = Observer<DownState> { onDownStateChanged(it) }
        downloadObserver = observer

        downloadManager?.observeState(this, observer)

        mViewModel.assetSource.observe(this) { onAssetSourceChanged(it) }

        handleIntent(intent)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding = dataBinding as AppDownloadBinding
        // The callback handler receives the install-progress ticks.
        handler = Handler { handleProgressMessage(it) }

        binding.primaryButton.setOnClickListener(this)
        binding.secondaryButton.setOnClickListener(this)
    }

    /**
     * Both buttons simply close the screen.
     */
    override fun onClick(v: View) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Applies the flag to the last app seen by the state observer before the references are
        // released.
        downloadInfo?.isSpecial = specialFlag
        downloadInfo = null

        mViewModel.assetSource.removeObservers(this)
        handler?.removeCallbacksAndMessages(null)
        downloadManager?.removeObservers(this)
        downloadManager = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun getLayoutId(): Int = R.layout.activity_bridge_app
    override fun getViewModel(): Class<BridgeAppViewModel> = BridgeAppViewModel::class.java

    override fun prepareBackgroundConfig(): Boolean = false

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }
}
