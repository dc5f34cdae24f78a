/*
 * Chooses a presenter for each search result item. App items get SearchContentPresenter and
 * SearchKeyModel items get SearchKeyPresenter, each built once and shared by every item; any other
 * type gets null.
 */
package com.lorvirel.appstore.widget.presenter

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.model.SearchKeyModel

import java.util.ArrayList

class AppPresenterSelector : PresenterSelector() {
    /**
     * getPresenter reads index 0 for App and index 1 for SearchKeyModel, so the add order in init
     * must stay as it is.
     */
    private val presenters = ArrayList<Presenter>(2)

    init {
        presenters.add(SearchContentPresenter())
        presenters.add(SearchKeyPresenter())
    }

    override fun getPresenter(item: Any): Presenter? {
        return when (item) {
            is App -> {
                this.presenters[0]
            }
            is SearchKeyModel -> {
                this.presenters[1]
            }
            else -> {
                null
            }
        }
    }
}
