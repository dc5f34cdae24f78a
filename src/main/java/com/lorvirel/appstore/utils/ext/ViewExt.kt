/*
 * Debounces clicks. setClickWithTrigger stores a minimum interval in one view tag, and each click
 * compares the current time with the last click time kept in a second tag. The block runs only
 * when enough time has passed.
 */
package com.lorvirel.appstore.utils.ext

import android.os.Build
import android.view.View

/** 点击间隔时间的key */
private const val TIME_TAG = 2131362890

/** 上次点击的key */
private const val CLICK_TIME_TAG = 2131362891

fun <T : View> T.setClickWithTrigger(delay: Long = getDefaultDelayTime(), block: (T) -> Unit) {
    setTriggerDelay(delay)
    setOnClickListener {
        if (clickEnable()) {
            block(this)
        }
    }
}

private fun getDefaultDelayTime(): Long {
    // The default is 500 ms on API 23 and above, and 1000 ms below that.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 500L else 1000L
}

private fun <T : View> T.setTriggerDelay(time: Long) {
    setTag(TIME_TAG, time)
}

private fun <T : View> T.clickEnable(): Boolean {
    var flag = false
    val currentTime = System.currentTimeMillis()
    flag = currentTime - getTriggerLastTime() >= getTriggerDelay(this)
    // The stored time is updated on every click, including rejected ones. With a 500 ms delay,
    // taps at 0, 400 and 800 ms run only the first, because each later gap is 400 ms.
    setTriggerLastTime(currentTime)
    return flag
}


private fun <T : View> getTriggerDelay(view: T): Long {
    // With no stored delay this returns -1, so every click passes.
    return if (view.getTag(TIME_TAG) != null) {
        view.getTag(TIME_TAG) as Long
    } else {
        -1
    }
}

private fun <T : View> T.setTriggerLastTime(lastTime: Long) {
    setTag(CLICK_TIME_TAG, lastTime)
}


private fun <T : View> T.getTriggerLastTime(): Long {
    return if (getTag(CLICK_TIME_TAG) != null) {
        getTag(CLICK_TIME_TAG) as Long
    } else {
        0
    }
}
