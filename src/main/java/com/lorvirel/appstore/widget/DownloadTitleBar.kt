/*
 * Shows a bar with an app's icon, title and live download or install state, and hides it a few
 * seconds after the state reaches error, install failure or install success. bindDownload fills
 * the icon and title, gives the download manager to the progress view, sets the progress view's
 * block callback, then calls updateStatus with the DownloadInfo. The block and the hide timer
 * share one Handler. End states start a 5 second hide, and every other state cancels it and drops
 * the Handler. unbind clears the callback and releases the binding, and dismiss hides the bar at
 * once.
 */
package com.lorvirel.appstore.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.lorvirel.appstore.databinding.ProgressSpanBinding
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.utils.ext.range
import com.lorvirel.common.glide.GlideLoader
import dradelor.sdk.support.ui.R

class DownloadTitleBar : FrameLayout {

    /**
     * Created lazily by startHideTimer, and set back to null when the bar hides, on non-end states
     * and on unbind, so the next timer builds a fresh Handler.
     */
    private var handler: Handler? = null

    /**
     * Null after unbind; every use goes through a safe call, so calls made after unbind do
     * nothing.
     */
    var binding: ProgressSpanBinding? = null

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // With attachToParent set to true, the inflated layout becomes this FrameLayout's child.
        this.binding = DataBindingUtil.inflate<ProgressSpanBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            com.lorvirel.appstore.R.layout.layout_download_titlebar,
            this,
            true
        )
        this.binding?.spanText?.range("按 [返回键] 回顶部", 1, 8, context.resources.getColor(com.lorvirel.widget.R.color.color_FF990A))
    }

    /**
     * There is no one-argument constructor, so code that builds this view must pass attrs, even if
     * null.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    private fun startHideTimer() {
        // Removing pending messages first makes a repeated end state restart the 5 second
        // countdown instead of queuing several hides.
        this.handler?.removeCallbacksAndMessages(null)

        if (this.handler == null) {
            this.handler = Handler()
        }
        this.handler?.postDelayed({ hideBar() }, 5000)
    }

    private fun hideBar() {
        visibility = GONE
        // Dropping the Handler here makes startHideTimer create a new one the next time an end
        // state arrives.
        handler = null
    }


    @SuppressLint("SetTextI18n")
    fun bindDownload(downloadInfo: DownloadInfo, downManager: IDownloadManager?) {
        this.binding?.apply {
            GlideLoader.loadImage(
                downloadInfo.icon,
                iconImage,
                R.color.white_10,
                R.color.white_10,
                true
            )
            statusText.text = downloadInfo.title
            progressText.visibility = View.VISIBLE
            subtitleText.visibility = View.VISIBLE
        }

        this.binding?.progressText?.bindDownManager(downManager)

        this.binding?.apply {
            val binding = this
            // progress is shown as a percentage and downState is a state code. Error and install
            // states hide the progress views and start the hide timer. All other states cancel any
            // pending hide.
            progressText.block = blockListener@{ progress, downState ->
                val progressText = "${progress}%"
                subtitleText.text = progressText
                val subTitle: String
                // Stays true for the installing, waiting and downloading branches, which leave the
                // bar open; the three end-state branches clear it.
                var showMore = true
                when (downState) {
                    IDownloadManager.MODEL_ERROR -> {
                        subTitle = "下载失败"
                        showMore = false
                    }

                    IDownloadManager.MODEL_INSTALL_ERROR -> {
                        subTitle = "安装失败"
                        showMore = false
                    }

                    IDownloadManager.MODEL_INSTALL_SUCCESS -> {
                        subTitle = "安装完成"
                        showMore = false
                    }

                    IDownloadManager.MODEL_INSTALLING -> {
                        subTitle = "安装中，请稍后......"
                        // Installing cancels any pending hide and makes both progress views
                        // visible again, for example after an earlier error had hidden them.
                        this@DownloadTitleBar.handler?.removeCallbacksAndMessages(null)
                        this@DownloadTitleBar.handler = null
                        this.progressText.visibility = VISIBLE
                        this.subtitleText.visibility = VISIBLE
                    }

                    IDownloadManager.MODEL_WAIT_DOWN -> {
                        subTitle = "等待下载，请稍后......"
                        this@DownloadTitleBar.handler?.removeCallbacksAndMessages(null)
                        this@DownloadTitleBar.handler = null
                        if (this.progressText.isVisible)
                            this.progressText.visibility = GONE
                        if (this.subtitleText.isVisible)
                            this.subtitleText.visibility = GONE
                    }

                    else -> {
                        subTitle = "下载中，请稍后......"
                        this@DownloadTitleBar.handler?.removeCallbacksAndMessages(null)
                        this@DownloadTitleBar.handler = null
                        if (!this.progressText.isVisible)
                            this.progressText.visibility = VISIBLE
                        if (!this.subtitleText.isVisible)
                            this.subtitleText.visibility = VISIBLE
                    }
                }
                // The state word is appended to a fixed prefix, and the title is updated for every
                // state, including end states.
                binding.titleText.text = "应用$subTitle"
                // For example, MODEL_ERROR leaves showMore false, so the code hides the percentage
                // and subtitle and starts the timer, and the bar goes GONE after 5000 ms unless a
                // later non-end state cancels it.
                if (showMore)
                    return@blockListener
                this.progressText.visibility = GONE
                this.subtitleText.visibility = GONE
                this@DownloadTitleBar.startHideTimer()
            }
            progressText.updateStatus(downloadInfo)
        }

    }


    /**
     * 取消绑定
     */
    fun unbind() {
        handler?.removeCallbacksAndMessages(null)
        this.handler = null

        // The block is cleared before the binding is released, so the progress view can no longer
        // call back into this bar.
        this.binding?.progressText?.block = null
        this.binding?.unbind()
        this.binding = null
    }

	/**
	 * Unlike hideBar, dismiss keeps the Handler, so a later startHideTimer reuses it.
	 */
	fun dismiss() {
		handler?.removeCallbacksAndMessages(null)
		visibility = View.GONE
	}
}
