package com.lorvirel.appstore.service

import android.content.Context
import androidx.lifecycle.Observer
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.architecture.db.entity.SilenceCache
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.silence.SilenceTaskModel
import com.lorvirel.appstore.utils.silence.SilenceViewModel
import com.lorvirel.common.ext.logDebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Background jobs asked for by name. "store_silence" fetches the silent tasks, runs those that are
 * due on the silent queue, and keeps those whose app is installed at a lower version as the
 * pending tasks, which the silent upgrade of a third-party request then takes
 * ([SilenceViewModel.findDownloadInfo]).
 */
class InitializeJobImpl private constructor(private val context: Context) {

    companion object {
        const val WORK_SILENCE = "store_silence"

        /** A job asked for again within this time is skipped unless forced. */
        private const val WORK_INTERVAL = 30 * 60 * 1000L

        @Volatile
        private var instance: InitializeJobImpl? = null

        @JvmStatic
        fun getInstance(context: Context): InitializeJobImpl =
            instance ?: synchronized(this) {
                instance ?: InitializeJobImpl(context.applicationContext).also { instance = it }
            }
    }

    private val lastRun = HashMap<String, Long>()

    fun handleWork(work: String, force: Boolean = false) {
        synchronized(lastRun) {
            val last = lastRun[work]
            if (!force && last != null && System.currentTimeMillis() - last < WORK_INTERVAL) {
                logDebug("handleWork", "skip $work, ran at $last")
                return
            }
            lastRun[work] = System.currentTimeMillis()
        }
        when (work) {
            WORK_SILENCE -> loadSilenceTasks()
            else -> logDebug("handleWork", "unknown work $work")
        }
    }

    private fun loadSilenceTasks() {
        CoroutineScope(Dispatchers.Main).launch {
            val viewModel = SilenceViewModel.instance
            val data = viewModel.getSilenceListData()
            data.observeForever(object : Observer<List<SilenceTaskModel>?> {
                override fun onChanged(list: List<SilenceTaskModel>?) {
                    data.removeObserver(this)
                    // The installed version of each task's app, read once for both choices.
                    val installed = list?.associateWith { PackageUtil.getVersionCode(context, it.pkgname) }.orEmpty()
                    viewModel.getPendingTasksData().value = list?.filter { isUpgradable(it, installed.getValue(it)) }
                    list?.filter { isDue(it, installed.getValue(it)) }?.forEach { startSilenceTask(viewModel, it, installed.getValue(it)) }
                }
            })
            viewModel.getSilenceList()
        }
    }

    /**
     * A task runs once its start time has come, while its app is absent or older than the task's
     * version, and unless it already installed once (silenceCache). An installed app takes the
     * server's patch when one is offered. It goes to the silent queue.
     */
    private fun startSilenceTask(viewModel: SilenceViewModel, task: SilenceTaskModel, installed: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val cache = SilenceCache().apply {
                apkpkgname = task.pkgname
                apkvercode = task.vercode
            }
            if (AppDatabase.instance.isSilenceCached(cache)) return@launch
            val info = (if (installed >= 0) viewModel.getSilenceDiffPatch(task, installed) else null)
                ?: viewModel.toDownloadInfo(task)
            withContext(Dispatchers.Main) {
                DownloadPathManager.getDownloader(DownloadPathManager.TYPE_SILENCE)
                    .execute(IDownloadManager.MODEL_NEW, info, false)
            }
        }
    }

    private fun isDue(task: SilenceTaskModel, installed: Int): Boolean {
        val target = task.vercode.toIntOrNull() ?: return false
        return task.starttime <= System.currentTimeMillis() && installed < target
    }

    private fun isUpgradable(task: SilenceTaskModel, installed: Int): Boolean {
        val target = task.vercode.toIntOrNull() ?: return false
        return installed in 0 until target
    }
}
