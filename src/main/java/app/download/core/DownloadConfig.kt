package app.download.core

/**
 * Settings of one download: who is told of the task, and which downloader serves it.
 */
class DownloadConfig(
    val listener: DownloadListener = DefaultDownloadListener,
    val downloaderFactory: IDownloaderFactory = DownloaderFactory,
)

/**
 * Hands back the task it is given and ignores updates.
 */
private object DefaultDownloadListener : DownloadListener {
    override fun resolveTask(task: DownloadTask): DownloadTask = task

    override fun onTaskUpdated(task: DownloadTask) = Unit
}
