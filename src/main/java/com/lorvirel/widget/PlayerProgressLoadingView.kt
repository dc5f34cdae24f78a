/*
 * Slides the second child of this frame back and forth across the first as an endless loading
 * indicator. startAnimation posts the work to the UI thread so the children's widths can be read.
 * The animator moves the child's x from its own width to the backdrop width minus twice its width,
 * reversing every 1000 ms. The single running animator is held in mAnimator and cancelled by
 * stopAnimation, on detach, or when visibility turns GONE.
 */
package com.lorvirel.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RequiresApi

/**
 * 播放器加载框
 */
class PlayerProgressLoadingView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)


    private var mAnimator: ObjectAnimator? = null

    private fun startLoopAnimation() {
        // A loop left from an earlier start is cancelled, so stopAnimation reaches the only one.
        mAnimator?.cancel()
        // Expects at least two children: index 0 sets the travel width and index 1 is moved. With
        // a backdrop of 300 and a child of 40, x runs from 40 to 220.
        val backdrop = getChildAt(0)
        val progress = getChildAt(1) // 透明图
        backdrop.run {
            val backGroundWidth = width
            ObjectAnimator.ofFloat(progress, "x", progress.width.toFloat(), (backGroundWidth - progress.width * 2).toFloat())
                .also{
                    mAnimator = it
                    it.duration = 1000
                    it.repeatCount = ObjectAnimator.INFINITE
                    it.repeatMode = ObjectAnimator.REVERSE
                    it.start()
                }
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children drawn outside this frame's bounds are not clipped.
        clipChildren = false
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only GONE stops the loop; INVISIBLE leaves it running. Visibility changes of ancestors
        // also arrive here.
        if (visibility == GONE) stopAnimation()
    }

    fun startAnimation() {
        // Posting defers the start until after the current message on the UI thread.
        post {
            startLoopAnimation()
        }
    }

    fun stopAnimation() {
        mAnimator?.cancel()
        mAnimator = null
    }
}
