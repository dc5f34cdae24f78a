/*
 * Dialog that lists the categories the user has not subscribed to, read from SubscribeViewModel
 * when the view is built, in a leanback grid. Clicking an item toggles the checked flag on its
 * AppCategoryModel. SubscribeCategoryPresenter is given this dialog as its ItemClickListener, so
 * item clicks return through onItemClick. The primary button asks the view model to post the
 * subscribed list, both buttons close the dialog, and dismiss removes the key listener and the
 * binding.
 */
package com.lorvirel.appstore.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.adapter2.ItemClickListener
import com.lorvirel.appstore.databinding.ButtonGridBinding2
import com.lorvirel.appstore.databinding.AppCategoryBinding2
import com.lorvirel.appstore.json.model.subscribe.AppCategoryModel
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.subscribe.SubscribeViewModel
import com.lorvirel.appstore.widget.presenter.SubscribeCategoryPresenter

/**
 * 订阅分类选择对话框
 * 点击分类，切换勾选状态
 *
 */
class SubscribeDialog(context: Context) : BaseBindingDialog(context), ItemClickListener,
    View.OnClickListener {

    private var binding: ButtonGridBinding2? = null
    private var categoryAdapter: ArrayObjectAdapter? = null
    private var categoryPresenter: SubscribeCategoryPresenter? = null

    /**
     * 聚焦默认选中控件
     *
     */
    private fun focusDefaultButton() {
        // Called through post at the end of initView, so the focus request runs only after the
        // grid and the buttons have been set up.
        binding?.secondaryButton?.requestFocus()
    }

    override fun initView() {
        binding = requireBinding() as ButtonGridBinding2
        (binding)?.let {
            it.secondaryButton.setOnClickListener(this)
            it.primaryButton.setOnClickListener(this)
            // Consumes DPAD_LEFT on the primary button so focus cannot move left off it; other
            // keys return false and get normal handling.
            it.primaryButton.setOnKeyListener(this@SubscribeDialog::isDpadLeft)
            MouseFocusHelper.attach(it.primaryButton)
            MouseFocusHelper.attach(it.secondaryButton)
        }
        categoryPresenter = SubscribeCategoryPresenter(this)
        categoryAdapter = ArrayObjectAdapter(categoryPresenter)
        val viewModel = SubscribeViewModel.instance
        // Only the current value is read here, and a null value leaves the grid empty.
        val list = viewModel.unsubscribedData.value
        if (list != null) {
            categoryAdapter?.addAll(0, list)
        }
        val itemBridgeAdapter = ItemBridgeAdapter()
        itemBridgeAdapter.setAdapter(categoryAdapter)
        binding?.verticalGrid?.adapter = itemBridgeAdapter
        (binding)?.secondaryButton?.post { focusDefaultButton() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        layoutId = R.layout.dialog_subscribe
        super.onCreate(savedInstanceState)
    }

    override fun onItemClick(holder: ComponentViewHolder, data: Any) {
        val categoryBinding = holder.binding as AppCategoryBinding2
        val model = data as AppCategoryModel
        // The model flag is the state that counts, and the icon only mirrors it; for example,
        // false becomes true and the icon shows ic_check_box.
        model.checked = !model.checked
        if (model.checked) {
            categoryBinding.iconView.setImageResource(R.drawable.ic_check_box)
        } else {
            categoryBinding.iconView.setImageResource(R.drawable.ic_check_box_blank)
        }
    }

    override fun dismiss() {
        super.dismiss()
        binding?.let {
            // This runs after the base dismiss, and binding becomes null for any later call.
            it.primaryButton.setOnKeyListener(null)
            it.unbind()
        }
        binding = null
    }

    private fun isDpadLeft(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            return true
        }
        // 禁止越界左移
        return false
    }

    override fun onClick(v: View) {
        if (v == binding?.primaryButton) {
            // Only the primary button posts the list; every click, the secondary button included,
            // then falls through to dismiss.
            SubscribeViewModel.instance.postSubscribedAppList()
        }
        dismiss()
    }
}
