/*
 * Bridges a leanback ObjectAdapter to a RecyclerView and gives the current ComponentBinder to each
 * ComponentPresenter the adapter registers.
 */
package com.lorvirel.appstore.widget.presenter

import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter

import com.lorvirel.appstore.adapter2.ComponentBinder
import com.lorvirel.appstore.adapter2.ComponentPresenter

class PresenterBridgeAdapter(private val objectAdapter: ObjectAdapter, private var presenterCallback: ComponentBinder?) : ItemBridgeAdapter(objectAdapter) {

    /**
     * Only presenters registered after this call get the new binder; ones already added keep what
     * they were given.
     */
    fun setPresenterCallback(callback: ComponentBinder?) {
        this.presenterCallback = callback
    }

    override fun onAddPresenter(presenter: Presenter?, i: Int) {
        super.onAddPresenter(presenter, i)
        val callback = presenterCallback
        // With a null callback, or a presenter of another type, the presenter's binder is left
        // untouched.
        if (callback != null && presenter is ComponentPresenter) {
            presenter.binder = callback
        }
    }
}
