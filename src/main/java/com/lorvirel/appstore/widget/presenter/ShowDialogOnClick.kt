/*
 * Click handler, usable as a (View) -> Unit, that opens InfoDialog for whichever item its view
 * holder holds when clicked. Because it reads holder.item at click time, one instance per holder
 * stays valid across rebinds. A holder with no item, or no top activity, ignores the click. An
 * existing dialog under the same tag is removed and shown again in one transaction with the new
 * item.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View

import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.utils.ext.getTopActivity
import com.lorvirel.appstore.widget.dialog.BaseBindingDialogFragment
import com.lorvirel.appstore.widget.dialog.InfoDialog

internal class ShowDialogOnClick(val holder: ComponentViewHolder) : (View) -> Unit {

    private fun showDialog(view: View?) {
        holder.item ?: return
        val activity = getTopActivity(holder.view.context)
        if (activity != null) {
            holder.run {
                val dialogTag = InfoDialog::class.java.simpleName

                val fragments = activity.supportFragmentManager.fragments
                val transaction = activity.supportFragmentManager.beginTransaction()
                // 检查当前dialog是否存在， 如果存在则移除，再重新show新的dialog
                val fragment = activity.supportFragmentManager.findFragmentByTag(dialogTag)
                val dialog: BaseBindingDialogFragment
                // An InfoDialog already added under the tag is reused and removed in this
                // transaction, then shown again carrying the current item.
                if (null != fragment && fragment.isAdded) {
                    dialog = fragment as InfoDialog
                    transaction.remove(fragment)
                } else {
                    // Reflection creates the dialog through its no-argument constructor even when
                    // that constructor is not public.
                    val constructor = InfoDialog::class.java.getDeclaredConstructor()
                    constructor.isAccessible = true
                    dialog = constructor.newInstance()
                }
                transaction.addToBackStack(null)
                // content
                (dialog as InfoDialog).appInfo = holder.item

                // appInfo is assigned before show runs, so the dialog already holds its content
                // when the transaction adds it.
                activity.compatShowDialog(false) { dialog.show(transaction, dialogTag) }
            }
        }
    }

    override fun invoke(view: View) {
        showDialog(view)
    }
}
