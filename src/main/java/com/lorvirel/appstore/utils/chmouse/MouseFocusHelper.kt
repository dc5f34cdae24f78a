package com.lorvirel.appstore.utils.chmouse

import android.view.MotionEvent
import android.view.View

/**
 * Lets a mouse move the TV focus: a view the pointer enters takes the focus, so the focus frame
 * follows the mouse the way it follows the remote.
 */
object MouseFocusHelper {

    @JvmStatic
    fun attach(view: View?) {
        view ?: return
        view.setOnHoverListener { v, event ->
            if (event.action == MotionEvent.ACTION_HOVER_ENTER && v.isEnabled && !v.isFocused) {
                if (!v.requestFocus()) {
                    v.requestFocusFromTouch()
                }
            }
            false
        }
    }
}
