/*
 * Binds a detail-page description into an expandable text view and drives the expand/collapse
 * button beside it. bindItem installs the text view's expandableBlock callback, which uses the
 * block count to decide whether the button shows and which label it gets. Button clicks then
 * toggle expandState and report the result through onExpandChanged, but only for descriptions with
 * images. expandState lives on the presenter, so every holder it creates shares it.
 */
package com.lorvirel.appstore.widget.presenter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.DetailDescriptionBinding6
import com.lorvirel.appstore.json.model.DetailDescriptionModel
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.getResources
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.utils.ext.setClickWithTrigger

class DetailDescriptionPresenter(private var onExpandChanged: ((isExpand: Boolean) -> Unit)?) :
    ComponentPresenter(R.layout.item_detail_description) {

    /**
     * Stays -1 until updateExpandButton first shows the collapse label, which sets it to 1; button
     * clicks then flip it between 1 and 0.
     */
    var expandState = -1

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val holder = super.onCreateViewHolder(parent) as ComponentViewHolder
        val binding = (holder.binding as DetailDescriptionBinding6)
        MouseFocusHelper.attach(binding.actionButton)
        binding.actionButton.setClickWithTrigger {
            val item = holder.item as DetailDescriptionModel
            val descTextView = binding.descriptionText
            descTextView.expand()
            if (item.hasImgDescription) {
                // When the text view reports status 0, the toggled expandState picks the label and
                // the callback receives its opposite. For example, expandState 1 becomes 0, the
                // expand label shows, and true is passed on. Any other status passes the text
                // view's own isExpand().
                val isExpand = when (descTextView.status) {
                    0 -> {
                        expandState = if (expandState == 1) 0 else 1
                        val isExpand = expandState == 1
                        updateExpandButton(isExpand, holder)
                        !isExpand
                    }
                    else -> {
                        descTextView.isExpand()
                    }
                }
                onExpandChanged?.invoke(isExpand)
            }
        }
        return holder
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun bindItem(viewHolder: Presenter.ViewHolder, item: Any,
        payloads: List<Any>?) {
        super.bindItem(viewHolder, item, payloads)
        val holder = viewHolder as ComponentViewHolder
        val binding = (holder.binding as DetailDescriptionBinding6)
        val data = item as DetailDescriptionModel
        val descTextView = binding.descriptionText
        // blockCount 0 or 1 gives the collapse label, and 2 or more gives the expand label. With
        // blockCount 0 the button only appears when the description has images.
        descTextView.expandableBlock = { blockCount ->
            if (blockCount > 0 || data.hasImgDescription) {
                binding.actionButton.visibility = View.VISIBLE
                val isExpand = when (blockCount) {
                    1, 0 -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
                updateExpandButton(isExpand, holder)
            } else {
                // 如果是文字类型，不做展开收起的功能，隐藏按钮
                binding.actionButton.visibility = View.GONE
            }
        }
        descTextView.setSuffixCount(12)
        descTextView.setExpandViewWidth(descTextView.resources.getDimension(com.lorvirel.widget.R.dimen.dp_120))
        descTextView.setOriginalText(data.description)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateExpandButton(isExpand: Boolean, viewHolder: ComponentViewHolder) {
        val actionButton = (viewHolder.binding as DetailDescriptionBinding6).actionButton
        // setCompoundDrawables draws with the drawable's current bounds, so setting them to its
        // minimum size is needed or the icon would have no size.
        val resId = if (isExpand) {
            if (expandState == -1) expandState = 1
            val drawable = getResources().getDrawable(R.drawable.select_push)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            actionButton.setCompoundDrawables(drawable, null, null, null)
            R.string.label_collapse
        } else {
            val drawable = getResources().getDrawable(R.drawable.select_pull)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            actionButton.setCompoundDrawables(drawable, null, null, null)
            R.string.label_expand
        }
        actionButton.text = getString(resId)
    }
}
