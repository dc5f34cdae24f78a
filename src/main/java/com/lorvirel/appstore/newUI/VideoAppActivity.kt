/*
 * Shows a progress card for one app package, named by the launching intent or its deep-link query,
 * alongside video metadata in one of two layouts. initData first subscribes to install events,
 * download-state changes and the view model's asset result, then reads the intent, which decides
 * whether to resume a simulated install, continue a saved download or fetch asset info that feeds
 * down(). Download progress fills the bar from 0 to 70, and a handler tick then advances it one
 * step per second up to 99 while installing. An install result closes the activity, first routing
 * into the installed app when one was requested and the activity is resumed. Every callback is
 * filtered by apkpkgname, so only events for that package change the view.
 */
package com.lorvirel.appstore.newUI

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.lorvirel.appstore.R
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.ProgressCardBinding
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.checkStorageSpace
import com.lorvirel.appstore.download.entity.DownState
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.entity.InstallEvent
import com.lorvirel.appstore.json.model.MossOpenConfig
import com.lorvirel.appstore.json.model.RouterConfig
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
import com.lorvirel.appstore.viewmodel.VideoAppViewModel
import com.lorvirel.common.glide.GlideLoader

class VideoAppActivity : BaseViewModelActivity<VideoAppViewModel>(), View.OnClickListener {

    private lateinit var mBinding: ProgressCardBinding
    /**
     * Message code for the simulated install tick, used when sending, removing and matching
     * messages.
     */
    private var progressWhat = 0
    private var downloadManager: IDownloadManager? = null
    private var installObserver: Observer<DownState>? = null
    private var handler: Handler? = null

    private var routerConfig: RouterConfig? = null
    private var mossConfig: MossOpenConfig? = null

    /**
     * Every download-state and install callback compares its package with this value and ignores
     * any other package.
     */
    private var apkpkgname: String? = null
    /**
     * True selects the card layout, false selects the bottom layout; it is read only from the
     * boolean extra, with no URI fallback.
     */
    private var videoModel = false
    private var videoTitle: String? = null
    private var videoType: String? = null
    private var videoDes: String? = null
    private var videoCover: String? = null

    private var appOpen: String? = null //拉起参数

