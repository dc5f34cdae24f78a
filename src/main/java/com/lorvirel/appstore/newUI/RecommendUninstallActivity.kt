/*
 * Lists installed apps recommended for uninstall, with every row selected by default, and lets the
 * user clear rows and start one batch uninstall. The selection lives in the view model's
 * uninstallApps. Row binding and row clicks add and remove entries, and the first button passes
 * that state to an UninstallDialog in batch mode. The list LiveData only decides which panel
 * replaces the progress bar. Uninstall events from the bus drop matching apps from the selection.
 */
package com.lorvirel.appstore.newUI

import android.annotation.SuppressLint
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter.ItemBinder
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.RecommendUninstallBinding
import com.lorvirel.appstore.databinding.UninstallAppItemBinding
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.entity.InstallEvent
import com.lorvirel.appstore.json.model.UninstallAppInfo
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.utils.ext.startIntent
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.viewmodel.AppUninstallViewModel
import java.util.Collections
import java.util.IdentityHashMap

/**
 * APP卸载清理
 */
class RecommendUninstallActivity : BaseViewModelActivity<AppUninstallViewModel>(), View.OnClickListener, ItemBinder<UninstallAppInfo> {

    private lateinit var mBinding: RecommendUninstallBinding

    /**
     * Holds the info objects that have been bound at least once, compared by reference rather than
     * equals. The default check is therefore applied once per object even when two entries compare
     * equal, and a reloaded list made of new objects would be selected again.
     */
    private val boundApps: MutableSet<UninstallAppInfo> = Collections.newSetFromMap(IdentityHashMap<UninstallAppInfo, Boolean>())

    override fun bind(dataBinding: ViewDataBinding, data: UninstallAppInfo, position: Int) {
        val binding = dataBinding as UninstallAppItemBinding
        // Each row starts checked and is added to uninstallApps on its first bind, so every listed app is
        // selected by default. Later binds keep the user's choice and only refresh the icon.
        if (boundApps.add(data)) {
            data.checkState = true
            mViewModel.uninstallApps.add(data)
        }
        binding.actionIcon.setImageResource(if (data.checkState) R.drawable.ic_check else R.drawable.ic_un_check)

        //单击事件
        binding.root.setOnClickListener {
            // setOnClickListener replaces the previous listener on each bind, so a recycled row
            // always toggles the data it currently shows. The icon and uninstallApps are updated
            // together.
            data.checkState = !data.checkState
            if (data.checkState) {
                binding.actionIcon.setImageResource(R.drawable.ic_check)
                mViewModel.uninstallApps.add(data)
            } else {
                binding.actionIcon.setImageResource(R.drawable.ic_un_check)
                mViewModel.uninstallApps.remove(data)
            }
        }
    }

    override fun prepareBackgroundConfig(): Boolean {
        return false
    }

    override fun getViewModel(): Class<AppUninstallViewModel> = AppUninstallViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_recommend_uninstall

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // A null or empty list shows contentLayout and moves focus to firstButton; any other list
        // shows rootLayout instead.
        mViewModel.getListData().observe(this) {
            mBinding.progressBar.visibility = View.GONE
            if (it.isNullOrEmpty()) {
                mBinding.contentLayout.visibility = View.VISIBLE
                mBinding.firstButton.requestFocus()
            } else {
                mBinding.rootLayout.visibility = View.VISIBLE
            }
        }
        mViewModel.loadFiniteUninstallData(2)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        mBinding = dataBinding as RecommendUninstallBinding
        // The binding attaches the list's adapter when the list data arrives, which it observes with this owner.
        mBinding.lifecycleOwner = this
        mBinding.activity = this
        mBinding.clickListener = this
        mBinding.viewModel = mViewModel
        mBinding.secondButton.setOnClickListener(this)
        // thirdButton takes the initial focus; initData moves focus to firstButton only when the
        // list comes back empty.
        mBinding.thirdButton.requestFocus()
        mBinding.thirdButton.setOnClickListener(this)
        mBinding.firstButton.setOnClickListener(this)
        MouseFocusHelper.attach(mBinding.secondButton)
        MouseFocusHelper.attach(mBinding.thirdButton)
        MouseFocusHelper.attach(mBinding.firstButton)

        receiveInstallState()
    }

    override fun onClick(v: View) {
        when (v) {
            mBinding.secondButton -> finish()

            mBinding.thirdButton -> {
                startIntent(UninstallManagerActivity::class.java)
                finish()
            }

            mBinding.firstButton -> {
                // With nothing selected, a toast is shown and no dialog is created.
                if (mViewModel.uninstallApps.isEmpty()) {
                    "请选择需要卸载的应用".toast()
                    return
                }
                val tag = UninstallDialog::class.java.simpleName
                val fragmentList = supportFragmentManager.fragments
                val transaction = supportFragmentManager.beginTransaction()
                var fragment = supportFragmentManager.findFragmentByTag(tag)
                // An already attached dialog with this tag is removed in the same transaction that
                // shows it again, so the existing instance is re-added rather than a second one
                // stacked. Otherwise a new one is built through its no-argument constructor with
                // access forced, which also works when that constructor is not public.
                if (fragment != null && fragment.isAdded) {
                    fragment = fragment as UninstallDialog
                    transaction.remove(fragment)
                } else fragment = UninstallDialog::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
                transaction.addToBackStack(null)
                // Because dismissCallback finishes the activity, closing the dialog also closes
                // this screen.
                fragment.batchMode = true
                // getSerializableExtra returns null when the launching intent has no
                // "downTaskInfo" extra, so downloadInfo may be null.
                fragment.downloadInfo = intent.getSerializableExtra("downTaskInfo") as DownloadInfo?
                fragment.dismissCallback = {
                    finish()
                }
                compatShowDialog(false) { fragment.show(transaction, tag) }

            }
        }
    }

    override fun initViewModel() {
        // The "batchUninstall" key keeps this instance apart from any other AppUninstallViewModel
        // in this activity's store. Being a ViewModel, it keeps uninstallApps across configuration
        // changes.
        mViewModel = ViewModelProvider(this).get("batchUninstall", getViewModel())
    }

    /**
     * 监听安装事件，更新待卸载列表
     */

    private fun receiveInstallState() {
        EventBus.getInstance()
            .with(InstallEvent::class.java)
            .observe(this) {
                when (it) {
                    is InstallEvent.Uninstall -> {
                        // Only Uninstall events with uninstallCode 2 that are not flagged
                        // isReceiver change the selection; every other event is ignored.
                        if (it.uninstallCode == 2) {
                            if (it.isReceiver) return@observe
                            // The lookup key is a fresh UninstallAppInfo that carries only the
                            // package name, so the queued entry is found only through
                            // UninstallAppInfo's own equality. The row's checkState and icon are
                            // left as they are.
                            mViewModel.uninstallApps.remove(UninstallAppInfo().apply { this.apkpkgname = it.packageName })
                        }
                    }
                    else -> {}
                }
            }
    }

    //activity销毁，取消观察
    override fun onDestroy() {
        super.onDestroy()
        // Removes the observers this activity registered on the list LiveData, which is the one
        // added in initData.
        mViewModel.getListData().removeObservers(this)
    }
}
