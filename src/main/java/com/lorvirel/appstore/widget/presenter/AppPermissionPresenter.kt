/*
 * Binds an app's permission row and opens a permission dialog from it. bindItem shows the action
 * button only when the model reports permissions, and fills the title from privateStr.
 * onCreateViewHolder wires the button click once per holder. The click reads whichever
 * AppPrivateModel the holder carries at that moment, so a recycled holder opens the dialog for its
 * current app.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View
import android.view.ViewGroup
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.TitleButtonBinding
import com.lorvirel.appstore.json.model.AppPrivateModel
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.utils.ext.getTopActivity
import com.lorvirel.appstore.utils.ext.setClickWithTrigger
import com.lorvirel.appstore.utils.ext.showAlertDialog
import com.lorvirel.appstore.widget.dialog.PermissionDialog

class AppPermissionPresenter : ComponentPresenter(R.layout.item_detail_app_permission) {

    override fun bindItem(viewHolder: ViewHolder, item: Any, payloads: List<Any>?) {
        super.bindItem(viewHolder, item, payloads)
        viewHolder as ComponentViewHolder
        viewHolder.binding as TitleButtonBinding
        item as AppPrivateModel
        if (item.hasPermission) {
            viewHolder.binding.actionButton.visibility = View.VISIBLE
        } else {
            viewHolder.binding.actionButton.visibility = View.GONE
        }
        val privateStr = item.privateStr
        // A null or empty privateStr hides the title instead of formatting an empty value into the
        // permission string.
        if (privateStr.isNullOrEmpty()) {
            viewHolder.binding.titleText.visibility = View.GONE
        } else {
            viewHolder.binding.titleText.text = String.format(getString(R.string.permission), item.privateStr)
            viewHolder.binding.titleText.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val viewHolder = super.onCreateViewHolder(parent)
        viewHolder as ComponentViewHolder
        viewHolder.binding as TitleButtonBinding
        // The listener is installed here rather than in bindItem, so each holder gets it once. The
        // click ends without a dialog when the item is not an AppPrivateModel, when the package is
        // null or empty, or when no top activity is found.
        viewHolder.binding.actionButton.setClickWithTrigger {
            val item = (viewHolder).item
            if (item !is AppPrivateModel) return@setClickWithTrigger
            val appPackage = item.appPackage ?: return@setClickWithTrigger
            if (appPackage.isEmpty()) return@setClickWithTrigger
            val view: View = it
            getTopActivity(view.context)?.apply {
                showAlertDialog<PermissionDialog> {
                    this.appPackage = appPackage
                }
            }
        }
        return viewHolder
    }
}
