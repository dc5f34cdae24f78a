/*
 * Presents a pair of focusable buttons that share one click handler. The left button routes to the
 * search screen, and the right one scrolls the enclosing tab grid back to its top.
 */
package com.lorvirel.appstore.widget.presenter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.TabVerticalGridView
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.FocusButtonPairBinding
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.router

class HeaderActionPresenter : ComponentPresenter(R.layout.item_footer), View.OnClickListener {

    /**
     * Keeps only the binding of the most recently created holder. onClick compares clicked ids
     * with this binding's buttons and takes the grid from its root's parent.
     */
    private var buttonBinding: FocusButtonPairBinding? = null

    override fun createViewHolder(dataBinding: ViewDataBinding): ComponentViewHolder {
        val binding = dataBinding as FocusButtonPairBinding
        buttonBinding = binding
        binding.rightButton.setOnClickListener(this)
        binding.leftButton.setOnClickListener(this)

        MouseFocusHelper.attach(binding.rightButton)
        MouseFocusHelper.attach(binding.leftButton)
        return super.createViewHolder(dataBinding)
    }

    override fun onClick(v: View?) {
        v?.let {
            buttonBinding?.let { binding ->
                when (it.id) {
                    binding.leftButton.id -> it.context.router("SEARCH")
                    binding.rightButton.id -> {
                        val parent = binding.root.parent
                        // When the row's direct parent is not a TabVerticalGridView, the right
                        // button does nothing.
                        if (parent is TabVerticalGridView) {
                            parent.backToTop()
                        }
                    }
                }

            }
        }
    }
}
