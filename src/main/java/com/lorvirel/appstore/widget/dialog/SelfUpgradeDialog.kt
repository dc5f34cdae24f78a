/*
 * A dialog for upgrading the app itself, with two buttons and a progress view. Callers set
 * handlers, texts, the DownloadInfo and the manager before showing; initData then builds the view
 * from them. With a manager set, the progress view is bound to it and given an observer that
 * copies state changes for the matching uuidStr. MODEL_START hides both buttons, and error states
 * show them again and make the dialog cancelable. Pressing the positive button runs its handler,
 * blocks cancelling and shows progress.
 */
package com.lorvirel.appstore.widget.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.ProgressButtonBinding
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownState
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper

open class SelfUpgradeDialog : BaseBindingDialogFragment() {
    private lateinit var binding: ProgressButtonBinding
    private var positiveClick: (() -> Unit)? = null
    private var negativeClick: (() -> Unit)? = null
    private var focusPositive = false
    private var positiveStr: String = ""
    private var positiveExtra: Int? = null
    private var showPositive: Boolean = true
    private var focusNegative = false
    private var negativeStr: String = ""
    private var negativeExtra: Int? = null
    private var showNegative: Boolean = true
    private var downloadInfo: DownloadInfo? = null
    private var downManager: IDownloadManager? = null
    private var descriptionText: String? = null
    private var subTitle: String? = null
    private var stateObserve: Observer<DownState>? = null

    /**
     * Configures primaryButton; show does not affect visibility, it only decides whether a click
     * also dismisses.
     */
    fun negativeClick(
        negativeStr: String = "取消",
        extra: Int? = null,
        show: Boolean = true,
        focus: Boolean = false,
        click: (() -> Unit)? = null,

        ) {
        this.negativeStr = negativeStr
        negativeExtra = extra
        showNegative = show
        focusNegative = focus
        negativeClick = click
    }

    /**
     * Configures secondaryButton, which is shown whenever a handler is given.
     */
    fun positiveClick(
        positiveStr: String = "确定",
        extra: Int? = null,
        show: Boolean = true,
        focus: Boolean = false,
        click: (() -> Unit)? = null,
    ) {
        positiveExtra = extra

        this.positiveStr = positiveStr
        showPositive = show
        positiveClick = click
        focusPositive = focus
    }

    /**
     * Dismisses without the state check, so it can be called after the instance state is saved.
     */
    override fun dismiss() = dismissAllowingStateLoss()

    override fun initData() {
        binding = getDataBinding() as ProgressButtonBinding
        binding.setDialog(this)
        MouseFocusHelper.attach(binding.primaryButton)
        MouseFocusHelper.attach(binding.secondaryButton)
        // When a manager is set, downloadInfo must already be non-null, because of the !! on the
        // next line.
        downManager?.also {
            val progress = binding.progressText
            progress.updateStatus(downloadInfo!!)
            progress.stateObserver = Observer<DownState> { state ->
                downloadInfo?.also {
                    if (it.uuidStr == state.downApp.uuidStr) {
                        // Only the state is copied into the stored DownloadInfo, while the
                        // progress view receives the full new one.
                        it.state = state.downApp.state
                        progress.updateStatus(state.downApp)
                        if (it.state == IDownloadManager.MODEL_START) {
                            binding.secondaryButton.visibility = View.GONE
                            binding.primaryButton.visibility = View.GONE
                        }else if (it.state == IDownloadManager.MODEL_ERROR
                            || it.state == IDownloadManager.MODEL_INSTALL_ERROR){
                            // Re-enables cancelling that the positive click disabled, so the user
                            // can leave after a failure.
                            isCancelable = true
                            binding.primaryButton.visibility = View.VISIBLE
                            binding.secondaryButton.visibility = View.VISIBLE
                        }
                    }
                }
            }
            progress.downManager?.addStateObserver(progress.stateObserver)
            progress.bindDownManager(it,true)
        }
        descriptionText?.also {
            binding.actionText.apply {
                text = it
                visibility = View.VISIBLE
            }
        }

        subTitle?.let {
            binding.nameText.text = it
        }
        positiveClick?.let { click ->

            binding.secondaryButton.apply {
                text = positiveStr
                visibility = View.VISIBLE
                if (focusPositive) requestFocus()
                setOnClickListener {
                    click.invoke()
                    // Blocks the back key and outside touches while the upgrade runs, until an
                    // error state re-enables them.
                    isCancelable = false
                    binding.progressText.visibility = View.VISIBLE
                }
            }
        }

        negativeClick?.let { click ->
            binding.primaryButton.apply {
                text = negativeStr
                visibility = View.VISIBLE
                if (focusNegative) requestFocus()
                setOnClickListener {
                    click.invoke()
                    // showNegative controls dismissal here, not the button's visibility.
                    if (showNegative)
                        dismiss()
                }
            }
        }
        // For MODEL_NEW the progress view and secondaryButton keep the visibility they had; later
        // steps are skipped.
        if(downloadInfo?.state == IDownloadManager.MODEL_NEW){
            return;
        }
        downloadInfo?.also {
            // On reopening, an error state shows the retry button without progress; any other
            // state, such as MODEL_DOWNLOADING, shows progress and hides secondaryButton.
            if (it.state == IDownloadManager.MODEL_ERROR
                || it.state == IDownloadManager.MODEL_INSTALL_ERROR
            ) {
                binding.progressText.visibility = View.GONE
                binding.secondaryButton.visibility = View.VISIBLE
            }else{
                binding.progressText.visibility = View.VISIBLE
                binding.secondaryButton.visibility = View.GONE
            }
        }

    }


    fun setDownManager(downManager: IDownloadManager?) {
        this.downManager = downManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.dialog_self_upgrade
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The manager reference is dropped, so a later initData on this instance binds nothing unless
     * setDownManager is called again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        downManager?.removeStateObserver(stateObserve)
        stateObserve = null
        downManager = null
    }

    /**
     * The observer writes state into this same object, so the caller's instance sees the updates.
     */
    fun setDownloadInfo(downloadInfo: DownloadInfo?) {
        this.downloadInfo = downloadInfo
    }


    /**
     * nameText is replaced only when a non-null subtitle was set.
     */
    fun setSubText(subTitle: String?) {
        this.subTitle = subTitle
    }

    fun setDescription(description: String?) {
        descriptionText = description
    }


}
