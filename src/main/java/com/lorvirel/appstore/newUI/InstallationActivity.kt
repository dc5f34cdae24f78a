/*
 * Shows a paged grid of recommended apps and lets the user queue downloads for every app that is
 * not yet installed. The view model supplies both the list and a recommendation model; once the
 * model arrives, its background picture is applied. The install manager's package status stream
 * triggers redraws of single items. Clicking the secondary button walks the loaded list and hands
 * each missing app to the normal download manager. The primary button is shown only when going
 * home is allowed, and it leaves for the home screen.
 */
package com.lorvirel.appstore.newUI

import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.leanback.widget.VerticalLoadMoreGridView
import com.lorvirel.appstore.R
import com.lorvirel.appstore.base.GridPagingActivity
import com.lorvirel.appstore.databinding.DualButtonGridBinding
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.model.RecommendModel
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.install.InstallManager
import com.lorvirel.appstore.utils.install.PackageStatusModel
import com.lorvirel.appstore.viewmodel.RecommendViewModel
import com.lorvirel.appstore.widget.presenter.InstallationPresenter

class InstallationActivity : GridPagingActivity<App, RecommendViewModel>(), View.OnClickListener {

    private lateinit var binding: DualButtonGridBinding
    /**
     * The normal download manager is fetched once, when the activity is constructed, and is reused
     * for every bulk download.
     */
    private val downloadManager: IDownloadManager = DownloadPathManager.getInstance().getNormalManager()

    override fun getArrayDataAdapter(): ArrayObjectAdapter {
        // Each cell is drawn by an InstallationPresenter tagged with this screen's pointChannel,
        // the same value later set on each DownloadInfo.
        return ArrayObjectAdapter(InstallationPresenter(pointChannel))
    }

    override fun initData() {
        super.initData()
        // Install status is observed before the recommend data, so updates can arrive while the
        // list is still loading; refreshPackageItem ignores them while no item is visible.
        this.receiveInstallState()
        mViewModel.recommend.observe(this) { recommend ->
            showRecommendBackground(this, recommend)
        }
    }


    private fun receiveInstallState() {
        InstallManager.instanceLazy.packageStatusLiveData.observe(this) {
            this.refreshPackageItem(it)
        }
    }

    override fun initView() {
        binding = dataBinding as DualButtonGridBinding
        // On error, the retry handler shows the loading layout again before reloading, matching
        // the state set at the end of initView.
        mStatusLayoutManager = getStatusLayoutManager(binding.root, onErrorClick = {
            mStatusLayoutManager?.showLoadingLayout()
            loadData()
        })
        binding.primaryButton.setOnClickListener(this@InstallationActivity)
        binding.secondaryButton.setOnClickListener(this@InstallationActivity)
        mStatusLayoutManager?.showLoadingLayout()

        // The home button keeps its layout visibility unless both the config flag and the
        // application allow going home.
        if (AppConfig.isBackToHome() && applicationContext().canGoHome()) {
            binding.primaryButton.visibility = View.VISIBLE
        }
    }

    override fun getBaseGridView(): VerticalGridView {
        return binding.verticalGrid
    }

    /**
     * The offset and count reach only the base class; the recommendation request itself takes no
     * paging arguments.
     */
    override fun loadData(requestOffset: Int, requestCount: Int) {
        super.loadData(requestOffset, requestCount)
        mViewModel.loadRecommendData()
    }


    /**
     * Scans the adapter for the first App whose package name matches the status update, then
     * redraws only that item with a payload of "package_" followed by the installed value, and
     * returns after that match. When the grid reports -1 for its first or last visible position,
     * nothing is redrawn.
     */
    private fun refreshPackageItem(model: PackageStatusModel) {
        val baseGridView = binding.verticalGrid as VerticalLoadMoreGridView
        val start = baseGridView.findFirstVisibleItemPosition()
        val end = baseGridView.findLastVisibleItemPosition()
        if (start == -1 || end == -1) return
        for (child in start..end) {
            this.arrayObjectAdapter!!.run {
                for (index in 0 until size()) {
                    // Every adapter item is cast to App; any other item type throws here.
                    val data = get(index) as App
                    if (data.apkpkgname == model.packageName) {
                        notifyItemRangeChanged(index, 1, "package_${model.installed}")
                        return
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.recommend.removeObservers(this)
        mViewModel.getListData().removeObservers(this)
        lowMemory(binding.verticalGrid)
        InstallManager.instanceLazy.packageStatusLiveData.removeObservers(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_installation
    }

    override fun onClick(v: View) {
        when (v) {
            binding.secondaryButton -> {
                // With no list loaded, or an empty one, the click does nothing.
                val list = mViewModel.getListData().value
                if (list.isNullOrEmpty()) {
                    return
                }
                for (data in list) {
                    if (PackageUtil.isInstalled(this, data.apkpkgname)) {
                        // 当前应用已安装
                        continue
                    }
                    val installDownloadInfo = DownloadInfo(data)
                    installDownloadInfo.pointChannel = pointChannel
                    installDownloadInfo.pointType = 32
                    // A record already known to the download manager is preferred; when it returns
                    // null, the freshly built info is used.
                    val downloadInfo = downloadManager.updateDownloadInfo(installDownloadInfo) ?: installDownloadInfo
                    var state = downloadInfo.state
                    // Whatever state the record had is replaced by MODEL_NEW before execute, so
                    // every uninstalled app is submitted as a new download.
                    if (state != IDownloadManager.MODEL_NEW)
                        state = IDownloadManager.MODEL_NEW
                    downloadManager.execute(state, downloadInfo, false)
                }
                this.arrayObjectAdapter?.run {
                    // All cells are redrawn afterwards so each one can show its new download
                    // state.
                    notifyItemRangeChanged(0, size())
                }
                return
            }
            binding.primaryButton -> {
                mGoHome = true
                goHome()
            }
        }
    }

    override fun getViewModel(): Class<RecommendViewModel> {
        return RecommendViewModel::class.java
    }

    companion object {

        private fun showRecommendBackground(activity: InstallationActivity, model: RecommendModel?) {
            // A null model is ignored; otherwise focus moves to the download-all button and the
            // model's bgpic becomes the screen background.
            if (model == null) return
            activity.binding.secondaryButton.requestFocus()
            activity.setBackground(uriOrPath = model.bgpic)
        }
    }
}
