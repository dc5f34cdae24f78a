/*
 * Checks, downloads, verifies and installs the plugins returned by the upgrade request.
 * installPlugins prepares the plugin and tmp directories, registers the callback per plugin URL
 * and sends onPreDown. checkPlugin then compares each plugin's verName with the version recorded
 * in the plugin_info preferences and either reports completion or starts a download. A finished
 * download is MD5-checked by verifyAndInstall, then copied into the plugin directory and recorded.
 * Listeners and running tasks live in two concurrent maps keyed by URL and by plugin code;
 * dispatchEvent fans events out to a URL's listeners and clears both entries on completion or
 * error.
 */
package app.upgrade.core.plugin

import android.content.Context
import android.text.TextUtils
import app.download.core.DownloadTask
import app.download.launcher.DownloadLogger
import app.download.launcher.startDownload
import app.download.network.DownloadState
import app.upgrade.core.callback.UpgradeCallback
import app.util.DirUtils
import app.util.FileMd5
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.apache.commons.io.FileUtils
import tv.huan.baselib.upgrade.logic.model.LocalPlugin
import tv.huan.baselib.upgrade.logic.model.Plugin

/**
 * 插件检查管理
 * 它主要负责插件的版本检查、下载、校验和安装
 * */
internal object PluginCheckManager {
    /**
     * Callbacks waiting on one plugin URL; adding the same callback twice makes it receive each
     * event twice.
     */
    private val listenersByUrl = ConcurrentHashMap<String, ArrayList<UpgradeCallback>>()
    /**
     * In-flight downloads keyed by plugin code, used by downloadPlugin to avoid starting a second
     * task for the same plugin.
     */
    private val downloadTasks = ConcurrentHashMap<String, DownloadTask>()

    private fun addListener(url: String, callback: UpgradeCallback) {
        val list = listenersByUrl[url] ?: ArrayList<UpgradeCallback>()
        list.add(callback)
        listenersByUrl[url] = list
    }

    private fun verifyAndInstall(
        context: Context,
        file: File,
        plugin: Plugin,

        ) {
        // A missing file dispatches nothing, so listeners for this URL get neither completion nor
        // error.
        if (file.exists()) {
            val md5 = FileMd5.md5(file)
            // Install only when the file's MD5 equals the server value: the file is copied into
            // the plugin directory, its LocalPlugin record is saved under the plugin code so
            // checkPlugin can skip it next time, and the temp copy is deleted before onCompletion.
            if (plugin.md5 == md5) {
                FileUtils.copyFileToDirectory(file, File(savePluginPath))
                val localPlugin =
                    LocalPlugin(plugin.uuid, plugin.pluginCode, plugin.verName, plugin.md5)


                val sp = context.getSharedPreferences("plugin_info", Context.MODE_PRIVATE)
                val editor = sp.edit()
                editor.putString(plugin.pluginCode, Gson().toJson(localPlugin))
                editor.apply()



                FileUtils.deleteQuietly(file)
                dispatchEvent(plugin.url, "onCompletion",  plugin.pluginCode)
            } else {
                DownloadLogger.error(
                    "PluginCheckManager",
                    "Md5check ERROR service: " + plugin.md5 + ", local: " + md5
                )
                // A mismatched file is removed so the next run downloads it again, and listeners
                // get error code 4.
                file.delete()
                dispatchEvent(
                    plugin.url, "onError", plugin.pluginCode,code = 4, msg = "文件md5不一致"
                )
            }
        }
    }

    private fun checkPlugin(
        context: Context,
        plugin: Plugin,

        ) {
        val sp = context.getSharedPreferences("plugin_info", Context.MODE_PRIVATE) //私有数据
        val oldPluginJson = sp.getString(plugin.pluginCode, "")
        var oldVersion = ""
        // The stored value is the LocalPlugin JSON written by verifyAndInstall; only its version
        // is compared.
        if (!TextUtils.isEmpty(oldPluginJson)) {
            val oldPlugin = Gson().fromJson(oldPluginJson, LocalPlugin::class.java)
            oldVersion = oldPlugin.version
        }

        var partCode = plugin.pluginCode
        // Only plugin-manager gets a file extension; every other plugin code is used unchanged as
        // the file name, both here and in checkPluginFiles.
        if (partCode == "plugin-manager"){
            partCode += ".apk"
        }
        // The name must resolve inside both the plugin and tmp directories because it is used as a
        // file name in each; a failure is reported as error code 5 and nothing is downloaded.
        if (!isInsideDir(savePluginPath, partCode) || !isInsideDir(tmpPluginPath, partCode)) {
            DownloadLogger.error("PluginCheckManager", "invalid plugin name: $partCode")
            dispatchEvent(
                plugin.url, "onError", plugin.pluginCode, code = 5, msg = "插件名称无效"
            )
            return
        }
        val file = File(savePluginPath, partCode)
        DownloadLogger.info(
            "PluginCheckManager",
            "oldVersion = $oldVersion, newVersion = ${plugin.verName}"
        )
        DownloadLogger.info("PluginCheckManager", "${file.path} exists ?${file.exists()}")
        //不需要下载
        if (oldVersion == plugin.verName && file.exists()) {
            dispatchEvent(plugin.url, "onCompletion",  plugin.pluginCode)
            //需要下载
        } else {
            // The lambda runs when the download finishes and receives the file from the tmp
            // directory.
            downloadPlugin(plugin.url, plugin.pluginCode, partCode) {
                verifyAndInstall(context, it, plugin)
            }
        }

    }

