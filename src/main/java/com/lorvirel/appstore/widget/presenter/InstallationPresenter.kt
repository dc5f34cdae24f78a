/*
 * Shows an app row with a download and install progress bar, and drives downloads from clicks.
 * onCreateViewHolder gives each holder an observer on the shared download manager that redraws
 * only its own app, a Handler that ticks the bar while installing, and a click listener that
 * either launches an installed app or passes the refreshed DownloadInfo to handleDownloadAction.
 * onBindViewHolder either applies a completion payload or rebuilds DownloadInfo from the App and
 * renders it. onUnbindViewHolder stops the ticker, detaches the observer and drops the
 * DownloadInfo, so a holder reacts again only after it is rebound.
 */
package com.lorvirel.appstore.widget.presenter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter
import androidx.lifecycle.Observer
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.AppDownloadBinding2
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.checkStorageSpace
import com.lorvirel.appstore.download.entity.DownState
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.newUI.RecommendUninstallActivity
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.utils.install.InstallManager
import com.lorvirel.common.utils.NetworkStatusHelper

class InstallationPresenter(
    private val pointChannel: String? = null,
    private val sourceName: String? = null
) : ComponentPresenter(R.layout.item_installation) {

    private val installedPackages = InstallManager.instanceLazy.installedPackages
    /**
     * Shared by all holders and reassigned in every onCreateViewHolder call, so binds, clicks and
     * unbinds use whichever manager was set last; every use is null-safe, so a null manager skips
     * the call.
     */
    private var downloadManager: IDownloadManager? = null

    inner class InstallViewHolder(dataBinding: ViewDataBinding) :
        ComponentViewHolder(dataBinding) {
        var downloadInfo: DownloadInfo? = null
        var observer: Observer<DownState>? = null
        var handler: Handler? = null
    }

    /**
     * Maps the task state to the next manager command: new or destroyed tasks start, failed ones
     * restart, queued ones are cancelled with MODEL_DESTROY, running ones pause with
     * MODEL_PAUSE_USER and paused ones resume with MODEL_NEW. Each start or resume first checks
     * the network and shows a toast when it is down. States without a branch, such as waiting to
     * install or installing, send no command, so a click in those states does nothing.
     */
    private fun handleDownloadAction(
        context: Context, downloadInfo: DownloadInfo,
        downloadManager: com.lorvirel.appstore.download.IDownloadManager?, replace: Boolean
    ) {
        when (downloadInfo.state) {
            IDownloadManager.MODEL_NEW, IDownloadManager.MODEL_DESTROY -> {
                if (!NetworkStatusHelper.isNetworkAvailable(context.applicationContext())) {
                    context.getString(R.string.net_error).toast()
                    return
                }
                // Only a fresh start checks storage; when space is short, the task goes to
                // RecommendUninstallActivity under the extra key downTaskInfo instead of starting.
                if (!downloadInfo.checkStorageSpace()) {
                    val intent = Intent(context, RecommendUninstallActivity::class.java)
                    intent.putExtra("downTaskInfo", downloadInfo)
                    context.startActivity(intent)
                    return
                }
                downloadManager?.execute(
                    IDownloadManager.MODEL_NEW,
                    downloadInfo,
                    replace,
                    true
                )
            }

            IDownloadManager.MODEL_ERROR, IDownloadManager.MODEL_INSTALL_ERROR -> {
                if (!NetworkStatusHelper.isNetworkAvailable(context.applicationContext())) {
                    context.getString(R.string.net_error).toast()
                    return
                }
                downloadManager?.execute(
                    IDownloadManager.MODEL_NEW,
                    downloadInfo,
                    replace
                )
            }

            IDownloadManager.MODEL_WAIT_DOWN -> {
                downloadManager?.execute(
                    IDownloadManager.MODEL_DESTROY,
                    downloadInfo,
                    true
                )
            }

            IDownloadManager.MODEL_RESUME, IDownloadManager.MODEL_DOWNLOADING -> {
                downloadManager?.execute(
                    IDownloadManager.MODEL_PAUSE_USER,
                    downloadInfo,
                    true
                )
            }

            IDownloadManager.MODEL_PAUSE, IDownloadManager.MODEL_PAUSE_USER -> {
                if (!NetworkStatusHelper.isNetworkAvailable(context.applicationContext())) {
                    context.getString(R.string.net_error).toast()
                    return
                }
                downloadManager?.execute(
                    IDownloadManager.MODEL_NEW,
                    downloadInfo,
                    replace
                )
            }
        }

    }

    /**
     * Draws the bar and label from the task state alone. New, destroyed and installed tasks hide
     * both. Download progress fills the first 70 percent of the bar, installing fills the rest
     * through the handler ticker, and the payload path in onBindViewHolder sets 100. States
     * without a branch, such as MODEL_RESUME and MODEL_PAUSE, only make the bar visible and keep
     * the previous value and label.
     */
    private fun updateProgressView(
        binding: AppDownloadBinding2,
        handler: Handler?,
        downloadInfo: DownloadInfo
    ) {
        val progress = binding.progress
        val label = binding.label
        if (downloadInfo.state == IDownloadManager.MODEL_NEW || downloadInfo.state == IDownloadManager.MODEL_DESTROY || downloadInfo.state == IDownloadManager.MODEL_INSTALL_SUCCESS) {
            progress.progress = 0
            progress.visibility = View.GONE
            label.visibility = View.GONE
        } else {
            progress.visibility = View.VISIBLE;
            when (downloadInfo.state) {
                IDownloadManager.MODEL_DOWNLOADING -> {
                    label.visibility = View.GONE
                    // A download at 50 percent shows 35 and one at 100 shows 70, which lines up
                    // with the 70 used for the install phase.
                    progress.progress = (downloadInfo.progress * 0.7f).toInt()
                }

                IDownloadManager.MODEL_WAIT_DOWN -> {
                    progress.progress = 0
                    progress.visibility = View.VISIBLE
                    label.visibility = View.GONE;
                }

                IDownloadManager.MODEL_PAUSE_USER -> {
                    label.text = getString(R.string.version_state_pause)
                    label.setTextColor(Color.WHITE)
                    label.visibility = View.VISIBLE;
                    progress.progress = (downloadInfo.progress * 0.7f).toInt()
                }

                IDownloadManager.MODEL_WAIT_INSTALL -> {
                    progress.progress = 70
                }

                // Removing pending ticks before queuing a new one stops repeated INSTALLING
                // updates from starting parallel tick chains that would move the bar faster than
                // one step per second.
                IDownloadManager.MODEL_INSTALLING -> {
                    progress.progress = 70
                    handler?.removeMessages(1000)
                    handler?.sendEmptyMessageDelayed(1000, 1000)
                }

                IDownloadManager.MODEL_ERROR -> {
                    progress.progress = 0
                    progress.visibility = View.GONE
                    label.text = getString(R.string.install_error)
                    // Errors also stop the install ticker.
                    label.setTextColor(Color.RED)
                    label.visibility = View.VISIBLE;
                    handler?.removeCallbacksAndMessages(null)
                }

                IDownloadManager.MODEL_INSTALL_ERROR -> {
                    progress.progress = 0
                    progress.visibility = View.GONE
                    label.text = getString(R.string.install_error)
                    label.setTextColor(Color.RED)
                    label.visibility = View.VISIBLE;
                    handler?.removeCallbacksAndMessages(null)
                }
            }

        }
    }

    override fun createViewHolder(dataBinding: ViewDataBinding): ComponentViewHolder {
        return InstallViewHolder(dataBinding)
    }

    override fun onBindViewHolder(
        viewHolder: Presenter.ViewHolder, item: Any,
        payloads: MutableList<Any>?
    ) {
        super.onBindViewHolder(viewHolder, item, payloads)
        val holder = viewHolder as InstallViewHolder
        val binding = holder.binding as AppDownloadBinding2
        // A payload is a partial update for an install result, so the full rebind below is
        // skipped. For the payload "app_true", parts.last() is "true": the bar jumps to 100, the
        // button appears and the ticker stops; any other ending hides the button.
        if (!payloads.isNullOrEmpty()) {
            // payload format: "<name>_<true|false>"
            val message = payloads[0].toString()
            val parts = message.split("_").toTypedArray()
            if (parts.last() == "true") {
                binding.progress.progress = 100
                binding.button.visibility = View.VISIBLE;
                holder.handler?.removeCallbacksAndMessages(null)
            } else {
                binding.button.visibility = View.GONE;
            }
            return;
        }
        val app = item as App
        holder.item = item
        // onUnbindViewHolder removes this observer, so each bind adds it back; the remove first
        // covers a rebind that had no unbind in between.
        holder.observer?.let {
            downloadManager?.removeStateObserver(it)
            downloadManager?.addStateObserver(it)
        }
        // The fresh DownloadInfo, tagged with pointChannel and pointType, is replaced when
        // updateDownloadInfo returns a non-null record, so a recycled row can show the manager's
        // current state for the task.
        var downloadInfo = DownloadInfo(app)
        downloadInfo.pointChannel = pointChannel;
        downloadInfo.pointType = 32;
        downloadManager?.updateDownloadInfo(downloadInfo)?.let {
            downloadInfo = it;
        }
        holder.downloadInfo = downloadInfo
        // An installed app shows the button and leaves the bar as it is; otherwise the button is
        // hidden and the bar follows the task state.
        if (installedPackages?.contains(downloadInfo.apkpkgname) == true) {
            binding.button.visibility = View.VISIBLE;
        } else {
            binding.button.visibility = View.GONE;
            updateProgressView(binding, holder.handler, downloadInfo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val holder = super.onCreateViewHolder(parent) as InstallViewHolder
        val binding = holder.binding as AppDownloadBinding2
        downloadManager = DownloadPathManager.getInstance().getNormalManager()
        // The manager reports states for all tasks, so updates whose package name differs from the
        // bound app are ignored, and nothing happens before the first bind sets holder.item.
        holder.observer = Observer { downState: DownState ->
            val app = holder.item as App? ?: return@Observer
            val downloadInfo = downState.downApp
            val oldPkgname = app.apkpkgname
            val pkgName = downloadInfo.apkpkgname
            if (oldPkgname != pkgName) return@Observer
            updateProgressView(binding, holder.handler, downloadInfo)
        }
        downloadManager?.addStateObserver(holder.observer!!)
        // While installing, advance the progress bar by one every second until 99
        holder.handler = Handler { msg ->
            if (msg.what == 1000) {
                // Capped at 99 so that only the completion payload shows 100: starting from 70,
                // the bar reaches 99 after 29 ticks, about 29 seconds. Returning false lets the
                // Handler's own handleMessage run as well.
                if (binding.progress.progress < 99) {
                    binding.progress.progress = binding.progress.progress + 1
                    msg.target.sendEmptyMessageDelayed(1000, 1000)
                }
            }
            false
        }
        holder.view.setOnClickListener { view: View ->
            val app = holder.item as App? ?: return@setOnClickListener
            if (installedPackages?.contains(app.apkpkgname) == true) {
                PackageUtil.runApp(
                    view.context,
                    app.apkpkgname
                )
            } else {
                // After an unbind downloadInfo is null, so the click is ignored. The info is
                // refreshed from the manager first so the action matches the latest task state
                // rather than the one captured at bind.
                val downloadInfo = holder.downloadInfo ?: return@setOnClickListener
                var newDownloadInfo = downloadInfo
                val context = view.context
                if (context != null) {
                    downloadManager?.updateDownloadInfo(newDownloadInfo)?.let {
                        newDownloadInfo = it;
                    }
                    handleDownloadAction(
                        context, newDownloadInfo,
                        downloadManager, false
                    )
                }
                // This draws the state the action was chosen from; the state that results from it
                // arrives later through the observer.
                updateProgressView(binding, holder.handler, newDownloadInfo)
            }
        }

        return holder
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
        val holder = viewHolder as InstallViewHolder
        // Stopping the ticker and detaching the observer keep a recycled view from being updated
        // for an app it no longer shows.
        holder.handler?.removeCallbacksAndMessages(null)
        downloadManager?.removeStateObserver(holder.observer)
        holder.downloadInfo = null
    }
}
