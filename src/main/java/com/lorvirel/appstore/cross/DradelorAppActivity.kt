/*
 * Reads an app name and package name from the launching intent, asks the view model for that app's
 * asset record, then starts or resumes its download through the normal download manager.
 * Download-state updates for the same package drive one progress bar: downloading fills 0–70%,
 * install stages hold at 70% while a handler ticks upward, and success sets 100% and closes the
 * screen. Failures, missing apps and install error codes switch the layout to its error or
 * missing-app views. initData registers every observer before parseIntent requests the asset, and
 * onDestroy removes them along with any pending handler ticks.
 */
package com.lorvirel.appstore.cross

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter.setup.ViewBindings
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.ProgressButtonBinding2
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.checkStorageSpace
import com.lorvirel.appstore.download.entity.DownState
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.entity.InstallEvent
import com.lorvirel.appstore.newUI.RecommendUninstallActivity
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.ext.down
import com.lorvirel.appstore.utils.ext.passPoint
import com.lorvirel.appstore.utils.ext.sendBroadcast
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel
import com.lorvirel.appstore.viewmodel.DradelorViewModel

class DradelorAppActivity : BaseViewModelActivity<DradelorViewModel>() {

    private lateinit var mBinding: ProgressButtonBinding2

    private var mAppName: String? = null
    private var mPackageName: String? = null
    private var downloadMgr: IDownloadManager? = null
    private var stateObserver: Observer<DownState>? = null
    private var handler: Handler? = null
    /**
     * The only message code used for the progress tick, so removeCallbacksAndMessages(null) is
     * enough to stop the tick chain.
     */
    private var handlerId = 0

    private var downloadInfo: DownloadInfo? = null

    override fun getLayoutId(): Int = R.layout.activity_dradelor_app

    override fun getViewModel(): Class<DradelorViewModel> = DradelorViewModel::class.java

    override fun initView() {
        this.mBinding = this.dataBinding as ProgressButtonBinding2
        // Returning false after handling lets the Handler's own handleMessage run as well.
        this.handler = Handler {
            if (it.what == handlerId) {
                // advance the simulated install progress once a second, up to 99%
                if (mBinding.progressBar.progress < 99) {
                    mBinding.progressBar.progress += 1
                    mBinding.statusView.text = "${mBinding.progressBar.progress}%"

                    // Each tick re-posts itself, so from 70% it takes 29 ticks, about 29 seconds,
                    // to reach 99%. The chain stops there or when pending messages are removed.
                    it.target.sendEmptyMessageDelayed(handlerId, 1000)
                }
            }

            return@Handler false
        }

        mBinding.button.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        this.observeInstallEvent()

        this.downloadMgr = DownloadPathManager.getInstance().getNormalManager()

        // Every state update is stored in downloadInfo, even one for another package, before the
        // package filter runs.
        this.stateObserver = Observer {
            this.downloadInfo = it.downApp
            if (this.mPackageName != it.downApp.apkpkgname) return@Observer

            this.updateDownloadState(it.downApp)
        }

        this.downloadMgr?.observeState(this, this.stateObserver!!)

        // A null asset means the app could not be found, so the missing-app view is shown and no
        // download starts.
        this.mViewModel.assetSource.observe(this, Observer {
            if (it == null) {
                this.showAppMissing()
                return@Observer
            }

            this.mBinding.container.visibility = View.GONE
            this.mBinding.countView.visibility = View.VISIBLE
            this.mBinding.statusView.visibility = View.VISIBLE

            this.mBinding.imageView.visibility = View.VISIBLE
            this.mBinding.progressBar.visibility = View.VISIBLE
            this.mBinding.labelView.visibility = View.VISIBLE
            this.mBinding.statusView.visibility = View.VISIBLE
            this.mBinding.subLabelView.visibility = View.GONE

            // check if this app is a upgrade
            val downTaskInfo = UpgradeListViewModel.instance
                    .findUpgradeInfo(it.apkpkgname)
            // For a pending upgrade, the diff size, URL and MD5 and the source MD5 are copied onto
            // the asset, so a task built from it carries them.
            if (downTaskInfo != null) {
                it.diffSize = downTaskInfo.diffSize
                it.diffUrl = downTaskInfo.diffUrl
                it.diffMd5 = downTaskInfo.diffMd5
                it.sourceMd5 = downTaskInfo.sourceMd5
            }

            ViewBindings.loadImage(this.mBinding.imageView, it.icon)
            this.mAppName = it.appName
            this.mBinding.labelView.text = mAppName

            val app = this.downloadMgr?.getTask()?.getInfo()
            // The !! needs mPackageName to be set, which holds because parseIntent only requests
            // the asset when the package name is non-empty.
            val info = this.downloadMgr?.getDownloadInfo(this.mPackageName!!)

            // If the manager's current task is already this package, only the icon and label are
            // refreshed and no new download is started. The tick is stopped unless that task is
            // installing.
            if (app != null && mPackageName == app.apkpkgname) {
                ViewBindings.loadImage(this.mBinding.imageView, app.icon)
                this.mBinding.labelView.text = app.appName

                if (app.state != IDownloadManager.MODEL_INSTALLING) {
                    handler?.removeCallbacksAndMessages(null)
                }

                return@Observer
            }

            // set initial state
            downloadInfo?.isSpecial = false

            this.hideErrorView()

            mBinding.progressBar.progress = 0
            // Resets the progress and cancels any pending tick before a download is submitted.
            handler?.removeCallbacksAndMessages(null)

            if (info != null) {
                // task already exists
                ViewBindings.loadImage(this.mBinding.imageView, info.icon)
                mBinding.labelView.text = info.appName
                // An existing task for this package is resubmitted with isForce set instead of
                // creating a new one.
                down(info, this.downloadMgr, isForce = true)
            } else {
                // With too little storage, the asset is passed to the uninstall-suggestion screen
                // and this screen closes without downloading.
                if (!it.checkStorageSpace()) {
                    val intent = Intent(this, RecommendUninstallActivity::class.java)
                    intent.putExtra("downTaskInfo", it)
                    startActivity(intent)
                    finish()
                    return@Observer
                }

                it.showInstallTip = false
                if (PackageUtil.isInstalled(this, it.apkpkgname)) {
                    it.downloadtype = 100
                }
                it.passPoint(pointType, pointChannel, pointTitle)

                // Falls back to the asset itself when there is no manager or it returns null.
                val downloadInfo = this.downloadMgr?.updateDownloadInfo(it) ?: it
                downloadInfo.active = false

                down(downloadInfo, this.downloadMgr, isForce = true)
            }
        })

        this.parseIntent(intent)
    }