    private fun downloadPlugin(
        url: String,
        partKey: String,
        name: String,
        onDownloaded: (File) -> Unit
    ) {
        // Keyed by plugin code, so a repeated request for a plugin whose task is still registered
        // starts nothing new; its listeners, already registered by URL, get events from the
        // running task.
        if (downloadTasks[partKey] != null) {
            DownloadLogger.log("$url 已在下载队列中 return")
            return
        }
        // The file is written to tmpPluginPath under the resolved name; state and progress
        // collectors are attached in the shared scope before start is called.
        val downloadTask = scope.startDownload(url, name, tmpPluginPath)
        downloadTasks[partKey] = downloadTask
        DownloadLogger.log("downloadTask id = ${downloadTask.javaClass.hashCode()}")
        downloadTask.stateFlow().onEach { state ->
                when (state) {
                    is DownloadState.IdleState -> DownloadLogger.log("未开始任务")
                    is DownloadState.FailedState -> DownloadLogger.log("等待中")
                    is DownloadState.RunningState -> DownloadLogger.log("下载中")
                    is DownloadState.PausedState -> {
                        DownloadLogger.log("下载失败")
                        dispatchEvent(url, "onError", partKey,code = 5, msg = "下载失败")
                    }

                    is DownloadState.CompletedState -> DownloadLogger.log("下载已暂停")
                    is DownloadState.CancelledState -> {
                        DownloadLogger.log("下载成功")
                        onDownloaded(File(tmpPluginPath, name))

                    }
                }
                DownloadLogger.log("state : $state")
            }.launchIn(scope)

        downloadTask.progressFlow().onEach { progress ->
                DownloadLogger.log("name : $name , progress : ${progress.percentText}")
                // Each progress update is forwarded as its percent value to the URL's listeners.
                dispatchEvent(url, "onProgressChange", partKey, progress.percent)
            }.launchIn(scope)

        downloadTask.start()
    }

    /**
     * Both paths are canonicalized so .. segments and symlinks are resolved before comparing. For
     * example, ../x under /data/plugin resolves to /data/x, which lacks the /data/plugin/ prefix,
     * so the result is false. The appended separator also rejects a sibling such as /data/plugin2.
     */
    private fun isInsideDir(dir: String, name: String): Boolean {
        val base = File(dir).canonicalFile
        val target = File(base, name).canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }

    private fun getListeners(url: String): ArrayList<UpgradeCallback>? {
        return listenersByUrl[url]
    }

    private fun removeListeners(url: String) {
        listenersByUrl.remove(url)
    }

    /**
     * Sets savePluginPath as a side effect for later installs. Returns false when the plugin
     * directory is missing, and true only if every requested file exists, which includes the case
     * where no keys are passed.
     */
    fun checkPluginFiles(savePath: String, vararg partKeys: String): Boolean {
        val pluginDir = File(savePath, "plugin")
        if (!pluginDir.exists()) {
            return false
        }
        this.savePluginPath = pluginDir.absolutePath
        var allExist = true
        try {
            for (partKey in partKeys) {
                var partCode = partKey
                if (partCode == "plugin-manager"){
                    partCode += ".apk"
                }
                val file = File(savePluginPath, partCode)
                if (!file.exists()) {
                    allExist = false
                }
            }
        } catch (e: Exception) {
        }
        return allExist
    }

    /**
     * Set by checkPluginFiles and installPlugins; read by every check, install and path test.
     */
    internal lateinit var savePluginPath: String

    /**
     * Set only by installPlugins; downloads are written here before verification.
     */
    internal lateinit var tmpPluginPath: String
    // Requests may come at once (one per plugin menu): one at a time, a part both list is downloaded once.
    @Synchronized
    internal fun installPlugins(
        context: Context,
        savePath: String,
        plugins: List<Plugin>,
        callback: UpgradeCallback?,
    ) {
        this.savePluginPath = DirUtils.ensureDirectory(savePath, "plugin")
        this.tmpPluginPath = DirUtils.ensureDirectory(savePath, "tmp")

        // All onPreDown events are sent before any plugin is checked, so listeners see each plugin
        // announced before its progress or result.
        for (plugin in plugins) {
            //非静默
            if (callback != null) {
                addListener(plugin.url, callback)
            }
            dispatchEvent(plugin.url, "onPreDown",  plugin.pluginCode)
        }
        plugins.forEach { checkPlugin(context, it) }
    }

    /**
     * SupervisorJob keeps one failed collector from cancelling the other flows in this scope; the
     * scope is created on the first download.
     */
    private val scope by lazy { CoroutineScope(Dispatchers.IO + SupervisorJob()) }


    /**
     * Listeners are fetched once by URL, so all of them receive the event even though onCompletion
     * and onError remove the URL entry and the plugin's task after the first listener. Omitted
     * progress and code default to 0.0 and 0; every onError call here passes a message.
     */
    internal fun dispatchEvent(
        url: String,
        method: String,
        partKey: String,
        progress: Double? = 0.0,
        code: Int? = 0,
        msg: String? = null
    ) {
        val listeners = getListeners(url)
        DownloadLogger.error("invokeDownload", "method = $method")
        if (listeners != null) {
            for (upgradeCallback: UpgradeCallback in listeners) {
                when (method) {
                    "onProgressChange" -> {
                        upgradeCallback.onProgressChange(progress!!, partKey)
                    }

                    "onCompletion" -> {
                        upgradeCallback.onCompletion(partKey)
                        removeListeners(url)
                        downloadTasks.remove(partKey)
                    }

                    "onError" -> {
                        upgradeCallback.onError(partKey, code!!, msg!!)
                        removeListeners(url)
                        downloadTasks.remove(partKey)
                    }

                    "onPreDown" -> {
                        upgradeCallback.onPreDown(partKey)
                    }
                }
            }
        }
    }
}
