/*
 * Sizes grid cards from their column and row spans and manages two optional overlays that sit in
 * ViewStubs: a title and a corner badge. Subclasses return the stubs through findTitleStub and
 * findSubscriptStub. The bind helpers register an inflate listener that fills the inflated
 * binding, then make the stub visible, which inflates it on first use. Later binds show or hide
 * the inflated root instead. onBindViewHolder lets a subclass skip the full rebind when it can
 * apply a payload itself.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewStubProxy
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.MetroItem
import androidx.leanback.widget.Presenter
import dradelor.sdk.support.ad.R
import com.lorvirel.appstore.adapter.setup.ViewBindings
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.SubscriptBinding2
import com.lorvirel.appstore.databinding.PlateTitleBinding2
import com.lorvirel.appstore.utils.DisplayUtil
import com.lorvirel.appstore.utils.ext.getString

abstract class AbstractStubPresenter(layoutId: Int) : ComponentPresenter(layoutId) {

    override fun bindItem(viewHolder: Presenter.ViewHolder, item: Any, compoundButtons: List<Any>?) {
        super.bindItem(viewHolder, item, compoundButtons)
        val layoutParams = viewHolder.view.layoutParams
        // Only a view whose params are still 0×0 is sized, so a recycled view that was sized on an
        // earlier bind keeps its size.
        if (layoutParams.width == 0 && layoutParams.height == 0) {
            val item = item as MetroItem
            val screenWidth = DisplayUtil.getScreenWidth(viewHolder.view.context)
            val horizontalScaleMargin = ViewBindings.getSmallSpacing()
            val horizontalScrollPadding = ViewBindings.getLargeSpacing()
            // The screen width holds 12 cells, 11 gaps between them and padding on both sides.
            // With a width of 1920, a spacing of 10 and a padding of 40, the cell is (1920 - 110 -
            // 80) / 12, about 144, so a 3-column item is 3*144 + 2*10 = 452 wide.
            val cellSize = ((screenWidth - horizontalScaleMargin * 11 - horizontalScrollPadding * 2) / 12).toInt()
            val itemWidth = item.columnSpan * cellSize + (item.columnSpan - 1) * horizontalScaleMargin
            val itemHeight = item.rowSpan * cellSize + (item.rowSpan - 1) * horizontalScaleMargin
            layoutParams.width = itemWidth.toInt()
            layoutParams.height = itemHeight.toInt()
            viewHolder.view.layoutParams = layoutParams
        }
    }

    /**
     * Returns null when the layout has no title stub, and every helper then does nothing.
     */
    abstract fun findTitleStub(viewHolder: ComponentViewHolder): ViewStubProxy?

    abstract fun findSubscriptStub(viewHolder: ComponentViewHolder): ViewStubProxy?

    fun setSubscriptVisibility(updateState: Int, viewHolder: ComponentViewHolder) {
        // Without a badge stub the update state is ignored.
        val stub = findSubscriptStub(viewHolder) ?: return
        // A state of 0 hides the badge. The root exists only after inflation, so a stub that was
        // never inflated stays hidden as it is.
        if (updateState == 0) {
            if (stub.isInflated) {
                stub.root.visibility = View.GONE
            }
        } else {
            // 显示默认半透明背景的更新角标
            stub.setOnInflateListener { _, inflated ->
                val viewBinding = DataBindingUtil.bind<ViewDataBinding>(inflated) as SubscriptBinding2
                viewBinding.subscriptText.backColor = "#33000000"
                viewBinding.subscriptText.style = 4
                viewBinding.subscriptText.text = getString(R.string.common_home_update)
            }
            // ViewStubProxy keeps its viewStub only until inflation and the inflated root after
            // it. Making the stub visible inflates it and fires the listener above.
            val subscriptView = stub.viewStub ?: stub.root
            if (subscriptView.visibility == View.GONE) {
                subscriptView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * An empty or null title returns early, so whatever title state the view already has is left
     * as it is.
     */
    fun bindTitleStub(showPosition: Int, title: String?, viewHolder: ComponentViewHolder) {
        if (title.isNullOrEmpty()) {
            return
        }
        val stub = findTitleStub(viewHolder) ?: return
        stub.setOnInflateListener { _, inflated ->
            val viewBinding = DataBindingUtil.bind<ViewDataBinding>(inflated) as PlateTitleBinding2
            viewBinding.titleView.setShowPlate(showPosition)
            viewBinding.titleView.text = title
        }
        // Only a stub that is not yet inflated is made visible here, and that inflation runs the
        // listener just set.
        if (!stub.isInflated) {
            stub.viewStub?.visibility = View.VISIBLE
        }
    }

    fun bindSubscriptStub(backColor: String?, style: Int, text: String?, viewHolder: ComponentViewHolder) {
        val stub = findSubscriptStub(viewHolder) ?: return
        // An empty text or a style of 0 means no badge, and an inflated badge is hidden.
        if (text.isNullOrEmpty() || style == 0) {
            if (stub.isInflated) {
                stub.root.visibility = View.GONE
            }
        } else {
            stub.setOnInflateListener { _, inflated ->
                val viewBinding = DataBindingUtil.bind<ViewDataBinding>(inflated) as SubscriptBinding2
                viewBinding.subscriptText.backColor = backColor
                viewBinding.subscriptText.style = style
                viewBinding.subscriptText.text = text
            }
            // No inflate event fires for a badge inflated on an earlier bind, so it is filled here.
            if (stub.isInflated) {
                val viewBinding = stub.binding as SubscriptBinding2
                viewBinding.subscriptText.backColor = backColor
                viewBinding.subscriptText.style = style
                viewBinding.subscriptText.text = text
            }
            val subscriptView = stub.viewStub ?: stub.root
            if (subscriptView.visibility == View.GONE) {
                subscriptView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Empty or null payloads always lead to a full bind. Otherwise the full bind runs only when no
     * payload is accepted by isPayloadCompatible.
     */
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, payloads: MutableList<Any>?) {
        if (payloads.isNullOrEmpty()) {
            super.onBindViewHolder(viewHolder, item, payloads)
        } else {
            var isBreak = false
            for (payload in payloads) {
                if (isPayloadCompatible(payload, item)) {
                    isBreak = true
                    break
                }
            }
            if (!isBreak) {
                super.onBindViewHolder(viewHolder, item, payloads)
            }
        }
    }

    /**
     * Returns false by default, so every payload causes a full rebind. A subclass returns true for
     * payloads it applies by itself.
     */
    open fun isPayloadCompatible(payload: Any, item: Any): Boolean {
        return false
    }
}
