/*
 * Links voice commands from a scene assistant to the buttons of an app screen. bind stores the
 * download state and buttons, then registerCommands registers each phrase under a key ending in $1
 * to $4 and installs an Observer. When a recognized command arrives as an Intent, its suffix picks
 * the button, and that button's visible text must match the phrase before it is clicked.
 * Registered keys are kept in commands so they can be removed on pause and registered again on
 * resume.
 */
package com.lorvirel.appstore.utils.scene

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lorvirel.appstore.R
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.widget.ProgressButton
import java.util.ArrayList
import java.util.Observable
import java.util.Observer

/**
 * Bound to the activity lifecycle. onPause drops commands and observer, onResume offers the
 * commands again with their observer, and onDestroy clears references.
 */
class SceneAppParser(private val activity: FragmentActivity) : SceneHandler(sceneName = activity.javaClass.simpleName), DefaultLifecycleObserver {

    /**
     * Set by registerCommands and nulled in onDestroy; reattachObserver registers again only while
     * it is non-null.
     */
    private var observer: Observer? = null
    private var downloadInfo: DownloadInfo? = null
    private var button3: Button? = null
    private var button4: Button? = null
    private var button2: Button? = null
    private var progressButton: ProgressButton? = null
    private val tag = "SceneAppParser"

    /**
     * Each key passed to sceneView.addCommand, so unregisterCommands can remove them; the key
     * shared by two phrases is stored once.
     */
    private val commands: MutableList<String> = ArrayList<String>()

    init {
        // Registering here makes the lifecycle callbacks below run without any call from the
        // owner.
        activity.lifecycle.addObserver(this)

        // sceneView may still be null here; reattachObserver asks for it again on each resume.
        sceneView = obtainSceneView(context = activity)
        listener = SceneHelper(activity)
    }

    private fun registerCommands() {
        // Verb spliced into the continue, play and open commands: the update text for an upgrade,
        // otherwise the install text, including when downloadInfo is null.
        val action =
            if (downloadInfo?.isUpgrade == true) getString(R.string.scene_command_update)
            else getString(R.string.scene_command_install)

        val installCommands = getString(R.string.scene_command_install) + "$1"
        sceneView?.addCommand(installCommands, getString(R.string.scene_command_install))
        commands.add(element = installCommands)

        val updateCommands = getString(R.string.scene_command_update) + "$1"
        sceneView?.addCommand(updateCommands, getString(R.string.scene_command_update))
        commands.add(element = updateCommands)

        val pause = getString(R.string.scene_command_continue)
        val continueDownload = pause + "$1"
        sceneView?.addCommand(continueDownload, pause)
        commands.add(element = continueDownload)

        // Combined phrase, such as the continue text plus the install text, still goes to the
        // progress button through the $1 suffix.
        val continueInstall = pause + action + "$1"
        sceneView?.addCommand(continueInstall, pause + action)
        commands.add(element = continueInstall)


        val resume = getString(R.string.scene_command_play)
        val playDownload = resume + "$1"
        sceneView?.addCommand(playDownload, resume)
        commands.add(element = playDownload)

        val playInstall = resume + action + "$1"
        sceneView?.addCommand(playInstall, resume + action)
        commands.add(element = playInstall)

        val openApp = getString(R.string.scene_command_open) + action + "$1";
        sceneView?.addCommand(openApp, getString(R.string.scene_command_open) + action)
        commands.add(element = openApp)

        // Both phrases share this key, so either one reaches button2.
        val viewCourse = getString(R.string.scene_command_view_course) + "$2"
        sceneView?.addCommand(viewCourse, getString(R.string.scene_command_view_course))
        sceneView?.addCommand(viewCourse, getString(R.string.scene_command_view_vernier))
        commands.add(element = viewCourse)

        val openWeb = getString(R.string.scene_command_open_web) + "$3"
        sceneView?.addCommand(openWeb, getString(R.string.scene_command_open_web))
        commands.add(element = openWeb)

        val useNow = getString(R.string.scene_command_use_now) + "$4"
        sceneView?.addCommand(useNow, getString(R.string.scene_command_use_now))
        commands.add(element = useNow)

        // 按指令后缀分发：$1 进度按钮，$2、$3、$4 对应其余按钮
        observer = Observer { _: Observable?, t: Any? ->
            val intent = t as Intent
            // The key arrives with its suffix, for example the view-course text plus $2. Branches
            // are tried from $1 to $4, so only the first suffix found counts.
            var extra = intent.getStringExtra("_command")
            val notifier = sceneView?.getNotifier()
            Log.i(tag, "接收到语音指令：$extra")
            if (extra == null) return@Observer
            if (extra!!.contains("$1")) {
                if (progressButton?.visibility == View.VISIBLE) {
                    val buttonText = progressButton?.text.toString()
                    extra = extra!!.replace("$1", "")
                    // Because && binds tighter than ||, four cases click: the text equals the
                    // phrase; the button is paused and the phrase has the play text; the text has
                    // a percent sign (a running download) and the phrase has the continue text; or
                    // the text is play2. For example, text 45% with a continue phrase matches the
                    // third case.
                    if (buttonText == extra || buttonText == "已暂停" && extra!!.contains(resume) || buttonText.contains(
                            "%"
                        ) && extra!!.contains(pause) || buttonText == getString(R.string.scene_command_play2)
                    ) {
                        progressButton?.performClick()
                        notifier?.showFeedback("已为您:$extra", 10)
                    }
                }
                // The extra is removed whether or not a click happened, so a later delivery of the
                // same Intent finds null and stops.
                intent.removeExtra("_command")
            } else if (extra!!.contains("$2")) {
                if (button2?.visibility == View.VISIBLE) {
                    val buttonText = button2?.text.toString()
                    extra = extra!!.replace("$2", "")
                    // Unlike the other buttons, button2 matches by substring, so a longer label
                    // that contains the phrase still triggers it.
                    if (buttonText.contains(extra!!)) {
                        button2?.performClick()
                        notifier?.showFeedback("已为您:$extra", 10)
                    }
                }
                intent.removeExtra("_command")
            } else if (extra!!.contains("$3")) {
                if (button3?.visibility == View.VISIBLE) {
                    val buttonText = button3?.text.toString()
                    extra = extra!!.replace("$3", "")
                    if (buttonText == extra) {
                        button3?.performClick()
                        notifier?.showFeedback("已为您:$extra", 10)
                    }
                }
                intent.removeExtra("_command")
            } else if (extra!!.contains("$4")) {
                if (button4?.visibility == View.VISIBLE) {
                    val buttonText = button4?.text.toString()
                    extra = extra!!.replace("$4", "")
                    if (buttonText == extra) {
                        button4?.performClick()
                        notifier?.showFeedback("已为您:$extra", 10)
                    }
                }
                intent.removeExtra("_command")
            }
        }
        sceneView?.addObserver(observer)
    }

