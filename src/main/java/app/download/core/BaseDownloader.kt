/*
 * Serves download progress through one actor coroutine on Dispatchers.IO. Subclasses update
 * downloadedBytes, contentLength and paused, and requestProgress suspends until the actor copies
 * them into the shared DownloadProgress. The extension properties build File objects from a
 * request's directory and file name.
 */
package app.download.core

import app.download.network.DownloadProgress
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.actor

abstract class BaseDownloader(protected val coroutineScope: CoroutineScope) : Downloader {
    protected var downloadedBytes: Long = 0
    protected var contentLength: Long = 0
    protected var paused: Boolean = false

    /**
     * One instance is reused, so every caller gets the same object and earlier results change when
     * later requests are answered.
     */
    private val progress = DownloadProgress()

    // Answers progress requests one at a time with a snapshot of the current counters.
    @OptIn(ObsoleteCoroutinesApi::class)
    open val actor = coroutineScope.actor<ProgressRequest>(Dispatchers.IO) {
        for (progressRequest in channel) {
            progressRequest.deferred.complete(
                progress.apply {
                    this.downloaded = downloadedBytes
                    this.total = contentLength
                    this.finished = paused
                }
            )
        }
    }

    val DownloadRequest.directoryFile: File
        get() = File(directory)

    val DownloadRequest.fileWithName: File
        get() = File(directory, fileName)

    override suspend fun requestProgress(): DownloadProgress {
        // Each call has its own deferred, and await suspends until the actor completes it.
        val resp = CompletableDeferred<DownloadProgress>()
        actor.send(ProgressRequest(resp))
        return resp.await()
    }
}
