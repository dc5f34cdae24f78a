/*
 * Shows the download task list in a vertical grid and opens an info dialog when a row is clicked.
 * The view model loads tasks from the database, and its list LiveData switches the status layout
 * between empty and success. The repository's stateCallback then adds or removes single rows as
 * tasks start or end. Each bound row and each click first refreshes the item through the
 * repository's updateDownloadInfo, keeping the given item when that yields null. onDestroy
 * detaches the callback, the repository and the list observer.
 */
package com.lorvirel.appstore.newUI

import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridView
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentBinder
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.base.GridPagingActivity
import com.lorvirel.appstore.databinding.ActivityDownloadBinding
import com.lorvirel.appstore.databinding.AppItemBinding7
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.utils.ext.down
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.utils.ext.showAlertDialog
import com.lorvirel.appstore.utils.upgrade.OnlineCacheManager
import com.lorvirel.appstore.viewmodel.DownloadViewModel
import com.lorvirel.appstore.widget.dialog.AppInfoDialog
import com.lorvirel.common.ext.logDebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadActivity : GridPagingActivity<DownloadInfo, DownloadViewModel>(), ComponentBinder {
    private lateinit var mBinding: ActivityDownloadBinding
    /**
     * Set in initView and cleared in onDestroy; while it is null, downRelation finds no related
     * apps and hands only the main app to down.
     */
    private var database: AppDatabase? = null
    /**
     * Stops a second click from opening another dialog; it is set on click and cleared only by the
     * dialog's dismiss callback.
     */
    private var clicking = false

    /**
     *  校验参数，依次执行关联应用任务
     * @param info 当前正在操作的应用
     */
    private fun downRelation(info: DownloadInfo) {
        // Runs the database lookup off the main thread and then starts the tasks on the main
        // thread, so the dialog action returns at once.
        CoroutineScope(Dispatchers.Main).launch {
            when (info.state) {
                // A task already in the downloading state goes straight to down, without any
                // related-app lookup.
                IDownloadManager.MODEL_DOWNLOADING -> this@DownloadActivity.down(
                    info,
                    mViewModel.repository,
                    true
                )
                else -> {
                    val downloadInfoList: List<DownloadInfo>? = withContext(Dispatchers.IO) {
                        // The child downloads are read only when getRelationApp(pkg, 110) returns
                        // non-null; otherwise run is skipped and the result is null.
                        database?.getRelationApp(info.apkpkgname, 110)?.run {
                            database?.getChildDownloads(info.apkpkgname)
                        }
                    }
                    // With no related apps, the main app alone is handed to down with the same
                    // flag as the downloading case.
                    if (downloadInfoList == null || downloadInfoList.isEmpty()) {
                        this@DownloadActivity.down(info, mViewModel.repository, true)
                    } else {
                        for (downloadInfo in downloadInfoList) {
                            // Skips each related app already installed at its listed version
                            // code, so later entries are still started, as is the main app.
                            if (PackageUtil.isInstalled(
                                    this@DownloadActivity,
                                    downloadInfo.apkpkgname,
                                    downloadInfo.apkvercode.toInt()
                                )
                            ) {
                                continue
                            }
                            logDebug(
                                "downRelationApp",
                                "执行关联应用 ${downloadInfo.apkpkgname} status:${downloadInfo.downloadtype}"
                            )
                            // apply sets relationType to 111 on the listed object itself before
                            // the start request is queued.
                            mViewModel.repository?.execute(
                                IDownloadManager.MODEL_START,
                                downloadInfo.apply { relationType = 111 },
                                true
                            )
                        }
                        // The main app is handed to down only after every related app has been
                        // queued, and with different flags from the no-relation path.
                        this@DownloadActivity.down(info, mViewModel.repository, false, true)
                    }
                }
            }
        }
    }

    private fun bindViewModel() {
        mViewModel.getDbData() //初始化下载任务信息

        //视图更新观察
        mViewModel.getListData().observe(this) {
            if (it.isNullOrEmpty()) {
                mStatusLayoutManager?.showEmptyLayout()
            } else {
                mStatusLayoutManager?.showSuccessLayout()
            }
        }

        // An isDownload event appends the row, switching to the success layout first if the grid
        // was empty; any other event removes the row and shows the empty layout once nothing is
        // left.
        mViewModel.repository?.stateCallback = { _, info, isDownload ->
            if (isDownload) {
                if (arrayObjectAdapter!!.size() == 0) mStatusLayoutManager?.showSuccessLayout()
                arrayObjectAdapter?.add(info)
            } else {
                // remove runs only for a row the adapter holds; a null adapter yields -1 and skips
                // it.
                if ((arrayObjectAdapter?.indexOf(info) ?: -1) > -1) {
                    arrayObjectAdapter?.remove(info)
                }
                if (arrayObjectAdapter!!.size() == 0) mStatusLayoutManager?.showEmptyLayout()
            }
        }
    }


    override fun bind(componentViewHolder: ComponentViewHolder, data: Any, payload: List<Any>?) {
        val viewDataBinding = componentViewHolder.binding as AppItemBinding7
        data as DownloadInfo
        val newData = mViewModel.repository?.updateDownloadInfo(data) ?: data
        // The title shows only for pointType 4 or 36, the same values onItemClick checks against
        // the online cache.
        if (newData.pointType == 4 || newData.pointType == 36 ) {
            viewDataBinding.titleText.visibility = View.VISIBLE
        }else{
            viewDataBinding.titleText.visibility = View.GONE
        }

        // The helper is attached on every bind, so each recycled row is attached again.
        MouseFocusHelper.attach(viewDataBinding.root)
        // The progress view gets the refreshed status and the repository, which it uses for its
        // own actions.
        viewDataBinding.progressText.run {
            updateStatus(newData)
            bindDownManager(mViewModel.repository)
        }
    }

    /**
     * Each row uses item_download_list, with this activity acting as the binder.
     */
    override fun getArrayDataAdapter(): ArrayObjectAdapter = ArrayObjectAdapter(
        ComponentPresenter(R.layout.item_download_list, this, this)
    )

    override fun initData() {
        super.initData()
        bindViewModel()

    }

    override fun initView() {
        // The grid shows the loading layout until the list LiveData reports empty or filled.
        mBinding = dataBinding as ActivityDownloadBinding
        mBinding.setLifecycleOwner(this)
        mBinding.gridView.run {
            mStatusLayoutManager = getStatusLayoutManager(
                this,
                R.drawable.ic_network_error,
                "没有下载任务"
            )
            mStatusLayoutManager?.showLoadingLayout()
        }
        mBinding.setModel(mViewModel)
        mBinding.setActivity(this)
        database = AppDatabase.instance
    }

    override fun getBaseGridView(): VerticalGridView = mBinding.gridView

    override fun onDestroy() {
        super.onDestroy()
        database = null
        mViewModel.repository?.stateCallback = null
        mViewModel.repository = null
        mViewModel.getListData().removeObservers(this)
    }

    /**
     * 当元素被选中是调用
     *
     * @param componentViewHolder
     * @param data
     */
    override fun onItemClick(componentViewHolder: ComponentViewHolder, data: Any) {
        super.onItemClick(componentViewHolder, data)
        data as DownloadInfo
        // The refresh happens before the clicking check, so it runs even for ignored clicks.
        val newData = mViewModel.repository?.updateDownloadInfo(data) ?: data

        if(clicking) return
        clicking = true
        CoroutineScope(Dispatchers.Main).launch {
            // For pointType 4 or 36, the run button shows only if the online cache holds the
            // package; for example, type 36 with no cached entry hides it. Other types always show
            // it.
            val isOnlineApp:Boolean = when(newData.pointType) {
                4,36-> withContext(Dispatchers.IO){OnlineCacheManager.instance.getOnlineApp(newData.apkpkgname)!=null}
                else->true
            }
            val dialog = showAlertDialog<AppInfoDialog> {
                setTipText(newData.title)
                setDownloadInfo(newData)
                setDownManager(mViewModel.repository)
                // The install button is hidden only while the task is installing.
                setInstallButtonVisible(
                    when (newData.state) {
                        IDownloadManager.MODEL_INSTALLING -> false
                        else -> true
                    }
                )
                setRunButtonVisible(isOnlineApp)
                //设置安装按钮功能
                downClick("下载") {
                    // The download button starts the task and any related apps through
                    // downRelation.
                    downRelation(newData)
                }
                runClick("查看详情") {
                    router("APPDETAIL?apkpkgname=${newData.apkpkgname}")
                }
                negativeClick {
                    // The negative button sends MODEL_DESTROY for this task.
                    mViewModel.repository?.execute(IDownloadManager.MODEL_DESTROY, newData, true)
                }

                //设置销毁回调
                setDismissCallback {
                    // Dismissal is the only place the click guard is released.
                    clicking = false
                }
            }
        }




    }

    /**
     * Rows hold no resources that need releasing, so unbind is left empty.
     */
    override fun unbind(componentViewHolder: ComponentViewHolder) {

    }

    override fun getLayoutId(): Int = R.layout.activity_download

    override fun getViewModel(): Class<DownloadViewModel> = DownloadViewModel::class.java

}
