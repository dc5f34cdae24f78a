/*
 * Shows a plate video card whose progress bar follows the download and install of the app the card
 * points to, and whose voice image is switched by string payloads. Each holder gets the normal
 * download manager and a Handler in onCreateViewHolder. bindItem sets the starting state from the
 * installed-package list or the manager's stored DownloadInfo. Attaching to the window registers
 * an observer that routes every DownState through downloadStateChanged into bindState; detaching
 * removes it, and unbinding also clears pending handler messages and the stored info.
 */
package com.lorvirel.appstore.widget.presenter

import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter
import androidx.lifecycle.Observer
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.PlateVideoBinding
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownState
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.json.model.contentPage.PlateVideoConfig
import com.lorvirel.appstore.report.point.StayItemModel
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.ext.getResources
import com.lorvirel.appstore.utils.install.InstallManager

class PlateVideoPresenter constructor(private val title: String? = null, private val subtitle: String? = null) : ComponentPresenter(R.layout.item_plate_video) {

    /**
     * Read once when the presenter is built and may be null, in which case bindItem treats no
     * package as installed.
     */
    private val installedPackages: ArrayList<String>? = InstallManager.instanceLazy.installedPackages

    /**
     * Called for each DownState the manager reports; a state for another package, or a holder
     * whose item isn't a PlateVideoConfig, leaves the card untouched.
     */
    private fun downloadStateChanged(holder: Presenter.ViewHolder, downState: DownState) {
        val viewHolder = holder as PlateVideoViewHolder
        if (viewHolder.item is PlateVideoConfig) {
            val config = viewHolder.item as PlateVideoConfig
            val downloadInfo = downState.downApp

            if (config.packageName == downloadInfo.apkpkgname) {
                // Only the first matching DownloadInfo is kept, but later ones still update the
                // bar through bindState.
                if (viewHolder.downloadInfo == null) {
                    viewHolder.downloadInfo = downloadInfo
                }

                viewHolder.bindState(downloadInfo.state, downloadInfo.progress)
            }

        }
    }

    // 安装中时每秒把进度加一，最多到99
    private fun handleProgressMessage(viewBinding: PlateVideoBinding, msg: Message): Boolean {
        // Message 1000 is the install ticker. Each tick raises the bar by 1 and schedules the next
        // one a second later, so from 70 the bar reaches 99 after 29 seconds, and the next tick
        // finds 99 and stops re-posting.
        if (msg.what == 1000) {
            if (viewBinding.progressBar.progress < 99) {
                viewBinding.progressBar.progress = viewBinding.progressBar.progress + 1
                msg.target.sendEmptyMessageDelayed(1000, 1000)
            }
        }
        return false
    }

    /**
     * Holds the per-card download wiring; each field is set up or cleared by the presenter's
     * create, bind, attach, detach and unbind calls.
     */
    inner class PlateVideoViewHolder(viewDataBinding: ViewDataBinding) : ComponentViewHolder(viewDataBinding) {
        var downloadManager: IDownloadManager? = null
        var downloadInfo: DownloadInfo? = null
        var downloadObserver: Observer<DownState>? = null
        var handler: Handler? = null

        /**
         * The bar splits into two stages: the download fills 0 to 70 (progress 50 gives 35), and
         * install covers 70 and up.
         */
        fun bindState(state: Int, progress: Int) {
            val viewBinding = binding as PlateVideoBinding
            val progressBar = viewBinding.progressBar
            val divider = viewBinding.divider

            // These three states hide the bar and divider and reset progress to 0.
            if (state == IDownloadManager.MODEL_NEW || state == IDownloadManager.MODEL_DESTROY || state == IDownloadManager.MODEL_INSTALL_SUCCESS) {

                progressBar.progress = 0
                progressBar.visibility = View.GONE
                divider.visibility = View.GONE

            } else {
                progressBar.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE

                if (state == IDownloadManager.MODEL_PAUSE
                        || state == IDownloadManager.MODEL_PAUSE_USER
                        || state == IDownloadManager.MODEL_DOWNLOADING) {

                    progressBar.progress = (progress * 0.7f).toInt()

                } else if (state == IDownloadManager.MODEL_WAIT_DOWN) {

                    progressBar.progress = (progress * 0.7f).toInt()

                } else if (state == IDownloadManager.MODEL_WAIT_INSTALL) {
                    progressBar.progress = 70
                } else if (state == IDownloadManager.MODEL_INSTALLING) {
                    progressBar.progress = 70
                    // Clearing pending ticks first keeps a repeated INSTALLING state from starting
                    // a second chain that would advance the bar twice per second.
                    handler?.removeMessages(1000)
                    handler?.sendEmptyMessageDelayed(1000, 1000)
                } else if (state == IDownloadManager.MODEL_ERROR) {
                    progressBar.progress = (progress * 0.7f).toInt()
                    handler?.removeCallbacksAndMessages(null)
                    progressBar.setStatusText(getResources().getString(R.string.tv_download_error))
                } else if (state == IDownloadManager.MODEL_INSTALL_ERROR) {
                    // An install error keeps the progress the ticker had reached; only a bar still
                    // at 0, as after a fresh bind, jumps to 70 first.
                    if (progressBar.progress == 0) {
                        progressBar.progress = 70
                    }
                    handler?.removeCallbacksAndMessages(null)
                    progressBar.setStatusText(getResources().getString(R.string.tv_install_error))
                }
            }
        }
    }

