/*
 * Base activity that builds its view model before the base onCreate runs, then turns the view
 * model's data state into the matching status layout. onCreate runs in a fixed order:
 * initViewModel, super.onCreate, the state observer, then savedInstanceState, which by default
 * calls the subclass's initData.
 */
package com.lorvirel.appstore.base

import android.os.Bundle
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorvirel.appstore.json.model.DataState
import com.lorvirel.appstore.utils.ext.tryCatch

abstract class BaseViewModelActivity<VM : BaseViewModel> : BaseActivity() {

    open lateinit var mViewModel: VM

    override fun onCreate(bundle: Bundle?) {
        // getViewModel must return a class here, or the lateinit mViewModel stays unset and
        // reading it below throws UninitializedPropertyAccessException.
        initViewModel()
        super.onCreate(bundle)
        // Shows the status layout that matches the view model's data state
        mViewModel.dataState?.observe(this, Observer { state ->
            when (state) {
                DataState.LOADING -> mStatusLayoutManager?.showLoadingLayout()
                DataState.SUCCESS -> mStatusLayoutManager?.showSuccessLayout()
                DataState.EMPTY -> mStatusLayoutManager?.showEmptyLayout()
                DataState.FAILED -> mStatusLayoutManager?.showErrorLayout()
                else -> {
                }
            }
        })
        // Runs after the observer is registered, so states set during initData already reach the
        // status layout.
        savedInstanceState(bundle)
    }

    open fun getData() {
        mStatusLayoutManager?.showLoadingLayout()
    }

    open fun initViewModel() {
        getViewModel()?.let {
            mViewModel = ViewModelProvider(this).get(it)
        }
    }

    /**
     * Unbinds the presenters of the grid's visible rows to free memory.
     */
    fun lowMemory(view: BaseGridView?) {
        if (view == null) {
            return
        }
        tryCatch {
            val childCount = view.childCount
            for (i in 0 until childCount) {
                // The cast assumes the grid's adapter is an ItemBridgeAdapter; a failing cast or
                // detached child is left to tryCatch, and the rest of the loop is skipped.
                val holder = view.getChildViewHolder(view.getChildAt(i)) as ItemBridgeAdapter.ViewHolder
                holder.presenter.onUnbindViewHolder(holder.viewHolder)
            }
        }
    }

    /**
     * Overrides can read the restored bundle before loading data, but must call initData
     * themselves if they skip this.
     */
    open fun savedInstanceState(bundle: Bundle?) {
        initData()
    }

    abstract fun getViewModel(): Class<VM>?

    abstract fun initData()

}
