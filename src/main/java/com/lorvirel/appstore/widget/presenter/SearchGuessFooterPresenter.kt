/*
 * Renders the guess footer button on search results. Each bind attaches mouse focus handling,
 * makes the presenter the button's click listener, and sets a focus listener that switches the
 * text between the white and white_50 colours. onClick opens the wish QR dialog for a view whose
 * id is R.id.center_button. It follows the same transaction steps as DetailActionPresenter.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View

import androidx.leanback.widget.Presenter

import com.lorvirel.widget.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.FocusButtonBarBinding
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.appstore.utils.ext.getTopActivity
import com.lorvirel.appstore.widget.dialog.BaseBindingDialogFragment
import com.lorvirel.appstore.widget.dialog.WishQrDialog

class SearchGuessFooterPresenter : ComponentPresenter(R.layout.item_search_guess_footer), View.OnClickListener {

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, payloads: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, payloads)
        val holder = viewHolder as ComponentViewHolder
        val binding = holder.binding as FocusButtonBarBinding
        // These calls run on every bind, not once per view. The two setters replace any earlier
        // listener on the button, so a rebound holder still has one click listener and one focus
        // listener.
        MouseFocusHelper.attach(binding.actionButton)
        binding.actionButton.setOnClickListener(this)
        binding.actionButton.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.actionButton.setTextColor(applicationContext().resources.getColor(com.lorvirel.widget.R.color.white))
            } else {
                binding.actionButton.setTextColor(applicationContext().resources.getColor(dradelor.sdk.support.ui.R.color.white_50))
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view, any other id, or no top activity leaves the click without effect.
        if (v != null && v.id == R.id.center_button) {
            getTopActivity(v.context)?.let {
                val dialogTag = WishQrDialog::class.java.simpleName

                val fragments = it.supportFragmentManager.fragments
                val transaction = it.supportFragmentManager.beginTransaction()
                // 检查当前dialog是否存在， 如果存在则移除，再重新show新的dialog
                val fragment = it.supportFragmentManager.findFragmentByTag(dialogTag)
                val dialog: BaseBindingDialogFragment
                // A dialog already added under this tag is reused and removed in the same
                // transaction before show adds it back.
                if (null != fragment && fragment.isAdded) {
                    dialog = fragment as WishQrDialog
                    transaction.remove(fragment)
                } else {
                    // Reflection builds the dialog from its no-argument constructor, even if that
                    // constructor is not public.
                    val constructor = WishQrDialog::class.java.getDeclaredConstructor()
                    constructor.isAccessible = true
                    dialog = constructor.newInstance()
                }
                // The back-stack entry lets Back pop this transaction; show then adds the dialog
                // under dialogTag and commits.
                transaction.addToBackStack(null)

                it.compatShowDialog(false) { dialog.show(transaction, dialogTag) }
            }
        }
    }
}
