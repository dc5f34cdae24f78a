/*
 * Shows the apps that have updates, lets the user start all of them at once or one at a time from
 * a dialog, and keeps the list in step with download and install state. The view model's list
 * LiveData is filled with deep copies of a shared upgrade list, and observeData renders it and
 * hooks the download manager's stateCallback into notifyUi, which drops finished rows and
 * refreshes the count. Tapping a row opens an AppInfoDialog, whose update action goes through
 * downRelation so that related child apps are queued first. initView must run before initData
 * because the observers use mBinding, and onDestroy cancels the coroutine scope and detaches the
 * callback and manager.
 */
package com.lorvirel.appstore.newUI

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter.ItemBinder
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.DownloadBinding
import com.lorvirel.appstore.databinding.AppItemBinding7
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.entity.InstallEvent
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.utils.ext.deepCopy
import com.lorvirel.appstore.utils.ext.down
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.utils.upgrade.UpgradeManager
import com.lorvirel.appstore.viewmodel.UpgradeListViewModel
import com.lorvirel.appstore.widget.dialog.AppInfoDialog
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.PreferenceUtils
import com.lorvirel.widget.GenericMotionUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 升级列表
 */
class UpgradeActivity : BaseViewModelActivity<UpgradeListViewModel>(), View.OnClickListener,
    ItemBinder<DownloadInfo> {

    /**
     * Assigned in initView from the base class's dataBinding, and every other method reads it, so
     * nothing that touches it may run before initView.
     */
    private lateinit var mBinding: DownloadBinding
    /**
     * Target package and version come from the intent and pick which row gets the first selection.
     */
    private var targetPackageName: String? = null
    /**
     * getStringExtra can overwrite the "0" default with null, so observeData falls back to "0"
     * again when it builds the probe.
     */
    private var versionCode: String? = "0"
    /**
     * Row index of the target package, or null when no target was given or it is not in the list.
     */
    private var selectedIndex: Int? = null
    private var database: AppDatabase? = null
    private var selectedInfo: DownloadInfo? = null
    /**
     * Coroutines here run on the main thread and are cancelled in onDestroy, so a pending
     * downRelation stops with the activity.
     */
    private val uiScope = MainScope()
    override fun getLayoutId(): Int =
            R.layout.activity_upgrade
    override fun getViewModel(): Class<UpgradeListViewModel> =
            UpgradeListViewModel::class.java

    override fun onClick(v: View) {
        when (v.id) {
            mBinding.button.id -> {
                // Each entry is refreshed from the download manager so its state reflects live
                // tasks, and the entry itself is used when there is no manager.
                mViewModel.getListData().value?.forEach { entity ->
                    val info = mViewModel.downloadManager?.updateDownloadInfo(entity) ?: entity
                    when (info.state) {
                        // Entries that are downloading, downloaded, installing or waiting to
                        // install are skipped, so a bulk update does not restart them.
                        IDownloadManager.MODEL_DOWNLOADING,
                        IDownloadManager.MODEL_SUCCESS,
                        IDownloadManager.MODEL_INSTALLING,
                        IDownloadManager.MODEL_WAIT_INSTALL -> {
                            logDebug(
                                "一键更新",
                                "${entity.title}不符合执行条件,过滤执行 状态：${entity.state}"
                            )
                            return@forEach
                        }
                    }
                    val code = if (info.state == IDownloadManager.MODEL_NEW) {
                        IDownloadManager.MODEL_NEW
                    } else {
                        IDownloadManager.MODEL_NEW
                    }
                    // Every entry left is started as a new download task.
                    mViewModel.downloadManager?.execute(
                        code,
                        info,
                        false
                    )
                }
            }
            R.id.switch_button -> {
                // The click flips the switch by hand and saves 1 or 0 under "auto_upgrade_user".
                mBinding.switchButton.isChecked = !mBinding.switchButton.isChecked
                PreferenceUtils.putInt(
                    applicationContext(),
                    "auto_upgrade_user",
                    if (mBinding.switchButton.isChecked) 1 else 0
                )
            }
        }
    }


    override fun initView() {
        mBinding = dataBinding as DownloadBinding
        mBinding.lifecycleOwner = this
        val recyclerView = mBinding.recyclerView
        // The loading layout stays until the first list arrives, and the empty layout uses this
        // image and text.
        mStatusLayoutManager = getStatusLayoutManager(
            recyclerView, R.drawable.upgrade_fill, "无可更新的应用", errorEmptyButtonVisible = false
        )
        mStatusLayoutManager?.showLoadingLayout()
        mBinding.viewModel = mViewModel
        mBinding.activity = this
        mBinding.clickListener = this
        // The button stays unfocusable until the delayed selection in observeData, so first focus
        // goes to a list row.
        mBinding.button.isFocusable = false
        mBinding.titleText.visibility = View.VISIBLE
        mBinding.switchButton.visibility = View.VISIBLE
        targetPackageName = intent.getStringExtra("apkpkgname")
        versionCode = intent.getStringExtra("apkVerCode")
        database = AppDatabase.instance
        // The switch's starting state comes from the upgrade manager.
        val autoUpgrade = UpgradeManager.getInstance()
            .shouldAutoUpgrade(true)
        mBinding.switchButton.isChecked = autoUpgrade
        mBinding.switchButton.setOnClickListener(this)
        mBinding.switchButton.setOnFocusChangeListener { v, hasFocus ->
            onFocusScale(v, hasFocus)
        }
    }

    override fun initData() {
        observeData()
    }

    @SuppressLint("SetTextI18n")
    private fun observeData() {
        // A null or empty list shows the empty layout, and anything else shows the rows, the bulk
        // button and the count.
        mViewModel.getListData().observe(
            this,
            { list ->
                if (list.isNullOrEmpty()) {
                    mStatusLayoutManager?.showEmptyLayout()
                } else {
                    // Install events are observed only once a non-empty list has arrived.
                    observeInstall()
                    targetPackageName?.let {
                        // A probe holding only the package name and version code is looked up with
                        // indexOf, and a result of -1 becomes null.
                        selectedInfo = DownloadInfo().also { info ->
                            info.apkpkgname = it
                            info.apkvercode = versionCode ?: "0"
                        }
                        selectedIndex = list.indexOf(selectedInfo!!).takeIf { index -> index >= 0 }
                    }
                    updateCountText(list.size)
                    mBinding.button.visibility = View.VISIBLE
                    mBinding.spanText.visibility = View.VISIBLE
                    mStatusLayoutManager?.showSuccessLayout()
                    GenericMotionUtil.setOnGenericMotionListener(mBinding.button)
                    // Selection and button focusability are deferred 300 ms after the success
                    // layout is shown. selectedIndex is null, and row 0 is used, when no
                    // target package was passed or it is not in the list.
                    mBinding.recyclerView.postDelayed({
                        mBinding.recyclerView.setSelection(selectedIndex ?: 0)
                        mBinding.button.isFocusable = true
                    }, 300)
                }
            })
        mViewModel.downloadManager?.also {
            // The download manager reports state changes through this callback, and they all go
            // through notifyUi.
            it.stateCallback = { position, data, skipRemove ->
                notifyUi(position, data, skipRemove)
            }
        }
        //本地列表更新
        com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel.instance.upgradeList.observe(
            this,
            { list ->
                if (list.isNullOrEmpty()) {
                    mViewModel.getListData().value = null
                } else {
                    // An empty shared list becomes null, which the list observer treats as empty,
                    // and otherwise a deep copy is stored so removals here work on a separate
                    // list.
                    mViewModel.getListData().value = list.deepCopy()
                }
            })
    }

    /**
     * 未跳过移除时从列表中移除该应用，并刷新可更新数量
     */
    @SuppressLint("SetTextI18n")
    private fun notifyUi(
        position: Int,
        info: DownloadInfo,
        skipRemove: Boolean,
        isCurrent: Boolean = true
    ) {
        // With skipRemove set, only the count is refreshed, and a MODEL_DESTROY position returns
        // early and keeps the row.
        if (!skipRemove) {
            if (position == IDownloadManager.MODEL_DESTROY) return
            // removeUpgrade returns the removed index, or a negative value when the app is not in
            // the list, and in that case the adapter is not told.
            val removePosition = mViewModel.removeUpgrade(info, isCurrent)
            logDebug("notifyUi", "removePosition $removePosition $info ")
            if (removePosition < 0) return
            mBinding.recyclerView.adapter?.also { adapter ->
                adapter.logDebug("notifyUi", "adapter $adapter")
                adapter.notifyItemRemoved(removePosition)
                // When the last row is removed, the empty layout replaces the list and the bulk
                // button and count are hidden.
                if (adapter.itemCount == 0) {
                    mStatusLayoutManager?.showEmptyLayout()
                    mBinding.button.visibility = View.GONE
                    mBinding.spanText.visibility = View.GONE
                }
            }
        }
        updateCountText(mViewModel.getListData().value?.size ?: 0)
    }

    /**
     * 处理关联应用一起更新
     */
    private fun downRelation(info: DownloadInfo, view: Button, position: Int) {
        // The relation lookup runs on the IO dispatcher; the rest continues on the main thread.
        uiScope.launch {
            // Related apps are only looked up for an app whose download has not started.
            if (info.state == IDownloadManager.MODEL_NEW) {
                var relationInfo: List<DownloadInfo> = mutableListOf()
                // Both database queries run off the main thread, and child downloads are fetched
                // only when getRelationApp returns a non-null result.
                withContext(Dispatchers.IO) {
                    database?.getRelationApp(info.apkpkgname, 110)
                        ?.let {
                            relationInfo =
                                database?.getChildDownloads(info.apkpkgname) ?: emptyList()
                        }
                }
                // When children exist, each one not yet installed and not already running is
                // queued first, and then the parent is queued. The return skips the installed
                // check below.
                if (relationInfo.isNotEmpty()) {
                    relationInfo.forEach { dataInfo ->
                        if (PackageUtil.isInstalled(
                                applicationContext,
                                dataInfo.apkpkgname, dataInfo.apkvercode.toInt()
                            )
                        ) {
                            logDebug(
                                "downRelationApp",
                                "被关联应用已安装，跳过执行 ${dataInfo.apkpkgname} "
                            )
                            return@forEach
                        }
                        logDebug(
                            "downRelationApp",
                            "执行关联更新 ${dataInfo.apkpkgname}  ${dataInfo.isUpgrade}"
                        )
                        mViewModel.downloadManager?.also { manager ->
                            if (!manager.isTaskRunning(dataInfo)) {
                                // The view model's copy with the same uuid is preferred, so flag
                                // changes land on the object the list holds.
                                val relation = mViewModel.findByUuid(dataInfo) ?: dataInfo
                                relation.showInstallTip = false
                                relation.active = false
                                relation.relationType = 111
                                relation.pointType = 15
                                manager.execute(
                                    IDownloadManager.MODEL_NEW,
                                    relation,
                                    true
                                )
                            }
                        }
                    }
                    mViewModel.downloadManager?.execute(
                        IDownloadManager.MODEL_NEW,
                        info,
                        false
                    )
                    return@launch
                }
            }
            // An app already installed at this version counts as updated, so its row is removed
            // through notifyUi. Otherwise it is marked active and handed to down.
            if (PackageUtil.isInstalled(
                    applicationContext,
                    info.apkpkgname,
                    info.apkvercode.toInt()
                )
            ) {
                "${info.title} 已更新到最新版本".toast()
                notifyUi(
                    IDownloadManager.MODEL_INSTALL_SUCCESS,
                    info, false, true
                )
            } else {
                info.active = true
                info.pointType = 15
                down(info, mViewModel.downloadManager)
            }
        }
    }

    /**
     * The text is reset first so the three spans build from empty. For a count of 3 it reads
     * 共3个应用可更新, with the 3 in orange.
     */
    fun updateCountText(count: Int) {
        mBinding.spanText.text = ""
        mBinding.spanText.spanedable("共").color(Color.WHITE).commit()
        mBinding.spanText.spanedable(count.toString()).color(
            Color.parseColor("#FF990A")
        ).commit()
        mBinding.spanText.spanedable("个应用可更新").color(Color.WHITE).commit()
    }

    override fun bind(dataBinding: ViewDataBinding, data: DownloadInfo, position: Int) {
        (dataBinding as AppItemBinding7).also { bd ->
            var info =
                mViewModel.downloadManager?.updateDownloadInfo(data) ?: data
            val progress = bd.progressText
            progress.updateStatus(info)
            progress.bindDownManager(mViewModel.downloadManager)
            bd.root.setOnClickListener {
                val updated = mViewModel.downloadManager?.updateDownloadInfo(data)
                // When the manager returns null, the raw item is reset to MODEL_NEW before it is
                // shown.
                if (updated == null) {
                    data.state = IDownloadManager.MODEL_NEW
                }
                info = updated ?: data
                val tag = AppInfoDialog::class.java.simpleName
                supportFragmentManager.fragments
                val transaction = supportFragmentManager.beginTransaction()
                val fragment = supportFragmentManager.findFragmentByTag(tag)
                val dialog: AppInfoDialog
                // A dialog already added is reused, removed in the same transaction and shown
                // again with this row's data. Otherwise a new one is built through its no-argument
                // constructor, made accessible.
                if (fragment != null && fragment.isAdded) {
                    dialog = fragment as AppInfoDialog
                    transaction.remove(fragment)
                } else {
                    dialog = AppInfoDialog::class.java.getDeclaredConstructor()
                        .apply {
                            isAccessible = true
                        }.newInstance()
                }
                // Showing through this transaction adds a back stack entry.
                transaction.addToBackStack(null)
                dialog.setTipText(info.title)
                dialog.setDownManager(mViewModel.downloadManager)
                dialog.setDownloadInfo(info)
                // The install button is shown for every state except new, destroyed and
                // installing.
                dialog.setInstallButtonVisible(
                    info.state != IDownloadManager.MODEL_NEW
                            && info.state != IDownloadManager.MODEL_DESTROY
                            && info.state !=
                            IDownloadManager.MODEL_INSTALLING
                )
                dialog.downClick("更新") { view ->
                    downRelation(info, view, position)
                }
                dialog.runClick("查看详情") {
                    router("APPDETAIL?apkpkgname=${info.apkpkgname}", pointType = 15)
                }
                dialog.negativeClick("取消更新") {
                    val manager = mViewModel.downloadManager
                    // Cancel only destroys a task that the manager reports as running.
                    if (manager != null && manager.isTaskRunning(info)) {
                        mViewModel.downloadManager?.execute(
                            IDownloadManager.MODEL_DESTROY,
                            info,
                            true
                        )
                    }
                }
                compatShowDialog(false) {
                    dialog.show(transaction, tag)
                }
            }
        }
    }

    companion object {

        /**
         * A focused view grows to 1.2 times its size over 50 ms and shrinks back to normal size
         * when it loses focus.
         */
        private fun onFocusScale(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                ViewCompat.animate(v)
                    .scaleX(1.2f)
                    .scaleY(1.2f).setDuration(50).start()
            } else {
                ViewCompat.animate(v)
                    .scaleX(1.0f)
                    .scaleY(1.0f).setDuration(50).start()
            }
        }
    }

    private fun observeInstall() {
        EventBus.getInstance().with(InstallEvent::class.java)
            .observe(this, {
                // Only Uninstall events are handled, and only when isReceiver is false and
                // uninstallCode is 2.
                if (it is InstallEvent.Uninstall) {
                    if (it.isReceiver) return@observe
                    if (it.uninstallCode != 2) {
                        return@observe
                    }
                    // A probe holding just the package name removes the matching row, with
                    // isCurrent false.
                    notifyUi(
                        IDownloadManager.MODEL_NEW, DownloadInfo().also { info ->
                            info.apkpkgname = it.packageName
                        }, false, false
                    )
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scope is cancelled before the list, the callback and the manager are cleared, so no
        // coroutine resumes against a detached manager.
        uiScope.cancel()
        mViewModel.getListData().value = null
        mViewModel.downloadManager?.stateCallback = null
        database = null
        mViewModel.downloadManager = null
    }
}
