package com.lorvirel.appstore.utils.iot

/**
 * Service of the message plugin ("hw-plugin-message"): it registers its implementation with
 * [ApiManager] when loaded and receives the pass-through pushes and the pull-limit answers.
 */
interface PluginMessageService {
    fun sendMsg(pushId: String?, message: String, cpId: Long)

    fun limitShowDialog(data: Boolean?, message: String?)
}
