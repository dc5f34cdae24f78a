/*
 * Lays out a vertical list like LinearLayoutManager, but runs smoothScrollToPosition through a
 * scroller with its own fixed speed.
 */
package com.lorvirel.appstore.widget.message

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SmoothLayoutManager : LinearLayoutManager{
    constructor(context: Context) : super(context)

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller: LinearSmoothScroller = SpeedSmoothScroller(recyclerView?.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

     class SpeedSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            // Returns milliseconds per pixel. At density 2.0 that is 1.5 ms, so 100 px takes about
            // 150 ms; null metrics count as density 1.
            return 3.0f / (displayMetrics?.density ?: 1.0f)
        }
    }
}
