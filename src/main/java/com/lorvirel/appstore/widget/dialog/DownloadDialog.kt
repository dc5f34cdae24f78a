/*
 * Base for detail dialogs that carry a download button. Subclasses assign progressView and
 * actionView from their own binding before calling initData here. initData then wires the progress
 * view to the download manager and shows or hides the action view by install state. Key presses go
 * first to handleKeyAction, which starts the paid check and download on a confirm key. Other
 * presses fall through to onDialogKey, which subclasses override. The dialog dismisses itself on
 * pause and calls dismissListener on every dismissal.
 */
package com.lorvirel.appstore.widget.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.lorvirel.appstore.R
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.ext.checkAppPaid
import com.lorvirel.appstore.utils.ext.down
import com.lorvirel.appstore.widget.progress.ProgressTextView

abstract class DownloadDialog : BaseBindingDialogFragment() {
    var progressView: ProgressTextView? = null
    var actionView: View? = null
    var downloadInfo: DownloadInfo? = null
    var downloadManager: IDownloadManager? = null

    override fun initData() {
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            handleKey(dialog, keyCode, event)
        }
        downloadInfo?.apply info@{
            progressView?.apply {
                // Hide the action view once the progress view reports a successful install.
                setBlockListener { progress, downState ->
                    if (downState == IDownloadManager.MODEL_INSTALL_SUCCESS) {
                        actionView?.visibility = View.GONE
                    }
                }
                updateStatus(this@info)
                bindDownManager(downloadManager)
            }
            progressView?.apply {
                updateStatus(this@info)
                bindDownManager(downloadManager)
            }
            // An installed package at this version hides the action view. A null version code is
            // checked as 0.
            PackageUtil.isInstalled(packageName = apkpkgname, versionCode = apkvercode?.toInt() ?: 0)
                .apply {
                    if (this) {
                        actionView?.visibility = View.GONE
                    } else {
                        actionView?.visibility = View.VISIBLE
                    }
                }
        }
    }

    private fun handleKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return when {
            // A key that is not a press, or a confirm press handled below, returns false so the
            // dialog does not consume it. Only the remaining presses reach onDialogKey.
            handleKeyAction(keyCode, event) -> false
            else -> onDialogKey(dialog, keyCode, event)
        }
    }

    /**
     * if handle return true
     */
    open fun onDialogKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    private fun handleKeyAction(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) {
            return true
        }
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                // Only when the action view is shown: the info is marked special, and the download
                // is passed as the block given to checkAppPaid.
                if (actionView?.visibility == View.VISIBLE) {
                    downloadInfo?.apply {
                        isSpecial = true
                        requireActivity().checkAppPaid(this@apply) {
                            requireActivity().down(downloadInfo!!, downloadManager, true)
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    var dismissListener: (() -> Unit)? = null
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun getThemeResId(): Int = R.style.BaseDialog
}
