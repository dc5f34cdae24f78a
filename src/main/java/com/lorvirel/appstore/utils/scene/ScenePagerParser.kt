/*
 * Connects an activity to scene voice commands and follows its lifecycle. On create it takes the
 * shared command view cached under the activity's simple class name, builds two observers and
 * registers command keys with their string resources. On resume the observers are attached and a
 * show message is sent; on pause they are detached and a hide message is sent, so only a resumed
 * instance reacts. The router observer turns "<type>_<value>" commands into pages, and the command
 * observer maps fixed keys to menu actions.
 */
package com.lorvirel.appstore.utils.scene

import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lorvirel.appstore.R
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.newUI.DownloadActivity
import com.lorvirel.appstore.newUI.RankListActivity
import com.lorvirel.appstore.newUI.UninstallManagerActivity
import com.lorvirel.appstore.newUI.UpgradeActivity
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.AppManagerTag
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.utils.ext.router
import com.lorvirel.appstore.utils.ext.startIntent
import com.lorvirel.appstore.utils.ext.tryCatch
import java.util.Observer

/**
 * Command 解析器
 */
class ScenePagerParser(private val activity: AppCompatActivity) :
    SceneHandler(activity.javaClass.simpleName), DefaultLifecycleObserver {
    /**
     * Both observers are built in onCreate and attached to sceneView only between onResume and
     * onPause.
     */
    private var routerObserver: Observer? = null
    private var commandObserver: Observer? = null
    /**
     * Report channel passed along with routed pages; it is set once, at construction.
     */
    private var channel: String = PointConstants.defaultChannel()

    /**
     * A lifecycle observer added after creation still receives onCreate when the lifecycle is
     * already CREATED or later.
     */
    init {
        activity.lifecycle.addObserver(this)
    }

    private fun observeRouter() {
        // The notification argument is cast to Intent, so any other argument type throws
        // ClassCastException.
        routerObserver = Observer { _, arg ->
            val intent = arg as Intent
            val command = intent.getStringExtra("_command")
            Log.i("SceneListener", "command:$command")
            // Commands without an underscore are ignored by this observer.
            if (command?.contains("_") == true) {
                // "<type>_<value>", trailing empty parts are dropped
                val commands = command.split("_".toRegex()).dropLastWhile {
                    it.isEmpty()
                }.toTypedArray()
                // A non-numeric key or a missing value throws inside tryCatch.
                tryCatch {
                    val key = commands[0]
                    val value = commands[1]
                    // The key is checked against the StatusCode constants in order, and a number
                    // that matches none of them does nothing.
                    if (key.toInt() == AppConfig.StatusCode.special) {
                        activity.router(
                            "SPECIAL?classid=$value",
                            pointChannel = channel
                        )
                    } else if (key.toInt() == AppConfig.StatusCode.appDetail) {
                        Log.i("SceneListener", "app detail")
                        activity.router(
                            "APPDETAIL?apkpkgname=$value",
                            pointChannel = channel
                        )
                    } else if (key.toInt() == AppConfig.StatusCode.openApp) {
                        Log.i("SceneListener", "usage app")
                        // openApp launches the package if it is installed and otherwise falls back
                        // to its detail page.
                        if (PackageUtil.isInstalled(applicationContext(), value)) {
                            PackageUtil.runApp(applicationContext(), value)
                        } else {
                            Log.i("SceneListener", "usage app detail")
                            activity.router(
                                "APPDETAIL?apkpkgname=$value",
                                pointChannel = channel
                            )
                        }
                    } else if (key.toInt() == AppConfig.StatusCode.appList) {
                        Log.i("SceneListener", "open class")
                        activity.router(
                            "APPLIST?classid=$value",
                            pointChannel = channel
                        )
                    } else if (key.toInt() == AppConfig.StatusCode.specialCategory) {
                        Log.i("SceneListener", "open class")
                        activity.router(
                            "SPECIAL_CATEGORY?type=$value",
                            pointChannel = channel
                        )
                    } else if (key.toInt() == AppConfig.StatusCode.web) {
                        // The web route is the only one here sent without pointChannel.
                        activity.router(
                            "WEB?url=$value"
                        )
                    } else if (key.toInt() == AppConfig.StatusCode.rankList) {
                        // Rank list skips the router and starts RankListActivity directly, with
                        // rankId and channel extras.
                        val rankIntent = Intent(activity, RankListActivity::class.java)
                        rankIntent.putExtra("rankId", value)
                        rankIntent.putExtra("channel", channel)
                        activity.startActivity(rankIntent)
                    }
                }
            }
        }
    }

    private fun registerMenuItems() {
        commandObserver = Observer { _, arg ->
            val intent = arg as Intent
            // An Intent without a "_command" extra is skipped.
            val command = intent.getStringExtra("_command") ?: return@Observer
            when (command) {
                "search" -> {
                    activity.router("SPECIAL?keyword=" + intent.getStringExtra("keyword"), pointChannel = channel)
                }
                "open_search" -> {
                    activity.router("SEARCH", pointChannel = channel)
                }
                "open_downloadManager" -> {
                    activity.startIntent(DownloadActivity::class.java)
                }
                "open_uninstall" -> {
                    activity.startIntent(UninstallManagerActivity::class.java)
                }
                "open_upgradeManager" -> {
                    activity.startIntent(UpgradeActivity::class.java)
                }
                "open_appManager" -> {
                    activity.router(AppManagerTag.managerTag)
                }
                "user_login" -> {
                    // Login and logout act only when the current state differs, so a repeated
                    // command does nothing.
                    if (!LoginManager.instance.hasUser()) {
                        LoginManager.instance.loginDefault()
                    }
                }
                "user_logout" -> {
                    if (LoginManager.instance.hasUser()) {
                        LoginManager.instance.logout()
                    }
                }
                "back001" -> {
                    // Finishing the activity leads to onPause and then onDestroy, which detach the
                    // observers and release the handler.
                    activity.finish()
                }
            }
        }
        // sceneView is set in onCreate before this runs; if it is null, no commands are
        // registered.
        val listener = sceneView
        listener?.apply {
            addCommand(
                "back001", getString(R.string.scene_back),
                getString(R.string.scene_back2),
                getString(R.string.scene_back_cmd_tag)
            )
            // The "$" is escaped so Kotlin keeps the pattern string literally instead of
            // interpolating it.
            addCommand("search", "\$P(_SEARCH)")
            addCommand(
                "open_search",
                getString(R.string.scene_search),
                getString(R.string.scene_search_en)
            )
            addCommand(
                "open_downloadManager",
                getString(R.string.scene_download_manager),
                getString(R.string.download_management)
            )
            addCommand(
                "open_uninstall",
                getString(R.string.scene_uninstall)
            )
            addCommand(
                "open_upgradeManager",
                getString(R.string.scene_upgrade_manager),
                getString(R.string.have_one_version_update)
            )
            addCommand(
                "open_appManager",
                getString(R.string.scene_app_manager),
                getString(R.string.app_manager)
            )
            addCommand(
                "user_login",
                getString(R.string.scene_user_login)
            )
            addCommand(
                "user_logout",
                getString(R.string.scene_user_logout)
            )
        }
    }

    fun getActivity(): AppCompatActivity = activity

    /**
     * Order matters: sceneView must be obtained before registerMenuItems adds commands to it, and
     * listener must exist before any show message reaches the handler.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        sceneView = obtainSceneView(activity)
        listener = SceneHelper(activity)
        observeRouter()
        registerMenuItems()
    }

    /**
     * release() removes the cached view and stops the handler thread; the view's observers were
     * removed in onPause.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The observers were already detached in onPause, so clearing these fields only drops the
        // references.
        commandObserver = null
        routerObserver = null
        sceneView = null
        release()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // The observers are removed before the hide message, so no command is routed while the
        // view is hidden.
        sceneView?.apply {
            deleteObserver(routerObserver)
            deleteObserver(commandObserver)
            sendHideMessage()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        sceneView?.apply {
            // Re-adding on every resume lets whichever instance of the activity is in front take
            // over the shared view's commands.
            addObserver(routerObserver)
            addObserver(commandObserver)
            sendShowMessage()
        }
    }

}
