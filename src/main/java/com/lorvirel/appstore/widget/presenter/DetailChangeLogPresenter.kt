/*
 * Shows an app's change log in the detail info layout and opens the info dialog when the item is
 * clicked. onCreateViewHolder inflates the layout itself so it can attach a ShowDialogOnClick.
 * That handler reads the holder's current item at click time, so it stays correct as holders are
 * rebound.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter

import com.lorvirel.widget.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.DetailInfoBinding
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.model.detail.DetailModel
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.utils.ext.setClickWithTrigger

class DetailChangeLogPresenter : ComponentPresenter(R.layout.item_detail_more) {

    override fun bindItem(viewHolder: Presenter.ViewHolder, item: Any, payloads: List<Any>?) {
        super.bindItem(viewHolder, item, payloads)
        // The item must be a DetailModel; it is used only through its App type, for changeLog.
        val app: App = item as DetailModel
        val binding = (viewHolder as ComponentViewHolder).binding as DetailInfoBinding
        // When changeLog is null or empty, this bind does not write the subtitle.
        if (!app.changeLog.isNullOrEmpty()) {
            binding.subtitleView.text = "${getString(R.string.we_current_app_updates)}\n${app.changeLog}"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            layoutId, parent, false)
        val viewHolder = createViewHolder(binding)
        // The dialog click handler is attached only when the inflated root is clickable, whether
        // the layout set that or createViewHolder did.
        if (viewHolder.view.isClickable) {
            viewHolder.view.setClickWithTrigger(block = ShowDialogOnClick(viewHolder))
        }
        return viewHolder
    }
}
