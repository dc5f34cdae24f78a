package solradex.shimmer.view

import android.view.View

interface Shimmer {

    /**
     * Sets visibility value of Shimmer drawable
     *
     * @param visibility value of current visibility (true for visible, false otherwise)
     */
    fun setVisible(visibility: Boolean)

    /**
     * Sets the view hosting this shimmer
     */
    fun setHostView(view: View)

    /**
     * Applies the options and starts the shimmer
     *
     * @param options [ShimmerOptions] for tweaking properties of current shimmer effect
     */
    fun setOptions(options: ShimmerOptions?)

    /**
     * Most generic settings of current Shimmer drawable
     */
    abstract class ShimmerOptions

    class ShimmerFactory {

        /**
         * Every builder made here produces AlphaShimmerDrawable instances.
         */
        fun createBuilder(): AlphaShimmerDrawable.AlphaShimmerBuilder {
            return AlphaShimmerDrawable.AlphaShimmerBuilder()
        }


    }

    /**
     * Default option presets.
     */
    companion object ShimmerPresets {
        /**
         * Returns the one shared Options with its target offset overwritten, so every caller
         * holding it sees the latest value.
         */
        fun createOptions(targetOffset: Float): ShimmerOptions {
            return ShimmerDrawable.Options.create(targetOffset)
        }

    }
}
