/*
 * Runs scene show and hide requests on a background thread named after the scene. The send methods
 * post message codes, and the thread's callback forwards them to listener, passing the current
 * sceneView on show. Views come from SceneManager's cache, keyed by scene name, and are dropped
 * from it on release.
 */
package com.lorvirel.appstore.utils.scene

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import com.lorvirel.common.ext.logDebug

open class SceneHandler(private val sceneName: String) {
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null
    /**
     * 0 selects the show branch; any other code, including hideWhat, goes to the hide branch.
     */
    private var showWhat = 0
    private val hideWhat = 1
    var listener: SceneHelper? = null
    var sceneView: SceneCommandListener? = null

    init {
        initHandler()
    }

    fun initHandler(){
        if(handlerThread == null){
            handlerThread =  HandlerThread(sceneName)
        }
        handlerThread!!.start()
        // The callback runs on handlerThread, so listener is called off the main thread; an
        // exception is printed and the thread keeps serving later messages.
        handler = Handler(handlerThread!!.looper){
            kotlin.runCatching {
                logDebug("SceneReceiver", "$sceneName - sceneWhat:${it.what}")
                if(it.what == showWhat){
                    listener?.d(sceneView)
                }else{
                    listener?.e()
                }
            }.onFailure {
                it.printStackTrace()
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return@Handler false
        }
    }

    /**
     * 发送显示消息
     */
    fun sendShowMessage(){
        // After release has cleared handler, this posts nothing.
        handler?.sendEmptyMessage(showWhat)
    }

    /**
     * 释放资源
     */
    fun release(){
        // Views are cached by scene name, the activity's simple class name, so two live instances
        // of the same activity share one view; removing it leaves the other instance's observers.
        SceneManager.instance.removeView(sceneName)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            handlerThread?.quitSafely()
        }else{
            handlerThread?.quit()
        }
        handlerThread = null
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    /**
     * 获取一个Scene命令
     */
    fun obtainSceneView(context: Context): SceneCommandListener {
        return SceneManager.instance.getOrCreateView(sceneName, context)
    }

    /**
     * 发送隐藏消息
     */
    fun sendHideMessage(){
        handler?.sendEmptyMessage(hideWhat)
    }
}
