/*
 * Hook that startDownload passes each new task through before returning it.
 */
package app.download.core

interface DownloadListener {
    fun resolveTask(task: DownloadTask): DownloadTask
    fun onTaskUpdated(task: DownloadTask)
}
