/*
 * Drives an app detail page on a leanback grid: it turns a DetailModel into the state of the
 * download, progress, open and cancel buttons, and adds extra rows (ad tasks, an activity ad,
 * fixed recommendations, sale commodities) to the row adapter as the detail extension data
 * arrives. When a header row binds, setupViews runs applyDetailModel, which creates
 * parentDownloadInfo; after that a download-state observer and an install-event observer keep
 * replacing or updating that object and redrawing the buttons through notifyButton and
 * updateDownloadButton. DetailViewModel is taken from the activity scope, so flags such as
 * downloaded, favorite and liked are shared with the host and read across many methods.
 * onDestroyView clears the adapters, observers and download manager, and onViewCreated fetches the
 * manager again.
 */
package com.lorvirel.appstore.newUI.detail

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SingleListRow
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorvirel.appstore.R
import com.lorvirel.appstore.ad.dialog.DownAdDialog
import com.lorvirel.appstore.ad.widget.AdView
import com.lorvirel.appstore.adapter2.ComponentBinder
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.base.BaseActivity
import com.lorvirel.appstore.databinding.AdItemBinding4
import com.lorvirel.appstore.databinding.AdTaskBinding3
import com.lorvirel.appstore.databinding.AdTaskBinding4
import com.lorvirel.appstore.databinding.AppItemBinding12
import com.lorvirel.appstore.databinding.AppItemBinding4
import com.lorvirel.appstore.databinding.DetailRecommendBinding
import com.lorvirel.appstore.databinding.DetailRecommendBinding2
import com.lorvirel.appstore.databinding.SaleCommodityBinding
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.IDownloadManager.Companion.MODEL_DESTROY
import com.lorvirel.appstore.download.IDownloadManager.Companion.MODEL_DOWNLOADING
import com.lorvirel.appstore.download.IDownloadManager.Companion.MODEL_INSTALLING
import com.lorvirel.appstore.download.IDownloadManager.Companion.MODEL_INSTALL_SUCCESS
import com.lorvirel.appstore.download.IDownloadManager.Companion.MODEL_NEW
import com.lorvirel.appstore.download.IDownloadManager.Companion.MODEL_PAUSE_USER
import com.lorvirel.appstore.download.IDownloadManager.Companion.MODEL_START
import com.lorvirel.appstore.download.IDownloadManager.Companion.MODEL_SUCCESS
import com.lorvirel.appstore.download.IDownloadManager.Companion.MODEL_WAIT_DOWN
import com.lorvirel.appstore.download.IDownloadManager.Companion.MODEL_WAIT_INSTALL
import com.lorvirel.appstore.download.entity.DownState
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.entity.InstallEvent
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.model.DetailAppHeaderModel
import com.lorvirel.appstore.json.model.DetailVideoHeaderModel
import com.lorvirel.appstore.json.model.ExtendListRow
import com.lorvirel.appstore.json.model.SaleCommodityModel
import com.lorvirel.appstore.json.model.contentPage.PlateDetailConfig
import com.lorvirel.appstore.json.model.detail.DetailMenuModel
import com.lorvirel.appstore.json.model.detail.DetailModel
import com.lorvirel.appstore.json.model.detail.DetailRecommendFixed2Model
import com.lorvirel.appstore.json.model.detail.DetailRecommendFixedModel
import com.lorvirel.appstore.newUI.DetailActivity
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.DisplayUtil
import com.lorvirel.appstore.utils.FormatUtil
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.report.ReportManager
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.eventBus.event.BackEvent
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.changeBg
import com.lorvirel.appstore.utils.ext.checkAppPaid
import com.lorvirel.appstore.utils.ext.down
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.utils.ext.injectViewModel
import com.lorvirel.appstore.utils.ext.notify
import com.lorvirel.appstore.utils.ext.outRouter
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.utils.ext.showAlertDialog
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel
import com.lorvirel.appstore.utils.usage.chunked
import com.lorvirel.appstore.viewmodel.DetailViewModel
import com.lorvirel.appstore.widget.DownloadTitleBar
import com.lorvirel.appstore.widget.FocusButton
import com.lorvirel.appstore.widget.dialog.AppInstallTipDialog
import com.lorvirel.appstore.widget.presenter.AdTaskPresenter
import com.lorvirel.appstore.widget.presenter.DetailMenuPresenter
import com.lorvirel.appstore.widget.presenter.DetailRowPresenterSelector
import com.lorvirel.appstore.widget.presenter.GridColumnPresenter
import com.lorvirel.appstore.widget.presenter.PresenterBridgeAdapter
import com.lorvirel.appstore.widget.presenter.SaleCommodityPresenter
import com.lorvirel.appstore.widget.video.PlatePlayer
import com.lorvirel.appstore.widget.video.VideoViewModel
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.JsonUtils
import com.lorvirel.widget.GenericMotionUtil
import com.lorvirel.widget.ProgressButton
import com.lorvirel.widget.span.CenterAlignImageSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Abstract base for detail fragments. None of the button, grid, title bar or text view fields is
 * assigned in this class, so they must be set before setupViews runs; every use of them is a
 * null-safe call. The class itself receives grid header binds, menu item clicks, row item clicks
 * and button clicks.
 */
