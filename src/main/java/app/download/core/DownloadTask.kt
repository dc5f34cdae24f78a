package app.download.core

import app.download.launcher.DownloadLogger
import app.download.launcher.closeQuietly
import app.download.network.ApiDownloadFactory
import app.download.network.DownloadDefaults
import app.download.network.DownloadProgress
import app.download.network.DownloadState
import app.download.network.DownloadStateHolder
import app.download.network.OkHttpClientFactory
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.HttpUrl

/**
 * One download. Its states are read by the plugin upgrade (PluginCheckManager, PluginUpgrader and
 * the plugin view models) with these meanings: FailedState waiting, RunningState downloading,
 * PausedState failed, CancelledState finished; they are set here the same way.
 */
class DownloadTask(
    val coroutineScope: CoroutineScope,
    val request: DownloadRequest,
    val config: DownloadConfig = DownloadConfig(),
) {
    private val stateHolder = DownloadStateHolder()
    private val state = MutableStateFlow<DownloadState>(stateHolder.getState())
    private val progress = MutableStateFlow(DownloadProgress())
    private var job: Job? = null

    fun stateFlow(): Flow<DownloadState> = state

    fun progressFlow(): Flow<DownloadProgress> = progress

    /**
     * Starts the download unless it is running; after a failure it starts again, going on from
     * where the last attempt stopped when the server serves ranges.
     */
    fun start() {
        if (job?.isActive == true) {
            return
        }
        transitionTo(stateHolder.getFailedState())
        job = coroutineScope.launch(Dispatchers.IO) {
            try {
                val baseUrl = HttpUrl.get(request.url).newBuilder().encodedPath("/").query(null).build()
                val api = ApiDownloadFactory.create(OkHttpClientFactory.create(), baseUrl.toString())
                val response = api.downloadFile(request.url, DownloadDefaults.defaultHeaders)
                if (!response.isSuccessful) {
                    response.body().closeQuietly()
                    throw IOException("HTTP ${response.code()}")
                }
                val downloader = config.downloaderFactory.create(this@DownloadTask, response)
                transitionTo(stateHolder.getRunningState())
                downloader.download(api, response) {
                    progress.value = it
                }
                transitionTo(stateHolder.getCancelledState())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                DownloadLogger.error("DownloadTask", "${request.url} failed: $e")
                transitionTo(stateHolder.getPausedState())
            }
        }
    }

    private fun transitionTo(newState: DownloadState) {
        state.value = stateHolder.transitionTo(newState, progress.value)
        config.listener.onTaskUpdated(this)
    }
}
