/*
 * Keeps one shared instance that exits the process after a delay, once all four task flags are
 * true and the app is in the background. Construction builds a lazy timer job, then on the main
 * thread registers system receivers, reads the keep-alive setting and delay from AppConfig, and
 * calls restartJob. onTaskOver sets one flag and calls restartJob, which replaces any timer with a
 * fresh one only when every flag is true and the process is in the background. When the timer
 * fires it checks these conditions again before killProcess unregisters the receivers, flushes
 * logs and exits.
 */
package com.lorvirel.appstore.download

import android.os.Build
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.receiver.HomeKeyReceiver
import com.lorvirel.appstore.receiver.NetworkChangeReceiver
import com.lorvirel.appstore.receiver.PluginManagerReceiver
import com.lorvirel.appstore.receiver.TimeChangeReceiver
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.controller.AppConfig
import com.lorvirel.appstore.utils.eventBus.event.TaskOverEvent
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.install.InstallWatcher
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.log.XLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

class TaskManager {
	companion object {
		/**
		 * Built once on first access, even from several threads, and that first access also starts
		 * receiver registration in init.
		 */
		val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TaskManager() }
	}

	//注销状态回调
	private var connectivityReceiver: NetworkChangeReceiver? = null
	private var timeChangeReceiver: TimeChangeReceiver? = null
	private var installWatcher: InstallWatcher? = null
	private var pluginManagerReceiver: PluginManagerReceiver? = null


	private var job: Job? = null

	/**
	 * Each flag is set by onTaskOver for one task type, and the exit timer can act only while all
	 * four are true.
	 */
	var finishTaskA = true
	var finishTaskB = true
	private var finishTaskC = true
	private var finishTaskD = true

	/**
	 * 是否开启bg进程干留
	 */
	var isKeepAlive = true

	/**
	 * 延迟注销时间（秒）
	 */
	private var taskDelay = 300

	init {
		initJob()
		// Receivers are registered after the constructor returns, so their fields stay null until
		// this coroutine runs, which is why killProcess uses safe calls.
		CoroutineScope(Dispatchers.Main).launch {
			connectivityReceiver = NetworkChangeReceiver(applicationContext()).apply { register() }
			timeChangeReceiver = TimeChangeReceiver(applicationContext()).apply { register() }
			installWatcher = InstallWatcher(applicationContext()).apply { register() }
			pluginManagerReceiver = PluginManagerReceiver(applicationContext()).apply { register() }

			//Home键监听
			if ("ch" != "tcl" || ("ch" == "tcl" && Build.VERSION.SDK_INT < Build.VERSION_CODES.R)) {
				HomeKeyReceiver().registerHomeKeyReceiver()
			}

			//跟随配置调控后台杀死状态
			val controllerModel = AppConfig.instance.controllerModel
			controllerModel?.run {
				//是否需要开启
				this@TaskManager.isKeepAlive = this.shutDownVm == 0
				this@launch.logDebug("init cache", "SERVICE_PROGRESS ${this@TaskManager.isKeepAlive}")
				this@TaskManager.taskDelay = this.shutDownTime
			}
			// initJob runs again inside this call, so a configured shutDownTime of 0 is reset to
			// 300 before any timer starts.
			restartJob()
		}
	}

	/**
	 * 初始化任务队列
	 */
	private fun initJob() {
		// delay(0) would return at once, so a zero delay falls back to 300 seconds.
		if (taskDelay == 0) {
			taskDelay = 300
		}
		//协程任务，延迟taskDelay秒后执行kill
		job = CoroutineScope(Dispatchers.Default).launch(start = CoroutineStart.LAZY) {
			try {
				this@launch.logDebug("exitProgress", "start job:${this@launch} isActive:${isActive}")
				// taskDelay is in seconds and is read when the body starts, so 300 becomes 300,000
				// ms.
				delay(1000 * taskDelay.toLong())
				this@launch.logDebug("exitProgress", "end job:${this@launch} isActive:${isActive}")
				if (!isActive) {
					return@launch
				}
				this@launch.logDebug(
					"exitProgress",
					"end ${isKeepAlive} ${isFinish()} ${applicationContext().isBackgroundProcess()}"
				)
				// The flags and the background state are read again here, since they may have
				// changed during the wait.
				if (isKeepAlive && isFinish()) {
					if (applicationContext().isBackgroundProcess()) {
						killProcess()
					}
				}
			} catch (ex: Throwable) {
				// This also catches the CancellationException that delay throws when cancelJob
				// cancels the timer.
				ex.printStackTrace()
			}
		}
	}

	fun cancelJob() {
		job ?: return
		// A job that is no longer active keeps its reference, and restartJob replaces it through
		// initJob anyway.
		if (job?.isActive == true) {
			job?.cancel()
			job = null
			this@TaskManager.logDebug("exitProgress", "cancelJob")
		}
	}

	/**
	 * This only sets fields: isKeepAlive is read when a pending timer fires, taskDelay when a job
	 * body starts, and the zero check happens only in initJob.
	 */
	fun setKeepAlive(delay: Int, keepAlive: Boolean) {
		this.isKeepAlive = keepAlive
		this.taskDelay = delay
	}

	//按任务类型更新完成状态
	fun onTaskOver(taskEvent: TaskOverEvent) {
		this@TaskManager.logDebug("executeKillProcess", "taskEvent $taskEvent")
		// Types 40 to 43 each set one flag; any other type changes no flag but still calls
		// restartJob.
		when (taskEvent.taskType) {
			40 -> {
				finishTaskA = taskEvent.isOver
			}
			41 -> {
				finishTaskB = taskEvent.isOver
			}
			42 -> {

				finishTaskC = taskEvent.isOver
			}
			43 -> {
				finishTaskD = taskEvent.isOver
			}
		}
		restartJob()
	}

	/**
	 * 任务全部做完且处于后台时重新开始退出任务
	 */
	@Synchronized
	fun restartJob(isBackground: Boolean = applicationContext().isBackgroundProcess()) {
		this@TaskManager.logDebug(
			"exitProgress",
			"${finishTaskC} ${finishTaskD} ${finishTaskB} ${finishTaskA} ${isKeepAlive} ${isBackground}"
		)
		// Synchronized, so concurrent calls cannot interleave cancel, rebuild and start. If the
		// check fails, an already running timer is left alone and checks again when it fires.
		if (isFinish() && isBackground) {
			//开启协程执行关闭功能
			cancelJob()
			initJob()
			job?.start()
		}
	}


	fun isFinish(): Boolean = finishTaskA && finishTaskB && finishTaskC && finishTaskD

	/**
	 * kill当前进程
	 */
	fun killProcess() {
		this@TaskManager.logDebug("exitProgress", "杀掉自身")
		//注销所有的
		connectivityReceiver?.unregister()
		timeChangeReceiver?.unregister()
		installWatcher?.unregister()
		pluginManagerReceiver?.unregister()
		// Logs are flushed before exitProcess(0), which does not return.
		XLog.flush()
		//停止进程
		exitProcess(0)
	}

	/**
	 * 当前任务所需磁盘空间
	 */
	fun getTaskNeedStorage(downloadInfo: DownloadInfo?): Long {
		// Adds the storage that the silence manager and the normal manager each need for this
		// download.
		return DownloadPathManager.getInstance().getSilenceManager().getTaskNeedStorage(downloadInfo) +
			DownloadPathManager.getInstance().getNormalManager().getTaskNeedStorage(downloadInfo)
	}

}
