/*
 * Shows the removable apps in a paged TV grid, with a storage bar and an action button that
 * switches between single and batch uninstall. Setup runs initView, then initData, which fills the
 * storage bar and starts observing the view model's list. The first non-empty list turns on the
 * action button and the uninstall-event listener. Clicks go to onItemClick, which either opens a
 * confirm dialog for one app or edits the view model's uninstallApps selection. Uninstall events
 * remove the matching row and selection entry, refresh the counter and, after a one-second delay,
 * the storage bar.
 */
package com.lorvirel.appstore.newUI

import android.annotation.SuppressLint
import android.os.Handler
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProvider
import com.lorvirel.appstore.R
import com.lorvirel.appstore.base.GridPagingActivity
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.CategoryListBinding
import com.lorvirel.appstore.databinding.UninstallAppItemBinding3
import com.lorvirel.appstore.download.TaskManager
import com.lorvirel.appstore.download.entity.InstallEvent
import com.lorvirel.appstore.json.model.UninstallAppInfo
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.SystemUtils
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.utils.ext.setClickWithTrigger
import com.lorvirel.appstore.utils.install.InstallManager
import com.lorvirel.appstore.viewmodel.AppUninstallViewModel
import com.lorvirel.appstore.widget.dialog.AlertDialog
import com.lorvirel.appstore.widget.presenter.UninstallAppPresenter
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Lists removable apps in a paged grid. A click uninstalls one app after confirmation, or in batch
 * mode toggles its selection. mViewModel.loading serves as the batch-mode flag throughout.
 */
