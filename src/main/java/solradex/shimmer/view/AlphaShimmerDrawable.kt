/*
 * Specializes the shimmer drawable so its single main animation moves an animated offset toward
 * the options' target offset, and the base class reads that offset as the corner radius of the
 * rounded shimmer rectangle it draws. No sequential animators are added, and the nested builder
 * produces instances of this class. The host view passed at construction is kept here and can be
 * replaced through setHostView.
 */
package solradex.shimmer.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View

/**
 * This ShimmerDrawable animates its offset towards the target offset of the options.
 */
class AlphaShimmerDrawable private constructor(
    host: View,
    builder: ShimmerDrawable.Builder
) : ShimmerDrawable(host, builder) {
    /**
     * Starts at 0 and holds the latest animated value, so a later run starts from wherever the
     * previous one stopped.
     */
    private var animatedOffset = 0f
    private var offsetAnimator: ValueAnimator? = null
    private var hostView: View? = null
    override fun setHostView(view: View) {
        hostView = view
    }

    override fun getHostView(): View? {
        return hostView
    }

    override fun getAnimatedOffset(): Float {
        return animatedOffset
    }

    override fun createMainAnimators(
        offsetX: Float,
        offsetY: Float,
        targetWidth: Int,
        targetHeight: Int,
        options: Options
    ): List<Animator>? {
        val animations: MutableList<Animator> = ArrayList()
        // The list holds one animator, the offset animator; the width, height and shimmer
        // animators come from the base class.
        animations.add(createOffsetAnimator(options.getTargetOffset())!!)
        return animations
    }

    override fun createSequentialAnimators(
        offsetX: Float,
        offsetY: Float,
        targetWidth: Int,
        targetHeight: Int,
        options: Options
    ): List<Animator>? {
        // Returning null leaves the shimmer sweep as the only animator in the base class's
        // sequential chain.
        return null
    }

    private fun createOffsetAnimator(targetOffset: Float): ValueAnimator? {
        // The animator is created once and reused. Later calls retarget it from the current value,
        // so at 4 with a new target of 10 it runs from 4 to 10. No duration is set, so
        // ValueAnimator's default applies.
        if (offsetAnimator == null) {
            offsetAnimator = ValueAnimator.ofFloat(animatedOffset, targetOffset)
            offsetAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener{
                override fun onAnimationUpdate(animator: ValueAnimator) {
                    animatedOffset = animator.animatedValue as Float
                    // Each frame changes the corner radius, so the drawable is redrawn.
                    invalidateSelf()
                }

            })
        } else {
            offsetAnimator!!.setFloatValues(animatedOffset, targetOffset)
        }
        return offsetAnimator
    }

    class AlphaShimmerBuilder : ShimmerDrawable.Builder() {
        override fun build(parent: View): Shimmer {
            return AlphaShimmerDrawable(parent, this)
        }

        override fun withOptions(options: Shimmer.ShimmerOptions): ShimmerDrawable.Builder {
            return super.withOptions(options)
        }

        override fun withBaseColor(baseColor: Int): ShimmerDrawable.Builder {
            return super.withBaseColor(baseColor)
        }
    }

    /**
     * The base constructor runs before this block, so the host view is stored here only after base
     * initialization has finished.
     */
    init {
        hostView = host
    }
}
