/*
 * Lets implementing item presenters inherit a fixed default shimmer color, which each implementer
 * may override.
 */
package solradex.shimmer.presenter

import solradex.item.presenter.SimpleItemPresenter

/**
 * 闪烁效果
 */
interface ShimmerPresenter : SimpleItemPresenter.ShimmerColorProvider {

    /**
     * 获取闪烁颜色
     *
     * @return 颜色
     */
    override fun getShimmerColor(): Long {
        return 0xFF6C3EFF
    }
}
