/*
 * A dialog for one app's download that offers up to three buttons: buttonFirst, whose label
 * follows the download state, a cancel button (buttonSecond) and a run button (buttonThird).
 * Callers fill the private fields through downClick, negativeClick, runClick and the setters
 * before the dialog is shown, and initData reads them once to wire the buttons. When both a
 * DownloadInfo and a download manager are set, initData registers an observer that relabels
 * buttonFirst and toggles the cancel button on each state change for the same uuidStr. dismiss
 * removes that observer and is guarded by the dismissed flag, which initData resets.
 */
package com.lorvirel.appstore.widget.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.FocusButtonBindingImpl
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownState
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.widget.GenericMotionUtil

open class AppInfoDialog : BaseBindingDialogFragment() {
    private lateinit var binding: FocusButtonBindingImpl
    private var dismissCallback: (() -> Unit)? = null
    private var onDown: ((Button) -> Unit)? = null
    private var onRun: (() -> Unit)? = null
    private var onNegative: (() -> Unit)? = null
    private var downStr: String = ""
    private var runStr: String = ""
    private var dismissWhenDown = true
    private var dismissWhenRun = true
    private var showRunButton = true
    private var showDownButton = true
    private var resourceId: Int? = null
    private var downloadInfo: DownloadInfo? = null
    private var downManager: IDownloadManager? = null
    private var negativeStr: String? = null
    private var showInstallButton: Boolean = true
    /**
     * Keeps the exact observer instance that initData registered, so dismiss can remove that same
     * instance from the manager.
     */
    private var stateObserver: Observer<DownState>? = null
    private var tipText: String? = null
    private var dismissWhenNegative = true
    /**
     * Set by the first dismiss and cleared in initData, so observer removal and the callback
     * happen once per showing.
     */
    private var dismissed = false


    override fun dismiss() {
        if (dismissed) return
        dismissed = true
        // After this, buttonFirst is no longer relabelled; if initData registered nothing,
        // stateObserver is null here.
        downManager?.removeStateObserver(stateObserver)
        // This runs once per dismissal, even when dismiss is routed again through onDismiss.
        dismissCallback?.invoke()
        tryCatch { dismissAllowingStateLoss() }
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        this.dismissCallback = callback
    }

