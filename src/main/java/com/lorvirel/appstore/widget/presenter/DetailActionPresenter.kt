/*
 * Renders the footer button on a detail page and opens the wish QR dialog when it is clicked.
 * createViewHolder attaches two listeners: the presenter itself as click listener, and a focus
 * listener that switches the text between the white and white_50 colours. onClick finds the top
 * activity and shows the dialog in one fragment transaction. Any instance already added under the
 * same tag is replaced.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View

import androidx.databinding.ViewDataBinding

import com.lorvirel.widget.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.FocusButtonBinding3
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.utils.ext.getTopActivity
import com.lorvirel.appstore.widget.dialog.BaseBindingDialogFragment
import com.lorvirel.appstore.widget.dialog.WishQrDialog

class DetailActionPresenter : ComponentPresenter(R.layout.item_search_footer), View.OnClickListener {

    private var buttonBinding: FocusButtonBinding3? = null

    /**
     * Listeners are set once per inflated view rather than on every bind. buttonBinding keeps only the
     * most recently created binding.
     */
    override fun createViewHolder(binding: ViewDataBinding): ComponentViewHolder {
        val itemBinding = binding as FocusButtonBinding3
        this.buttonBinding = itemBinding
        itemBinding.button.setOnClickListener(this)
        // Colours come from the application context, so they do not depend on the activity that
        // hosts the row.
        itemBinding.button.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                itemBinding.button.setTextColor(applicationContext().resources.getColor(com.lorvirel.widget.R.color.white))
            } else {
                itemBinding.button.setTextColor(applicationContext().resources.getColor(
                    dradelor.sdk.support.ui.R.color.white_50))
            }
        }
        return super.createViewHolder(binding)
    }

    override fun onClick(v: View?) {
        // A null view, an id other than R.id.button, or no top activity all leave the click
        // without effect.
        if (v != null && v.id == R.id.button) {
            getTopActivity(v.context)?.let {
                val dialogTag = WishQrDialog::class.java.simpleName

                val fragments = it.supportFragmentManager.fragments
                val transaction = it.supportFragmentManager.beginTransaction()
                // 检查当前dialog是否存在， 如果存在则移除，再重新show新的dialog
                val fragment = it.supportFragmentManager.findFragmentByTag(dialogTag)
                val dialog: BaseBindingDialogFragment
                // A dialog already added under this tag is reused as the instance and removed in
                // the same transaction, so show can add it again without the tag holding two
                // dialogs.
                if (null != fragment && fragment.isAdded) {
                    dialog = fragment as WishQrDialog
                    transaction.remove(fragment)
                } else {
                    // The no-argument constructor is called by reflection with access forced, so
                    // this works even if that constructor is not public; if it is missing, this
                    // throws NoSuchMethodException.
                    val constructor = WishQrDialog::class.java.getDeclaredConstructor()
                    constructor.isAccessible = true
                    dialog = constructor.newInstance()
                }
                // Putting the transaction on the back stack lets Back pop it, which removes the
                // dialog again.
                transaction.addToBackStack(null)

                // show adds the dialog under dialogTag to the prepared transaction and commits it,
                // along with the earlier remove.
                it.compatShowDialog(false) { dialog.show(transaction, dialogTag) }
            }
        }
    }
}
