/*
 * Turns vertical wheel events from pointer devices into smooth scrolls of a quarter of the view's
 * height per wheel step, consuming them; anything else goes to ScrollView.
 */
package com.lorvirel.appstore.utils.chmouse

import android.content.Context
import android.util.AttributeSet
import android.view.InputDevice
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * A scroll view the mouse wheel scrolls even while the view doesn't hold the focus.
 */
class MouseScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        if (event.isFromSource(InputDevice.SOURCE_CLASS_POINTER) && event.action == MotionEvent.ACTION_SCROLL) {
            val wheel = event.getAxisValue(MotionEvent.AXIS_VSCROLL)
            if (wheel != 0f) {
                // The wheel value is positive when scrolling up, so its sign is flipped: a value
                // of 1.0 on an 800 px view scrolls by -200 px, toward the top.
                smoothScrollBy(0, (-wheel * height / 4).toInt())
                return true
            }
        }
        return super.onGenericMotionEvent(event)
    }
}
