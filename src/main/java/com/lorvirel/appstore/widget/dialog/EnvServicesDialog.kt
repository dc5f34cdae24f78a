/*
 * Lists environment devices for a service type and keyword in a dialog. initData binds an
 * EnvSelectViewModel, asks it to load the list, and passes the dialog itself as the item binder,
 * so bind attaches a click listener to each row. A row click hands its model to the block set
 * through setClickBlock. The dialog is then dismissed unless that call turned dismissal off.
 */
package com.lorvirel.appstore.widget.dialog

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter.ItemBinder
import com.lorvirel.appstore.databinding.DeviceListBinding
import com.lorvirel.appstore.json.model.EnvDevModel
import com.lorvirel.appstore.viewmodel.EnvSelectViewModel

class EnvServicesDialog : BaseBindingDialogFragment(), ItemBinder<EnvDevModel> {
    private lateinit var binding: DeviceListBinding

    var serviceType = 0
    var keyword: String = ""
    private var viewModelClass = EnvSelectViewModel::class.java

    override fun initData() {
        binding = getDataBinding() as DeviceListBinding

        val viewModel = ViewModelProvider(this).get(viewModelClass)

        binding.setCreditViewModel(viewModel)
        // serviceType and keyword must be set before the dialog is shown, because they are read
        // only here.
        viewModel.loadEnvList(serviceType, keyword)

        binding.setCategoryViewModel(this)
    }

    fun setClickBlock(dismissable: Boolean = true, clickBlock: (EnvDevModel) -> Unit) {
        this.clickListener = clickBlock
        dismissOnClick = dismissable
    }

    private var clickListener: ((EnvDevModel) -> Unit)? = null
    private var dismissOnClick = true
    private fun onItemClick(data: EnvDevModel, view: View) {
        clickListener?.invoke(data)
        if (dismissOnClick) {
            dialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.dialog_env_services
    }

    override fun bind(dataBinding: ViewDataBinding, data: EnvDevModel, position: Int) {
        dataBinding.root.setOnClickListener {
            onItemClick(data, it)
        }
    }
}
