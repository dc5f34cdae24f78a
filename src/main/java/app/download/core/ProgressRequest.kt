package app.download.core

import app.download.network.DownloadProgress
import kotlinx.coroutines.CompletableDeferred

/**
 * A question to a downloader's actor, answered through [deferred].
 */
class ProgressRequest(val deferred: CompletableDeferred<DownloadProgress>)