    /**
     * The label is shown only while the state is MODEL_NEW (see initData), and the handler
     * receives buttonFirst itself.
     */
    fun downClick(
        downStr: String = "确定",
        closeDialog: Boolean = true,
        click: ((Button) -> Unit)? = null
    ) {
        this.downStr = downStr
        dismissWhenDown = closeDialog
        onDown = click
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // A dialog instance shown again after being dismissed must be able to run dismiss again.
        dismissed = false
        binding = getDataBinding() as FocusButtonBindingImpl
        binding.setDialog(this)
        MouseFocusHelper.attach(binding.buttonFirst)
        MouseFocusHelper.attach(binding.buttonThird)
        MouseFocusHelper.attach(binding.buttonSecond)
        if (tipText != null) {
            binding.textView.visibility = View.VISIBLE
            binding.textView.text = tipText
        }
        // The cancel button is wired only when negativeClick supplied a handler; it becomes
        // visible here only for an active download with showInstallButton true, and the observer
        // toggles it afterwards.
        onNegative?.let { onNegative ->
            binding.buttonSecond.text =
                "取消" + if (downloadInfo?.isUpgrade == true) "更新" else "下载"
            if (downloadInfo?.active == true && showInstallButton) {
                binding.buttonSecond.visibility = View.VISIBLE
            }
            GenericMotionUtil.setOnGenericMotionListener(binding.buttonSecond)
            binding.buttonSecond.setOnClickListener {
                onNegative.invoke()
                if (dismissWhenNegative) dismiss()
            }
        }
        downloadInfo?.let { downApp ->
            binding.buttonFirst.notify(downApp)
            val observer = Observer<DownState> {
                // The manager reports every download, so states for other uuidStr values are
                // ignored; the field is replaced with the newest DownloadInfo.
                if (downApp.uuidStr == it.downApp.uuidStr) {
                    downloadInfo = it.downApp
                    if (it.downApp.active && onNegative != null && showInstallButton) {
                        // INVISIBLE rather than GONE keeps the button's space while installing;
                        // any other state shows it again, under the same three conditions as in
                        // the block above.
                        if (it.downApp.state == IDownloadManager.MODEL_INSTALLING) {
                            binding.buttonSecond.visibility = View.INVISIBLE
                        } else binding.buttonSecond.visibility = View.VISIBLE
                    }
                    GenericMotionUtil.setOnGenericMotionListener(binding.buttonFirst)
                    // Passing dismiss as successInstall closes the dialog once the state reaches
                    // MODEL_INSTALL_SUCCESS; with errorClick and errorInstallClick left null,
                    // error states show the retry labels.
                    binding.buttonFirst.notify(it.downApp, null, null, null) {
                        dismiss()
                    }
                }
            }
            stateObserver = observer
            // Without a manager the observer is created but never registered, so buttonFirst keeps
            // its initial label.
            downManager?.addStateObserver(observer)
        }
        binding.buttonFirst.apply {
            // This runs after notify, so downStr overrides notify's label only for MODEL_NEW;
            // every other state keeps the state label.
            if (downloadInfo?.state == IDownloadManager.MODEL_NEW) {
                text = downStr
            }
            if (showDownButton)
                visibility = View.VISIBLE
            GenericMotionUtil.setOnGenericMotionListener(binding.buttonFirst)
            setOnClickListener {
                // The handler runs before dismiss, so it still sees the dialog open.
                onDown?.invoke(this)

                if (dismissWhenDown) dismiss()
            }
        }

        // The background is applied even when the run button stays hidden.
        resourceId?.let {
            binding.buttonThird.setBackgroundResource(it)
        }

        // The run button appears only if runClick gave a handler and setRunButtonVisible did not
        // pass false.
        onRun?.let { onRun ->
            if (showRunButton) {
                binding.buttonThird.apply {
                    text = runStr
                    visibility = View.VISIBLE
                    GenericMotionUtil.setOnGenericMotionListener(binding.buttonThird)
                    setOnClickListener {
                        onRun.invoke()
                        if (dismissWhenRun) dismiss()
                    }
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.dialog_app_info
    }

    /**
     * Closing by back key or outside touch does not call dismiss; routing it here removes the
     * observer and fires the callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismiss()
    }

    fun negativeClick(
        negativeStr: String = "取消",
        closeDialog: Boolean = true,
        click: (() -> Unit)? = null,
    ) {
        this.negativeStr = negativeStr
        dismissWhenNegative = closeDialog
        onNegative = click
    }

    /**
     * Maps a state to a label on this button; for example, isUpgrade true with MODEL_PAUSE_USER
     * yields the continue prefix plus the upgrade title.
     */
    fun Button.notify(
        downloadInfo: DownloadInfo,
        third: String? = null,
        errorClick: (() -> Unit)? = null,
        errorInstallClick: (() -> Unit)? = null,
        successInstall: (() -> Unit)? = null
    ) {

        val state = downloadInfo.state
        val title = if (downloadInfo.isUpgrade) "更新" else "下载"

        // For an inactive upgrade with relationType 111, the plain title is shown whatever the
        // state.
        if (downloadInfo.isUpgrade && !downloadInfo.active && downloadInfo.relationType == 111) {
            text = title
            return
        }
        if (state == IDownloadManager.MODEL_WAIT_DOWN) {
            text = "等待$title"
        } else if (state == IDownloadManager.MODEL_NEW) {
            text = title
        } else if (state == IDownloadManager.MODEL_START) {
            text = "连接中"
        } else if (state == IDownloadManager.MODEL_ERROR) {
            if (errorClick == null) text = "重新$title"
            else {
                // With errorClick given, it runs first and the label becomes the continue text
                // instead of the retry text.
                errorClick.invoke()
                text = "继续$title"
            }
        } else if (state == IDownloadManager.MODEL_PAUSE) {
            text = "等待中..."
        } else if (state == IDownloadManager.MODEL_PAUSE_USER) {
            text = "继续$title"
        } else if (state == IDownloadManager.MODEL_DOWNLOADING) {
            text = "暂停"
        } else if (state == IDownloadManager.MODEL_SUCCESS) {
            text = "下载完成"
        } else if (state == IDownloadManager.MODEL_WAIT_INSTALL || state == IDownloadManager.MODEL_INSTALLING) {
            text = "安装中..."
        } else if (state == IDownloadManager.MODEL_INSTALL_SUCCESS) {
            // third, when given, replaces the open label; successInstall runs after the label is
            // set.
            text = third ?: "打开"
            successInstall?.invoke()
        } else if (state == IDownloadManager.MODEL_INSTALL_ERROR) {
            if (errorInstallClick == null) text = "重试安装"
            else errorInstallClick.invoke()
        } else {
            text = title
        }
    }

    fun runClick(
        runStr: String = "确定",
        closeDialog: Boolean = true,
        click: (() -> Unit)? = null
    ) {
        this.runStr = runStr
        dismissWhenRun = closeDialog
        onRun = click
    }

    fun setDownManager(downManager: IDownloadManager?) {
        this.downManager = downManager
    }

    fun setDownloadInfo(downloadInfo: DownloadInfo?) {
        this.downloadInfo = downloadInfo
    }

    /**
     * Gates the cancel button both in initData and in the observer.
     */
    fun setInstallButtonVisible(visible: Boolean) {
        showInstallButton = visible
    }

    fun setRunButtonVisible(visible: Boolean) {
        showRunButton = visible
    }

    fun setTipText(message: String?) {
        tipText = message
    }

}
