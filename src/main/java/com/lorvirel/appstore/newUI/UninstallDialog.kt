/*
 * Asks the user to confirm uninstalling the apps held in an activity-scoped AppUninstallViewModel
 * list, then shows progress as they are removed. In batch mode it skips the prompt and starts
 * uninstalling from initData. Otherwise the second button triggers uninstallAll. Each uninstall
 * event re-reads the shared list: refreshUi names the next app, or dismisses once the list is
 * empty, optionally starting a pending download first. onPause and onResume together schedule a
 * delayed check through InstallManager. onDestroy clears the uninstall queue and any pending
 * delayed check.
 */
package com.lorvirel.appstore.newUI

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.AppActionBinding2
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.entity.InstallEvent
import com.lorvirel.appstore.json.model.UninstallAppInfo
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.getResColor
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.appstore.utils.install.InstallManager
import com.lorvirel.appstore.viewmodel.AppUninstallViewModel
import com.lorvirel.appstore.widget.dialog.BaseBindingDialogFragment
import com.lorvirel.widget.span.SpanTextView
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

class UninstallDialog : BaseBindingDialogFragment(), View.OnClickListener {
    /**
     * Created on the first resume that needs it, and released in onDestroy.
     */
    private var delayHandler : Handler?= null
    /**
     * Set on every pause. It is cleared in onResume only when entries remain, so the delayed check
     * runs at most once per pause.
     */
    private var paused :Boolean = false
    /**
     * List size captured in initData, used to number the current app. With totalCount 5 and 3
     * entries left, the text shows 5 - 3 + 1 = 3.
     */
    private var totalCount :Int = 0
    /**
     * Must be set before initData runs, because it decides there whether the prompt is skipped.
     */
    var batchMode :Boolean = false
    /**
     * Used only in batch mode: once the list empties it is handed to downloader 0 before the
     * dialog dismisses.
     */
    var downloadInfo: DownloadInfo ?= null
    /**
     * Invoked from onDismiss, so it runs on every dismiss path.
     */
    var dismissCallback :(() -> Unit) ?= null
    private lateinit var mViewModel: AppUninstallViewModel
    private lateinit var mBinding: AppActionBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.activity_package_uninstall
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        mBinding = getDataBinding() as AppActionBinding2
        // The key "batchUninstall" and the activity scope let this dialog read the same list
        // instance that the activity filled.
        mViewModel = ViewModelProvider(requireActivity()).get("batchUninstall", AppUninstallViewModel::class.java)

        // Batch mode never shows the confirmation content, only the progress view.
        if (batchMode) {
            mBinding.progressBar.visibility = View.VISIBLE
            mBinding.contentLayout.visibility = View.GONE
        }

        mBinding.firstButton.setOnClickListener(this)
        mBinding.secondButton.setOnClickListener(this)
        MouseFocusHelper.attach(mBinding.firstButton)
        MouseFocusHelper.attach(mBinding.secondButton)

        val uninstallCache: CopyOnWriteArrayList<UninstallAppInfo> = mViewModel.uninstallApps
        // With an empty list the dialog returns before subscribing to install events. In batch mode
        // it finishes at once through refreshUi().
        if (uninstallCache.isNullOrEmpty()) {
            if (batchMode) refreshUi()
            return
        }
        totalCount = uninstallCache.size
        if (batchMode) {
            uninstallAll()
        } else {
            // The prompt names only the first app, highlighted, followed by the total count.
            val description: SpanTextView = mBinding.descText
            description.spanedable("要卸载 ").commit()
            val appName = uninstallCache.let { it[0].title }
            description.spanedable("\" $appName \"")
                .color(description.applicationContext().getResColor(com.lorvirel.widget.R.color.color_FF990A)).commit()
            description.spanedable(" 等${uninstallCache.size}个应用吗").commit()
        }
        // Subscribed only after a non-empty list is found. Both the prompt and the batch path then
        // react to uninstall events.
        observeInstallEvents()
    }

    override fun onClick(v: View) {
        when (v) {
            mBinding.firstButton -> dismiss()
            mBinding.secondButton -> uninstallAll()
        }
    }

    /**
     * This dialog never removes entries. Progress advances only when the shared list shrinks, and
     * an empty list ends the dialog.
     */
    private fun refreshUi() {
        val uninstallCache: CopyOnWriteArrayList<UninstallAppInfo> = mViewModel.uninstallApps
        if (uninstallCache.isEmpty()) {
            if (batchMode && downloadInfo != null)
                DownloadPathManager.getDownloader(0)?.execute(IDownloadManager.MODEL_NEW, downloadInfo!!, true)
            dismiss()
            return
        }

        val title :String = uninstallCache[0].title
        // The text is reset so the spans below are rebuilt from nothing on each refresh.
        mBinding.descText.text = ""
        val description: SpanTextView = mBinding.descText
        description.spanedable("正在卸载第${totalCount - uninstallCache.size + 1}个应用 ").commit()
        description.spanedable("$title")
            .color(description.applicationContext().getResColor(com.lorvirel.widget.R.color.color_FF990A)).commit()
        mBinding.contentLayout.visibility = View.GONE
        mBinding.progressBar.visibility = View.VISIBLE
    }

    private fun observeInstallEvents() {
        // Bound to this fragment's lifecycle, so no events are delivered after it is destroyed.
        EventBus.getInstance().with(InstallEvent::class.java).observe(this) { onInstallEvent(it) }
    }

    private fun onInstallEvent(event: InstallEvent) {
        if (event !is InstallEvent.Uninstall) return
        // Only Uninstall events whose isReceiver is false move the progress on.
        if (event.isReceiver) return
        refreshUi()
    }

    /**
     * Package names are queued in list order, and refreshUi then shows the first one at once
     * instead of waiting for an event.
     */
    private fun uninstallAll() {
        val uninstallCache: CopyOnWriteArrayList<UninstallAppInfo> = mViewModel.uninstallApps
        // Each entry is passed as is, with no filtering.
        val packageNames: MutableList<String> = ArrayList(uninstallCache.size)
        for (item in uninstallCache) {
            packageNames.add(item.apkpkgname)
        }
        InstallManager.instanceLazy.enqueueBatchUninstall(packageNames)

        refreshUi()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The queue is cleared even if uninstalls are still pending, so closing the dialog stops
        // the batch.
        InstallManager.instanceLazy.clearUninstallQueue()
        // Drops a pending 500 ms check so it cannot call dismiss on a destroyed dialog.
        delayHandler?.removeCallbacksAndMessages(null)
        delayHandler = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissCallback != null)
            dismissCallback!!()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        tryCatch {
            val uninstallCache: CopyOnWriteArrayList<UninstallAppInfo> = mViewModel.uninstallApps
            // Runs only when returning from a pause with work left, and waits 500 ms before asking
            // InstallManager whether to close.
            if (paused && !uninstallCache.isEmpty()) {
                paused = false
                if (delayHandler == null)
                    delayHandler = Handler()
                // The lambda captures the list read here, not a fresh read from the ViewModel.
                delayHandler?.postDelayed({
                    // The list is re-checked after the delay. The dialog closes only if entries
                    // remain and finishUninstallStep() returns true.
                    if (!uninstallCache.isEmpty() && InstallManager.instanceLazy.finishUninstallStep())
                        dismiss()
                }, 500)
            }
        }
    }

    override fun getThemeResId(): Int {
        return R.style.TransparentDialogTheme
    }
}
