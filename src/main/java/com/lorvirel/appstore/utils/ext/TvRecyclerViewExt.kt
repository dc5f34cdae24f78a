/*
 * Handles D-pad keys that reach the edge of a TvRecyclerView. The listener's return value tells
 * the list whether the key was handled. Left and right move the selection by one item when another
 * focus target exists. Otherwise the focused view plays a short horizontal shake to show the edge.
 */
package com.lorvirel.appstore.utils.ext

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.CycleInterpolator
import com.owen.tvrecyclerview.widget.TvRecyclerView

/**
 * [TvRecyclerView] 焦点移动到边缘时的监听
 */
fun TvRecyclerView.border(isHorizontal: Boolean = false) {
    setOnInBorderKeyEventListener { direction, focused ->
        when (direction) {
            View.FOCUS_UP -> {
                if (isHorizontal) {
                    borderAnimator(focused)
                }
                // Up is handled, with a shake, only in horizontal lists; in vertical lists false
                // is returned.
                return@setOnInBorderKeyEventListener isHorizontal
            }
            View.FOCUS_DOWN -> {
                borderAnimator(focused)
                return@setOnInBorderKeyEventListener true
            }
            View.FOCUS_LEFT -> {
                // At the left edge, the view shakes if nothing is focusable upward; otherwise the
                // selection steps back one item.
                if (findNextFocus(View.FOCUS_UP) == null) {
                    borderAnimator(focused)
                } else {
                    setSelection(selectedPosition - 1, -1, true)
                }
                return@setOnInBorderKeyEventListener true
            }
            View.FOCUS_RIGHT -> {
                if (findNextFocus(View.FOCUS_DOWN) == null) {
                    borderAnimator(focused)
                    return@setOnInBorderKeyEventListener true
                } else {
                    // Both right-hand branches end up returning true, this one by falling through
                    // to the final return.
                    setSelection(selectedPosition + 1, 1, true)
                }
            }
            else -> return@setOnInBorderKeyEventListener false
        }
        return@setOnInBorderKeyEventListener true
    }
}

/**
 * 当焦点没有移动的时候的动画效果
 */
fun TvRecyclerView.borderAnimator(position: Int) {
    // position is an index among the currently attached child views, not an adapter position.
    val selectionView = getChildAt(position)
    borderAnimator(selectionView)
}

/**
 * 当焦点没有移动的时候的动画效果
 */
fun TvRecyclerView.borderAnimator(focused: View) {
    // The view moves between -1.5 and +1.5 pixels on X. CycleInterpolator(4f) runs 4 cycles within
    // 200 ms, so each shake takes about 50 ms.
    ObjectAnimator.ofFloat(focused, "translationX", -1.5f, 1.5f).apply {
        duration = 200
        interpolator = CycleInterpolator(4f)
        start()
    }
}
