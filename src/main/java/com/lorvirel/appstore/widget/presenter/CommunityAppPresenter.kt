/*
 * Presents a community video card that pairs a playable asset with a download button for the app
 * bound to it. createViewHolder wires focus, card clicks and the button: the button opens the app
 * when the bound package at the model's version is installed, and otherwise runs a paid check
 * before starting a download. bindItem turns the model into a DownloadInfo, merges it with the
 * download manager's record and paints the button state. onViewAttachedToWindow registers the
 * player with the play detector and subscribes to download state, and onViewDetachedFromWindow and
 * onUnbindViewHolder remove the subscription, so the button follows state events only while the
 * card is attached.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.lorvirel.widget.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.databinding.CommunityAssetBinding
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownState
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.json.model.video.CommunityAssetModel
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.ext.checkAppPaid
import com.lorvirel.appstore.utils.ext.down
import com.lorvirel.appstore.utils.ext.getTopActivity
import com.lorvirel.appstore.utils.ext.notify
import com.lorvirel.appstore.utils.ext.setClickWithTrigger
import com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel
import com.lorvirel.appstore.widget.video.list.PageListPlayDetector
import com.lorvirel.common.glide.GlideLoader
import com.lorvirel.widget.ProgressButton

class CommunityAppPresenter(
    layoutId: Int,
    private var listPlayerDetector: PageListPlayDetector?,
    var itemClickListener: ItemClickListener?
) :
    ComponentPresenter(layoutId) {

    /**
     * Only the focus flag is used: a focused card shows titleView and extraView, and an unfocused
     * one removes both from layout.
     */
    private fun onFocusChanged(
        binding: ViewDataBinding,
        view: View,
        hasFocus: Boolean
    ) {
        val communityBinding = binding as CommunityAssetBinding
        if (hasFocus) {
            communityBinding.titleView.visibility = View.VISIBLE
            communityBinding.extraView.visibility = View.VISIBLE
        } else {
            communityBinding.titleView.visibility = View.GONE
            communityBinding.extraView.visibility = View.GONE
        }
    }

    /**
     * Runs for each state the manager posts; an event whose uuidStr differs from that of a
     * DownloadInfo rebuilt from this holder's current item is ignored, so a card only reflects its
     * own app.
     */
    private fun onDownloadStateChanged(
        viewHolder: Presenter.ViewHolder,
        state: DownState
    ) {//监听下载状态改变
        val holder = viewHolder as CommunityViewHolder
        // With no item there is nothing to compare against, so the event is dropped.
        val model = viewHolder.item as CommunityAssetModel?
        if (model == null) {
            return
        }
        val downApp = state.downApp
        if (toDownloadInfo(model).uuidStr != downApp.uuidStr) {
            return
        }
        val binding = holder.binding as CommunityAssetBinding
        val progressButton = binding.progressButton
        progressButton.notify(downApp, true)
    }

    override fun bindItem(
        viewHolder: Presenter.ViewHolder,
        item: Any,
        payloads: List<Any>?
    ) {
        super.bindItem(viewHolder, item, payloads)
        val componentViewHolder = viewHolder as CommunityViewHolder
        val binding = componentViewHolder.binding as CommunityAssetBinding
        val actionItem = item as CommunityAssetModel

        var description = actionItem.appdesc
        if (description.isNullOrEmpty()) {
            description = actionItem.appSimpleIntroduce
        }
        // The description is capped at three lines before setOriginalText receives it, with
        // appdesc preferred over appSimpleIntroduce.
        binding.descriptionView.maxLines = 3
        binding.descriptionView.setOriginalText(description)
        binding.titleView.text = actionItem.assetName
        GlideLoader.loadImage(
            actionItem.bgPic,
            binding.imageView,
            R.drawable.r_image_default,
            R.drawable.r_image_default,
            true
        )
        // assetModel must be non-null here, or this throws NullPointerException.
        binding.playerView.bindData(actionItem.assetModel!!)
        // Stored on the holder so the click handlers from createViewHolder and the state observer
        // can read the current model.
        componentViewHolder.item = item

        //关联下载信息
        val newDownloadInfo =
            toDownloadInfo(actionItem)
        // pointTitle, pointType and isSpecial are set on the fresh info before it is merged with
        // the manager's record.
        newDownloadInfo.pointTitle = newDownloadInfo.title
        newDownloadInfo.pointType = 37
        newDownloadInfo.isSpecial = true
        // The manager's result is used when it returns one; if the manager is null or returns
        // null, the freshly built info is kept.
        val downloadInfo: DownloadInfo =
            componentViewHolder.downloadManager?.updateDownloadInfo(newDownloadInfo)
                ?: newDownloadInfo

        componentViewHolder.downloadInfo = downloadInfo
        // 显示进度控件
        val progressButton = binding.progressButton
        if (PackageUtil.isInstalled(
                binding.root.context,
                downloadInfo.apkpkgname,
                downloadInfo.apkvercode.toInt()
            )
        ) {
            downloadInfo.state = IDownloadManager.MODEL_INSTALL_SUCCESS
            progressButton.notify(downloadInfo, true)
        } else {
            // Not installed at this version: when the upgrade list contains this info,
            // downloadtype is set to 100 before the button is painted.
            if (UpgradeListViewModel.instance.containsUpgrade(downloadInfo)) {
                downloadInfo.downloadtype = 100
            }
            progressButton.notify(downloadInfo, true)
        }
    }

    inner class CommunityViewHolder(dataBinding: ViewDataBinding) :
        ComponentViewHolder(dataBinding) {
        var observer: Observer<DownState>? = null//下载状态监听
        var downloadInfo: DownloadInfo? = null//下载信息
        var downloadManager: IDownloadManager? = null // 下载管理器实例
    }

    override fun createViewHolder(dataBinding: ViewDataBinding): ComponentViewHolder {
        val binding = dataBinding as CommunityAssetBinding
        binding.frameLayout.setOnFocusChangeListener { view: View, hasFocus: Boolean ->
            onFocusChanged(
                dataBinding,
                view,
                hasFocus
            )
        }

        val viewHolder =
            CommunityViewHolder(
                dataBinding
            )//创建ViewHolder
        // Each holder gets the normal download manager once, at creation, and bind, attach, detach
        // and the click handler all go through it.
        viewHolder.downloadManager = DownloadPathManager.getInstance().getNormalManager()//下载
        binding.frameLayout.setClickWithTrigger {
            // item!! assumes the holder has been bound before its card can be clicked.
            itemClickListener?.onItemClick(viewHolder, viewHolder.item!!)
        }

        // An installed bound package at the model's versionCode is launched and the click ends;
        // otherwise the click needs the downloadInfo set in bindItem, and the download only starts
        // from the checkAppPaid callback.
        binding.progressButton.setClickWithTrigger { view: ProgressButton ->//下载点击监听
            val actionItem = viewHolder.item as CommunityAssetModel? ?: return@setClickWithTrigger
            if (PackageUtil.isInstalled(
                    packageName = actionItem.bindAppPkg,
                    versionCode = actionItem.versionCode.toInt()
                )
            ) {//已安装，打开应用
                PackageUtil.runApp(
                    view.context,
                    actionItem.bindAppPkg,
                    actionItem.isDefaultApp(),
                    actionItem.esAction
                )
                return@setClickWithTrigger
            }
            val downloadInfo = viewHolder.downloadInfo ?: return@setClickWithTrigger
            //未安装，点击下载
            getTopActivity(viewHolder.view.context)?.let {
                it.checkAppPaid(downloadInfo, {
                    view.context.down(downloadInfo, viewHolder.downloadManager)
                })
            }
        }
        return viewHolder
    }

    /**
     * Builds a new DownloadInfo on each call; bindAppPkg must be non-null, and a missing version
     * code becomes "0" while missing version name, app name and URL become empty strings.
     * onDownloadStateChanged also calls it just to get a uuidStr to match.
     */
    fun toDownloadInfo(data: CommunityAssetModel): DownloadInfo {
        val newDownloadInfo = DownloadInfo()
        newDownloadInfo.apkpkgname = data.bindAppPkg!!
        newDownloadInfo.apkvercode = data.versionCode ?: "0"
        newDownloadInfo.apkvername = data.versionName ?: ""
        newDownloadInfo.appName = data.appname ?: ""
        newDownloadInfo.fileurl = data.appurl ?: ""
        newDownloadInfo.icon = data.appicon
        newDownloadInfo.size = data.size
        newDownloadInfo.md5 = data.appmd5
        newDownloadInfo.title = data.appname ?: ""
        newDownloadInfo.unDecode = false
        newDownloadInfo.virtualPackageName = data.virtualPackageName
        newDownloadInfo.appType= data.appType
        newDownloadInfo.esAction = data.esAction
        newDownloadInfo.appClassification = data.appClassification
        newDownloadInfo.installPromptEnabled = data.installPromptEnabled
        newDownloadInfo.paid = data.paid
        newDownloadInfo.miitRecordNumber = data.miitRecordNumber
        newDownloadInfo.sarftRecordNumber = data.sarftRecordNumber
        return newDownloadInfo
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
        val holder = viewHolder as CommunityViewHolder
        // Unsubscribes and clears the observer so the next attach builds a new one for this
        // holder.
        holder.downloadManager?.removeStateObserver(holder.observer)
        holder.observer = null
    }

    override fun onViewAttachedToWindow(holder: Presenter.ViewHolder?) {
        super.onViewAttachedToWindow(holder)
        // Everything below depends on a play detector, so a presenter built without one never
        // subscribes its holders to download state.
        if (holder != null && listPlayerDetector != null) {
            val viewHolder = holder as CommunityViewHolder
            val binding = viewHolder.binding as CommunityAssetBinding
            listPlayerDetector?.addTarget(binding.playerView)
            // The observer is created once and reused while it is still set; detach and unbind set
            // it back to null.
            if (viewHolder.observer == null) {
                viewHolder.observer = Observer { state: DownState ->
                    onDownloadStateChanged(
                        holder,
                        state
                    )
                } //下载监听
            }
            viewHolder.downloadManager?.addStateObserver(viewHolder.observer!!)
            val progressButton = binding.progressButton
            // downloadInfo!! relies on bindItem having run before attach; the button is repainted
            // from it so it is current before the next state event arrives.
            progressButton.notify(viewHolder.downloadInfo!!, true)
        }
    }

    override fun onViewDetachedFromWindow(holder: Presenter.ViewHolder?) {
        super.onViewDetachedFromWindow(holder)
        if (holder == null) {
            return
        }
        val viewHolder = holder as CommunityViewHolder
        val binding = viewHolder.binding as CommunityAssetBinding
        // Undoes the addTarget made in onViewAttachedToWindow, then drops the state subscription
        // the same way unbind does.
        listPlayerDetector?.removeTarget(binding.playerView)
        viewHolder.downloadManager?.removeStateObserver(viewHolder.observer)
        viewHolder.observer = null
        //重置面板中的图片
        if (!GlideLoader.isActivityDestoryed(binding.root.context))/* 防止图片加载已销毁的activity */
            Glide.with(binding.root.context).clear(binding.playerView)
    }
}