class UninstallManagerActivity :
    GridPagingActivity<UninstallAppInfo, AppUninstallViewModel>() {



    override fun getViewModel(): Class<AppUninstallViewModel> =
            AppUninstallViewModel::class.java

    override fun getLayoutId(): Int =
            R.layout.activity_app_uninstall

    private lateinit var mBinding: CategoryListBinding




    private var handler: Handler? = null
    private var mMouseClick : View.OnFocusChangeListener ?= null


    /**
     * Kept so the action-button handler can switch the presenter's badge-on-focus behaviour when
     * batch mode starts or ends.
     */
    private var adapter: UninstallAppPresenter? = null

    /**
     * Created lazily by scheduleMemoryRefresh and released in onDestroy.
     */
    private var storageRefreshHandler:Handler?= null

    override fun getArrayDataAdapter(): ArrayObjectAdapter {
        adapter = UninstallAppPresenter(R.layout.item_app_uninstall, this)
        return ArrayObjectAdapter(adapter)
    }

    /**
     * The observer is registered before loadAppList so that the first emitted list is seen. An
     * empty or null list shows the empty layout. A non-empty one shows the grid, starts listening
     * for uninstall events and makes the action button visible and focusable.
     */
    override fun getData() {
        mViewModel.getListData().observe(this) {
            if (it.isNullOrEmpty()) {
                mStatusLayoutManager?.showEmptyLayout()
            } else {
                mStatusLayoutManager?.showSuccessLayout()
                receiveInstallState()
                mBinding.actionButton.visibility = View.VISIBLE
                mBinding.gridView.requestFocus()

                mBinding.actionButton.isFocusable = true
            }
        }
        mViewModel.loadAppList()
    }

    override fun initData() {
        super.initData()
        updateStorageInfo()
        getData()
    }

    override fun initView() {
        mBinding = dataBinding as CategoryListBinding
        mBinding.activity = this

        // The button stays unfocusable until getData sees a non-empty list, so focus cannot land
        // on it while the loading layout is shown.
        mBinding.actionButton.isFocusable = false
        MouseFocusHelper.attach(mBinding.actionButton)

        mStatusLayoutManager = getStatusLayoutManager(
            mBinding.gridView,
            -1,
            "无可卸载的应用",
            errorEmptyButtonVisible = false
        )
        mStatusLayoutManager?.showLoadingLayout()

        // Three states: outside batch mode a click enters it; in batch mode with a selection it
        // opens the batch dialog; in batch mode with nothing selected it leaves batch mode.
        // Entering or leaving also flips batchModel on every loaded item and the presenter's badge
        // hiding.
        mBinding.actionButton.setClickWithTrigger {
            if (!mViewModel.loading) {
                mBinding.actionButton.text = getString(R.string.batchUninstall)
                mViewModel.loading = true
                adapter?.setHideBadgeOnFocus(true)

            (mViewModel.getListData().value)?.forEach {
                it.batchModel = true
            }
            } else if (mViewModel.loading && mViewModel.uninstallApps.isNotEmpty()){
                val tag = UninstallDialog::class.java.simpleName
                val transaction = supportFragmentManager.beginTransaction()
                // An already added dialog with the same tag is removed in this same transaction
                // and its instance is reused. Otherwise a new one is built through its no-arg
                // constructor.
                val dialog = supportFragmentManager.findFragmentByTag(tag)?.takeIf {it.isAdded}?.also {
                    transaction.remove(it)
                } as UninstallDialog?
                    ?: UninstallDialog::class.java.getDeclaredConstructor().apply {
                        isAccessible = true
                    }.newInstance()
                transaction.addToBackStack(null)

                // Redraws all rows after the dialog closes, so check states changed by the batch
                // uninstall show up.
                dialog.dismissCallback = {
                    itemBridgeAdapter?.notifyDataSetChanged()
                }
                compatShowDialog(
                    false
                ) {
                    dialog.show(transaction, tag)
                }
            }else{
                mBinding.actionButton.text = getString(R.string.cancel)
                mViewModel.loading = false
                adapter?.setHideBadgeOnFocus(false)

                (mViewModel.getListData().value)?.forEach {
                    it.batchModel = false
                }
            }
        }
    }

    override fun initViewModel() {
        // The explicit key means later lookups under "batchUninstall" in this activity's
        // ViewModelStore return this same instance.
        mViewModel = ViewModelProvider(this).get("batchUninstall", getViewModel()!!)
    }

    override fun onItemClick(holder: ComponentViewHolder, data: Any) {
        super.onItemClick(holder, data)
        val binding = holder.binding as UninstallAppItemBinding3
        val info = data as UninstallAppInfo
        // The contains checks keep uninstallApps free of duplicates however often an item is
        // toggled.
        if (mViewModel.loading){
            // Toggles the item. Check state, selection list and icon change together, then the
            // counter and button label are refreshed.
            if (info.checkState){
                info.checkState = false
                if(mViewModel.uninstallApps.contains(data))  {
                    mViewModel.uninstallApps.remove(data)
                }
                binding.image.setImageResource(R.drawable.icon_uninstall_no_check)
            }else{
                info.checkState = true
                if(!mViewModel.uninstallApps.contains(data))  {
                    mViewModel.uninstallApps.add(data)
                }
                binding.image.setImageResource(R.drawable.icon_uninstall_checked)
            }
            updateSelectedCount()
        }else {
            info.run {
                showUninstallDialog(this)
            }
        }
    }


    override fun onRestart() {
        super.onRestart()
        if ("ch".uppercase(Locale.ROOT) == "BOOSLINK"){
            // Prunes the selection before the grid redraws, so rows for apps uninstalled elsewhere
            // are not drawn from stale data.
            syncSelection()
            itemBridgeAdapter?.notifyDataSetChanged()
            scheduleMemoryRefresh()
            updateSelectedCount()
        }
    }

    /**
     * 接收卸载结果并移除对应条目
     */
    private fun receiveInstallState() {
        // Only Uninstall events with uninstallCode 2 and isReceiver false reach the removal code;
        // every other event returns early.
        EventBus.getInstance().with(InstallEvent::class.java).observe(this) {
            if (it is InstallEvent.Uninstall) {
                if (it.uninstallCode != 2) {
                    return@observe
                }
                if (it.isReceiver) {
                    return@observe
                }
                // A fresh instance carrying only the package name serves as the key for indexOf
                // and both removals. It matches a listed row only if UninstallAppInfo equality
                // compares apkpkgname.
                val info = (UninstallAppInfo())
                info.apkpkgname = it.packageName
                val indexOf = arrayObjectAdapter?.indexOf(info) ?: -1
                if (indexOf == -1) {
                    return@observe
                }
                if (mViewModel.uninstallApps.isEmpty().not()) {
                    mViewModel.uninstallApps.remove(info)
                }
                arrayObjectAdapter?.remove(info)
                // In batch mode the removal alone updates the grid; outside it, the row at the old
                // index is also rebound with a payload.
                if (!mViewModel.loading) {
                    itemBridgeAdapter?.notifyItemRangeChanged(indexOf, 1, true)
                }
                scheduleMemoryRefresh()
                updateSelectedCount()
            }
        }
    }

    /**
     * 同步当前选择
     */
    private fun syncSelection() {
        // Installed apps are collected into a new list. Each uninstalled one is removed from the
        // grid instead. The selection is then replaced by the collected list.
        if (mViewModel.uninstallApps.isEmpty().not()){
            val copyOnWriteArrayList = CopyOnWriteArrayList<UninstallAppInfo>()
            for (app in mViewModel.uninstallApps) {
                val apkgName = app.apkpkgname
                if (PackageUtil.isInstalled(applicationContext(), apkgName)) {
                    copyOnWriteArrayList.add(app)
                } else {
                    val info = UninstallAppInfo()
                    info.apkpkgname = app.apkpkgname
                    val indexOf = arrayObjectAdapter?.indexOf(info) ?: -1
                    if (indexOf == -1) {
                        return
                    }
                    arrayObjectAdapter?.remove(info)
                }
            }
            mViewModel.uninstallApps.clear()
            mViewModel.uninstallApps.addAll(copyOnWriteArrayList)
        }
    }

    private fun scheduleMemoryRefresh(){
        // Cancels any pending refresh first, so a burst of calls within one second yields one
        // storage update, one second after the last call.
        storageRefreshHandler?.removeCallbacksAndMessages(null)
        if (storageRefreshHandler == null) {
            storageRefreshHandler = Handler()
        }
        storageRefreshHandler?.postDelayed({this@UninstallManagerActivity.updateStorageInfo()}, 1_000)
    }

    /**
     * 计算存储使用情况并更新显示
     */
    @SuppressLint("SetTextI18n")
    private fun updateStorageInfo() {
        // 获取内部存储信息
        val totalBytes0 = SystemUtils.getTotalInternalMemorySize()
        val freeBytes0 = SystemUtils.getAvailableInternalMemorySize()
        val runBytes0AllStorage = TaskManager.instance.getTaskNeedStorage(null)
        // Counts space already reserved by running download tasks, plus getLowBytes, as used.
        // Example: total 8 GiB, free 2 GiB, tasks 1 GiB, low bytes 0 gives 7 GiB used.
        var usedBytes0 =
            totalBytes0 - freeBytes0 + runBytes0AllStorage + SystemUtils.getLowBytes()

        var percent = 0f

        // Clamping keeps percent at or below 1, so the progress bar never exceeds 100.
        if (usedBytes0 >= totalBytes0){
            usedBytes0 = totalBytes0
        }

        // 计算已使用空间百分比
        percent = usedBytes0.toFloat() / totalBytes0.toFloat()

        // 将BYTES转换为GB
        val totalMB = (totalBytes0 / 1024 / 1024).toDouble() // MB（整除）
        // The MB steps use integer division, so sizes are floored to whole MB before the GB
        // division. In the example, 8192 MB and 7168 MB become 8.0 GB and 7.0 GB.
        val totalGb = totalMB / 1024 // GB
        val usedMB = (usedBytes0 / 1024 / 1024).toDouble() // MB（整除）
        var usedGb = usedMB / 1024 // GB
        if (usedGb > totalGb){
            usedGb = totalGb
        }
        mBinding.titleText.text = "下载已用${"%.1f".format(usedGb)}GB | 星帆应用总${"%.1f".format(totalGb)}GB"
        // 7/8 gives 0.875 and progress 87, because toInt truncates. A zero total gives NaN, which
        // toInt turns into 0.
        mBinding.progressBar.progress = (percent * 100).toInt()
    }

    override fun getBaseGridView(): VerticalGridView {
        return mBinding.gridView
    }

    /**
     * 显示卸载确认对话框
     */
    private fun showUninstallDialog(data: UninstallAppInfo){
        val tag = AlertDialog::class.java.simpleName
        val transaction = supportFragmentManager.beginTransaction()
        // Same reuse-or-create pattern as the batch dialog, keyed by the AlertDialog class name.
        val dialog = supportFragmentManager.findFragmentByTag(tag)?.takeIf {it.isAdded}?.also {
            transaction.remove(it)
        } as AlertDialog?
            ?: AlertDialog::class.java.getDeclaredConstructor().apply {
                isAccessible = true
            }.newInstance()
        // Adding to the back stack lets Back pop the dialog transaction.
        transaction.addToBackStack(null)
        dialog.run {
            setTitle(data.title)
            setMessage(getString(R.string.uninstall_confirm))
            setNegativeButton {}
            // The uninstall request goes out only on the positive button. The row is removed
            // later, when receiveInstallState gets the matching Uninstall event.
            setPositiveButton (dismissOnPositive = true) {
                InstallManager.instanceLazy.uninstallPackage(
                    data.apkpkgname
                )
            }
        }
        compatShowDialog(
            false
        ) {
            dialog.show(
                transaction,
                tag
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending storage refreshes are cancelled and references to the presenter, observers and
        // listeners are dropped, so nothing runs against the unbound views.
        mBinding.unbind()
        storageRefreshHandler?.removeCallbacksAndMessages(null)
        storageRefreshHandler = null
        adapter?.sectionTitle = null
        adapter = null
        mViewModel.getListData().removeObservers(this)
        mMouseClick = null
        mBinding.actionButton.onFocusChangeListener = null
        handler?.removeCallbacksAndMessages(null)
        handler =null
    }

    /**
     * 计算选中数量
     */
    @SuppressLint("SetTextI18n")
    fun updateSelectedCount(){
        // The counter text is updated in every mode. The button label only changes in batch mode:
        // the uninstall label once anything is selected, back to the batch label at zero.
        val count = mViewModel.uninstallApps.size
        mBinding.detailText.text = "已选择${count}个应用"
        if(mViewModel.loading) {
            if (count > 0) {
                mBinding.actionButton.text = getString(R.string.update_manage_uninstall)
                mBinding.detailText.visibility = View.VISIBLE
            } else {
                mBinding.actionButton.text = getString(R.string.batchUninstall)
                mBinding.detailText.visibility = View.GONE
            }
        }
        // Covers the last app being removed: the button is hidden and the empty layout is shown.
        if (mViewModel.getListData().value.isNullOrEmpty()){
            mBinding.actionButton.visibility = View.GONE
            mStatusLayoutManager?.showEmptyLayout()
        }
    }
}
