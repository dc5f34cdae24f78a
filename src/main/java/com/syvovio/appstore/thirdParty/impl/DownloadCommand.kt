/*
 * Queues package names from voice callers, looks each one up, and starts its download while
 * forwarding progress to a registered DownloadInfoState. setArgs adds names, and execute starts
 * one IO coroutine that drains the queue; the finally block restarts draining if names arrived
 * late. A lookup with no data is reported at once as 404 or MODEL_ERROR. Otherwise the package
 * joins the observed set, and one shared observer relays downloader state changes for observed
 * packages. isLoading, guarded by the instance lock, keeps at most one drain running.
 */
package com.syvovio.appstore.thirdParty.impl

import android.os.RemoteException
import androidx.lifecycle.Observer
import com.syvovio.appstore.thirdParty.DownloadInfoState
import com.lorvirel.appstore.repository.DetailRepository
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownState
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.loader.DownloadLoaderDefault
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.concurrent.ConcurrentLinkedQueue

class DownloadCommand : IVoiceCommand {

    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DownloadCommand()
        }
    }

    /**
     * Cast to a nullable loader; when it is null, lookups still run but no observer is attached
     * and no download starts.
     */
    private var downManager =
        DownloadPathManager.getDownloader(DownloadPathManager.TYPE_ORIGINAL) as DownloadLoaderDefault?
    private val detailRepository = DetailRepository()
    private val taskQueue = ConcurrentLinkedQueue<String>()
    private var callingPackageName: String? = null
    private var isLoading = false
    private var stateObserver: Observer<DownState>? = null
    /**
     * Synchronized because the drain coroutine adds names while downloader callbacks read them.
     */
    private val observedPackages = Collections.synchronizedSet(HashSet<String?>())

    var outState: DownloadInfoState? = null

    fun setCallingPackage(callingPackageName: String?) {
        this.callingPackageName = callingPackageName
    }

    private fun executeDown() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                while (!taskQueue.isEmpty()) {
                    val target = taskQueue.poll()
                    val result = detailRepository.getDetailData(target)
                    val data = result.data
                    // dataStatus 0 maps to 404 and any other status to MODEL_ERROR, with both
                    // sizes reported as 0.
                    if (data === null) {
                        outState?.onChange(target, 0, 0,
                            if (result.dataStatus == 0) {
                                404
                            } else {
                                IDownloadManager.MODEL_ERROR
                            }
                        )
                    } else {
                        val downloadInfo = DownloadInfo(data)
                        downloadInfo.downloadtype = 80
                        observedPackages.add(data.apkpkgname)
                        // Created once and reused, so later packages are covered by the set check
                        // rather than by new observers.
                        if (stateObserver == null) {
                            stateObserver = Observer {
                                if (it.downApp.apkpkgname in observedPackages) {
                                    // progress is a percentage of downloadsize: progress 40 with
                                    // downloadsize 2000 gives 40 * 0.01 * 2000 = 800.
                                    val downloadedBytes: Int = (if (it.downApp.progress == 0) 0 else it.downApp.progress * 0.01f * it.downApp.downloadsize).toInt()
                                    outState?.onChange(
                                        it.downApp.apkpkgname,
                                        it.downApp.downloadsize,
                                        downloadedBytes,
                                        it.downApp.state
                                    )
                                }
                            }
                        }
                        val downloader = downManager
                        downloader?.also {
                            it.addStateObserver(stateObserver)
                            val result =
                                downloader.updateDownloadInfo(downloadInfo) ?: downloadInfo
                            val channel = callingPackageName ?: PointConstants.launcherChannel()
                            result.pointChannel = channel
                            result.pointType = PointConstants.CH_SYSTEM_SERVICE_DOWN
                            downloader.execute(IDownloadManager.MODEL_NEW, result, true, isDbCallback = true)
                        }

                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                // Takes the same lock as execute, so a name queued after the loop's last isEmpty
                // check still gets drained without two drains running at once.
                synchronized(this@DownloadCommand) {
                    isLoading = false
                    // Names still queued after the loop ends start another drain.
                    if (!taskQueue.isEmpty()) {
                        isLoading = true
                        executeDown()
                    }
                }
            }

        }

    }

    /**
     * arg is ignored; this command runs whenever execute is called.
     */
    @Throws(RemoteException::class)
    override fun execute(arg: Boolean): Any? {
        // Without network, reports MODEL_ERROR for the last queued name and leaves the queue as is
        // for a later call.
        if (!NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
            outState?.onChange(
                taskQueue.last(),
                0, 0, IDownloadManager.MODEL_ERROR
            )
            return null
        }
        synchronized(this) {
            if (!isLoading) {
                isLoading = true
                executeDown()
            }
        }
        return null
    }

    /**
     * A name already waiting in the queue is not added twice.
     */
    override fun setArgs(vararg strings: String) {
        strings.forEach {
            if (!taskQueue.contains(it)) {
                taskQueue.offer(it)
            }
        }
    }

    fun setDownloadInfoState(state: DownloadInfoState) {
        outState = state
    }

}
