/*
 * Binds a category item card. Every bind reports a show event for the item. When a "stayRefresh"
 * payload is present, that report is all the bind does. Otherwise the card shows either its tag
 * badge, colored by tagColor, or a text line from the intro that falls back to the category. Then
 * an optional corner badge is shown from a ViewStub. bindCornerStub fills the badge directly if
 * the stub is already inflated; otherwise it registers a listener so that fillCornerStub fills the
 * badge when the stub first inflates.
 */
package com.lorvirel.appstore.widget.presenter

import android.graphics.Color
import android.view.View
import android.view.ViewStub

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewStubProxy
import androidx.leanback.widget.Presenter

import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.databinding.CategoryItemBinding4
import com.lorvirel.appstore.databinding.SubscriptBinding2
import com.lorvirel.appstore.json.model.CategoryModel
import com.lorvirel.appstore.report.point.StayItemModel
import com.lorvirel.appstore.utils.install.InstallManager

class CategoryContentPresenter(
    layoutId: Int,
    itemClickListener: ItemClickListener?
) : ComponentPresenter(layoutId, null, itemClickListener) {

    private val installedPackages = InstallManager.instanceLazy.installedPackages

    // The corner badge is shown only when it has content and a style
    private fun bindCornerStub(
        stubProxy: ViewStubProxy,
        cornerColor: String?,
        cornerStyle: Int,
        cornerContent: String?
    ) {
        // An empty badge or style 0 hides a previously inflated badge. A stub that was never
        // inflated stays uninflated, so no badge view is created for such items.
        if (cornerContent.isNullOrEmpty() || cornerStyle == 0) {
            if (stubProxy.isInflated) {
                stubProxy.root.setVisibility(View.GONE)
            }
            return
        }
        // The listener captures this bind's color, style and text. Because each bind replaces the
        // listener, a later inflation uses the values of the most recent bind.
        val inflateListener = ViewStub.OnInflateListener { stub, inflated ->
            fillCornerStub(
                cornerColor = cornerColor,
                cornerStyle = cornerStyle,
                cornerContent = cornerContent,
                stub = stub,
                inflated = inflated
            )
        }
        // The listener is set before the stub is made visible, because showing a ViewStub inflates
        // it and fires the listener. Once the stub has been inflated, viewStub is null and the
        // inflated root is shown instead. No inflate event fires then, so the existing binding is
        // filled here with the current item's badge.
        stubProxy.setOnInflateListener(inflateListener)
        if (stubProxy.isInflated) {
            val subscriptBinding = stubProxy.binding as SubscriptBinding2
            subscriptBinding.subscriptText.setBackColor(cornerColor)
            subscriptBinding.subscriptText.setStyle(cornerStyle)
            subscriptBinding.subscriptText.setText(cornerContent)
        }
        val root = stubProxy.viewStub ?: stubProxy.root
        // Only a GONE view is switched to VISIBLE. A stub or root in any other visibility state is
        // left as it is.
        if (root.visibility == View.GONE) {
            root.visibility = View.VISIBLE
        }
    }

    /**
     * Runs only from the inflate listener, on the stub's first inflation. It binds the new view
     * and applies color, style and text with the same three setters as the already-inflated path
     * in bindCornerStub.
     */
    private fun fillCornerStub(
        cornerColor: String?,
        cornerStyle: Int,
        cornerContent: String?,
        stub: ViewStub,
        inflated: View
    ) {
        // The stub's layout must bind to SubscriptBinding2, or this cast throws.
        val binding = DataBindingUtil.bind<ViewDataBinding>(inflated)
        val subscriptBinding = binding as SubscriptBinding2
        subscriptBinding.subscriptText.setBackColor(cornerColor)
        subscriptBinding.subscriptText.setStyle(cornerStyle)
        subscriptBinding.subscriptText.setText(cornerContent)
    }



    /**
     * Returns true only for a String payload equal to "stayRefresh", after reporting the show
     * event. The casts throw if the item is not both a CategoryModel and a StayItemModel.
     */
    private fun handleStayRefresh(entry: Any, item: Any): Boolean {
        if (entry is String) {
            val key = entry
            if (key == "stayRefresh") {
                val categoryItem = item as CategoryModel
                (item as StayItemModel).reportShowMonitor(11, null, true)
                return true
            }
        }
        return false
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, list: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, list)
        val binding = (viewHolder as ComponentViewHolder).binding
        val itemBinding = binding as CategoryItemBinding4
        val model = item as CategoryModel
        // The first "stayRefresh" payload ends the bind, so tag, text and corner views keep what
        // an earlier bind set. Any other payloads fall through to the full bind below.
        if (list != null && list.isNotEmpty()) {
            for (entry in list) {
                if (handleStayRefresh(entry, item)) {
                    return
                }
            }
        }
        (item as StayItemModel).reportShowMonitor(11, null, true)


        // If intro and category are both empty, textView2 is made visible but keeps whatever text
        // this recycled view last had.
        val tags = model.tags
        if (tags.isNullOrEmpty()) {
            itemBinding.borderTextView.setVisibility(View.GONE)
            itemBinding.textView2.setVisibility(View.VISIBLE)
            var content = model.appSimpleIntroduce
            if (content.isNullOrEmpty()) {
                content = model.category
            }
            if (!content.isNullOrEmpty()) {
                itemBinding.textView2.setText(content)
            }
        } else {
            itemBinding.textView2.setVisibility(View.GONE)
            itemBinding.borderTextView.setVisibility(View.VISIBLE)
            // Color.parseColor throws IllegalArgumentException on a malformed tagColor. When
            // tagColor is empty, the same default blue is used for both text and stroke.
            if (!model.tagColor.isNullOrEmpty()) {
                itemBinding.borderTextView.setTextColor(Color.parseColor(model.tagColor))
                itemBinding.borderTextView.setStorkeColor(model.tagColor)
            } else {
                itemBinding.borderTextView.setTextColor(Color.parseColor("#3188ff"))
                itemBinding.borderTextView.setStorkeColor("#3188ff")
            }
        }

        val cornerStub = itemBinding.leftView
        bindCornerStub(
            stubProxy = cornerStub,
            cornerColor = model.cornerColor,
            cornerStyle = model.cornerStyle,
            cornerContent = model.cornerContent
        )
    }

    /**
     * Adds nothing beyond the base unbind.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
    }
}
