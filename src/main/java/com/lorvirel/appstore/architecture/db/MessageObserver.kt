/*
 * Forwards content changes to a weakly held HomeActivity by calling notifyMessage. The observer
 * therefore does not keep the activity alive, and changes are ignored once the activity is
 * collected.
 */
package com.lorvirel.appstore.architecture.db

import android.database.ContentObserver
import android.os.Handler
import com.lorvirel.appstore.newUI.HomeActivity
import java.lang.ref.WeakReference

/**
 * 消息变更监听
 */
class MessageObserver constructor(
    home: HomeActivity,
    handler: Handler = Handler()
) : ContentObserver(handler) {

    private val ownerRef = WeakReference(home)

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        ownerRef.get()?.notifyMessage() ?: return
    }
}
