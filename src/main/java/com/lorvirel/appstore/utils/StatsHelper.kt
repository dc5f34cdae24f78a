package com.lorvirel.appstore.utils

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.json.model.BootCompleteModel
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.scene.SceneCommandListener
import com.lorvirel.appstore.utils.scene.SceneHelper
import com.lorvirel.appstore.utils.scene.SceneManager
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.Observer
import java.util.WeakHashMap

/**
 * The store's statistics side: the white list of apps kept while statistics are on (the server's
 * controller switches them), the boot report, the voice scene commands each screen offers, and
 * clearing the runtime cache.
 */
class StatsHelper private constructor() {

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StatsHelper() }
    }

    private var enabled = false

    @Volatile
    private var whiteList: Set<String> = emptySet()

    /** The voice scene of each live screen that offers commands (its BaseActivity scene). */
    private val scenes = WeakHashMap<Activity, SceneCommandListener>()

    private fun sceneOf(activity: Activity): SceneCommandListener = synchronized(scenes) {
        scenes.getOrPut(activity) { SceneManager.instance.getOrCreateView(activity.javaClass.simpleName, activity) }
    }

    /** Turns statistics on or off; turning them on loads the white list. */
    fun setEnabled(enable: Boolean) {
        enabled = enable
        if (!enable) {
            whiteList = emptySet()
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val apps = Api.service.getWhiteListAsync(Api.buildActionType(Api.Action.WHITE)).data
                if (apps != null) {
                    whiteList = apps.map { it.apkpkgname }.toSet()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /** Whether [packageName] is on the white list, whose apps the store keeps and upgrades. */
    fun isPackageUpdatable(packageName: String): Boolean = packageName in whiteList

    /** Reports the device's start when statistics are on. */
    fun reportBootComplete(context: Context) {
        if (!enabled) {
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val body = JsonUtils.toJson(BootCompleteModel())
                Api.service.report(GlobalConfig.REPORT_URL + "service/appstorelog4new/startreport?data=" +
                        java.net.URLEncoder.encode(body, "UTF-8"))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        logDebug("reportBootComplete", "boot of ${context.packageName}")
    }

    /**
     * Offers [command] on [context]'s screen, spoken as [text] ([name] is what it opens): the
     * screen's scene takes it and, while the screen is in front, is shown to the assistant again.
     */
    fun notifySceneEvent(context: Context, command: String, text: String, name: String?) {
        val activity = context as? Activity ?: return
        val scene = sceneOf(activity)
        scene.addCommand(command, text)
        if ((activity as? LifecycleOwner)?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
            SceneHelper(activity).d(scene)
        }
        logDebug("notifySceneEvent", "$command: $text ($name)")
    }

    /** [observer] hears the commands the assistant executes on [activity]'s scene. */
    fun addSceneObserver(activity: Activity, observer: Observer?) {
        observer ?: return
        sceneOf(activity).addObserver(observer)
    }

    fun removeSceneObserver(activity: Activity, observer: Observer?) {
        val scene = synchronized(scenes) { scenes.remove(activity) } ?: return
        observer?.let { scene.deleteObserver(it) }
    }

    /** Empties the app's caches and tells [callback] how much was freed, in KB. */
    fun clearEsCache(callback: CleanCallback?) {
        CoroutineScope(Dispatchers.IO).launch {
            val context = applicationContext()
            var freed = 0L
            listOfNotNull(context.cacheDir, context.externalCacheDir).forEach { dir ->
                dir.listFiles()?.forEach { freed += deleteTree(it) }
            }
            callback?.onCleaned(freed / 1024)
        }
    }

    private fun deleteTree(file: File): Long {
        var size = 0L
        if (file.isDirectory) {
            file.listFiles()?.forEach { size += deleteTree(it) }
        } else {
            size += file.length()
        }
        file.delete()
        return size
    }
}
