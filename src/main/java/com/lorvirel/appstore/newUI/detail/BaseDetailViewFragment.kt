/*
 * Keeps one SearchViewModel per host activity, because the provider is scoped to
 * requireActivity(), so every detail fragment in that activity shares the same data. The three
 * open hooks do nothing until a subclass overrides them.
 */
package com.lorvirel.appstore.newUI.detail

import androidx.lifecycle.ViewModelProvider
import com.lorvirel.appstore.base.PagingFragment
import com.lorvirel.appstore.viewmodel.SearchViewModel

abstract class BaseDetailViewFragment : PagingFragment<Any, SearchViewModel>() {

    override fun initViewModel() {
        mViewModel = ViewModelProvider(requireActivity()).get(getViewModel())
    }

    override fun getViewModel(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }

    /**
     * 空实现的钩子，子类按需覆盖。
     */
    open fun onItemPositionChanged(position: Int) {
        // no-op
    }

    open fun onFragmentShown() {
        // no-op
    }

    open fun onFragmentHidden() {
        // no-op
    }
}
