/*
 * Presents a topic tile for an app and mirrors that app's download and install progress on it. On
 * bind, a DownloadInfo is built from the TopicModel, passed through the download manager and drawn
 * by TopicViewHolder.bindDownloadInfo. While the view is attached, a DownState observer redraws
 * the tile for events about the same item, and a per-holder Handler advances the bar during
 * installation. String payloads give partial refreshes for the voice animation and the installed
 * state. A click either opens the installed app through the router or starts a download after the
 * paid check.
 */
package com.lorvirel.appstore.widget.presenter

import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter
import androidx.lifecycle.Observer
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.TopicItemViewBinding
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownState
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.json.model.RouterConfig
import com.lorvirel.appstore.json.model.TopicModel
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.ext.checkAppPaid
import com.lorvirel.appstore.utils.ext.getResources
import com.lorvirel.appstore.utils.ext.getTopActivity
import com.lorvirel.appstore.utils.ext.outRouter
import com.lorvirel.appstore.utils.install.InstallManager
import com.lorvirel.common.utils.JsonUtils

class TopicFivePresenter (private val pointChannel: String, private val pointTitle: String):
    ComponentPresenter(R.layout.item_topic_five) {
    /**
     * Read once when the presenter is built; bind and click both consult it to choose between the
     * open button and the download path.
     */
    private val installedPackages = InstallManager.instanceLazy.installedPackages

    /**
     * Carries each tile's download record, manager, observer and install timer. Unbind and detach
     * clear the observer and timer, so a recycled view does not react to another app's events.
     */
    inner class TopicViewHolder(dataBinding: ViewDataBinding) :
        ComponentViewHolder(dataBinding) {
        /**
         * 下载数据
         */
        var downloadInfo: DownloadInfo? = null
        /**
         * 下载管理器
         */
        var downloadManager: IDownloadManager? = null
        /**
         * 观察者
         */
        var observer: Observer<DownState>? = null
        /**
         * 安装倒计时
         */
        var handler: Handler? = null

        /**
         * 绑定下载状态信息
         */
        fun bindDownloadInfo(data: DownloadInfo) {
            val binding = this.binding as TopicItemViewBinding
            val textProgressBar = (binding).progressBar
            val dividerView = (binding).divider

            when (data.state) {
                IDownloadManager.MODEL_NEW,
                IDownloadManager.MODEL_DESTROY, IDownloadManager.MODEL_INSTALL_SUCCESS -> {
                    textProgressBar.progress = 0
                    textProgressBar.visibility = View.GONE
                    dividerView.visibility = View.GONE
                }
                else -> {
                    textProgressBar.visibility = View.VISIBLE
                    dividerView.visibility = View.VISIBLE
                    textProgressBar.apply {
                        when (data.state) {
                            IDownloadManager.MODEL_DOWNLOADING, IDownloadManager.MODEL_PAUSE,
                            IDownloadManager.MODEL_PAUSE_USER -> {
                                // Download progress is scaled into the first 70 of the bar,
                                // leaving 70–100 for installing; for example, data.progress 50
                                // shows as 35.
                                progress = (data.progress * 0.7f).toInt()
                            }
                            IDownloadManager.MODEL_WAIT_DOWN ->{
                                progress = (data.progress * 0.7f).toInt()
                            }
                            IDownloadManager.MODEL_WAIT_INSTALL -> {
                                progress = 70

                            }
                            IDownloadManager.MODEL_ERROR -> {
                                setStatusText(this@TopicViewHolder.getResources().getString(R.string.download_label_download5))
                                progress = (data.progress * 0.7f).toInt()
                                // An error stops any running install tick, so the bar stays where
                                // the error left it.
                                this@TopicViewHolder.handler?.removeCallbacksAndMessages(null)
                            }
                            IDownloadManager.MODEL_INSTALLING -> {
                                progress = 70
                                // Removing pending messages first means repeated INSTALLING
                                // updates restart a single tick chain instead of stacking several
                                // that would advance the bar faster.
                                this@TopicViewHolder.handler?.removeMessages(1000)
                                this@TopicViewHolder.handler?.sendEmptyMessageDelayed(1000, 1000)
                            }
                            IDownloadManager.MODEL_INSTALL_ERROR -> {
                                // A bar still at 0 is raised to 70, so a failed install shows the
                                // download part as complete.
                                if (progress == 0) progress = 70
                                this@TopicViewHolder.handler?.removeCallbacksAndMessages(null)
                                setStatusText(this@TopicViewHolder.getResources().getString(R.string.download_label_reinstall))
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun createViewHolder(dataBinding: ViewDataBinding): ComponentViewHolder {
        // Returning TopicViewHolder here is what lets every other method cast its holder to that
        // type.
        return TopicViewHolder(dataBinding)
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val holder = super.onCreateViewHolder(parent) as TopicViewHolder
        val binding = (holder.binding as TopicItemViewBinding)

        // 初始化下载管理器
        holder.downloadManager = DownloadPathManager.getInstance().getNormalManager()
        // 初始化倒计时
        holder.handler = Handler(Handler.Callback {
            if (it.what == 1000) {
                if (binding.progressBar.progress < 99) {
                    binding.progressBar.progress++
                    it.target.sendEmptyMessageDelayed(1000, 1000)
                }
            }
            false
        })
        MouseFocusHelper.attach(holder.view)
        // 初始化点击事件
        holder.view.setOnClickListener {
            // The holder is passed rather than the item, because onItemClick reads holder.item and
            // downloadInfo at click time, and both change on rebind.
            this.onItemClick(holder, this, it)
        }
        return holder
    }

    override fun onViewAttachedToWindow(holder: Presenter.ViewHolder?) {
        super.onViewAttachedToWindow(holder)
        holder ?: return
        // The observer is created and registered only when the holder has none, so repeated
        // attaches do not register twice. onViewDetachedFromWindow and onUnbindViewHolder remove
        // it and null it for the next attach.
        val viewHolder = holder as TopicViewHolder
        val binding = (holder.binding as TopicItemViewBinding)
        // 如果下载监听对象为空，创建一个新的监听对象
        if (viewHolder.observer == null) {
            //下载监听
            viewHolder.observer = Observer {
                // 判断下载消息是否为当前item，若是则更新view
                onDownStateChanged(holder, it)
            }
            // 注册下载状态观察者
            viewHolder.downloadManager?.addStateObserver(viewHolder.observer!!)
        }
    }

    override fun onViewDetachedFromWindow(holder: Presenter.ViewHolder?) {
        super.onViewDetachedFromWindow(holder)
        holder ?: return
        val viewHolder = holder as TopicViewHolder
        val binding = (holder.binding as TopicItemViewBinding)

        viewHolder.downloadManager?.removeStateObserver(viewHolder.observer)
        viewHolder.observer = null
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
        val holder = viewHolder as TopicViewHolder

        // Clearing item makes onDownStateChanged ignore late events for this holder, and removing
        // handler messages stops any install tick still running.
        holder.downloadInfo = null
        holder.item = null
        holder.handler?.removeCallbacksAndMessages(null)
        holder.downloadManager?.removeStateObserver(holder.observer)
        holder.observer = null
    }

    override fun onBindViewHolder(
        viewHolder: Presenter.ViewHolder,
        item: Any,
        payloads: MutableList<Any>?
    ) {
        super.onBindViewHolder(viewHolder, item, payloads)

        val holder = viewHolder as TopicViewHolder
        val binding = (holder.binding as TopicItemViewBinding)
        // 如果有通知则进行局部刷新
        if (!payloads.isNullOrEmpty()) {
            // Only the first payload is read, and a payload bind returns without rebinding the
            // model. For example, "package_true" splits to "true", which fills the bar to 100,
            // shows the button and stops the install tick.
            when(payloads[0].toString()) {
                "stop" -> {
                    binding.voiceImage.stop()
                    binding.voiceImage.visibility = View.GONE
                }
                "play" -> {
                    binding.voiceImage.start()
                    binding.voiceImage.visibility = View.VISIBLE
                }
                "package_true", "package_false" -> {
                    if (payloads[0].toString().split("_")[1] == "true") {
                        binding.progressBar.progress = 100
                        binding.button.visibility = View.VISIBLE
                        holder.handler?.removeCallbacksAndMessages(null)
                    } else {
                        binding.button.visibility = View.GONE
                    }
                }
            }
            return
        } else {
            // A full bind stops a voice animation still showing from the view's previous use.
            if (binding.voiceImage.visibility == View.VISIBLE) {
                binding.voiceImage.stop()
                binding.voiceImage.visibility = View.GONE
            }
        }

        val data = item as TopicModel
        val componentInfo = RouterConfig()
        // These launch parameters are serialized to JSON into openParam, so the download record
        // carries how to open the app.
        if (data.openType == "Broadcast") componentInfo.routerType = 3
        componentInfo.componentName = data.activity
        componentInfo.packageName = data.packageName
        componentInfo.action = data.action
        componentInfo.parameter = data.parameter
        componentInfo.urlscheme = data.urlscheme
        componentInfo.esAction = data.esAction
        componentInfo.appType = data.appType
        componentInfo.openType = data.openType
        holder.item = item

        var downInfo: DownloadInfo = buildDownloadInfo(data)
        downInfo.pointChannel = pointChannel
        downInfo.pointTitle = pointTitle
        downInfo.pointType = 1
        downInfo.isSpecial = true
        downInfo.openParam = JsonUtils.toJson(componentInfo)

        // The result of the manager's updateDownloadInfo replaces the built info; with no manager
        // or a null result, the built info is kept.
        downInfo = holder.downloadManager?.updateDownloadInfo(downInfo) ?: downInfo

        holder.downloadInfo = downInfo
        // The open button shows only when the package is in the installed set read at
        // construction.
        if (installedPackages?.contains(downInfo.apkpkgname) == true) {
            binding.button.visibility = View.VISIBLE
        } else {
            binding.button.visibility = View.GONE
        }
        holder.bindDownloadInfo(downInfo)
    }

    /**
     * 下载状态回调
     * @param holder TopicViewHolder
     * @param downState DownState
     */
    private fun onDownStateChanged(holder: Presenter.ViewHolder, downState: DownState): Unit {
        val viewHolder = holder as TopicViewHolder
        // Events arriving after unbind, when item is null, are dropped. Others are matched by
        // uuidStr, so a tile redraws only for its own app.
        val item = viewHolder.item as TopicModel? ?: return
        val downInfo = downState.downApp
        // 判断下载消息是否为当前item，若是则更新view
        if (item.uuidStr != downInfo.uuidStr) return
        viewHolder.bindDownloadInfo(downInfo)
    }

    /**
     * 通过结果集生成DownloadInfo
     * @return DownloadInfo
     */
    fun buildDownloadInfo(data: TopicModel): DownloadInfo {
        // Copies the model's app fields into a new DownloadInfo and converts appid to a string.
        // State and progress are not set here.
        val downInfo = DownloadInfo()
        downInfo.apkpkgname = data.apkpkgname
        downInfo.apkvercode = data.apkvercode
        downInfo.apkvername = data.apkvername
        downInfo.title = data.appName
        downInfo.appid = data.appid.toString()
        downInfo.appkey = data.appkey
        downInfo.fileurl = data.fileurl
        downInfo.icon = data.icon
        downInfo.size = data.size
        downInfo.md5 = data.md5
        downInfo.unDecode = data.unDecode
        downInfo.encryptUrl = data.encryptUrl
        downInfo.encryptMd5 = data.encryptMd5
        downInfo.virtualPackageName = data.virtualPackageName
        downInfo.esAction = data.esAction
        downInfo.appType = data.appType
        downInfo.appClassification = data.appClassification
        downInfo.installPromptEnabled = data.installPromptEnabled
        downInfo.paid = data.paid
        downInfo.miitRecordNumber = data.miitRecordNumber
        downInfo.sarftRecordNumber = data.sarftRecordNumber
        return downInfo
    }

    /**
     * item 点击事件
     * @param holder TopicViewHolder
     * @param presenter TopicFivePresenter
     * @param view View
     */
    private fun onItemClick(holder: TopicViewHolder, presenter: TopicFivePresenter, view: View) {
        // An installed app is launched through outRouter with parameters rebuilt from the model.
        // Otherwise the stored downloadInfo goes through checkAppPaid, whose callback queues it
        // with MODEL_NEW.
        val item = holder.item as TopicModel? ?: return
        if (presenter.installedPackages?.contains(item.apkpkgname) == true) {
            view.run {
                //启动参数
                val componentInfo = RouterConfig()
                componentInfo.componentName = item.activity
                componentInfo.packageName = item.packageName
                componentInfo.action = item.action
                componentInfo.parameter = item.parameter
                componentInfo.urlscheme = item.urlscheme
                componentInfo.esAction = item.esAction
                componentInfo.appType = item.appType
                componentInfo.openType = item.openType
                context.outRouter(componentInfo)
            }
        } else {
            val downInfo = holder.downloadInfo ?: return
            getTopActivity(holder.view.context)?.checkAppPaid(downInfo){
                holder.downloadManager?.execute(IDownloadManager.MODEL_NEW, downInfo, false)
            }
            // The tile is redrawn right away from the stored info, without waiting for an observer
            // event.
            holder.bindDownloadInfo(downInfo)
        }
    }

}