    /**
     * True between onResume and onPause; a finished install opens the app only while this is true.
     */
    private var resume = false
    /**
     * Latest DownloadInfo seen for this package; onDestroy sets isSpecial on it before dropping
     * it.
     */
    private var taskinfo: DownloadInfo? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_video_app
    }

    override fun initView() {
        mBinding = dataBinding as ProgressCardBinding
        // Each tick adds one to the bar and reschedules itself after 1000 ms until progress
        // reaches 99, so starting from 70 it takes about 29 ticks to stop.
        handler = Handler(Handler.Callback {
            if (it.what == progressWhat) {
                //  模拟安装进度
                if (mBinding.progressBar.progress < 99) {
                    mBinding.progressBar.progress = mBinding.progressBar.progress + 1
                    mBinding.priceText.text =  "${mBinding.progressBar.progress}%"
                    mBinding.nameText.text = getString(R.string.startapp)
                    it.target.sendEmptyMessageDelayed(progressWhat, 1000)
                }
            }
            false
        })

    }

    override fun getPointParam(intent: Intent?) {
        super.getPointParam(intent)
        // Defaults to 0 when the extra is absent; it is copied into the download info and used
        // when routing into the app.
        pointType = intent?.getIntExtra("pointType", 0)
    }

    override fun initData() {
        // Observers are attached before readIntentParams, so the asset result and state changes it
        // triggers are not missed; downloadManager must also be set first because readIntentParams
        // queries it.
        observeInstallEvents()
        downloadManager = DownloadPathManager.getInstance().getNormalManager()
        installObserver = Observer { onDownStateChanged(it) }
        downloadManager?.observeState(this, installObserver!!)
        mViewModel.getAssetSource().observe(this, Observer { onAssetInfoLoaded(it) })
        readIntentParams(intent)
    }

    private fun readIntentParams(intent: Intent?) {
        // Each value below prefers the intent extra and falls back to the same-named query
        // parameter of the intent's data URI. If the block stops before its last line, ready stays
        // false and the activity closes, for example when appOpen is not valid JSON or apkpkgname
        // is missing from both sources so the !! below throws.
        var ready = false
        tryCatch {
            appOpen = intent?.getStringExtra("appOpen")
            if (TextUtils.isEmpty(appOpen)) {
                appOpen = intent?.data?.getQueryParameter("appOpen")
            }


            if (!appOpen.isNullOrEmpty()) {
                mossConfig = Gson().fromJson(appOpen, MossOpenConfig::class.java)
            }


            videoTitle = intent?.getStringExtra("video_title")
            if (TextUtils.isEmpty(videoTitle)) {
                videoTitle = intent?.data?.getQueryParameter("video_title")
            }

            videoType = intent?.getStringExtra("video_type")
            if (TextUtils.isEmpty(videoType)) {
                videoType = intent?.data?.getQueryParameter("video_type")
            }

            videoDes = intent?.getStringExtra("video_des")
            if (TextUtils.isEmpty(videoDes)) {
                videoDes = intent?.data?.getQueryParameter("video_des")
            }


            videoCover = intent?.getStringExtra("video_cover")
            if (TextUtils.isEmpty(videoCover)) {
                videoCover = intent?.data?.getQueryParameter("video_cover")
            }

            apkpkgname = intent?.getStringExtra("apkpkgname")
            if (TextUtils.isEmpty(apkpkgname)) {
                apkpkgname = intent?.data?.getQueryParameter("apkpkgname")
            }
            videoModel = intent?.getBooleanExtra("video_model", false) ?: false

            if (videoModel) {
                mBinding.cardLayout.visibility = View.VISIBLE
                mBinding.bottomLayout.visibility = View.GONE

                mBinding.titleText.text = videoTitle
                mBinding.tagText.text = videoType
                mBinding.ratingText.text = videoDes
                GlideLoader.loadImage(
                    videoCover,
                    mBinding.leftThumb,
                    dradelor.sdk.support.ui.R.color.white_10,
                    dradelor.sdk.support.ui.R.color.white_10, false
                )
            } else {
                mBinding.bottomLayout.visibility = View.VISIBLE
                mBinding.cardLayout.visibility = View.GONE
                mBinding.descText.text = videoDes
                GlideLoader.loadImage(
                    videoCover,
                    mBinding.rightThumb,
                    dradelor.sdk.support.ui.R.color.white_10,
                    dradelor.sdk.support.ui.R.color.white_10, false
                )
            }

            // info is the manager's current task; savedInfo is the stored record for this package,
            // if any.
            val info = downloadManager?.getTask()?.getInfo()
            val savedInfo = downloadManager?.getDownloadInfo(apkpkgname!!)


            // When the current task is this package, an install in progress restarts the ticks at
            // 70 and any other state stops them, leaving the state observer to drive the view.
            if (info != null && apkpkgname == info.apkpkgname) {
                if (info?.state == IDownloadManager.MODEL_INSTALLING) {
                    mBinding.progressBar.progress = 70
                    mBinding.nameText.text = getString(R.string.startapp)
                    mBinding.priceText.text = "${mBinding.progressBar.progress}%"
                    handler?.sendEmptyMessage(progressWhat)
                } else {
                    handler?.removeCallbacksAndMessages(null)
                }
            } else {
                // For any other package: with no saved record, asset info is requested and handled
                // in onAssetInfoLoaded; a record that is installing or waiting to install shows 70
                // and ticks; any other saved state is passed straight to down().
                taskinfo?.isSpecial = true
                mBinding.progressBar.progress = 0
                handler?.removeCallbacksAndMessages(null)
                if (savedInfo == null) {
                    mViewModel.getAssetSource(apkpkgname!!)
                } else {
                    if (savedInfo?.state == IDownloadManager.MODEL_INSTALLING || savedInfo?.state == IDownloadManager.MODEL_WAIT_INSTALL) {
                        mBinding.progressBar.progress = 70
                        mBinding.nameText.text = getString(R.string.startapp)
                        mBinding.priceText.text = "${mBinding.progressBar.progress}%"
                        handler?.sendEmptyMessage(progressWhat)
                    } else {
                        down(savedInfo, downloadManager, true)
                    }
                }
            }
            ready = true
        }
        if (!ready) {
            closeActivity()
        }
    }

    private fun onDownStateChanged(state: DownState) {
        if (apkpkgname != state.downApp.apkpkgname) {
            return
        }
        taskinfo = state.downApp
        updateProgressView(state.downApp)
    }


    /**
     * A null asset result closes the activity. Otherwise the info is marked as a video app,
     * carries the open parameter and point type, and takes the upgrade diff fields when an upgrade
     * entry exists for the package.
     */
    private fun onAssetInfoLoaded(downloadInfo: DownloadInfo?) {
        if (downloadInfo == null) {
            closeActivity()
        } else {
            downloadInfo.isVideoApp = true
            downloadInfo.openParam = appOpen
            downloadInfo.pointType = pointType
            // 升级信息
            val upgradeApp =
                UpgradeListViewModel.instance.findUpgradeInfo(downloadInfo.apkpkgname)
            upgradeApp?.let { app ->
                downloadInfo.diffSize = app.diffSize
                downloadInfo.diffUrl = app.diffUrl
                downloadInfo.diffMd5 = app.diffMd5
                downloadInfo.sourceMd5 = app.sourceMd5
            }
            //判断存储空间是否足够，不够的话显示推荐卸载应用的页面
            if (!downloadInfo.checkStorageSpace()) {

                // Not enough storage hands the info to the uninstall recommendation screen and
                // finishes without starting a download.
                val intent = Intent(this, RecommendUninstallActivity::class.java)
                intent.putExtra("downTaskInfo", downloadInfo)
                startActivity(intent)
                finish()
                return
            }
            downloadInfo.showInstallTip = false
            if (PackageUtil.isInstalled(this, downloadInfo.apkpkgname)) {
                // An already installed package is marked with downloadtype 100.
                downloadInfo.downloadtype = 100
            }
            downloadInfo.passPoint(pointType, pointChannel, pointTitle)
            // isSpecial is true only when no appOpen config was parsed.
            downloadInfo.isSpecial = mossConfig == null
            val updatedInfo = downloadManager?.updateDownloadInfo(downloadInfo)
            // Uses the manager's updated info when it returns one, otherwise the local object.
            down(updatedInfo ?: downloadInfo, downloadManager, true)
        }
    }

    /**
     * Download progress is scaled by 0.7, so 50 shows 35% and 100 shows 70%, leaving 70 to 99 for
     * the simulated install. MODEL_START changes nothing and MODEL_ERROR closes the activity.
     */
    private fun updateProgressView(downloadInfo: DownloadInfo) {
        when (downloadInfo.state) {
            IDownloadManager.MODEL_START -> {
                // 开始下载

            }
            IDownloadManager.MODEL_DOWNLOADING -> {
                //  获取下载进度
                mBinding.progressBar.progress = (0.7f * downloadInfo.progress.toFloat()).toInt()
                mBinding.priceText.visibility = View.VISIBLE
                mBinding.priceText.text =  "${mBinding.progressBar.progress}%"

            }
            IDownloadManager.MODEL_ERROR -> {
                closeActivity()
            }
            IDownloadManager.MODEL_WAIT_INSTALL -> {
                //  显示安装中
                mBinding.progressBar.progress = 70
                mBinding.nameText.text = getString(R.string.startapp)
            }
            IDownloadManager.MODEL_INSTALLING -> {
                //  显示安装中
                mBinding.progressBar.progress = 70
                mBinding.nameText.text = getString(R.string.startapp)
                // A pending tick is removed before a new one is sent, so repeated INSTALLING
                // states keep a single chain of ticks instead of speeding the bar up.
                handler?.removeMessages(progressWhat)
                handler?.sendEmptyMessage(progressWhat)
            }
        }
    }


    private fun observeInstallEvents() {
        EventBus.getInstance()
            .with(InstallEvent::class.java)
            .observe(this, Observer { onInstallEvent(it) })
    }

    /**
     * Events flagged isReceiver, and events for other packages, are ignored. Code 0 shows 100% and
     * the open label, codes 1 and 6 close the activity, and any other code is ignored.
     */
    private fun onInstallEvent(installEvent: InstallEvent) {
        when (installEvent) {
            is InstallEvent.Install -> {
                if (installEvent.isReceiver) {
                    return
                }
                if (apkpkgname != installEvent.info.apkpkgname) {
                    return
                }
                when (installEvent.installCode) {
                    // installed: open the app if it was requested, then close
                    0 -> {
                        mBinding.progressBar.progress = 100
                        mBinding.priceText.visibility = View.GONE
                        mBinding.nameText.text = getString(R.string.open_now)
                        // Routing happens only outside home mode and while resumed. Because the
                        // router branch's let yields Unit whenever routerConfig is set, mossConfig
                        // is tried only when routerConfig is null, and a null pointType falls back
                        // to 5.
                        if (!applicationContext().isHomeModel && resume) {
                            routerConfig?.let {
                                if (it.packageName == apkpkgname) {
                                    outRouter(it)
                                }
                            } ?: mossConfig?.let {
                                if (it.pkgname == apkpkgname) {
                                    mossRouter(
                                        it.pkgname, it.param, it.openType, it.open,
                                        pointType ?: 5
                                    )
                                }
                            }
                        }
                        // Finishes after a successful install whether or not the app was opened.
                        finish()
                    }
                    1,
                    6 -> {
                        closeActivity()
                    }
                }
            }
            else -> {}
        }
    }

    private fun closeActivity() {
        finish()
    }

    override fun onClick(v: View?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Marks the last seen task special and detaches the asset, handler and download observers,
        // so no tick or callback touches the views after destruction.
        taskinfo?.isSpecial = true
        taskinfo = null
        mViewModel.getAssetSource().removeObservers(this)
        handler?.removeCallbacksAndMessages(null)
        downloadManager?.removeObservers(this)
        downloadManager = null
    }

    override fun onPause() {
        super.onPause()
        resume = false
    }

    override fun onResume() {
        super.onResume()
        resume = true
    }

    override fun getViewModel(): Class<VideoAppViewModel> {
        return VideoAppViewModel::class.java
    }

    override fun prepareBackgroundConfig(): Boolean {
        return false
    }

}
