package solradex.item.presenter

import androidx.leanback.widget.Presenter

/**
 * Base of the simple item presenters; an item presenter that also implements
 * [ShimmerColorProvider] gives the colour its items shimmer in.
 */
abstract class SimpleItemPresenter : Presenter() {

    interface ShimmerColorProvider {
        /**
         * 获取闪烁颜色 (ARGB)
         */
        fun getShimmerColor(): Long
    }
}
