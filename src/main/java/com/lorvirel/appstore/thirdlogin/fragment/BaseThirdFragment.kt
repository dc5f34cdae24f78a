/*
 * Gives every third-party login fragment the same ThirdLoginViewModel: initViewModel resolves the
 * class from getViewModel through an activity-scoped provider, so subclasses share state through
 * one instance.
 */
package com.lorvirel.appstore.thirdlogin.fragment

import androidx.lifecycle.ViewModelProvider
import com.lorvirel.appstore.base.BaseBindingFragment
import com.lorvirel.appstore.thirdlogin.viewmodel.ThirdLoginViewModel

abstract class BaseThirdFragment : BaseBindingFragment<ThirdLoginViewModel>() {
    override fun initViewModel() {
        // the view model is shared with the host activity
        mViewModel = getViewModel().let { ViewModelProvider(requireActivity()).get(it) }
    }

    override fun getViewModel(): Class<ThirdLoginViewModel> {
        return ThirdLoginViewModel::class.java
    }
}