    /**
     * Holders of this presenter are PlateVideoViewHolder, and the casts in the other methods
     * require this.
     */
    override fun createViewHolder(viewDataBinding: ViewDataBinding): ComponentViewHolder {
        return PlateVideoViewHolder(viewDataBinding)
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {

        val viewHolder = super.onCreateViewHolder(parent) as PlateVideoViewHolder
        val viewBinding = viewHolder.binding as PlateVideoBinding


        viewHolder.downloadManager = DownloadPathManager.getInstance().getNormalManager()
        viewHolder.handler = Handler(Handler.Callback { msg ->
            return@Callback handleProgressMessage(viewBinding, msg)
        })

        return viewHolder
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
        viewHolder as PlateVideoViewHolder
        // Unbinding stops any running ticker and drops the observer and download info, so a
        // recycled holder carries none of them into its next bind.
        viewHolder.handler?.removeCallbacksAndMessages(null)
        viewHolder.downloadManager?.removeStateObserver(viewHolder.downloadObserver)
        viewHolder.downloadObserver = null
        viewHolder.downloadInfo = null
    }
    override fun bindItem(viewHolder: Presenter.ViewHolder, item: Any, payloads: List<Any>?) {
        super.bindItem(viewHolder, item, payloads)
        item as PlateVideoConfig
        viewHolder as PlateVideoViewHolder
        val viewBinding = viewHolder.binding as PlateVideoBinding

        // A non-empty payload list is a partial update. Only its first element is read, anything
        // other than a String is ignored, and every payload path returns before the full bind
        // below.
        if (payloads != null && payloads.isNotEmpty()) {
            if (payloads[0] !is String) {
                return
            }
            if (payloads[0] == "play") {
                viewBinding.voiceImage.start()
                viewBinding.voiceImage.visibility = View.VISIBLE
            } else if (payloads[0] == "stop") {
                viewBinding.voiceImage.stop()
                viewBinding.voiceImage.visibility = View.GONE
            } else if (payloads[0] == "error") {
                viewHolder.bindState(IDownloadManager.MODEL_ERROR, 0)
            } else if (payloads[0] == "package_true"){
                // The only payload reaching this branch is "package_true", which splits into
                // "package" and "true", so the flag is "true" and the bar is filled to 100 with
                // the ticker stopped.
                val installFlag = payloads[0].toString().split("_")[1]
                if (installFlag == "true"){
                    viewBinding.progressBar.progress = 100
                    viewHolder.handler?.removeCallbacksAndMessages(null)
                }
            } else if (payloads[0] == "stayRefresh"){
                (item as StayItemModel).reportShowMonitor(49, null, true)
            }
            return
        }
        if (viewBinding.voiceImage.visibility == View.VISIBLE) {
            viewBinding.voiceImage.stop()
            viewBinding.voiceImage.visibility = View.GONE
        }
        (item as StayItemModel).reportShowMonitor(49, null, true)
        viewHolder.item = item
        // Only the two content types appDetail and externalApp track an app download; all others hide
        // the bar.
        if (item.contentType != AppConfig.StatusCode.appDetail
                && item.contentType != AppConfig.StatusCode.externalApp) {
            viewBinding.progressBar.visibility = View.GONE
            viewBinding.divider.visibility = View.GONE
            return
        }
        val packageName = item.packageName
        // The bar is reset to the hidden NEW state before the checks below, so the previous app's
        // progress is cleared from a recycled view.
        viewHolder.bindState(IDownloadManager.MODEL_NEW, 0)

        if (packageName == null || packageName.isEmpty()) {
            return
        }
        // An installed package keeps the bar hidden even if the manager still has a download
        // record for it.
        if (installedPackages?.contains(packageName) == true) {
            viewBinding.progressBar.visibility = View.GONE
            viewBinding.divider.visibility = View.GONE
            return
        }
        val downloadManager = viewHolder.downloadManager
        if (downloadManager != null) {
            // Null means the manager has no record for this package, so the card stays in the NEW
            // state until an observed DownState arrives.
            val downloadInfo = downloadManager.getDownloadInfo(packageName)
            if (downloadInfo != null) {
                viewHolder.downloadInfo = downloadInfo
                viewHolder.bindState(downloadInfo.state, downloadInfo.progress)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: Presenter.ViewHolder?) {
        super.onViewAttachedToWindow(holder)
        holder ?: return
        holder as PlateVideoViewHolder
        val viewBinding = holder.binding as PlateVideoBinding

        // The observer is created lazily on attach, because detach sets it back to null. It
        // forwards each state to downloadStateChanged and expects a non-null value.
        if (holder.downloadObserver == null) {
            holder.downloadObserver = Observer<DownState> { t -> downloadStateChanged(holder, t!!) }
        }

        holder.downloadManager?.addStateObserver(holder.downloadObserver!!)
    }

    override fun onViewDetachedFromWindow(holder: Presenter.ViewHolder?) {
        super.onViewDetachedFromWindow(holder)
        holder ?: return
        holder as PlateVideoViewHolder
        val viewBinding = holder.binding as PlateVideoBinding


        // Removal uses the same observer instance that attach registered, and nulling it makes the
        // next attach build and register a fresh one.
        holder.downloadManager?.removeStateObserver(holder.downloadObserver)

        holder.downloadObserver = null
    }
}
