package com.lorvirel.appstore.utils.timer

import android.os.CountDownTimer

/**
 * 倒计时：每 interval 毫秒回调一次，共 count 次后结束
 */
object CountDownHelper {

    interface CountDownCallback {
        /**
         * [tick] is the number of whole intervals already elapsed: 0 at the start, then 1, 2...
         */
        fun onTick(tick: Long)

        fun onFinish()
    }

    /**
     * Starts a timer of [count] intervals of [interval] ms. Cancelling the returned timer stops
     * every later callback, onFinish included.
     */
    fun start(interval: Long, count: Int, callback: CountDownCallback): CountDownTimer {
        val total = interval * count
        return object : CountDownTimer(total, interval) {
            override fun onTick(millisUntilFinished: Long) {
                callback.onTick((total - millisUntilFinished) / interval)
            }

            override fun onFinish() {
                callback.onFinish()
            }
        }.start()
    }
}
