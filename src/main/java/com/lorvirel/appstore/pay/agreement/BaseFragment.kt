/*
 * Shares one PayViewModel among payment fragments: the view model comes from the hosting
 * activity's ViewModelProvider, so sibling fragments in that activity get the same instance.
 */
package com.lorvirel.appstore.pay.agreement

import androidx.lifecycle.ViewModelProvider
import com.lorvirel.appstore.base.BaseBindingFragment
import com.lorvirel.appstore.viewmodel.PayViewModel

abstract class BaseFragment : BaseBindingFragment<PayViewModel>() {

    override fun getViewModel(): Class<PayViewModel> {
        return PayViewModel::class.java
    }

    override fun initViewModel() {
        mViewModel =
            ViewModelProvider(requireActivity()).get(getViewModel())
    }
}