    /**
     * Extras take priority, and the URI query parameters are read only when an extra is null or
     * empty. All parsing runs inside tryCatch.
     */
    private fun parseIntent(intent: Intent?) {
        tryCatch {
            this.mAppName = intent?.getStringExtra("appName")
            if (this.mAppName.isNullOrEmpty()) {
                this.mAppName = intent?.data?.getQueryParameter("appName")
            }

            this.mPackageName = intent?.getStringExtra("apkpkgname")
            if (this.mPackageName.isNullOrEmpty()) {
                this.mPackageName = intent?.data?.getQueryParameter("apkpkgname")
            }

            // Without a package name the error view is shown and no asset request is made.
            if (this.mPackageName.isNullOrEmpty()) {
                this.showErrorView()

                return@tryCatch
            }

            this.mViewModel.getAssetSource(
                    mPackageName,
                    intent?.getStringExtra("apkKey")
            )
        }
    }

    /**
     * Both this method and hideErrorView keep the container hidden. They only swap the count and
     * status views against the sub-label.
     */
    private fun showErrorView() {
        mBinding.container.visibility = View.GONE
        mBinding.countView.visibility = View.GONE
        mBinding.statusView.visibility = View.GONE
        mBinding.subLabelView.visibility = View.VISIBLE
    }

    private fun hideErrorView() {
        mBinding.container.visibility = View.GONE
        mBinding.countView.visibility = View.VISIBLE
        mBinding.statusView.visibility = View.VISIBLE
        mBinding.subLabelView.visibility = View.GONE
    }

    /**
     * pointType is read by passPoint when a new download is submitted.
     */
    override fun getPointParam(intent: Intent?) {
        super.getPointParam(intent)

        // Always EXT_DOWNLOAD, replacing whatever the base class read from the intent.
        this.pointType = PointConstants.EXT_DOWNLOAD
    }

    @SuppressLint("SetTextI18n")
    private fun updateDownloadState(info: DownloadInfo) {
        // States not listed here, and MODEL_START, leave the view unchanged.
        when (info.state) {
            IDownloadManager.MODEL_ERROR -> {
                // An error with tipStatus 1004 leaves the current view in place.
                if (info.tipStatus == 1004) {
                    return
                }

                this.showErrorView()
            }

            IDownloadManager.MODEL_DOWNLOADING -> {
                // Download progress is scaled into the first 70% and truncated. For example, 50
                // gives 35 and 99 gives 69.
                mBinding.progressBar.progress = (info.progress * 0.7f).toInt()
                mBinding.statusView.visibility = View.VISIBLE
                mBinding.statusView.text = "${mBinding.progressBar.progress}%"
            }

            IDownloadManager.MODEL_START -> {
            }

            IDownloadManager.MODEL_WAIT_INSTALL -> {
                mBinding.progressBar.progress = 70
            }

            IDownloadManager.MODEL_INSTALLING -> {
                mBinding.progressBar.progress = 70
                // Starts the once-a-second tick from 70% toward 99%.
                handler?.sendEmptyMessage(handlerId)
            }

            IDownloadManager.MODEL_INSTALL_SUCCESS -> {
                // Shows the app name followed by the install-success string, then closes the
                // screen.
                mBinding.progressBar.progress = 100
                "$mAppName${getString(R.string.install_success)}".toast()

                this.finish()
            }
        }
    }

    private fun observeInstallEvent() {
        // Only Install events that did not come from the receiver and match this package are
        // handled. Install codes 1 and 6 show the error view.
        EventBus.getInstance().with<InstallEvent>(InstallEvent::class.java).observe(this) { event ->
            when (event) {
                is InstallEvent.Install -> {
                    if (event.isReceiver) return@observe
                    if (mPackageName != event.info.apkpkgname) return@observe

                    when (event.installCode) {
                        1, 6 -> {
                            this.showErrorView()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * A reused instance re-parses the new intent, and the observers registered in initData handle
     * the new asset.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        this.parseIntent(intent)
    }

    override fun prepareBackgroundConfig(): Boolean = false

    /**
     * Broadcasts status 404 for the package, then shows the container and focuses its button,
     * which closes the screen when clicked.
     */
    private fun showAppMissing() {
        this.sendBroadcast(
                packageName = this.mPackageName,
                status = 404
        )

        mBinding.container.visibility = View.VISIBLE
        this.mBinding.button.requestFocus()
    }

    /**
     * Drops package state, detaches the LiveData and download observers, and cancels pending ticks
     * so none fire after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.mAppName = null
        this.mPackageName = null
        this.downloadInfo = null

        this.mViewModel.assetSource.removeObservers(this)
        this.handler?.removeCallbacksAndMessages(null)
        this.downloadMgr?.removeObservers(this)
        this.downloadMgr = null
    }
}
