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

/**
 * Single action button whose click opens the wish QR dialog.
 */
class DetailActionPresenter : ComponentPresenter(R.layout.item_search_footer), View.OnClickListener {

    private var buttonBinding: FocusButtonBinding3? = null

    /**
     * Listeners are set once per inflated view rather than on every bind. buttonBinding keeps only the
     * most recently created binding.
     */
    override fun createViewHolder(binding: ViewDataBinding): ComponentViewHolder {
        val b = binding as FocusButtonBinding3
        this.buttonBinding = b
        b.button.setOnClickListener(this)
        // Text is white while the button has focus and white_50 otherwise.
        b.button.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                b.button.setTextColor(applicationContext().resources.getColor(com.lorvirel.widget.R.color.white))
            } else {
                b.button.setTextColor(applicationContext().resources.getColor(
                    dradelor.sdk.support.ui.R.color.white_50))
            }
        }
        return super.createViewHolder(binding)
    }

    override fun onClick(v: View?) {
        // Only clicks on the action button react. If there is no top activity, nothing is shown.
        if (v != null && v.id == R.id.button) {
            getTopActivity(v.context)?.let {
                val dialogTag = WishQrDialog::class.java.simpleName

                val fragments = it.supportFragmentManager.fragments
                val mFragTransaction = it.supportFragmentManager.beginTransaction()
                // 检查当前dialog是否存在， 如果存在则移除，再重新show新的dialog
                val mFragment = it.supportFragmentManager.findFragmentByTag(dialogTag)
                val dialogfragment: BaseBindingDialogFragment
                // A WishQrDialog already added under this tag is removed in the same transaction
                // and reused, so only one copy is on screen.
                if (null != mFragment && mFragment.isAdded) {
                    dialogfragment = mFragment as WishQrDialog
                    mFragTransaction.remove(mFragment)
                } else {
                    val mCreate = WishQrDialog::class.java.getDeclaredConstructor()
                    mCreate.isAccessible = true
                    dialogfragment = mCreate.newInstance()
                }
                // Once committed, the transaction is on the back stack, so Back reverses it.
                mFragTransaction.addToBackStack(null)

                it.compatShowDialog(false) { dialogfragment.show(mFragTransaction, dialogTag) }
            }
        }
    }
}
