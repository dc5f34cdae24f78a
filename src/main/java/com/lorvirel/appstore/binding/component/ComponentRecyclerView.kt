/*
 * TV recycler that keeps focus inside when the focused item is within 100 pixels of either
 * horizontal edge. It also computes its own child scroll, optionally centring the selected item,
 * and never scrolls both axes at once.
 */
package com.lorvirel.appstore.binding.component

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.view.ViewCompat
import com.owen.tvrecyclerview.widget.TvRecyclerView

    class ComponentRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?
    , defStyleAttr:Int = 0) : TvRecyclerView(context, attrs,defStyleAttr) {

    /**
     * Left is blocked when the item's on-screen x is below 100. Right is blocked when freeWidth
     * minus the item's right edge is below 100: with freeWidth 1920, an item at x 1700 and 150
     * wide leaves 70, so focus stays.
     */
    override fun focusSearch(focused: View, direction: Int): View? {
        when(direction) {
            FOCUS_LEFT -> {
                val location = IntArray(2)
                focused.getLocationOnScreen(location)
                if (location[0] < 100) { // 当item的x坐标小于100像素时，焦点不移出
                    return null
                }
            }

            FOCUS_RIGHT -> {
                val location = IntArray(2)
                focused.getLocationOnScreen(location)
                if (freeWidth - (location[0] + focused.width) < 100) { // 当item距右边缘小于100像素时，焦点不移出
                    return null
                }
            }

            else -> {}
        }

        return super.focusSearch(focused, direction)
    }

    /**
     * Returns true only when a scroll was started, whether immediate or smooth. Returns false when
     * the child already fits or there is no layout manager.
     */
    override fun requestChildRectangleOnScreen(child: View, rect: Rect, immediate: Boolean): Boolean {
        if (null == child || null == layoutManager) {
            return false
        }


        // When centring is on, both offsets become half of the free space left by the child: a
        // 1000 free width and a 200 wide child give 400 on each side.
        if (mSelectedItemCentered) {
            getDecoratedBoundsWithMargins(child, mTempRect)
            mSelectedItemOffsetStart = if (layoutManager!!.canScrollHorizontally()) (freeWidth - mTempRect.width()) / 2 else (freeHeight - mTempRect.height()) / 2
            mSelectedItemOffsetEnd = mSelectedItemOffsetStart
        }
        val parentLeft = this.paddingLeft
        val parentRight = this.width - this.paddingRight
        val parentTop = this.paddingTop
        val parentBottom = this.height - this.paddingBottom
        val childLeft = child.left + rect!!.left
        val childTop = child.top + rect.top
        val childRight = childLeft + rect.width()
        val childBottom = childTop + rect.height()
        // Left and top are 0 or negative when the child starts before the padded edge plus the
        // start offset. Right and bottom are 0 or positive when it ends past the padded edge minus
        // the end offset.
        var offScreenLeft = Math.min(0, childLeft - parentLeft - mSelectedItemOffsetStart)
        val offScreenRight = Math.max(0, childRight - parentRight + mSelectedItemOffsetEnd)
        var offScreenTop = Math.min(0, childTop - parentTop - mSelectedItemOffsetStart)
        val offScreenBottom = Math.max(0, childBottom - parentBottom + mSelectedItemOffsetEnd)
        val canScrollHorizontal = layoutManager!!.canScrollHorizontally()
        val canScrollVertical = layoutManager!!.canScrollVertically()

        // In left-to-right layout a non-zero left overshoot wins. Otherwise the smaller of the
        // child's left gap and the right overshoot is used, so a child wider than the space aligns
        // to its start.
        if (canScrollHorizontal) {
            // Favor prev side if both sides are offscreen
            val isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
            if (isRtl) {
                offScreenLeft = if (offScreenRight != 0) offScreenRight else Math.max(offScreenLeft, childRight - parentRight)
            } else {
                offScreenLeft = if (offScreenLeft != 0) offScreenLeft else Math.min(childLeft - parentLeft, offScreenRight)
            }
        }
        if (canScrollVertical) {
            // Same rule as the horizontal case: a top overshoot wins, else the smaller of the top
            // gap and the bottom overshoot.
            offScreenTop = if (offScreenTop != 0) offScreenTop else Math.min(childTop - parentTop, offScreenBottom)
        }
        val scrollAxisHorizontal = if (canScrollHorizontal) offScreenLeft else 0
        // 水平方向需要滚动时，不再进行垂直滚动
        val scrollAxisVertical = if (scrollAxisHorizontal == 0 && canScrollVertical) offScreenTop else 0
        val ret = scrollAxisHorizontal != 0 || scrollAxisVertical != 0

        if (ret) {
            // An immediate request jumps at once; otherwise a 50 ms linear smooth scroll runs.
            if (immediate) {
                this.scrollBy(scrollAxisHorizontal, scrollAxisVertical)
            } else {
                this.smoothScrollBy(scrollAxisHorizontal, scrollAxisVertical, LinearInterpolator(),50)
            }
            postInvalidate()
            return true
        } else {
            return false
        }
    }
}