    /**
     * Null buttons are allowed; their visibility check fails, so their commands do nothing.
     */
    fun bind(
        downloadInfo: DownloadInfo?,
        button3: Button?,
        progressButton: ProgressButton?,
        button4: Button?,
        button2: Button?
    ) {
        this.downloadInfo = downloadInfo
        this.button3 = button3
        this.progressButton = progressButton
        this.button4 = button4
        this.button2 = button2
        // Every bind registers again and appends to commands, and unregisterCommands removes all
        // of them. The scene is shown again so the assistant takes the new commands.
        registerCommands()
        sendShowMessage()
    }

    /**
     * Only references are dropped. Registered commands and the observer stay, and a matching
     * command then clicks nothing because each visibility check fails on null.
     */
    fun unbind() {
        downloadInfo = null
        button3 = null
        progressButton = null
        button4 = null
        button2 = null
    }

    fun unregisterCommands() {
        // The list is kept here; reattachObserver clears it before registering again, so keys are
        // not doubled.
        for (cmd in commands) {
            sceneView?.removeCommand(cmd)
        }
        // The observer is detached but kept, so reattachObserver knows the commands were
        // registered and offers them again on resume.
        observer?.let {
            sceneView?.deleteObserver(it)
        }
        sendHideMessage()
    }

    fun reattachObserver() {
        if (sceneView == null) {
            // Tries again in case no view was available at construction or it was nulled since.
            sceneView = obtainSceneView(context = activity)
        }
        if (sceneView != null) {
            // A null observer means registerCommands never ran or onDestroy cleared it; then only
            // the show message is sent. Registration reads the current fields, so after unbind the
            // action falls back to the install text.
            observer?.let {
                sceneView?.deleteObserver(it)
                commands.clear()
                registerCommands()
            }
            sendShowMessage()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // With observer null, a later reattachObserver call sends only the show message and does
        // not register commands again.
        observer = null
        sceneView = null
        release()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        unregisterCommands()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        reattachObserver()
    }
}