abstract class BaseDetailFragment : BaseTabGridFragment<DetailViewModel>(), ComponentBinder,
    ItemClickListener,
    BaseOnItemViewClickedListener<Any>, View.OnClickListener {

    /**
     * Taken at construction and again in onViewCreated with index 0, and cleared in onDestroyView,
     * so every use goes through a null-safe call.
     */
    var downloadManager: IDownloadManager? = DownloadPathManager.getDownloader(0)
        private set

    /**
     * Created in initView through the overridable createRowHelper; its three listeners are cleared
     * in onDestroyView so the selector keeps no link to a destroyed view.
     */
    private var rowHelper: DetailRowPresenterSelector? = null

    /**
     * Row list of the tab grid, returned by getRowAdapter. loadAdSection and the detailExt
     * observer dereference it with !!, so it must be non-null whenever they insert rows;
     * onDestroyView sets it to null.
     */
    var arrayObjectAdapter: ArrayObjectAdapter? = null

    var recyclerAdapter: PresenterBridgeAdapter? = null

    /**
     * Set to true before detailExtLiveData is read, so only the first call to loadAdSection in
     * this fragment does any work, even when that first call finds no extension data.
     * onDestroyView does not reset it.
     */
    private var extAdShown: Boolean = false

    /**
     * True between onResume and the next onPause or onStop. The ad dialog's dismiss listener reads
     * it to decide whether to resume the player.
     */
    private var isResumed = false

    /**
     * Set to AppDatabase.instance in initView and set back to null in onDestroyView.
     */
    var database: AppDatabase? = null
        private set

    /**
     * Copied from mViewModel.hasVideo in initView. It allows the one-second automatic click in
     * applyDetailModel, the launch after install, and the open check on a progress click.
     */
    private var shouldAutoOpen = false

    /**
     * Copied from mViewModel.autoPlay in initView. Together with shouldAutoOpen it decides whether
     * a finished install opens the app.
     */
    private var shouldShowInstallTip: Boolean = false

    var progressButton: ProgressButton? = null
    var downloadButton: FocusButton? = null
    var openButton: FocusButton? = null
    var cancelButton: FocusButton? = null

    var incompatibleView: View? = null
    var tagContainer: LinearLayout? = null

    var creditView: TextView? = null

    var installCountView: TextView? = null

    var detailView: View? = null

    var gridView: HorizontalGridView? = null
    private var menuAdapter: ArrayObjectAdapter? = null
    var titleBar: DownloadTitleBar? = null

    var adView: AdView? = null

    /**
     * Injected in onCreate before super.onCreate, and read by initView to publish the detail
     * assets.
     */
    lateinit var mVideoViewModel: VideoViewModel
    var platePlayer: PlatePlayer? = null

    /**
     * The download record the buttons show. applyDetailModel first assigns it, so anything that
     * reads it before setupViews has run would throw; the download-state observer later swaps in
     * the manager's own object for the same uuid.
     */
    lateinit var parentDownloadInfo: DownloadInfo

    /**
     * Called with the loaded DetailModel on each setupViews run, before applyDetailModel.
     * onDestroyView clears it.
     */
    var detailLoadedCallback: ((DetailModel) -> Unit)? = null

    /**
     * Kept in a field so setupViews can pass it to observeState; onDestroyView drops the
     * reference.
     */
    private var downStateObserver: Observer<DownState>? = null

    /**
     * setupViews can run on every header bind, so this flag stops a second EventBus registration
     * per view. onDestroyView resets it because the registration ends with viewLifecycleOwner.
     */
    private var installEventsObserved = false

    /**
     * When both SDK values are 1 or less, the check is skipped. Otherwise the incompatible view is
     * shown if minSdkVersion is above the device level (e.g. 26 on a device at 24), or if
     * favorite is set and the server targetSdkVersion is below the installed package's.
     */
    private fun checkCompatibility(model: DetailModel) {
        val minSdkVersion = model.minSdkVersion
        val targetSdkVersion = model.targetSdkVersion
        if (minSdkVersion <= 1 && targetSdkVersion <= 1) {
            return
        }
        if (minSdkVersion > Build.VERSION.SDK_INT) {
            incompatibleView?.isVisible = true
            return
        }
        // This method only ever shows the incompatible view and never hides it, so a later call
        // with matching versions leaves an earlier true in place.
        if (mViewModel.favorite && targetSdkVersion < PackageUtil.getTargetSdkVersion(
                model.apkpkgname
            )
        ) {
            incompatibleView?.isVisible = true
        }
    }

    /**
     * Needs the loaded detail. A missing creditCode or creditScore hides the view at once.
     * Otherwise the package-level hasCredit check runs on the IO dispatcher, and the view and the
     * credit fields of parentDownloadInfo are filled in only when it returns true. onResume
     * repeats the check while the view is visible.
     */
    private fun checkCredit() {
        val detailModel = mViewModel.detailLiveData.value ?: return
        val hasCredit =
            !detailModel.creditCode.isNullOrEmpty() && !detailModel.creditScore.isNullOrEmpty()
        if (!hasCredit) {
            creditView?.isGone = true
            return
        }
        // Dispatchers.Main posts the coroutine instead of running it in place. By the time the
        // body touches parentDownloadInfo, the synchronous setupViews call that started it has
        // already run applyDetailModel.
        CoroutineScope(Dispatchers.Main).launch {
            val isCreditApp =
                withContext(Dispatchers.IO) { com.lorvirel.appstore.newUI.detail.hasCredit(detailModel) }
            if (!isCreditApp) {
                creditView?.isGone = true
                return@launch
            }
            creditView?.isVisible = true
            parentDownloadInfo.isCreditApp = true
            parentDownloadInfo.creditCode = detailModel.creditCode
            parentDownloadInfo.creditScore = detailModel.creditScore
            // The rating_credit_title format string receives the score copied just above.
            creditView?.text =
                String.format(getString(R.string.rating_credit_title), parentDownloadInfo.creditScore)
        }
    }

    /**
     * favorite becomes true when UpgradeInfoCoroutine returns a record. It is written only after
     * the IO call returns, on a later main-thread turn than the synchronous steps that follow in
     * setupViews.
     */
    private fun checkUpgrade() {
        CoroutineScope(Dispatchers.Main).launch {
            val downloadInfo = withContext(Dispatchers.IO) {
                upgradeInfo(this@BaseDetailFragment)
            }
            // A null lookup sets favorite back to false, so each run replaces the value instead of
            // only turning it on.
            mViewModel.favorite = downloadInfo != null
            if (downloadInfo != null) {
                val detail = mViewModel.detailLiveData.value ?: return@launch
                if (mViewModel.downloaded && parentDownloadInfo.state != MODEL_NEW) {
                    openButton?.isGone = true
                    downloadButton?.isGone = true
                }
                // Runs the check a second time, because the synchronous call at the end of
                // applyDetailModel saw favorite before this lookup finished.
                checkCompatibility(detail)
            }
        }
    }

    /**
     * Reached only from a progress-button click while the task is new or paused by the user. Type
     * 1 shows a dialog with the first ad task, and only in video mode with the network check
     * passing. Type 2 inserts a row of every ad task, and only when appCss is set. Any other type
     * does nothing.
     */
    private fun loadAdSection() {
        if (extAdShown) return
        extAdShown = true
        val detailExtModel = mViewModel.detailExtLiveData.value ?: return
        when (detailExtModel.dAdType) {
            1 -> {
                val adTaskModel = detailExtModel.adTaskModel
                val adTaskContentModelList = adTaskModel?.adTaskContentModelList
                if (adTaskContentModelList.isNullOrEmpty()) return
                if (!GlobalConfig.isVideoModel(checkNetwork = true)) return
                // The player is released before the dialog opens; the dismiss listener then calls
                // resume only if the fragment is still resumed.
                platePlayer?.release()
                val activity = activity ?: return
                // The dialog tag is the app's package name, or the dialog class's simple name when
                // the package name is null.
                val tag = parentDownloadInfo.apkpkgname ?: DownAdDialog::class.java.simpleName
                activity.showAlertDialog<DownAdDialog>(tag) {
                    countDownSplash = true
                    contentModel = adTaskContentModelList[0]
                    onDismissListener = {
                        if (this@BaseDetailFragment.isResumed) {
                            this@BaseDetailFragment.platePlayer?.resume()
                        }
                    }
                }
            }
            2 -> {
                if (!mViewModel.appCss) return
                val adTaskModel = detailExtModel.adTaskModel
                val adTaskContentModelList = adTaskModel?.adTaskContentModelList
                if (adTaskContentModelList.isNullOrEmpty()) return
                val contentPresenter =
                    AdTaskPresenter(adTaskContentModelList.size)

                val rowAdapter = ArrayObjectAdapter(contentPresenter)
                rowAdapter.addAll(0, adTaskContentModelList)

                val title = mViewModel.detailExtLiveData.value?.dAdTitle
                // An empty or missing dAdTitle gives a row with no header.
                val header = if (!title.isNullOrEmpty()) {
                    HeaderItem(title)
                } else {
                    null
                }

                // Puts the ad task row directly after the first row. liked tells the
                // adTaskListLiveData observer in initData to insert its own row one position
                // lower.
                val index = 1
                arrayObjectAdapter!!.add(index, ListRow(header, rowAdapter))
                recyclerAdapter?.notifyItemRangeChanged(index, 1)
                mViewModel.liked = true
            }
            else -> {
            }
        }
    }

    /**
     * Works only when downloaded is set and the view model has relation apps. Each entry is turned
     * into an inactive DownloadInfo and queued as a new task only if the installed version code is
     * below the server's. For example, installed 5 and server 7 is queued, while installed 7 and
     * server 7 is skipped.
     */
    private fun downloadRelationApps() {
        if (!mViewModel.downloaded) return
        if (mViewModel.downloadInfos.isNullOrEmpty()) return
        // A relation app already in the task queue is skipped, and the entries after it are
        // still checked and queued.
        mViewModel.downloadInfos!!.forEach { relationApp ->
            val downloadInfo = DownloadInfo(relationApp)
            downloadInfo.active = false
            if (downloadManager?.isTaskRunning(downloadInfo) == true) {
                logDebug(
                    "downRelationApp",
                    "关联任务 ${downloadInfo.apkpkgname} 已在任务队列中"
                )
                return@forEach
            }
            val versionCode = relationApp.apkvercode.toInt()
            val installedVersionCode =
                PackageUtil.getVersionCode(requireActivity(), relationApp.apkpkgname)
            if (installedVersionCode < versionCode) {
                // The cast is wrapped, so a host that is not a BaseActivity leaves the
                // point fields unset but still queues the download.
                tryCatch {
                    val activity = requireActivity() as BaseActivity
                    // Relation downloads never show the install tip, unlike the main task.
                    downloadInfo.showInstallTip = false
                    downloadInfo.pointChannel = activity.pointChannel
                    downloadInfo.pointTitle = activity.pointTitle
                    downloadInfo.pointType = activity.pointType
                }
                downloadManager?.execute(MODEL_NEW, downloadInfo, true)
                logDebug("downRelationApp", "执行关联下载 ${downloadInfo.apkpkgname}")
            }
        }
    }

    /**
     * Rebuilds parentDownloadInfo from the model, then sets the button widths and visibility,
     * binds the scene for a DetailActivity host, picks the download, upgrade or open layout, and
     * runs the compatibility check last with the current favorite value.
     */
    private fun applyDetailModel(model: DetailModel) {
        val tmpInfo = DownloadInfo(model)

        // updateDownloadInfo returns the manager's record for this app, if there is one. When the
        // model's appType is neither 0 nor 1, the fresh appType replaces the stored one; for
        // example, a model appType of 3 is copied, while 0 or 1 keeps the record's own value.
        val info = downloadManager?.updateDownloadInfo(tmpInfo)?.also {
            if (model.appType != 1 && model.appType != 0) {
                it.appType = tmpInfo.appType
            }
        }
        // A null manager or no stored record falls back to the record built from the model.
        parentDownloadInfo = info ?: tmpInfo
        // For downloaded, progress is 200dp and download 175dp wide; otherwise 230dp and 133dp.
        if (mViewModel.downloaded) {
            // While a task exists (state is not new) and favorite is set, the open and download
            // buttons are hidden in the downloaded layout.
            if (mViewModel.favorite && parentDownloadInfo.state != MODEL_NEW) {
                openButton?.isGone = true
                downloadButton?.isGone = true
            }
            // The title bar is bound to the download only in the downloaded layout.
            titleBar?.bindDownload(parentDownloadInfo, downloadManager)
            progressButton?.layoutParams?.apply {
                width = DisplayUtil.dpToPxByContext(200, requireActivity())
            }
            downloadButton?.layoutParams?.apply {
                width = DisplayUtil.dpToPxByContext(175, requireActivity())
            }
        } else {
            downloadButton?.visibility = View.VISIBLE
            progressButton?.layoutParams?.apply {
                width = DisplayUtil.dpToPxByContext(230, requireActivity())
            }
            downloadButton?.layoutParams?.apply {
                width = DisplayUtil.dpToPxByContext(133, requireActivity())
            }
        }

        val activity = this.activity
        if (activity is DetailActivity) {
            activity.sceneParse()?.bind(
                parentDownloadInfo,
                downloadButton,
                progressButton,
                openButton,
                cancelButton,
            )
        }

        // This branch runs only for an installed package with no active task. With installed code
        // 12 and server code 15, downloadNew is false and upgrade is true, so the upgrade state is
        // applied. With installed code 15 or more, downloadNew is true and upgrade is false. A
        // value of -1 or less makes upgrade false in every case.
        if (PackageUtil.isInstalled(requireActivity(), model.apkpkgname) &&
            (parentDownloadInfo.state == MODEL_NEW)
        ) {
            val installedVersionCode =
                PackageUtil.getVersionCode(
                    requireActivity(),
                    model.apkpkgname
                )
            val downloadNew = installedVersionCode >= model.apkvercode.toInt()
            val upgrade = installedVersionCode > -1 && !downloadNew
            if (upgrade) {
                applyUpgradeState(false)
            }
            notifyButton(
                downloadNew,
                mViewModel.favorite,
                upgrade,
                requestFocus = !mViewModel.videoCss
            )
        } else {
            // The package is not installed, or a task already exists, so the plain download layout
            // is drawn.
            notifyButton(
                false,
                mViewModel.favorite,
                false,
                requestFocus = !mViewModel.videoCss
            )
            if (shouldAutoOpen && parentDownloadInfo.state == MODEL_NEW) {
                // Fires one second later only for a new task with shouldAutoOpen set. The
                // null-safe call does nothing if the button has been cleared by then.
                Handler(Looper.getMainLooper()).postDelayed({ progressButton?.performClick() }, 1000)
            }
        }
        // Runs after the buttons are drawn; checkUpgrade repeats it once favorite is known.
        checkCompatibility(model)
    }

    /**
     * downloadNew false marks favorite, sets the update label and download type 100, and copies
     * diff fields from the cached upgrade info when it exists.
     */
    private fun applyUpgradeState(downloadNew: Boolean) {
        // Both callers in this class pass false, so favorite ends up true each time this runs
        // here.
        mViewModel.favorite = !downloadNew
        progressButton?.text = "更新"
        parentDownloadInfo.downloadtype = 100
        // The diff fields are copied only when the upgrade list already holds a record for this
        // package; otherwise they keep what the detail model gave.
        UpgradeListViewModel.instance.findUpgradeInfo(parentDownloadInfo.apkpkgname)?.let {
            parentDownloadInfo.diffSize = it.diffSize
            parentDownloadInfo.diffUrl = it.diffUrl
            parentDownloadInfo.diffMd5 = it.diffMd5
            parentDownloadInfo.sourceMd5 = it.sourceMd5
        }
    }

    /**
     * Chooses one of three layouts. With neither flag set, it is the download layout with the
     * progress button shown. With downloadNew, it is the installed layout with the download and
     * open buttons. With upgrade, it is the update layout with the progress button shown. Then it
     * sets cancel from the task state. Every caller in this class sets at most one of downloadNew
     * and upgrade. isFavorite is not read in the body.
     */
    private fun notifyButton(
        downloadNew: Boolean,
        isFavorite: Boolean = false,
        upgrade: Boolean = false,
        requestFocus: Boolean = false
    ) {
        if (!upgrade && !downloadNew) {
            this.progressButton?.isVisible = true
            // In the downloaded layout the progress button takes the download button's place and
            // gets the focus.
            if (mViewModel.downloaded) {
                this.downloadButton?.isGone = true
                if (requestFocus) {
                    this.progressButton?.requestFocus()
                }
            } else {
                if (requestFocus) {
                    this.downloadButton?.requestFocus()
                }
            }
            // Open is hidden in this layout whether or not the app is installed.
            this.openButton?.isGone = true
        } else {
            this.cancelButton?.isGone = true
            if (downloadNew) {
                // Focus is read before the progress button is hidden, because a hidden view loses
                // its focus and the check would always be false after it.
                val hasFocus = progressButton?.hasFocus() ?: false
                this.progressButton?.isGone = true
                this.downloadButton?.isVisible = true
                // Open appears only in the downloaded layout, for a package that is not a system
                // package and has white equal to 0.
                if (mViewModel.downloaded &&
                    !PackageUtil.isSystemPackage(parentDownloadInfo.apkpkgname) &&
                    parentDownloadInfo.white == 0
                ) {
                    this.openButton?.isVisible = true
                } else {
                    this.openButton?.isGone = true
                }
                if (requestFocus && hasFocus) {
                    this.downloadButton?.requestFocus()
                }
            } else {
                // In this branch upgrade is true, since downloadNew is false.
                if (mViewModel.downloaded) {
                    this.downloadButton?.isGone = true
                }
                this.openButton?.isGone = true
            }
            // Both flags are false only in the first branch, so here exactly one of them is true.
            if (upgrade) {
                this.progressButton?.isVisible = true
                if (requestFocus) {
                    if (mViewModel.downloaded) {
                        this.progressButton?.requestFocus()
                    } else {
                        this.downloadButton?.requestFocus()
                    }
                }
            } else {
                if (requestFocus) {
                    this.downloadButton?.requestFocus()
                }
                // Reached with downloadNew true; it hides the progress button a second time after
                // the download button was shown.
                this.progressButton?.isGone = true
            }
        }

        // Cancel is hidden in the new, wait-install, installing, destroyed and install-success
        // states. In every other state it is shown only when downloaded.
        val state = parentDownloadInfo.state
        if (state == MODEL_NEW ||
            state == MODEL_WAIT_INSTALL ||
            state == MODEL_INSTALLING ||
            state == MODEL_DESTROY ||
            state == MODEL_INSTALL_SUCCESS
        ) {
            cancelButton?.isGone = true
        } else {
            if (mViewModel.downloaded) {
                cancelButton?.isVisible = true
            }
        }
    }

    /**
     * A fresh or destroyed task that is not an upgrade, when downloaded is false, gets the icon
     * label and progress 0; a destroyed one also changes background. Every other case is drawn by
     * progressButton.notify.
     */
    private fun updateDownloadButton() {
        // The upgrade check is skipped when the task is an upgrade, so an update keeps the label
        // set by applyUpgradeState.
        if (!mViewModel.downloaded && !parentDownloadInfo.isUpgrade) {
            if (parentDownloadInfo.state == MODEL_NEW || parentDownloadInfo.state == MODEL_DESTROY) {
                // The label starts with two spaces; the first one is covered by the image span
                // over index 0 to 1, and the second leaves a gap before the text.
                progressButton?.text = SpannableString("  ${getString(R.string.download_now)}").apply {
                    setSpan(
                        CenterAlignImageSpan(
                            requireContext(),
                            R.drawable.ic_download_icon,
                            3
                        ),
                        0,
                        1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Progress is reset so a fresh or destroyed task does not show a stale value.
                parentDownloadInfo.progress = 0
                if (parentDownloadInfo.state == MODEL_DESTROY) {
                    progressButton?.changeBg()
                }
                return
            }
        }
        progressButton?.notify(parentDownloadInfo)
    }

    /**
     * Listens for install events tied to the view lifecycle and acts only on those for this page's
     * package. Codes 1, 4, 5 and 6 change only some button visibility and return. Any other code
     * either opens the app (same version, both auto flags set) or applies the upgrade state
     * (different version), and then redraws through notifyButton.
     */
    private fun observeInstallEvents() {
        if (installEventsObserved) return
        installEventsObserved = true
        EventBus.getInstance().with(InstallEvent::class.java).observe(viewLifecycleOwner) { event ->
            when (event) {
                is InstallEvent.Install -> {
                    val installCode = event.installCode
                    if (event.info.apkpkgname == parentDownloadInfo.apkpkgname) {
                        // Matching on package name alone lets an install of another version of the
                        // same app reach this handler; sameVersion separates the two cases.
                        val sameVersion = event.info.apkvercode == parentDownloadInfo.apkvercode
                        if (installCode == 1) {
                            // Code 1 changes the buttons only in the downloaded layout and only
                            // for the same version.
                            if (mViewModel.downloaded && sameVersion) {
                                progressButton?.isVisible = true
                                cancelButton?.isVisible = true
                                downloadButton?.isGone = true
                                openButton?.isGone = true
                            }
                            return@observe
                        }
                        if (installCode == 4) {
                            cancelButton?.isGone = true
                            return@observe
                        }
                        if (installCode == 5) {
                            cancelButton?.isGone = true
                            return@observe
                        }
                        if (installCode == 6) {
                            if (sameVersion) {
                                progressButton?.isVisible = true
                                cancelButton?.isGone = true
                                downloadButton?.isGone = true
                                openButton?.isGone = true
                            }
                            return@observe
                        }
                        // For any other code with the same version, the app is opened only if both
                        // auto flags are set. An openParam route returns early and skips the
                        // redraw below; running the package falls through to it.
                        if (sameVersion) {
                            logDebug(
                                "receiveInstallState",
                                "$shouldAutoOpen $shouldShowInstallTip"
                            )
                            if (shouldAutoOpen && shouldShowInstallTip) {
                                val openParam = mViewModel.detailLiveData.value?.openParam
                                if (openParam != null) {
                                    requireActivity().outRouter(openParam)
                                    return@observe
                                }
                                PackageUtil.runApp(
                                    requireActivity(),
                                    event.info.apkpkgname,
                                    parentDownloadInfo.isDefaultApp(),
                                    parentDownloadInfo.esAction
                                )
                            }
                        } else {
                            // sameVersion is always false in this branch.
                            applyUpgradeState(sameVersion)
                        }
                        // Exactly one of sameVersion and !sameVersion is true, so this draws
                        // either the installed layout or the update layout, with focus.
                        notifyButton(
                            sameVersion,
                            mViewModel.favorite,
                            !sameVersion,
                            true
                        )
                    }
                }
                is InstallEvent.Uninstall -> {
                    // Only uninstall code 2 for this package resets the page.
                    if (event.packageName == parentDownloadInfo.apkpkgname && event.uninstallCode == 2) {
                        if (!PackageUtil.isInstalled(
                                requireActivity(),
                                event.packageName
                            )
                        ) {
                            // Download type 80 is set only when the package is really gone from
                            // the device.
                            parentDownloadInfo.downloadtype = 80
                        }
                        // The state goes back to new so that updateDownloadButton and notifyButton
                        // draw the fresh download layout.
                        parentDownloadInfo.state = MODEL_NEW
                        updateDownloadButton()
                        notifyButton(
                            false,
                            requestFocus = true
                        )
                    }
                }
                is InstallEvent.Replaced -> {}
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun initMenuAdapter() {
        // menuModels lives in the activity-scoped view model and survives repeated setupViews
        // calls, so the none check adds the -100 home entry at the head only once.
        if (applicationContext().canGoHome() &&
            mViewModel.menuModels.none { it.contentType == -100 }
        ) {
            mViewModel.menuModels.add(0, DetailMenuModel(-100))
        }

        val menuPresenter = DetailMenuPresenter(this)

        // A copy of menuModels at this moment; the detailExt observer later appends topRmds after
        // them at index menuModels.size.
        menuAdapter = ArrayObjectAdapter(menuPresenter).apply {
            addAll(0, mViewModel.menuModels)
        }

        val menuBridgeAdapter = ItemBridgeAdapter().apply {
            setAdapter(menuAdapter)
        }

        gridView?.adapter = menuBridgeAdapter
        // The menu row is hidden whenever videoCss is set.
        if (mViewModel.videoCss) {
            gridView?.visibility = View.GONE
        } else {
            gridView?.visibility = View.VISIBLE
        }
    }

    open fun isSelectedPastFirst(): Boolean {
        // A missing grid counts as position 0. For example, selected position 1 gives false and
        // position 2 gives true.
        return (getTabGridView()?.selectedPosition ?: 0) > 1
    }

    /**
     * Overridable so subclasses can supply their own selector; the base passes itself as both the
     * header and the item-click listener.
     */
    open fun createRowHelper(): DetailRowPresenterSelector {
        return DetailRowPresenterSelector(
            headerListener = this,
            itemClickedListener = this,
        )
    }

    /**
     * Order matters here. The two async checks are started first; then the loaded detail (which
     * the !! requires) goes to the callback and to applyDetailModel, which creates
     * parentDownloadInfo. Only after that do updateDownloadButton, the state observer and the text
     * views read it. bind calls this on every header bind.
     */
    open fun setupViews(binding: ViewDataBinding) {
        progressButton?.setOnClickListener(this)
        downloadButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
        openButton?.setOnClickListener(this)

        GenericMotionUtil.setOnGenericMotionListener(
            downloadButton,
        )
        GenericMotionUtil.setOnGenericMotionListener(
            progressButton,
        )
        GenericMotionUtil.setOnGenericMotionListener(
            openButton,
        )
        GenericMotionUtil.setOnGenericMotionListener(
            cancelButton,
        )
        MouseFocusHelper.attach(downloadButton)
        MouseFocusHelper.attach(progressButton)
        MouseFocusHelper.attach(openButton)
        MouseFocusHelper.attach(cancelButton)
        // moving right from the download button goes to the first visible of progress, open and ad
        downloadButton?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                when {
                    progressButton?.isVisible == true -> {
                        progressButton!!.requestFocus()
                        return@setOnKeyListener true
                    }

                    openButton?.isVisible == true -> {
                        openButton!!.requestFocus()
                        return@setOnKeyListener true
                    }

                    adView?.isVisible == true -> {
                        adView!!.requestFocus()
                        return@setOnKeyListener true
                    }
                }
            }
            // Other keys, and a right press with no visible target, return false so the default
            // focus search handles them.
            false
        }

        // The title bar is hidden while the detail view is attached. Once the view is detached,
        // the bar shows only while the task is in one of the listed active states, from start
        // through installing.
        detailView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                titleBar?.isVisible = false
            }

            override fun onViewDetachedFromWindow(v: View) {
                val state = parentDownloadInfo.state
                if (state == MODEL_START ||
                    state == MODEL_WAIT_DOWN ||
                    state == MODEL_DOWNLOADING ||
                    state == MODEL_SUCCESS ||
                    state == MODEL_WAIT_INSTALL ||
                    state == MODEL_INSTALLING
                ) {
                    titleBar?.isVisible = true
                } else {
                    titleBar?.isVisible = false
                }
            }
        })
        initMenuAdapter()
        checkUpgrade()
        checkCredit()
        // Requires detailLiveData to hold a value when the header binds; a null value throws here.
        mViewModel.detailLiveData.value!!.also { detail ->
            detailLoadedCallback?.invoke(detail)
            applyDetailModel(detail)
            observeInstallEvents()
        }
        updateDownloadButton()
        // Ignores states for other tasks. For a matching uuid it adopts the manager's object as
        // parentDownloadInfo and redraws the button before it adjusts cancel and open.
        downStateObserver = Observer<DownState> {
            if (parentDownloadInfo.uuidStr == it.downApp.uuidStr) {
                parentDownloadInfo = it.downApp
                updateDownloadButton()

                val state = it.downApp.state
                if (state == MODEL_START
                    || state == MODEL_WAIT_DOWN
                    || state == MODEL_DOWNLOADING
                ) {
                    if (mViewModel.downloaded) {
                        cancelButton?.isVisible = true
                    }
                } else if (state == MODEL_DESTROY) {
                    cancelButton?.isGone = true
                    parentDownloadInfo.state = MODEL_NEW
                } else if (state == MODEL_INSTALL_SUCCESS) {
                    // The open button appears only for downloaded, and then for a non-system
                    // package or one with white 0.
                    if ((mViewModel.downloaded && !PackageUtil.isSystemPackage(parentDownloadInfo.apkpkgname))
                        ||
                        (mViewModel.downloaded && parentDownloadInfo.white == 0)
                    ) {
                        openButton?.isVisible = true
                    }
                }
            }
        }
        // The !! cannot fail, because the field is assigned just above. The observation is tied to
        // viewLifecycleOwner and removed again in onDestroyView.
        downloadManager?.observeState(viewLifecycleOwner, downStateObserver!!)
        if (installCountView != null) {
            val count = FormatUtil.formatCount(parentDownloadInfo.downloadcnt, true, false)
            val category = parentDownloadInfo.category
            // A non-empty category selects the categoryDown format with the category and the
            // count; otherwise installCount gets the count alone.
            if (!category.isNullOrEmpty()) {
                installCountView!!.text =
                    String.format(getString(R.string.categoryDown), parentDownloadInfo.category, count)
            } else {
                installCountView!!.text = String.format(getString(R.string.installCount), count)
            }
        }
        tagContainer?.let {
            addTagViews(it, parentDownloadInfo.operatetype)
        }
    }

    private fun addTagViews(layout: LinearLayout, operatetype: String?) {
        // display static tags
        layout.removeAllViews()
        // The view model's titles are replaced with two fixed entries each time; the operatetype
        // argument does not change them.
        mViewModel.detailTitles.clear()
        mViewModel.detailTitles.add("安全")
        mViewModel.detailTitles.add("官方")
        for (i in 0 until mViewModel.detailTitles.size) {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            var backgroundRes = R.drawable.shape_stroke_borad
            // setMargins takes pixels, so the 10 is a raw pixel gap to the right of each tag.
            layoutParams.setMargins(
                0,
                0,
                10,
                0
            )

            // Indexes 0 and 1 get the green outline; with exactly two titles, every tag is green.
            if (i == 0 || i == 1) {
                backgroundRes = R.drawable.shape_stroke_green_borad
            }

            // Inflated with no parent, so the layout params must be set by hand before addView.
            val view = View.inflate(this.activity, R.layout.adapter_detail_tag_item, null)
            view.setBackgroundResource(backgroundRes)
            view.layoutParams = layoutParams

            val tv = view.findViewById<TextView>(R.id.tvTagTitle)
            tv?.text = mViewModel.detailTitles[i]
            layout.addView(view)
        }
    }

    /**
     * Number of rows that sit before the rows the detailExt observer inserts; the base class has
     * none.
     */
    open fun getHeaderRowCount(): Int {
        return 0
    }

    /**
     * Adds the AI list row; a true result keeps one row position for it before the activity ad.
     */
    open fun addAiRecommendationRow(aiList: List<App>): Boolean {
        return false
    }

    /**
     * Only the app and video header models trigger setupViews; any other bound data does nothing
     * here.
     */
    override fun bind(holder: ComponentViewHolder, data: Any, payloads: List<Any>?) {
        when (data) {
            is DetailAppHeaderModel, is DetailVideoHeaderModel -> {
                setupViews(holder.binding)
            }
        }
    }

    override fun getViewModel(): Class<DetailViewModel> {
        return DetailViewModel::class.java
    }

    override fun initData() {
        // Inserts only the first ad task of a non-empty list; the rest of the list is not shown.
        mViewModel.adTaskListLiveData.observe(this.viewLifecycleOwner) { list ->
            if (list.isNullOrEmpty()) {
                return@observe
            }
            // A dAdType 2 ad row sits at position 1 and sets liked, so the first ad task then
            // goes to position 2 instead.
            val offset = if (mViewModel.liked) 2 else 1
            arrayObjectAdapter?.add(offset, list[0])
            recyclerAdapter?.notifyItemRangeChanged(offset, 1)
        }
        // Builds the extension rows in a fixed order, moving offset forward as each one is placed.
        // For example, with one header row and an AI row, offset is 2; an activity ad goes to 3;
        // two fixed-recommend groups go to 4 and 5; the fixedRmd2 row goes to 6; and the commodity
        // row goes to 7.
        mViewModel.detailExtLiveData.observe(this.viewLifecycleOwner) { detailExt ->
            if (detailExt == null) return@observe

            detailExt.searchButtonDisPlayMonitorCodes?.let {
                // Display monitors are reported only when PointConstants allows it; the activity
                // cast is not wrapped here.
                if (PointConstants.isSupportShowMonitor) {
                    ReportManager.instance.pointMonitor(
                        it,
                        type = (requireActivity() as BaseActivity).pointType ?: -1,
                        title = (requireActivity() as BaseActivity).pointTitle
                    )
                }
            }

            detailExt.topRmds?.run {
                if (isNotEmpty()) {
                    menuAdapter?.addAll(mViewModel.menuModels.size, detailExt.topRmds)
                }
            }
            var offset = getHeaderRowCount()
            val appList = detailExt.appList
            if (!appList.isNullOrEmpty() && this@BaseDetailFragment.addAiRecommendationRow(appList)) {
                offset++
            }
            val activityAd = detailExt.activityAd
            val materials = activityAd?.materials
            // The grid presenter gets one column per material, so every material fits on one row.
            if (detailExt.activityAd != null && !materials.isNullOrEmpty()) {
                offset++
                val title = detailExt.activityAd!!.title
                val headerItem =
                    if (!title.isNullOrEmpty()) {
                        HeaderItem(detailExt.activityAd!!.title)
                    } else {
                        null
                    }
                val adapter = ArrayObjectAdapter(
                    GridColumnPresenter(
                        R.layout.item_detail_description_ad,
                        columnCount = materials.size
                    )
                )
                adapter.addAll(0, materials)
                arrayObjectAdapter!!.add(offset, ExtendListRow(headerItem, adapter))
                recyclerAdapter?.notifyItemRangeChanged(offset, 1)
            }
            detailExt.fixedrmd?.let { fixedrmd ->
                val apps = fixedrmd.apps
                if (!apps.isNullOrEmpty()) {
                    // Each group from chunked(3) becomes its own row, and only the first group's
                    // row carries the fixedrmd title.
                    val groups = apps.chunked(3)
                    for (index in 0 until groups.size) {
                        offset++
                        val adapter = ArrayObjectAdapter(
                            ComponentPresenter(R.layout.item_detail_recommend_fixed)
                        )
                        adapter.addAll(0, groups[index])
                        val headerItem: HeaderItem? = if (index == 0) {
                            HeaderItem(fixedrmd.title)
                        } else {
                            null
                        }
                        arrayObjectAdapter!!.add(
                            offset,
                            SingleListRow(headerItem, adapter)
                        )
                        recyclerAdapter?.notifyItemRangeChanged(offset, 1)
                    }
                }
            }
            detailExt.fixedRmd2?.let { fixedRmd2 ->
                val apps = fixedRmd2.apps
                if (!apps.isNullOrEmpty()) {
                    val adapter = ArrayObjectAdapter(
                        ComponentPresenter(R.layout.item_detail_recommend_fixed2)
                    )
                    adapter.addAll(0, apps)
                    offset++
                    arrayObjectAdapter!!.add(
                        offset,
                        SingleListRow(HeaderItem(fixedRmd2.title), adapter)
                    )
                    recyclerAdapter?.notifyItemRangeChanged(offset, 1)
                }
            }
            val commodityList = detailExt.saleCommodityList
            if (commodityList != null) {
                // An empty commodity list ends the handler; it is the last step, so no other row
                // is lost.
                if (commodityList.isEmpty()) return@observe
                val commodityPresenter =
                    SaleCommodityPresenter(R.layout.item_detail_recommend_commodity)
                val adapter = ArrayObjectAdapter(commodityPresenter).apply {
                    addAll(0, commodityList)
                }
                // The commodity row goes one place past the last offset used, not at offset
                // itself.
                val index = offset + 1
                val headerItem =
                    if (detailExt.saleTitle.isNullOrEmpty()) {
                        null
                    } else {
                        HeaderItem(detailExt.saleTitle)
                    }
                arrayObjectAdapter!!.add(index, ListRow(headerItem, adapter))
                recyclerAdapter?.notifyItemRangeChanged(index, 1)
            }
        }
    }

    override fun initView() {
        super.initView()
        // Publishes the detail assets to the shared video model; a missing detail publishes null.
        mVideoViewModel.assetSourceList.value = mViewModel.detailLiveData.value?.assets
        rowHelper = createRowHelper()
        database = AppDatabase.instance
        shouldAutoOpen = mViewModel.hasVideo
        shouldShowInstallTip = mViewModel.autoPlay
    }

    override fun initViewModel() {
        getViewModel()
        // Scoped to the activity, so this fragment shares one DetailViewModel, and its flags and
        // menu list, with the host and its other fragments.
        mViewModel = ViewModelProvider(requireActivity()).get(DetailViewModel::class.java)
    }

    override fun getRowAdapter(): ArrayObjectAdapter? {
        return arrayObjectAdapter
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Destroys the task, hides cancel, and moves focus to the progress button so it does
            // not stay on a hidden view.
            R.id.cancelButton -> {
                downloadManager?.execute(
                    MODEL_DESTROY,
                    parentDownloadInfo,
                    true
                )
                cancelButton?.isGone = true
                progressButton?.requestFocus()
            }

            R.id.progressButton -> {
                // checkAppPaid decides whether the action runs. Inside it, relation apps are
                // queued first, then the point fields are copied from a BaseActivity host, and
                // then the task is handed to down.
                requireActivity().checkAppPaid(
                    parentDownloadInfo,
                    action = {
                        downloadRelationApps()

                        tryCatch {
                            val activity = requireActivity() as BaseActivity
                            parentDownloadInfo.pointChannel = activity.pointChannel
                            parentDownloadInfo.pointTitle = activity.pointTitle
                            parentDownloadInfo.pointType = activity.pointType
                        }
                        if (parentDownloadInfo.state == MODEL_NEW) {
                            val openParamModel = mViewModel
                                .detailLiveData
                                .value
                                ?.openParam
                            // With shouldAutoOpen true, isOpen needs either shouldShowInstallTip
                            // or an openParam; for example, auto-open on, install tip off and an
                            // openParam present gives true. With shouldAutoOpen false, a new task
                            // is always marked special, and any openParam is stored as JSON on it.
                            val isOpen = (shouldAutoOpen) &&
                                    (shouldShowInstallTip || (openParamModel != null))
                            if (!isOpen) {
                                parentDownloadInfo.isSpecial = true
                                val openParam = mViewModel
                                    .detailLiveData
                                    .value
                                    ?.openParam
                                if (openParam != null) {
                                    parentDownloadInfo.openParam = JsonUtils.toJson(openParam)
                                }
                            }
                            // The ad section is tried only when a new task starts or a user-paused
                            // task resumes; loadAdSection itself allows one run per fragment.
                            loadAdSection()
                        } else if (parentDownloadInfo.state == MODEL_PAUSE_USER) {
                            loadAdSection()
                        }

                        activity?.down(
                            parentDownloadInfo,
                            downloadManager,
                            isForce = !parentDownloadInfo.isDefaultApp()
                        )
                    }
                )
            }

            R.id.openButton -> {
                // The open monitor is reported before the route is chosen.
                mViewModel
                    .detailLiveData
                    .value
                    ?.monitorOpenCodes
                    ?.also {
                        ReportManager.instance.pointMonitor(
                            it,
                            type = (requireActivity() as BaseActivity).pointType ?: -1,
                            title = (requireActivity() as BaseActivity).pointTitle
                        )
                    }
                // In the downloaded layout an openParam routes outside and returns; otherwise the
                // package is launched directly.
                if (mViewModel.downloaded) {
                    mViewModel
                        .detailLiveData
                        .value
                        ?.openParam
                        ?.also {
                            activity?.outRouter(it)
                            return
                        }
                }
                PackageUtil.runApp(
                    activity,
                    parentDownloadInfo.apkpkgname,
                    parentDownloadInfo.isDefaultApp(),
                    parentDownloadInfo.esAction
                )
            }

            R.id.ivInfo -> {
                val activity = requireActivity()
                // The tip dialog uses the title, or the app name when the title is null.
                activity.showAlertDialog<AppInstallTipDialog> {
                    setIconUrl(parentDownloadInfo.icon)
                    setAppId(parentDownloadInfo.apkpkgname)
                    setTitle(parentDownloadInfo.title ?: parentDownloadInfo.appName)
                }
            }

            R.id.ivLike -> {
                // Sends the stored like count plus one through addLikes; the detail held here is
                // not changed in this method.
                mViewModel.detailLiveData.value?.also { detail ->
                    val likes = detail.likes.toInt() + 1
                    mViewModel.addLikes(detail.appkey, likes.toString())
                }
            }
        }
    }

    /**
     * initView reads this lateinit field, so it is assigned before any base-class lifecycle step
     * runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mVideoViewModel = injectViewModel("videoViewModel", VideoViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onItemClick(holder: ComponentViewHolder, data: Any) {
        // Only menu models are handled. The -100 entry goes home with mGoHome set, -101 opens
        // search, type 2 opens a special category and needs a non-empty code, and any other type
        // routes through its recommendSource.
        if (data !is DetailMenuModel) return
        when (data.contentType) {
            -100 -> {
                mViewModel
                    .detailLiveData
                    .value
                    ?.monitorIndexCodes
                    ?.also {
                        ReportManager.instance.pointMonitor(
                            it,
                            type = 46,
                            title = (requireActivity() as BaseActivity).pointTitle
                        )
                    }
                (requireActivity() as BaseActivity?)?.also { it.mGoHome = true }?.goHome()
            }
            -101 -> {
                mViewModel
                    .detailExtLiveData
                    .value
                    ?.searchButtonClickMonitorCodes
                    ?.also {
                        ReportManager.instance.pointMonitor(
                            it,
                            type = 46,
                            title = (requireActivity() as BaseActivity).pointTitle
                        )
                    }
                requireActivity().router("SEARCH")
            }
            2 -> {
                val specialCode = data.specialCode
                if (specialCode.isNullOrEmpty()) return
                data.clickMonitorCodes?.also {
                    ReportManager.instance.pointMonitor(
                        it,
                        type = 46,
                        title = (requireActivity() as BaseActivity).pointTitle
                    )
                }
                // The code and the name go into the route string as they are, with no encoding.
                requireActivity()
                    .router("SPECIAL_CATEGORY?type=${data.specialCode}&name=${data.specialName}")
            }
            else -> {
                data.clickMonitorCodes?.also {
                    ReportManager.instance.pointMonitor(
                        it,
                        type = (requireActivity() as BaseActivity).pointType ?: -1,
                        title = (requireActivity() as BaseActivity).pointTitle
                    )
                }
                val content = data.recommendSource
                // The click monitor is already reported above, even when there is no
                // recommendSource to route to.
                content ?: return

                activity?.router(
                    detailConfig = PlateDetailConfig().apply {
                        action = content.action
                        contentType = content.contentType
                        urlscheme = content.urlscheme
                        packageName = content.packageName
                        openType = content.openType
                        activity = content.activity
                        parameter = content.parameter
                        monitorReports = content.monitorCodes
                    },
                    pointType = 46,
                    pointChannel = (this.activity as BaseActivity?)?.pointChannel
                )
            }
        }
    }

    override fun unbind(holder: ComponentViewHolder) {

    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder,
        item: Any,
        rowViewHolder: RowPresenter.ViewHolder,
        row: Any
    ) {
        // Every clicked item is cast to ComponentViewHolder. The action depends on the binding
        // type: ad bindings forward the click to their ad view, app bindings open that app's
        // detail, and commodity and recommend bindings route with their own point type. Any other
        // binding is ignored.
        val holder = itemViewHolder as ComponentViewHolder
        when (holder.binding) {
            is AdTaskBinding3 -> (holder.binding as AdTaskBinding3).adView.onAdClick()

            is AdTaskBinding4 -> (holder.binding as AdTaskBinding4).adView.onAdClick()

            is AdItemBinding4 -> (holder.binding as AdItemBinding4).adView.onAdClick()

            is AppItemBinding12 -> {
                // The two app bindings differ only in the point type sent with the detail route.
                val app = item as App
                activity?.router(
                    "APPDETAIL?apkpkgname=${app.apkpkgname}",
                    10,
                    spointTitle = parentDownloadInfo.pointTitle
                )
            }

            is AppItemBinding4 -> {
                val app = item as App
                activity?.router(
                    "APPDETAIL?apkpkgname=${app.apkpkgname}",
                    22,
                    spointTitle = parentDownloadInfo.pointTitle
                )
            }
            is SaleCommodityBinding -> {
                activity?.router(
                    (item as SaleCommodityModel).action,
                    39,
                    spointTitle = parentDownloadInfo.title ?: parentDownloadInfo.appName
                )
            }
            is DetailRecommendBinding2 -> {
                // DetailRecommendBinding2 items are DetailRecommendFixedModel and take the
                // fixedrmd title; the next branch maps DetailRecommendBinding to the fixedRmd2
                // data.
                val content = item as DetailRecommendFixedModel
                val title = mViewModel.detailExtLiveData.value?.fixedrmd?.title
                activity?.router(
                    detailConfig = PlateDetailConfig().apply {
                        action = content.action
                        contentType = content.contentType
                        urlscheme = content.urlscheme
                        packageName = content.packageName
                        openType = content.openType
                        activity = content.activity
                        parameter = content.parameter
                        monitorReports = content.monitorCodes
                    },
                    pointType = 29,
                    pointChannel = (this.activity as BaseActivity?)?.pointChannel,
                    pointTitle = title
                )
            }
            is DetailRecommendBinding -> {
                val content = item as DetailRecommendFixed2Model
                val title = mViewModel.detailExtLiveData.value?.fixedRmd2?.title
                activity?.router(
                    detailConfig = PlateDetailConfig().apply {
                        action = content.action
                        contentType = content.contentType
                        urlscheme = content.urlscheme
                        packageName = content.packageName
                        openType = content.openType
                        activity = content.activity
                        parameter = content.parameter
                        monitorReports = content.monitorCodes
                    },
                    pointType = 43,
                    pointChannel = (this.activity as BaseActivity?)?.pointChannel,
                    pointTitle = title
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true

        // Credit is checked again on each resume, but only while the view is visible; a hidden
        // view stays hidden.
        creditView?.run {
            if (visibility == View.VISIBLE) {
                checkCredit()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        isResumed = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a DetailActivity host has its app scene detached.
        if (this.activity != null && this.activity is DetailActivity)
            (this.activity as DetailActivity).detachAppScene()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onDestroyView sets the manager to null, so it is fetched again here before the base view
        // setup runs for a recreated view.
        downloadManager = DownloadPathManager.getDownloader(0)
        super.onViewCreated(view, savedInstanceState)

        // A back event resets the page through resetToTop for as long as this view lives.
        EventBus.getInstance().with(BackEvent::class.java).observe(viewLifecycleOwner) {
            resetToTop()
        }
    }

    /**
     * Dismisses the title bar, scrolls the grid to the first row, moves focus to the detail view
     * and tells the base class the title bar is collapsed.
     */
    open fun resetToTop() {
        titleBar?.dismiss()
        getTabGridView()?.scrollToPosition(0)
        detailView?.requestFocus()
        onTitleBarExpandChanged(isExpand = false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The key listener captures this fragment's buttons, so it is removed together with the
        // view.
        downloadButton?.setOnKeyListener(null)
        rowHelper?.run {
            headerListener = null
            itemClickedListener = null
            itemSelectedListener = null
        }
        rowHelper = null
        recyclerAdapter?.setPresenterCallback(null)
        arrayObjectAdapter = null
        recyclerAdapter = null

        // Observers are removed from the activity-scoped LiveData by owner, since the view model
        // outlives this view.
        mViewModel.adTaskListLiveData.removeObservers(viewLifecycleOwner)
        mViewModel.itemsLiveData.removeObservers(viewLifecycleOwner)
        mViewModel.detailLiveData.removeObservers(viewLifecycleOwner)
        mViewModel.detailExtLiveData.removeObservers(viewLifecycleOwner)

        // State observers are removed before the manager reference is dropped; the reverse order
        // would skip the removal.
        downloadManager?.removeObservers(viewLifecycleOwner)
        titleBar?.unbind()
        downloadManager = null
        // A host must set the callback again for each new view.
        detailLoadedCallback = null
        downStateObserver = null
        // Reset so observeInstallEvents registers again when the next view is set up.
        installEventsObserved = false
        database = null
    }

}
