/*
 * Draws an animated shimmer: a rounded rectangle filled with a sliding linear gradient and laid
 * over a host view. setOptions, or the builder's options as a fallback, makes it visible and
 * starts an AnimatorSet from buildAnimators. In that set, width and height animators grow the mask
 * toward sizes derived from the host's measured size, subclass main animators run alongside them,
 * and a shimmer animator sweeps an offset from -1 to 1. The sweep's start and end switch the
 * shimmering flag, which creates the gradient and gates drawing. Subclasses supply the host view,
 * the corner radius and extra animators.
 */
package solradex.shimmer.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AccelerateInterpolator
import solradex.shimmer.view.Shimmer.ShimmerOptions
import java.lang.ref.WeakReference

/**
 * Gradient applies to the whole view.
 */
abstract class ShimmerDrawable protected constructor(
    parentView: View,
    builder: Builder
) : Drawable(), Shimmer {
    /**
     * Holds construction settings that the drawable keeps a reference to and reads when it creates
     * animators and the gradient.
     */
    abstract class Builder {
        /**
         * Used as the middle, strongest stop of the shimmer gradient.
         */
        var baseColor = 0x8FFFFFFF.toInt()
            private set
        /**
         * Has no public setter. It gates both adding the shimmer animator and accepting offset
         * changes.
         */
        var enabled = true
            private set
        /**
         * Duration of the width and height animators. The long duration drives the shimmer sweep.
         */
        var shortDuration = defaultShortDuration
            private set
        var longDuration = defaultLongDuration
            private set
        /**
         * A value of -1 means unset. buildAnimators uses width and height only when they are
         * positive and otherwise derives them from the host.
         */
        var width = -1
            private set
        var height = -1
            private set
        var offsetX = 0f
            private set
        var offsetY = 0f
            private set
        private var padding = RectF()
        /**
         * The default comes from Shimmer.createOptions(0f), which hands back the shared Options
         * and sets its target offset to 0. Constructing any Builder therefore zeroes the target
         * offset seen by every holder of that instance.
         */
        var options: ShimmerOptions = Shimmer.createOptions(0f)
        open fun withOffset(offsetX: Float, offsetY: Float): Builder {
            this.offsetX = offsetX
            this.offsetY = offsetY
            return this
        }

        open fun withOptions(options: ShimmerOptions): Builder {
            this.options = options
            return this
        }

        open fun withSize(width: Int, height: Int): Builder {
            this.width = width
            this.height = height
            return this
        }

        open fun withBaseColor(baseColor: Int): Builder {
            this.baseColor = baseColor
            return this
        }

        /**
         * Read only when the shimmer animator is first created. Changing it afterwards does not
         * affect an animator that already exists.
         */
        fun withLongDuration(longDuration: Long): Builder {
            this.longDuration = longDuration
            return this
        }

        abstract fun build(parent: View): Shimmer
    }

    /**
     * Width and height ratios stay at 1 because only the target offset has a setter.
     */
    open class Options: ShimmerOptions() {
        private var targetOffset = 0f
        private var widthRatio = 1f
        private var heightRatio = 1f

        companion object {
            /**
             * Allocates nothing and writes into OptionsHolder.defaultOptions. Calls with 5 and
             * then 8 leave both returned references reading 8.
             */
            fun create(targetOffset: Float): Options {
                with(OptionsHolder) {
                    defaultOptions.setTargetOffset(targetOffset)
                    return defaultOptions
                }
            }
        }

        fun getTargetOffset(): Float {
            return targetOffset
        }

        fun setTargetOffset(target: Float) {
            targetOffset = target
        }

        fun getWidthRatio(): Float {
            return widthRatio
        }

        fun getHeightRatio(): Float {
            return heightRatio
        }
    }

    /**
     * Holds the single process-wide Options instance that create mutates and returns.
     */
    object OptionsHolder {
        val defaultOptions: Options = Options()

    }

    private var hostView: View? = parentView
    private val builder: Builder = builder
    private val paint = Paint()
    private var gradient: LinearGradient? = null
    /**
     * Reused on every frame to translate the gradient instead of allocating a matrix per draw.
     */
    private lateinit var mShimmerGradientMatrix: Matrix
    private var visibility = View.INVISIBLE
    /**
     * Current sweep position from -1 to 1. drawShimmer scales it by the clip size.
     */
    private var offset = 0f
    /**
     * Drawing happens only while this is true. It is set only by the shimmer animator's start and
     * end callbacks.
     */
    private var shimmering = false
    private var widthAnimator: ValueAnimator? = null
    private var heightAnimator: ValueAnimator? = null
    private var shimmerAnimator: ValueAnimator? = null
    private var animatorSet: AnimatorSet? = null
    private var viewRef: WeakReference<View>? = null
    /**
     * Starts at the builder offset with zero size. The width and height animators then set right
     * and bottom relative to left and top.
     */
    private var maskBounds: RectF = RectF(builder.offsetX, builder.offsetY, 0f, 0f)
    private var horizontalPadding = RectF()
    private var verticalPadding = RectF()
    private var clipBounds: RectF = RectF()

    init {
        builder.options = builder.options
        // A Drawable starts out visible, so this call takes effect and marks the drawable hidden
        // until options are applied.
        setVisible(false)
        // The matrix is lateinit and must be created here before any drawShimmer call.
        mShimmerGradientMatrix = Matrix()
    }

    abstract fun getHostView(): View?

    private fun computeHostBounds(): Rect {
        // An empty Rect at 0,0 is shifted, so only left and top carry meaning. With host left 40,
        // scrollX 10 and offsetX 5, left becomes 35.
        val finalBounds = Rect()
        finalBounds.offset(
            getHostView()!!.left - getHostView()!!.scrollX + builder.offsetX.toInt(),
            getHostView()!!.top - getHostView()!!.scrollY + builder.offsetY.toInt()
        )
        return finalBounds
    }

    abstract fun getAnimatedOffset(): Float

    private fun createHeightAnimator(targetHeight: Int): ValueAnimator {
        // Created once. Each later call retargets it from the current bounds height to the new
        // target.
        if (heightAnimator == null) {
            heightAnimator = ValueAnimator.ofInt(bounds.height(), targetHeight)
                .setDuration(builder.shortDuration)
            heightAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener{
                override fun onAnimationUpdate(animator: ValueAnimator) {
                    // The bottom edge follows top plus the animated height, so the mask grows
                    // downward from its top.
                    maskBounds.bottom = maskBounds.top + animator?.animatedValue as Int
                    invalidateSelf()
                }

            })
        } else {
            heightAnimator?.setIntValues(bounds.height(), targetHeight)
        }
        return heightAnimator!!
    }

    private fun createShimmerAnimator(): ValueAnimator {
        // Built once with an accelerating interpolator, the builder's long duration and a 200 ms
        // start delay. Its start and end callbacks switch shimmering on and off.
        if (shimmerAnimator == null) {
            shimmerAnimator = ValueAnimator.ofFloat(-1f, 1f)
            val listener = object :ValueAnimator.AnimatorUpdateListener{
                override fun onAnimationUpdate(animator: ValueAnimator) {
                    // Forwards each sweep value from -1 to 1 to setOffset, which triggers the
                    // redraw.
                    setOffset(animator?.animatedValue as Float)
                }
            }
            shimmerAnimator!!.addUpdateListener(listener)
            shimmerAnimator!!.interpolator = AccelerateInterpolator(2.0f)
            shimmerAnimator!!.duration = builder.longDuration
            shimmerAnimator!!.startDelay = 200
            shimmerAnimator!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    setShimmering(false)
                }

                override fun onAnimationStart(animation: Animator) {
                    setShimmering(true)
                }
            })
        } else {
            // On reuse, a sweep still running from an earlier start is stopped before the new set
            // starts it again.
            shimmerAnimator!!.cancel()
        }
        return shimmerAnimator!!
    }

    private fun createWidthAnimator(targetWidth: Int): ValueAnimator {
        // Created once. Later calls retarget it from the current bounds width to the new target,
        // and each frame sets right to left plus the animated width.
        if (null == widthAnimator) {
            widthAnimator = ValueAnimator.ofInt(targetWidth)
                .setDuration(builder.shortDuration)
            widthAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener{
                override fun onAnimationUpdate(animator: ValueAnimator) {
                    maskBounds.right = maskBounds.left + animator?.animatedValue as Int
                    invalidateSelf()
                }

            })
        } else {
            widthAnimator?.setIntValues(bounds.width(), targetWidth)
        }
        return widthAnimator!!
    }

    abstract fun createMainAnimators(
        offsetX: Float,
        offsetY: Float,
        targetWidth: Int,
        targetHeight: Int,
        options: Options
    ): List<Animator>?

    abstract fun createSequentialAnimators(
        offsetX: Float,
        offsetY: Float,
        targetWidth: Int,
        targetHeight: Int,
        options: Options
    ): List<Animator>?

    private fun showWithOptions(options: Options) {
        // Visibility is set first, because hiding cancels the shimmer animator and the new set
        // must start on a visible drawable.
        setVisible(true)
        startAnimation(options)
    }

    protected fun startAnimation(options: Options) {
        // Cancelling the old set also cancels its child animators, several of which are reused by
        // the set built next.
        if (animatorSet != null) {
            animatorSet!!.cancel()
        }
        buildAnimators(options)
        animatorSet!!.start()
    }

    /**
     * Draws the shimmer over the host view bounds
     *
     * @param canvas canvas related to view tree
     */
    override fun draw(canvas: Canvas) {
        // Bounds are recomputed from the host's current position on every draw. With host left 40
        // and offsetX 5, the bounds start at 45.
        setBounds(
            getHostView()!!.left + builder.offsetX.toInt(),
            getHostView()!!.top + builder.offsetY.toInt(),
            getHostView()!!.right + builder.offsetX.toInt(),
            getHostView()!!.bottom + builder.offsetY.toInt()
        )
        drawShimmer(canvas)
    }

    /**
     * Sets the actual opacity value for painter
     *
     * @param alpha opacity of the shimmer paint
     */
    override fun setAlpha(alpha: Int) {
        // Changes only the paint's alpha, which the next drawRoundRect uses.
        paint.alpha = alpha
        invalidateSelf()
    }

    private fun setOffset(offset: Float) {
        // Changes are ignored when the builder is disabled or the value is unchanged. Otherwise
        // the host view, not the drawable itself, is invalidated.
        if (builder.enabled) {
            if (this.offset != offset) {
                this.offset = offset
                val hostView = getHostView()
                if (null != hostView) {
                    hostView.invalidate()
                }
            }
        }
    }

    override fun setColorFilter(filter: ColorFilter?) {
        paint.colorFilter = filter
        invalidateSelf()
    }

    override fun setOptions(options: ShimmerOptions?) {
        if (viewRef != null && viewRef!!.get() != null) {
            viewRef!!.clear()
        }
        // Null or non-Options options fall back to the builder's options; if neither is Options,
        // nothing is shown.
        if (options != null && options is Options) {
            showWithOptions(options)
        } else if (builder.options != null && builder.options is Options) {
            showWithOptions(builder.options as Options)
        }
    }

    /**
     * Sets the drawable visibility false or true.
     *
     * @param visibility visibility of the drawable
     */
    override fun setVisible(visibility: Boolean) {
        // Acts only on an actual change, comparing against Drawable's own visible flag.
        if (isVisible() != visibility) {
            this.visibility = if (visibility) View.VISIBLE else View.INVISIBLE
            // This calls the two-argument Drawable overload, not this method, so it does not
            // recurse. Passing false means no restart is requested.
            setVisible(visibility, false)
            // Hiding cancels the sweep, and its end callback then turns shimmering off.
            if (!visibility) {
                if (shimmerAnimator != null) {
                    shimmerAnimator!!.cancel()
                }
            }
        }
    }

    /**
     * Builds the animator set for the given options
     */
    protected fun buildAnimators(options: Options) {
        // The width is the ratio times the host's measured width plus the padding rect edges. With
        // ratio 1, a width of 200 and zero padding, the target is 200, and a positive builder
        // width such as 150 replaces it.
        var targetWidth =
            (options.getWidthRatio() * getHostView()!!.measuredWidth + horizontalPadding.left + horizontalPadding.right
            + verticalPadding.left + verticalPadding.right).toInt()
        if (builder.width > 0) {
            targetWidth = builder.width
        }
        var targetHeight =
            (options.getHeightRatio() * getHostView()!!.measuredHeight + horizontalPadding.top + horizontalPadding.bottom
            + verticalPadding.top + verticalPadding.bottom).toInt()
        if (builder.height > 0) {
            targetHeight = builder.height
        }

        // Despite its name, this holds the host's measured width, used for centering below.
        val offset = getHostView()!!.measuredWidth.toFloat()
        val hostRect = Rect(builder.offsetX.toInt(), builder.offsetY.toInt(), 0, 0)
        val hostBounds = computeHostBounds()
        // The builder offset is added in computeHostBounds and subtracted here, so this equals
        // host left minus scrollX.
        val hostViewLeft = hostBounds.left - hostRect.left
        val hostViewTop = hostBounds.top - hostRect.top
        //根据计算的宽高计算出偏移量。实现中心对齐
        val offsetX = hostViewLeft + (offset - targetWidth) / 2
        val offsetY = hostViewTop + (getHostView()!!.measuredHeight - targetHeight) / 2f
        val builtinAnimators: MutableList<Animator> = ArrayList()
        val mainAnimators = createMainAnimators(
            offsetX.toFloat(),
            offsetY.toFloat(),
            targetWidth,
            targetHeight,
            options
        )
        // Width and height animators are added on every build and play together with the main
        // animators.
        builtinAnimators.add(createWidthAnimator(targetWidth))
        builtinAnimators.add(
            createHeightAnimator(
                targetHeight
            )
        )
        if (mainAnimators != null && mainAnimators.isNotEmpty()) {
            builtinAnimators.addAll(mainAnimators)
        }
        val repetitiveAnimators: MutableList<Animator> = ArrayList()
        val secondaryAnimators = createSequentialAnimators(
            offsetX.toFloat(),
            offsetY.toFloat(),
            targetWidth,
            targetHeight,
            options
        )
        // The sweep is added only when the builder is enabled, so otherwise the sequential chain
        // holds just the subclass's animators.
        if (builder.enabled) {
            repetitiveAnimators.add(createShimmerAnimator())
        }

        if (!(secondaryAnimators == null || secondaryAnimators.isEmpty())) {
            repetitiveAnimators.addAll(secondaryAnimators)
        }
        // A fresh set is built each time, while its child animators are the reused instances.
        animatorSet = AnimatorSet()
        animatorSet!!.playTogether(builtinAnimators)
        // The builtin group and the head of this chain have no dependency on each other, so both
        // begin when the set starts. The shimmer sweep waits out its own 200 ms delay.
        animatorSet!!.playSequentially(repetitiveAnimators)
    }

    protected fun drawShimmer(canvas: Canvas) {
        // Nothing is drawn before the sweep's start callback or after its end.
        if (shimmering) {
            canvas.save()
            clipBounds.set(maskBounds)
            // Shrinks the mask by 2 px on each side, so a mask of 0,0,100,40 draws at 2,2,98,38.
            clipBounds.inset(2f, 2f)
            // Scales the -1..1 offset by the clip size, so a clip width of 96 at offset -0.5
            // shifts the gradient 48 px left.
            val offsetX = clipBounds.width() * offset
            val offsetY = clipBounds.height() * offset
            mShimmerGradientMatrix.setTranslate(
                offsetX + builder.offsetX,
                offsetY + builder.offsetY
            )
            // The gradient is non-null here because setShimmering(true) creates it before the flag
            // becomes true.
            gradient!!.setLocalMatrix(mShimmerGradientMatrix)
            // The subclass's animated offset serves as both corner radii.
            canvas.drawRoundRect(clipBounds, getAnimatedOffset(), getAnimatedOffset(),
                paint)
            canvas.restore()
        }
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Switches the shimmer on (creating its gradient) or off (cancelling its animator)
     */
    private fun setShimmering(shimmering: Boolean) {
        this.shimmering = shimmering
        if (shimmering) {
            // A new gradient is built at each sweep start, spanning from the builder offset to the
            // mask size at that moment. A mask still growing afterwards keeps the earlier gradient
            // size, and the five stops fade from transparent to the base color in the middle and
            // back.
            gradient = LinearGradient(
                builder.offsetX,
                builder.offsetY,
                maskBounds.width(),
                maskBounds.height(),
                intArrayOf(
                    0x00FFFFFF,
                    0x1AFFFFFF,
                    builder.baseColor,
                    0x1AFFFFFF,
                    0x00FFFFFF
                ),
                floatArrayOf(0f, .2f, .5f, .8f, 1f),
                Shader.TileMode.CLAMP
            )
            paint.setShader(gradient)
        } else {
            shimmerAnimator!!.cancel()
        }
    }

    companion object {
        /**
         * Defaults copied into each new Builder: 100 ms for the width and height animators and
         * 1000 ms for the sweep.
         */
        private var defaultShortDuration = 100L
        private var defaultLongDuration = 1000L
    }
}
