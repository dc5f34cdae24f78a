/*
 * Inflates a loading layout into this frame and pulses its loading child. An endless animation set
 * stretches the child horizontally from 30% to full width about its center while fading it from
 * opaque to 20% alpha, each cycle taking 500 ms. The set is built on the first start and kept
 * until stopAnimation drops it, so repeated starts reuse it.
 */
package com.lorvirel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout

class PlayerLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var loadView: View? = null
    private var set: AnimationSet? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // With a null parent, the root's layout_ attributes are not applied, and addView gives the
        // child default FrameLayout params.
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_player_loading, null
        )
        loadView = view.findViewById(R.id.loading)
        // In the layout editor the view is inflated but never added.
        if (isInEditMode) return
        addView(view)
    }


    /**
     * 开始播放
     */
    fun startAnimation() {
        if (set == null) {
            // 放大 起点中点
            val scaleAnimation = ScaleAnimation(
                0.3f,
                1.0f,
                1.0f,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            ).also {
                it.repeatCount = Animation.INFINITE
            }
            // 透明
            val alphaAnimation = AlphaAnimation(1f, 0.2f).also {
                it.repeatCount = Animation.INFINITE
            }
            set = AnimationSet(true).also {
                it.addAnimation(scaleAnimation)
                it.addAnimation(alphaAnimation)
                // A duration set on the AnimationSet is applied to both child animations.
                it.duration = 500L
            }
        }
        loadView?.startAnimation(set)

    }

    /**
     * 停止播放
     */
    fun stopAnimation() {
        loadView?.clearAnimation()
        // Dropping the set makes the next start build a fresh one.
        set = null
    }
}
