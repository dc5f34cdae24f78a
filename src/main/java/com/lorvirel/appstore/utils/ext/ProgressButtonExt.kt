package com.lorvirel.appstore.utils.ext

import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.widget.ProgressButton
import com.lorvirel.widget.R

/**
 * 按下载任务的状态刷新进度按钮的文字和进度
 *
 * An update (upgrade task or download type 100) reads "更新", anything else "下载". An installed
 * app reads "打开", or [text] (default "更新") while it is still offered as an update (download
 * type 100) and [showOpen] is false. The progress fill follows the task while it downloads or
 * waits, and is cleared in the other states.
 */
fun ProgressButton.notify(info: DownloadInfo, showOpen: Boolean = false, text: String? = null) {
    val title = if (info.isUpgrade || info.downloadtype == 100) "更新" else "下载"
    when (info.state) {
        IDownloadManager.MODEL_WAIT_DOWN -> setText("等待$title")
        IDownloadManager.MODEL_START -> setText("连接中")
        IDownloadManager.MODEL_DOWNLOADING, IDownloadManager.MODEL_RESUME -> setText("暂停")
        IDownloadManager.MODEL_PAUSE -> setText("等待中...")
        IDownloadManager.MODEL_PAUSE_USER -> setText("继续$title")
        IDownloadManager.MODEL_ERROR -> setText("重新$title")
        IDownloadManager.MODEL_SUCCESS -> setText("下载完成")
        IDownloadManager.MODEL_WAIT_INSTALL, IDownloadManager.MODEL_INSTALLING -> setText("安装中...")
        IDownloadManager.MODEL_INSTALL_ERROR -> setText("重试安装")
        IDownloadManager.MODEL_INSTALL_SUCCESS ->
            setText(if (!showOpen && info.downloadtype == 100) text ?: "更新" else "打开")
        else -> setText(title)
    }
    when (info.state) {
        IDownloadManager.MODEL_DOWNLOADING, IDownloadManager.MODEL_RESUME, IDownloadManager.MODEL_PAUSE,
        IDownloadManager.MODEL_PAUSE_USER, IDownloadManager.MODEL_WAIT_DOWN, IDownloadManager.MODEL_ERROR ->
            progress = info.progress
        else -> changeBg()
    }
}

/**
 * 清空进度，恢复按钮的背景色（获得焦点时为焦点色）
 */
fun ProgressButton.changeBg() {
    progress = 0
    setBgColor(resources.getColor(if (hasFocus()) R.color.focus_color else R.color.white_10))
}
