/*
 * Binds a category card in a Leanback row from a CategoryModel. A model with no tags shows its
 * introduction or category line in priceText, while a model with tags hides that and shows the
 * bordered tag text, coloured from tagColor or a fixed blue. Once the text is settled, each bind
 * passes the corner fields to bindCornerStub, which shows or hides a subscript badge held in a
 * ViewStub. Badge colour, style and text reach the badge either directly, when the stub is already
 * inflated, or through an inflate listener set just before the stub first becomes visible.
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
import com.lorvirel.appstore.databinding.CategoryItemBinding2
import com.lorvirel.appstore.databinding.SubscriptBinding2
import com.lorvirel.appstore.json.model.CategoryModel
import com.lorvirel.appstore.report.point.StayItemModel
import com.lorvirel.appstore.utils.install.InstallManager

class CategoryPresenter(layoutId: Int, itemClickListener: ItemClickListener?) :
    ComponentPresenter(layoutId, null, itemClickListener) {

    /**
     * Read once from InstallManager when the presenter is built, and nullable.
     */
    private val installedPackages : ArrayList<String>? = InstallManager.instanceLazy.installedPackages

    /**
     * 绑定角标
     */
    private fun bindCornerStub(
        cornerStub: ViewStubProxy,
        backColor: String?,
        style: Int,
        content: String?
    ) {
        // A null or empty text, or style 0, means no badge; a stub that was never inflated is left
        // alone because nothing of it is on screen yet.
        if (content.isNullOrEmpty() || style == 0) {
            if (cornerStub.isInflated) {
                // 已inflate后viewStub为空，隐藏inflate出的布局
                cornerStub.root.visibility = View.GONE
            }
        } else {
            // The listener is reset on every bind so that a later first inflation writes this
            // bind's colour, style and text, not those of an earlier item that used the same view.
            cornerStub.setOnInflateListener { stub: ViewStub, view: View ->
                bindCornerText(backColor, style, content, stub, view)
            }

            // Once the stub is inflated the listener will not fire again, so the values are
            // written straight into the existing subscript binding.
            if (cornerStub.isInflated) {
                val subscriptBinding = cornerStub.binding as SubscriptBinding2
                subscriptBinding.subscriptText.backColor = backColor
                subscriptBinding.subscriptText.style = style
                subscriptBinding.subscriptText.text = content
            }
            // Before inflation root is null and the ViewStub itself is used; making a ViewStub
            // VISIBLE inflates it, which fires the listener above. The same step re-shows a badge
            // that an earlier empty bind hid.
            val root = cornerStub.root ?: cornerStub.viewStub
            if (root?.visibility == View.GONE) {
                root.visibility = View.VISIBLE
            }
        }
    }

    private fun bindCornerText(
        backColor: String?,
        style: Int,
        text: String?,
        stub: ViewStub,
        view: View
    ) {
        // Fetches the binding created for the freshly inflated badge view; the cast assumes the
        // stub inflates the subscript layout.
        val subscriptBinding = DataBindingUtil.getBinding<ViewDataBinding>(view) as SubscriptBinding2
        subscriptBinding.subscriptText.backColor = backColor
        subscriptBinding.subscriptText.style = style
        subscriptBinding.subscriptText.text = text
    }
    override fun onBindViewHolder(
        viewHolder: Presenter.ViewHolder,
        item: Any,
        payloads: MutableList<Any>?
    ) {
        super.onBindViewHolder(viewHolder, item, payloads)
        val holder = viewHolder as ComponentViewHolder
        val binding = holder.binding as CategoryItemBinding2
        val model = item as CategoryModel

        (item as StayItemModel).reportShowMonitor(12)
        val tags = model.tags

        // Example: no tags, an empty appSimpleIntroduce and a category of "Games" leave "Games" in
        // priceText.
        if (tags.isNullOrEmpty()) {
            binding.borderText.visibility = View.GONE
            binding.priceText.visibility = View.VISIBLE
            //如果App简介有值优先显示App简介，如果App简介没值则显示category
            val categoryText: CharSequence? =
                if (model.appSimpleIntroduce.isNullOrEmpty()) model.category else model.appSimpleIntroduce
            if (!categoryText.isNullOrEmpty()) {
                binding.priceText.text = categoryText
            } else {
                // Cleared explicitly so a reused view does not keep the previous item's text.
                binding.priceText.text = ""
            }
        } else {
            binding.priceText.visibility = View.GONE
            binding.borderText.visibility = View.VISIBLE
            if (!model.tagColor.isNullOrEmpty()) {
                // Color.parseColor throws IllegalArgumentException when tagColor is not a colour
                // string it can parse.
                binding.borderText.setTextColor(Color.parseColor(model.tagColor))
                binding.borderText.setStorkeColor(model.tagColor)
            } else {
                // Fallback used for both the text colour and the stroke when the model gives no
                // tagColor.
                val color = "#3188ff"
                binding.borderText.setTextColor(Color.parseColor(color))
                binding.borderText.setStorkeColor(color)
            }
        }
        //角标
        val cornerStub = binding.firstStub
        bindCornerStub(cornerStub, model.cornerColor, model.cornerStyle, model.cornerContent)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
    }
}
